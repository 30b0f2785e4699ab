/*
 * Shows one export foreign-trade document as a list screen with detail screens that can be swapped
 * over it. onCreate reads a JSON string from the launching intent's "data" extra, and
 * parseJsonData splits it into seven typed lists that are kept in fields with public getters. A
 * TradeOutListFragment built with this activity fills the frame as the root screen. onValue, the
 * IntCallback hook, places a detail fragment over it on the back stack and retitles the bar. The
 * title-bar icon and the hardware back key both go through popFragment and then point
 * currentFragment back at the list, or finish the activity when the list is already showing.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.bean.TradeOutCustomsPassListBean;
import com.norrolin.bean.TradeOutLoadListListBean;
import com.norrolin.bean.TradeOutWaiLiListBean;
import com.norrolin.bean.TradeOutXinLoadPassListBean;
import com.norrolin.bean.TradeOutXinYunDiListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.fragment.ArrivalReportFragment;
import com.norrolin.fragment.CustomsReleaseFragment;
import com.norrolin.fragment.DockInfoFragment;
import com.norrolin.fragment.ForeignOutLoadListFragment;
import com.norrolin.fragment.ForeignOutWailiFragment;
import com.norrolin.fragment.ForeignOutXincangdanLoadFragment;
import com.norrolin.fragment.TallyReportFragment;
import com.norrolin.fragment.TradeOutListFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IntCallback so onValue can switch screens; every fragment here is constructed with
 * this activity as its argument.
 */
public class NewTradeOutActivity extends AppCompatActivity implements IntCallback {

    private FragmentManager fragmentManager;
    /**
     * Holds only the most recent transaction; each switch begins and commits a new one.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Identity of the fragment on screen, compared with == in every back path, so each replace
     * below must update it.
     */
    private Fragment currentFragment;
    /**
     * Root screen, committed without addToBackStack, so popBackStack never takes it off the stack.
     */
    private TradeOutListFragment mainFragment;
    /**
     * Detail screens are rebuilt on each onValue call, and a field keeps its last instance after
     * it is popped; popFragment only compares them with currentFragment, which is reset to
     * mainFragment.
     */
    private DockInfoFragment secondFragment;
    private TallyReportFragment thirdFragment;
    private ForeignOutLoadListFragment forthFragment;
    private ArrivalReportFragment fifthFragment;
    private CustomsReleaseFragment sixthFragment;
    private ForeignOutXincangdanLoadFragment sevenFragment;
    private ForeignOutWailiFragment eightFragment;
    private ImageView backButton;
    private TextView titleText;
    /**
     * Document number from the "num" extra; getStringExtra gives null when the extra is absent.
     */
    private String docNum;
    private String zhuOrFen;
    /**
     * Ship fields are filled only through the setters below, and this activity never assigns them
     * itself, so they read null until a caller sets them.
     */
    private String shipName;
    private String voyageNo;
    private String shipNo;

    /**
     * Filled by parseJsonData in key order; a list stays null when its key, or any key parsed
     * before it, is missing, or when the data extra is not valid JSON.
     */
    private List<TradeInDockListBean.TradeInDockListItem> dockItems;
    private List<TradeInTallyListBean.TradeInTallyListItem> tallyItems;
    private List<TradeOutLoadListListBean.TradeOutLoadListListItem> loadListItems;
    private List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem> yunDiItems;
    private List<TradeOutCustomsPassListBean.TradeOutCustomsPassListItem> customsPassItems;
    private List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> zzPassItems;
    private List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> waiLiItems;

    public String getVoyageNo() {
        return voyageNo;
    }

    public void setVoyageNo(String voyageNo) {
        this.voyageNo = voyageNo;
    }

    public String getShipNo() {
        return shipNo;
    }

    public void setShipNo(String shipNo) {
        this.shipNo = shipNo;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getDocNum() {
        return docNum;
    }

    /**
     * List getters return the stored field itself, so a caller that changes the list changes it
     * for every later reader as well.
     */
    public List<TradeInDockListBean.TradeInDockListItem> getDockItems() {
        return dockItems;
    }

    public List<TradeInTallyListBean.TradeInTallyListItem> getTallyItems() {
        return tallyItems;
    }

    public List<TradeOutLoadListListBean.TradeOutLoadListListItem> getLoadListItems() {
        return loadListItems;
    }

    public List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem> getYunDiItems() {
        return yunDiItems;
    }

    public List<TradeOutCustomsPassListBean.TradeOutCustomsPassListItem> getCustomsPassItems() {
        return customsPassItems;
    }

    public List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> getZzPassItems() {
        return zzPassItems;
    }

    public List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> getWaiLiItems() {
        return waiLiItems;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply title_text, bt_title_left and activity_framelayout, all of which
        // are looked up by id below.
        setContentView(R.layout.activity_common_query);
        fragmentManager = getSupportFragmentManager();
        Intent intentFrom = this.getIntent();
        String data = intentFrom.getStringExtra("data");
        // Parsing runs before any fragment is built, so the lists are already filled, or left
        // null, by the time the first fragment exists.
        parseJsonData(data);
        docNum = intentFrom.getStringExtra("num");
        zhuOrFen = intentFrom.getStringExtra("isZhuOrFen");
        // initTitleBar must run before onValue can be called, since every branch there writes to
        // titleText.
        initTitleBar();
        mainFragment = new TradeOutListFragment(this);//预设其父Activity
        Bundle bundle = new Bundle();
        // The arguments bundle is empty; it is attached so getArguments on the list fragment
        // returns a Bundle instead of null.
        mainFragment.setArguments(bundle);
        fragmentTransaction = fragmentManager.beginTransaction();
        // No addToBackStack here: the list is the base layer, and later popBackStack calls only
        // remove detail screens placed over it.
        fragmentTransaction.replace(R.id.activity_framelayout, mainFragment).commit();
        currentFragment = mainFragment;
    }

    //标题栏
    public void initTitleBar() {
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("出口外贸单票");
        backButton = (ImageView) findViewById(R.id.bt_title_left);//点击返回是否需要确认
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A detail is showing, so popFragment undoes one back-stack entry and restores the
                // default title, and then the list becomes current again.
                if (currentFragment != mainFragment) {
                    popFragment();
                    currentFragment = mainFragment;
                } else {
                    // On the list there is nothing to pop, so the icon closes the activity.
                    finish();
                }
            }
        });
    }

    //重写接口键值（功能：实现Fragment切换）
    @Override
    public void onValue(int keyValue) {
        // Each branch builds a fresh fragment and replaces the frame under the tag "manager". It
        // adds the change to the back stack so one popBackStack undoes it, then records the
        // fragment in currentFragment and retitles the bar. Keys outside 38-41 and 48-50, such as
        // 42, change nothing.
        if (keyValue == 38) {//码头信息
            secondFragment = new DockInfoFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, secondFragment, "manager").addToBackStack(null).commit();
            currentFragment = secondFragment;
            titleText.setText("码头信息");
        } else if (keyValue == 39) {//理货报告
            thirdFragment = new TallyReportFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, thirdFragment, "manager").addToBackStack(null).commit();
            currentFragment = thirdFragment;
            titleText.setText("理货报告");
        } else if (keyValue == 40) {//装箱单信息
            forthFragment = new ForeignOutLoadListFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, forthFragment, "manager").addToBackStack(null).commit();
            currentFragment = forthFragment;
            titleText.setText("装箱单信息");
        } else if (keyValue == 41) {//新舱单运抵报告
            fifthFragment = new ArrivalReportFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, fifthFragment, "manager").addToBackStack(null).commit();
            currentFragment = fifthFragment;
            titleText.setText("新舱单运抵报告");
        } else if (keyValue == 48) {//海关报关单放行
            sixthFragment = new CustomsReleaseFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, sixthFragment, "manager").addToBackStack(null).commit();
            currentFragment = sixthFragment;
            titleText.setText("海关报关单放行");
        } else if (keyValue == 49) {//新舱单装载放行
            // ForeignOutXincangdanLoadFragment is also opened by the transit activity, which
            // passes "2"; this is the only branch here that passes arguments.
            sevenFragment = new ForeignOutXincangdanLoadFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("exportOrZz", "1");//出口1
            sevenFragment.setArguments(bundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, sevenFragment, "manager").addToBackStack(null).commit();
            currentFragment = sevenFragment;
            titleText.setText("新舱单装载放行");
        } else if (keyValue == 50) {//外理审核放行
            eightFragment = new ForeignOutWailiFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, eightFragment, "manager").addToBackStack(null).commit();
            currentFragment = eightFragment;
            titleText.setText("外理审核放行");
        }
    }

    /**
     * Pops exactly one back-stack entry, and only while a detail fragment is current; with the
     * list current no comparison matches and the stack is left alone. It never changes
     * currentFragment, so callers on a detail screen reset it afterwards.
     */
    private void popFragment() {
        if (currentFragment == eightFragment || currentFragment == sevenFragment || currentFragment == sixthFragment ||
                currentFragment == fifthFragment || currentFragment == secondFragment || currentFragment == thirdFragment ||
                currentFragment == forthFragment) {
            fragmentManager.popBackStack();
            // The detail title is replaced by the list title once its screen is popped.
            titleText.setText("出口外贸单票");
        }
    }

    //重写键盘的返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown; the branches below choose between popping a
        // detail and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment == mainFragment) {
                // With the list current, popFragment matches nothing, so this branch amounts to
                // finishing the activity.
                popFragment();
                finish();
            } else if (currentFragment == secondFragment) {
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == thirdFragment) {
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == forthFragment) {
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == fifthFragment) {
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == sixthFragment) {
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == sevenFragment) {
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == eightFragment) {
                popFragment();
                currentFragment = mainFragment;
            }
            // False is returned for the back key whichever branch ran, including when
            // currentFragment matches none of them.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each key's value is read back as text with getString and handed to Gson. Gson's anonymous
     * TypeToken subclass keeps the generic element type, so the result is a typed List rather than
     * a list of maps.
     */
    private void parseJsonData(String json) {
        Gson gson = new Gson();
        try {
            // Invalid or empty JSON text throws JSONException here, so none of the seven lists is
            // set.
            JSONObject jsonObject = new JSONObject(json);
            // getString throws JSONException on a missing key and ends parsing there: if
            // "ydbgList" were absent, dockItems and loadListItems would be set while the five
            // lists after it stay null.
            dockItems = gson.fromJson(jsonObject.getString("mtxxList"),
                    new TypeToken<List<TradeInDockListBean.TradeInDockListItem>>() {
                    }.getType());
            loadListItems = gson.fromJson(jsonObject.getString("zxdList"),
                    new TypeToken<List<TradeOutLoadListListBean.TradeOutLoadListListItem>>() {
                    }.getType());
            yunDiItems = gson.fromJson(jsonObject.getString("ydbgList"),
                    new TypeToken<List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem>>() {
                    }.getType());
            customsPassItems = gson.fromJson(jsonObject.getString("bgdfxList"),
                    new TypeToken<List<TradeOutCustomsPassListBean.TradeOutCustomsPassListItem>>() {
                    }.getType());
            waiLiItems = gson.fromJson(jsonObject.getString("wlshList"),
                    new TypeToken<List<TradeOutWaiLiListBean.TradeOutWaiLiListItem>>() {
                    }.getType());
            tallyItems = gson.fromJson(jsonObject.getString("wllhList"),
                    new TypeToken<List<TradeInTallyListBean.TradeInTallyListItem>>() {
                    }.getType());  //理货报告和进口单票共用bean
            zzPassItems = gson.fromJson(jsonObject.getString("zzfxList"),new TypeToken<List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem>>() {
            }.getType());//放行和装载放行共用一个bean
        } catch (JSONException e) {
            // The error is only printed; onCreate goes on, and the screens run with whichever
            // lists were set.
            e.printStackTrace();
        }
    }
}
