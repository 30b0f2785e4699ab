/*
 * Shows an outbound domestic-trade single-ticket query in one frame, with a summary fragment as
 * root and detail fragments pushed on top. onCreate parses the JSON from the "data" intent extra
 * into lists selected by "jckType", records the "num" and "isZhuOrFen" extras, binds the title bar
 * and installs the summary. Fragments built with this activity read the lists through the getters
 * and call onValue with an id; each known id replaces the frame with a new detail page on the back
 * stack and sets its title. currentFragment tracks the visible page so the title-bar button and
 * the back key can return to the summary or finish.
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

import com.norrolin.callback.IntCallback;
import com.norrolin.fragment.DomesticOutBackAgainFragment;
import com.norrolin.fragment.DomesticOutBackFragment;
import com.norrolin.fragment.DomesticOutBeiBoxFragment2;
import com.norrolin.fragment.DomesticOutDockLoadFragment;
import com.norrolin.fragment.DomesticOutEirFragment;
import com.norrolin.fragment.DomesticOutEntryFragment;
import com.norrolin.fragment.DomesticOutLoadListFragment;
import com.norrolin.fragment.DomesticOutUnLoadPaperFragment;
import com.norrolin.fragment.DomesticOutFragment;
import com.norrolin.fragment.DockInfoFragment2;
import com.norrolin.fragment.ForeignAuditReleaseFragment;
import com.norrolin.fragment.TradeOutLoadFragment;
import com.norrolin.bean.DomesticOutBackAgainBean;
import com.norrolin.bean.DomesticOutBackBean;
import com.norrolin.bean.DomesticOutBeiBoxBean;
import com.norrolin.bean.DomesticOutDockLoadBean;
import com.norrolin.bean.DomesticOutEirBean;
import com.norrolin.bean.DomesticOutEntryBean;
import com.norrolin.bean.DomesticOutLoadListBean;
import com.norrolin.bean.DomesticOutUnLoadPaperBean;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.bean.TradeOutLoadListListBean;
import com.norrolin.bean.TradeOutWaiLiListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the IntCallback for its fragments; all page switches are requested through onValue.
 */
public class NewDomesticTradeOutActivity extends AppCompatActivity implements IntCallback {

    private ImageView backButton;
    private TextView titleText;

    /**
     * Fetched once in onCreate and used for every transaction afterwards.
     */
    private FragmentManager fragmentManager;
    /**
     * Replaced by a fresh transaction on each navigation, since a committed transaction cannot be
     * reused.
     */
    private FragmentTransaction transaction;

    /**
     * Reference-compared with the page fields to decide back behaviour; set on each replace and
     * reset to mainFragment on each pop.
     */
    private Fragment currentFragment;
    /**
     * Root page, added without a back-stack entry so popping always lands on it.
     */
    private DomesticOutFragment mainFragment;
    /**
     * Detail fields are null until their id first arrives and are then reassigned a new instance
     * on every visit.
     */
    private DomesticOutUnLoadPaperFragment unloadPaperFragment;
    private DomesticOutEirFragment eirFragment;
    private DomesticOutEntryFragment entryInfoFragment;
    private DomesticOutBeiBoxFragment2 boxBackFragment;
    private DomesticOutBackFragment yardReturnFragment;
    private DomesticOutDockLoadFragment entryShipFragment;
    private DomesticOutLoadListFragment loadListInfoFragment;
    private DomesticOutBackAgainFragment repeatReturnFragment;
    private DockInfoFragment2 dockInfoFragment;
    private TradeOutLoadFragment loadListSecondFragment;
    private ForeignAuditReleaseFragment foreignAuditFragment;
    //业务类型
    private String tradeType;
    private String refNum;
    private String boxNum;
    /**
     * Holds the "isZhuOrFen" intent extra; null when the extra is absent.
     */
    private String zhuOrFen;
    //下货纸信息
    private List<DomesticOutUnLoadPaperBean.DomesticOutUnLoadPaperItem> unloadPaperList;
    //EIR信息
    private List<DomesticOutEirBean.DomesticOutEirItem> eirList;
    //入场信息
    private List<DomesticOutEntryBean.DomesticOutEntryItem> entryInfoList;
    //背箱信息
    private List<DomesticOutBeiBoxBean.DomesticOutBeiBoxItem> beiBoxList;
    //返场信息
    private List<DomesticOutBackBean.DomesticOutBackItem> backList;
    //入码头装船信息
    private List<DomesticOutDockLoadBean.DomesticOutDockLoadItem> dockLoadList;
    //装箱单信息
    private List<DomesticOutLoadListBean.DomesticOutLoadListItem> loadList;
    //重去重回
    private List<DomesticOutBackAgainBean.DomesticOutBackAgainItem> backAgainList;
    //码头信息
    private List<TradeInDockListBean.TradeInDockListItem> dockInfoList;
    //装箱单信息
    private List<TradeOutLoadListListBean.TradeOutLoadListListItem> tradeLoadList;
    //外理审核
    private List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> waiLiList;

    /**
     * Raw "jckType" value; "NMCK" and "CK" decide which lists parseData fills.
     */
    public String getTradeType() {
        return tradeType;
    }

    public String getRefNum() {
        return refNum;
    }

    /**
     * Filled only for type CK, from "zxdList".
     */
    public List<TradeOutLoadListListBean.TradeOutLoadListListItem> getTradeLoadList() {
        return tradeLoadList;
    }

    /**
     * Filled only for type CK, from "wlshList".
     */
    public List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> getWaiLiList() {
        return waiLiList;
    }

    /**
     * Filled only for type CK, from "mtxxList".
     */
    public List<TradeInDockListBean.TradeInDockListItem> getDockInfoList() {
        return dockInfoList;
    }

    /**
     * From the "num" intent extra; null when absent.
     */
    public String getBoxNum() {
        return boxNum;
    }

    /**
     * Filled only for type NMCK, from "xhzList"; the same holds for the other NMCK lists below,
     * each from its own key.
     */
    public List<DomesticOutUnLoadPaperBean.DomesticOutUnLoadPaperItem> getUnloadPaperList() {
        return unloadPaperList;
    }

    /**
     * NMCK only, from "eirList".
     */
    public List<DomesticOutEirBean.DomesticOutEirItem> getEirList() {
        return eirList;
    }

    /**
     * NMCK only, from "rhxxList".
     */
    public List<DomesticOutEntryBean.DomesticOutEntryItem> getEntryInfoList() {
        return entryInfoList;
    }

    /**
     * NMCK only, from "bxxxList".
     */
    public List<DomesticOutBeiBoxBean.DomesticOutBeiBoxItem> getBeiBoxList() {
        return beiBoxList;
    }

    /**
     * NMCK only, from "fcxxList".
     */
    public List<DomesticOutBackBean.DomesticOutBackItem> getBackList() {
        return backList;
    }

    /**
     * NMCK only, from "rmtzcList".
     */
    public List<DomesticOutDockLoadBean.DomesticOutDockLoadItem> getDockLoadList() {
        return dockLoadList;
    }

    /**
     * NMCK only; it reads the same "zxdList" key as tradeLoadList, but parses it into a different
     * item type, so which getter has data depends on tradeType.
     */
    public List<DomesticOutLoadListBean.DomesticOutLoadListItem> getLoadList() {
        return loadList;
    }

    /**
     * NMCK only, from "zqzhList".
     */
    public List<DomesticOutBackAgainBean.DomesticOutBackAgainItem> getBackAgainList() {
        return backAgainList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_query);
        fragmentManager = getSupportFragmentManager();

        Intent intent = getIntent();
        // Parsing comes first so the lists are ready before any fragment is created and reads
        // them.
        parseData(intent.getStringExtra("data"));
        boxNum = intent.getStringExtra("num");
        zhuOrFen = intent.getStringExtra("isZhuOrFen");
        // Must run before onValue can be called, as every branch there updates titleText.
        initViews();

        mainFragment = new DomesticOutFragment(this);
        Bundle bundle = new Bundle();
        // The root receives an empty bundle; it gets its data through the getters.
        mainFragment.setArguments(bundle);
        transaction = fragmentManager.beginTransaction();
        // Committed without addToBackStack, so the back stack contains only detail pages.
        transaction.replace(R.id.activity_framelayout, mainFragment).commit();
        currentFragment = mainFragment;
    }

    /**
     * Binds the title bar; the left button mirrors the back key, popping a detail page or closing
     * the activity from the summary.
     */
    public void initViews() {
        titleText = findViewById(R.id.title_text);
        titleText.setText("出口内贸单票");
        backButton = findViewById(R.id.bt_title_left);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From a detail page one entry is popped and the summary becomes current again.
                if (currentFragment != mainFragment) {
                    popFragment();
                    currentFragment = mainFragment;
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Each known id builds a new detail fragment, replaces the frame content tagged "manager",
     * adds the change to the back stack, updates currentFragment and sets a title. For example id
     * 86 opens DomesticOutBeiBoxFragment2 titled "背箱信息". Ids without a branch are ignored.
     */
    @Override
    public void onValue(int id) {
        // Ids 83 to 89 and 96 open pages backed by the NMCK lists.
        if (id == 83) {
            unloadPaperFragment = new DomesticOutUnLoadPaperFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, unloadPaperFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = unloadPaperFragment;
            titleText.setText("下货纸信息");
        } else if (id == 84) {
            eirFragment = new DomesticOutEirFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, eirFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = eirFragment;
            titleText.setText("EIR号信息");
        } else if (id == 85) {
            entryInfoFragment = new DomesticOutEntryFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, entryInfoFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = entryInfoFragment;
            titleText.setText("入场信息");
        } else if (id == 86) {
            boxBackFragment = new DomesticOutBeiBoxFragment2(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, boxBackFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = boxBackFragment;
            titleText.setText("背箱信息");
        } else if (id == 87) {
            yardReturnFragment = new DomesticOutBackFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, yardReturnFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = yardReturnFragment;
            titleText.setText("返场信息");
        } else if (id == 88) {
            entryShipFragment = new DomesticOutDockLoadFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, entryShipFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = entryShipFragment;
            titleText.setText("入码头装船信息");
        } else if (id == 89) {
            loadListInfoFragment = new DomesticOutLoadListFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, loadListInfoFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = loadListInfoFragment;
            titleText.setText("装箱单信息");
        } else if (id == 96) {
            repeatReturnFragment = new DomesticOutBackAgainFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, repeatReturnFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = repeatReturnFragment;
            titleText.setText("重去重回");
        } else if (id == 323) {
            dockInfoFragment = new DockInfoFragment2(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, dockInfoFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = dockInfoFragment;
            titleText.setText("码头信息");
        } else if (id == 324) {
            loadListSecondFragment = new TradeOutLoadFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, loadListSecondFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = loadListSecondFragment;
            titleText.setText("装箱单信息");
        } else if (id == 325) {
            foreignAuditFragment = new ForeignAuditReleaseFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, foreignAuditFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = foreignAuditFragment;
            titleText.setText("外力审核放行");
        }
    }

    //弹出栈并改变标题
    private void popFragment() {
        // Pops only when a detail page is current, so calling it on the summary before finish
        // leaves the stack alone. popBackStack is asynchronous; callers set currentFragment to
        // mainFragment immediately afterwards.
        if (currentFragment == repeatReturnFragment ||
                currentFragment == loadListInfoFragment ||
                currentFragment == entryShipFragment ||
                currentFragment == yardReturnFragment ||
                currentFragment == unloadPaperFragment ||
                currentFragment == eirFragment ||
                currentFragment == entryInfoFragment ||
                currentFragment == boxBackFragment ||
                currentFragment == dockInfoFragment ||
                currentFragment == dockInfoFragment ||
                currentFragment == foreignAuditFragment ||
                currentFragment == loadListSecondFragment) {
            fragmentManager.popBackStack();
            // Puts back the summary title once the detail page is gone.
            titleText.setText("出口内贸单票");
        }
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super is skipped and false is returned after popping or finishing here;
        // other keys go to super.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the summary popFragment pops nothing, and finish closes the activity.
            if (currentFragment == mainFragment) {
                flag = false;
                popFragment();
                finish();
            } else if (currentFragment == unloadPaperFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == eirFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == entryInfoFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == boxBackFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == yardReturnFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == entryShipFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == loadListInfoFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == repeatReturnFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == dockInfoFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == loadListSecondFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == foreignAuditFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    //解析数据
    private void parseData(String response) {
        // Reads "jckType", then parses the lists for that type: eight for "NMCK", three for "CK".
        // getString hands each array over as JSON text, and Gson parses it into a typed list; the
        // anonymous TypeToken subclass keeps the generic element type.
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // If this key is missing the exception fires before tradeType is set, leaving it null
            // and every list unparsed.
            tradeType = jsonObject.getString("jckType");
            // Exact, case-sensitive match; any other type, including "NM", leaves all lists null.
            if (tradeType.equals("NMCK")) {
                unloadPaperList = gson.fromJson(jsonObject.getString("xhzList"),
                        new TypeToken<List<DomesticOutUnLoadPaperBean.DomesticOutUnLoadPaperItem>>() {
                        }.getType());
                eirList = gson.fromJson(jsonObject.getString("eirList"),
                        new TypeToken<List<DomesticOutEirBean.DomesticOutEirItem>>() {
                        }.getType());
                entryInfoList = gson.fromJson(jsonObject.getString("rhxxList"),
                        new TypeToken<List<DomesticOutEntryBean.DomesticOutEntryItem>>() {
                        }.getType());
                beiBoxList = gson.fromJson(jsonObject.getString("bxxxList"),
                        new TypeToken<List<DomesticOutBeiBoxBean.DomesticOutBeiBoxItem>>() {
                        }.getType());
                backList = gson.fromJson(jsonObject.getString("fcxxList"),
                        new TypeToken<List<DomesticOutBackBean.DomesticOutBackItem>>() {
                        }.getType());
                dockLoadList = gson.fromJson(jsonObject.getString("rmtzcList"),
                        new TypeToken<List<DomesticOutDockLoadBean.DomesticOutDockLoadItem>>() {
                        }.getType());
                loadList = gson.fromJson(jsonObject.getString("zxdList"),
                        new TypeToken<List<DomesticOutLoadListBean.DomesticOutLoadListItem>>() {
                        }.getType());
                backAgainList = gson.fromJson(jsonObject.getString("zqzhList"),
                        new TypeToken<List<DomesticOutBackAgainBean.DomesticOutBackAgainItem>>() {
                        }.getType());
            } else if (tradeType.equals("CK")) {
                dockInfoList = gson.fromJson(jsonObject.getString("mtxxList"),
                        new TypeToken<List<TradeInDockListBean.TradeInDockListItem>>() {
                        }.getType());
                tradeLoadList = gson.fromJson(jsonObject.getString("zxdList"),
                        new TypeToken<List<TradeOutLoadListListBean.TradeOutLoadListListItem>>() {
                        }.getType());
                waiLiList = gson.fromJson(jsonObject.getString("wlshList"),
                        new TypeToken<List<TradeOutWaiLiListBean.TradeOutWaiLiListItem>>() {
                        }.getType());
            }
        } catch (JSONException e) {
            // A missing key stops parsing at that point: earlier lists keep their values, later
            // ones stay null, and only the trace is logged.
            e.printStackTrace();
        }
    }
}
