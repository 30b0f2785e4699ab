/*
 * Shows one transit foreign-trade document. onCreate parses the intent's "data" JSON into seven
 * lists, then mounts a TradeZzListFragment as the root screen without a back-stack entry. onValue
 * receives keys through IntCallback and pushes the matching detail fragment on the back stack,
 * giving each one an argument bundle with "importOrZz" or "exportOrZz" set to "2". Both back
 * routes call popFragment, which removes one detail and restores the title, and then point
 * currentFragment back at the list; on the list they finish the activity.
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

import com.norrolin.bean.TradeInCangdanListBean;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.bean.TradeInFenLiuPassListBean;
import com.norrolin.bean.TradeInShuGangListBean;
import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.bean.TradeInYunDiListBean;
import com.norrolin.bean.TradeOutXinLoadPassListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.fragment.CangdanFragment2;
import com.norrolin.fragment.DockInfoZzFragment;
import com.norrolin.fragment.FenLiuApplyFragment;
import com.norrolin.fragment.FenboFragment;
import com.norrolin.fragment.FenboYundiFragment;
import com.norrolin.fragment.ForeignOutLihuoFragment;
import com.norrolin.fragment.ForeignOutXincangdanLoadFragment;
import com.norrolin.fragment.TradeZzListFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//中转外贸单票
public class NewTradeZzActivity extends AppCompatActivity implements IntCallback {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Fragment on screen; all back handling compares it by identity against the fields below, so
     * onValue sets it after each commit.
     */
    private Fragment currentFragment;
    /**
     * Base screen; it is never added to the back stack, so it stays under every detail.
     */
    private TradeZzListFragment mainFragment;
    /**
     * Detail fields hold the instance from the latest onValue call for their key; a new call
     * replaces the earlier instance.
     */
    private CangdanFragment2 secondFragment;
    private DockInfoZzFragment thirdFragment;
    private ForeignOutLihuoFragment forthFragment;
    private FenLiuApplyFragment fifthFragment;
    private FenboFragment sixthFragment;
    private FenboYundiFragment seventhFragment;
    /**
     * The same class the export activity opens for key 49, but built here with "exportOrZz" set to
     * "2".
     */
    private ForeignOutXincangdanLoadFragment pickReleaseFragment;
    private TextView titleText;
    private ImageView backButton;
    private String docNum;
    private String zhuOrFen;
    /**
     * Each list is null until parseJsonData reaches its key, and stays null if an earlier key is
     * missing or the JSON cannot be parsed.
     */
    private List<TradeInDockListBean.TradeInDockListItem> dockItems;
    private List<TradeInTallyListBean.TradeInTallyListItem> tallyItems;
    private List<TradeInShuGangListBean.TradeInShuGangListItem> shuGangItems;
    private List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> fenLiuPassItems;
    /**
     * Filled from "fbflydList", not the "ydbgList" key the export activity uses, with the
     * import-side arrival bean.
     */
    private List<TradeInYunDiListBean.TradeInYunDiListItem> yunDiItems;
    private List<TradeInCangdanListBean.TradeInCangdanListItem> cangdanItems;
    /**
     * The one list here typed with an export-side bean, shared with the export activity through
     * the "zzfxList" key.
     */
    private List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> zzPassItems;
    /**
     * Voyage and ship values are assigned only by the setters; nothing in this activity calls
     * them.
     */
    private String voyageNo;
    private String shipNo;
    private String shipName;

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

    /**
     * Getters hand out the stored list references as they are, including null for a list that was
     * never parsed.
     */
    public List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> getZzPassItems() {
        return zzPassItems;
    }

    public List<TradeInCangdanListBean.TradeInCangdanListItem> getCangdanItems() {
        return cangdanItems;
    }

    public List<TradeInYunDiListBean.TradeInYunDiListItem> getYunDiItems() {
        return yunDiItems;
    }

    public List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> getFenLiuPassItems() {
        return fenLiuPassItems;
    }

    public List<TradeInShuGangListBean.TradeInShuGangListItem> getShuGangItems() {
        return shuGangItems;
    }

    public List<TradeInTallyListBean.TradeInTallyListItem> getTallyItems() {
        return tallyItems;
    }

    public List<TradeInDockListBean.TradeInDockListItem> getDockItems() {
        return dockItems;
    }

    public String getDocNum() {
        return docNum;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_query);
        fragmentManager = getSupportFragmentManager();
        Intent intentFrom = this.getIntent();
        String data = intentFrom.getStringExtra("data");
        // The lists are parsed before any fragment exists, so the first fragment built already
        // finds them filled or null.
        parseJsonData(data);
        docNum = intentFrom.getStringExtra("num");
        zhuOrFen = intentFrom.getStringExtra("isZhuOrFen");
        // titleText is bound here, and every onValue branch writes to it, so this call must come
        // before any key arrives.
        initTitleBar();
        mainFragment = new TradeZzListFragment(this);//预设其父Activity
        Bundle bundle = new Bundle();
        // An empty Bundle; the list fragment gets no "2" flag, unlike every detail screen.
        mainFragment.setArguments(bundle);
        fragmentTransaction = fragmentManager.beginTransaction();
        // Replacing without addToBackStack keeps the list as the bottom layer, which popBackStack
        // cannot remove.
        fragmentTransaction.replace(R.id.activity_framelayout, mainFragment).commit();
        currentFragment = mainFragment;
    }

    //标题栏
    public void initTitleBar() {
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("中转外贸单票");
        backButton = (ImageView) findViewById(R.id.bt_title_left);//点击返回是否需要确认
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From a detail, one pop restores the list and the title; currentFragment must be
                // reset here because popFragment leaves it alone.
                if (currentFragment != mainFragment) {
                    popFragment();
                    currentFragment = mainFragment;
                } else {
                    // Already on the list, so the icon leaves the activity.
                    finish();
                }
            }
        });
    }

    //重写接口键值（功能：实现Fragment切换）
    @Override
    public void onValue(int keyValue) {
        // Keys 149 to 153, 256 and 257 each open one detail screen; any other value, such as 154
        // or 255, leaves the screen and title as they are. Each branch builds a new fragment and
        // attaches its argument bundle before the transaction. It then replaces the frame under
        // the tag "manager" and records the step on the back stack.
        if (keyValue == 149) {//原始舱单
            secondFragment = new CangdanFragment2(this);
            Bundle bundle = new Bundle();
            // Every detail screen except the load release gets "importOrZz" = "2"; the bundle is
            // set before commit, so it is in place when the fragment attaches.
            bundle.putString("importOrZz", "2");
            secondFragment.setArguments(bundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, secondFragment, "manager").addToBackStack(null).commit();
            currentFragment = secondFragment;
            titleText.setText("原始舱单");
        } else if (keyValue == 150) {//码头信息
            thirdFragment = new DockInfoZzFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "2");
            thirdFragment.setArguments(bundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, thirdFragment, "manager").addToBackStack(null).commit();
            currentFragment = thirdFragment;
            titleText.setText("码头信息");
        } else if (keyValue == 151) {//理货报告
            forthFragment = new ForeignOutLihuoFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "2");
            forthFragment.setArguments(bundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, forthFragment, "manager").addToBackStack(null).commit();
            currentFragment = forthFragment;
            titleText.setText("理货报告");
        } else if (keyValue == 152) {//疏港分流申请
            fifthFragment = new FenLiuApplyFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "2");
            fifthFragment.setArguments(bundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, fifthFragment, "manager").addToBackStack(null).commit();
            currentFragment = fifthFragment;
            titleText.setText("疏港分流申请");
        } else if (keyValue == 153) {//分拨分流放行
            sixthFragment = new FenboFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "2");
            sixthFragment.setArguments(bundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, sixthFragment, "manager").addToBackStack(null).commit();
            currentFragment = sixthFragment;
            titleText.setText("分拨分流放行");
        } else if (keyValue == 256) {//外贸分拨分流运抵
            seventhFragment = new FenboYundiFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "2");
            seventhFragment.setArguments(bundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, seventhFragment, "manager").addToBackStack(null).commit();
            currentFragment = seventhFragment;
            titleText.setText("分拨分流运抵");
        } else if (keyValue == 257) {//新舱单装载放行
            pickReleaseFragment = new ForeignOutXincangdanLoadFragment(this);
            Bundle bundle = new Bundle();
            // This fragment reads a different key, "exportOrZz"; the export activity passes "1"
            // under it, and this one passes "2".
            bundle.putString("exportOrZz", "2");
            pickReleaseFragment.setArguments(bundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, pickReleaseFragment, "manager").addToBackStack(null).commit();
            currentFragment = pickReleaseFragment;
            titleText.setText("新舱单装载放行");
        }
    }

    /**
     * Pops one back-stack entry and resets the title only when one of the seven detail fields is
     * current; for the list, nothing matches and nothing happens. A new detail screen must be
     * added to this check, to onValue and to onKeyDown. Otherwise the title-bar icon would mark
     * the list as current while the detail stays on screen.
     */
    private void popFragment() {
        if (currentFragment == pickReleaseFragment || currentFragment == seventhFragment ||
                currentFragment == sixthFragment || currentFragment == secondFragment ||
                currentFragment == thirdFragment || currentFragment == forthFragment ||
                currentFragment == fifthFragment) {
            fragmentManager.popBackStack();
            titleText.setText("中转外贸单票");
        }
    }

    //重写键盘的返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling super.onKeyDown: on the list it finishes, and on a
        // detail it pops and returns to the list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment == mainFragment) {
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
            } else if (currentFragment == seventhFragment) {
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == pickReleaseFragment) {
                popFragment();
                currentFragment = mainFragment;
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Parses in the order mtxxList, yscdList, wllhList, sgflList, fbflfxList, fbflydList,
     * zzfxList; getString throws on the first missing key, and the catch skips the rest. Example:
     * data without "sgflList" sets dockItems, cangdanItems and tallyItems, but shuGangItems,
     * fenLiuPassItems, yunDiItems and zzPassItems remain null.
     */
    private void parseJsonData(String json) {
        Gson gson = new Gson();
        try {
            // Malformed JSON text throws JSONException here, before any list is set.
            JSONObject jsonObject = new JSONObject(json);
            // Gson needs the TypeToken subclass to know the element class; getString turns the
            // stored value back into JSON text for it.
            dockItems = gson.fromJson(jsonObject.getString("mtxxList"),
                    new TypeToken<List<TradeInDockListBean.TradeInDockListItem>>() {
                    }.getType());
            cangdanItems = gson.fromJson(jsonObject.getString("yscdList"),
                    new TypeToken<List<TradeInCangdanListBean.TradeInCangdanListItem>>() {
                    }.getType());
            tallyItems = gson.fromJson(jsonObject.getString("wllhList"),
                    new TypeToken<List<TradeInTallyListBean.TradeInTallyListItem>>() {
                    }.getType());
            shuGangItems = gson.fromJson(jsonObject.getString("sgflList"),
                    new TypeToken<List<TradeInShuGangListBean.TradeInShuGangListItem>>() {
                    }.getType());
            fenLiuPassItems = gson.fromJson(jsonObject.getString("fbflfxList"),
                    new TypeToken<List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem>>() {
                    }.getType());
            yunDiItems = gson.fromJson(jsonObject.getString("fbflydList"),
                    new TypeToken<List<TradeInYunDiListBean.TradeInYunDiListItem>>() {
                    }.getType());
            zzPassItems = gson.fromJson(jsonObject.getString("zzfxList"), new TypeToken<List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem>>() {
            }.getType());
        } catch (JSONException e) {
            // Failures are only logged; the activity still shows its screens with whatever lists
            // were parsed.
            e.printStackTrace();
        }
    }
}
