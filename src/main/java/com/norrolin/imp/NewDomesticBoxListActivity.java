/*
 * Shows the query result for one domestic-trade container in a single frame, switching between a
 * summary fragment and detail fragments. onCreate parses the JSON in the "data" intent extra into
 * typed lists chosen by its "jckType" value, keeps the "num" extra as the box number, and installs
 * the summary fragment as the root. Fragments receive this activity through their constructors,
 * read the parsed lists through the getters, and call onValue with an id to open a detail page,
 * which is pushed onto the back stack with a new title. currentFragment records what is on screen,
 * and both back paths use it to pop to the summary or close the activity.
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
import com.norrolin.fragment.DomesticOutBeiBoxFragment;
import com.norrolin.fragment.DomesticBoxChangZhanFragment;
import com.norrolin.fragment.DomesticBoxGenZongFragment;
import com.norrolin.fragment.BoxInCzInfoFragment;
import com.norrolin.fragment.DomesticBoxChangZhanWithCountFragment;
import com.norrolin.fragment.BoxOutCzFragment;
import com.norrolin.fragment.DomesticBoxFragment;
import com.norrolin.fragment.EntryDockInfoFragment;
import com.norrolin.fragment.DomesticBoxOutMatouFragment;
import com.norrolin.fragment.ForeignAuditFragment;
import com.norrolin.fragment.LoadListFragment2;
import com.norrolin.bean.CzXxBean;
import com.norrolin.bean.DomesticBoxBackAgainBean;
import com.norrolin.bean.DomesticBoxGenZongBean;
import com.norrolin.bean.DomesticBoxXinXiBean;
import com.norrolin.bean.TradeOutLoadListListBean;
import com.norrolin.bean.TradeOutWaiLiListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the IntCallback for its fragments, so every navigation request from them arrives in
 * onValue.
 */
public class NewDomesticBoxListActivity extends AppCompatActivity implements IntCallback {

    private ImageView backButton;
    private TextView titleText;

    /**
     * Support fragment manager, fetched once in onCreate before any transaction is begun.
     */
    private FragmentManager fragmentManager;
    /**
     * Holds the most recent transaction; onValue begins a fresh one for each navigation because a
     * committed transaction cannot be committed again.
     */
    private FragmentTransaction transaction;

    /**
     * Compared by reference against the fragment fields to decide what back does; every replace
     * sets it and every pop resets it to mainFragment, so it must stay in step with the back
     * stack.
     */
    private Fragment currentFragment;
    /**
     * Root page; it is added without a back-stack entry, so popping a detail page always returns
     * to it.
     */
    private DomesticBoxFragment mainFragment;
    /**
     * Each detail field gets a new instance whenever its id reaches onValue, so it refers only to
     * the latest one opened, and it stays null until then.
     */
    private DomesticBoxChangZhanWithCountFragment dockBoxFragment;//码头箱
    private DomesticBoxGenZongFragment boxTrackFragment;//箱跟踪
    private DomesticOutBeiBoxFragment repeatReturnFragment;//重去重回
    private DomesticBoxChangZhanFragment yardBoxFragment;//场站箱
    private DomesticBoxOutMatouFragment exitDockFragment;//出口码头
    private LoadListFragment2 loadListFragment;//装箱单信息
    private ForeignAuditFragment foreignAuditFragment;//外理审核
    private EntryDockInfoFragment entryDockFragment;//进口码头信息
    private BoxInCzInfoFragment entryYardFragment;//进口场站信息
    private BoxOutCzFragment yardInfoFragment;//场站信息

    private String extra;
    /**
     * Taken from the "num" intent extra; null when the extra is absent.
     */
    private String boxNum;
    //码头信息
    private List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> dockBoxInfoList;
    //箱跟踪信息
    private List<DomesticBoxGenZongBean.DomesticBoxGenZongItem> trackList;
    //重去重回
    private List<DomesticBoxBackAgainBean.DomesticBoxBackAgainItem> backAgainList;
    //场站信息
    private List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> loadInfoList;
    //外理审核
    private List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> waiLiList;
    //装箱单信息
    private List<TradeOutLoadListListBean.TradeOutLoadListListItem> loadListList;
    //场站信息
    private List<CzXxBean.CzXxBeanListItem> czList;
    //业务类型
    private String tradeType;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Filled from "czxxList" when the type is CK, JK or ZZ; null for NM or when parsing stopped
     * before that key.
     */
    public List<CzXxBean.CzXxBeanListItem> getCzList() {
        return czList;
    }

    /**
     * Raw "jckType" value; onValue also uses it to pick the titles for ids 326 and 338.
     */
    public String getTradeType() {
        return tradeType;
    }

    /**
     * Parsed only for type CK, from "wlshList"; null otherwise.
     */
    public List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> getWaiLiList() {
        return waiLiList;
    }

    /**
     * Parsed only for type CK, from the "zxdList" key.
     */
    public List<TradeOutLoadListListBean.TradeOutLoadListListItem> getLoadListList() {
        return loadListList;
    }

    /**
     * Parsed from "mtxxList" for all four recognised types.
     */
    public List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> getDockBoxInfoList() {
        return dockBoxInfoList;
    }

    /**
     * Parsed only for type NM, from "xgzxxList".
     */
    public List<DomesticBoxGenZongBean.DomesticBoxGenZongItem> getTrackList() {
        return trackList;
    }

    /**
     * Parsed only for type NM, from "zqzhList".
     */
    public List<DomesticBoxBackAgainBean.DomesticBoxBackAgainItem> getBackAgainList() {
        return backAgainList;
    }

    /**
     * Parsed only for type NM, from "czxxxList", a different key from the "czxxList" used for
     * czList.
     */
    public List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> getLoadInfoList() {
        return loadInfoList;
    }

    public String getBoxNum() {
        return boxNum;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_query);
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        // Parsing runs before any fragment is created, so the lists are already filled when
        // fragments read them through the getters.
        parseData(intent.getStringExtra("data"));
        boxNum = intent.getStringExtra("num");

        // Views must be bound before the first onValue call, because every branch there writes to
        // titleText.
        initViews();
        mainFragment = new DomesticBoxFragment(this);
        // The root gets an empty argument bundle; its data comes from the getters instead.
        Bundle bundle = new Bundle();
        mainFragment.setArguments(bundle);
        transaction = fragmentManager.beginTransaction();
        // No addToBackStack here, so the root is never popped and the back stack holds only detail
        // pages.
        transaction.replace(R.id.activity_framelayout, mainFragment).commit();
        currentFragment = mainFragment;
    }

    /**
     * Binds the title bar; the left button repeats the back-key logic so both paths leave
     * currentFragment in the same state.
     */
    public void initViews() {
        titleText = findViewById(R.id.title_text);
        titleText.setText("内贸单箱");
        backButton = findViewById(R.id.bt_title_left);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a detail page one level is popped and the summary becomes current; on the
                // summary the activity closes.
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
     * Maps each id to a detail page: a new fragment replaces the frame content, the change goes
     * onto the back stack, currentFragment is updated and the title changes. For example id 98
     * opens DomesticBoxGenZongFragment titled "箱跟踪信息". Ids without a branch are ignored and leave
     * the screen unchanged.
     */
    @Override
    public void onValue(int id) {

        if (id == 97) {
            dockBoxFragment = new DomesticBoxChangZhanWithCountFragment(this);
            transaction = fragmentManager.beginTransaction();
            // Every detail page uses the same tag "manager", so the tag does not tell the pages
            // apart.
            transaction.replace(R.id.activity_framelayout, dockBoxFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = dockBoxFragment;
            titleText.setText("码头箱信息信息");
        } else if (id == 98) {
            boxTrackFragment = new DomesticBoxGenZongFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, boxTrackFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = boxTrackFragment;
            titleText.setText("箱跟踪信息");
        } else if (id == 99) {
            repeatReturnFragment = new DomesticOutBeiBoxFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, repeatReturnFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = repeatReturnFragment;
            titleText.setText("重去重回");
        } else if (id == 295) {
            yardBoxFragment = new DomesticBoxChangZhanFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, yardBoxFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = yardBoxFragment;
            titleText.setText("场站箱信息");
        } else if (id == 323) {
            loadListFragment = new LoadListFragment2(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, loadListFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = loadListFragment;
            titleText.setText("装箱单信息");
        } else if (id == 324) {
            exitDockFragment = new DomesticBoxOutMatouFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, exitDockFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = exitDockFragment;
            titleText.setText("出口码头信息");
        } else if (id == 325) {
            foreignAuditFragment = new ForeignAuditFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, foreignAuditFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = foreignAuditFragment;
            titleText.setText("外理审核放行");
        } else if (id == 326) {
            entryDockFragment = new EntryDockInfoFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, entryDockFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = entryDockFragment;
            // The title depends on tradeType: "JK" and "ZZ" each get their own text, and any other
            // type keeps whatever title was showing.
            if (tradeType.equals("JK")) {
                titleText.setText("进口码头信息");
            } else if (tradeType.equals("ZZ")) {
                titleText.setText("中转码头信息");
            }
        } else if (id == 337) {
            yardInfoFragment = new BoxOutCzFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, yardInfoFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = yardInfoFragment;
            titleText.setText("场站信息");
        } else if (id == 338) {
            entryYardFragment = new BoxInCzInfoFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, entryYardFragment, "manager")
                    .addToBackStack(null).commit();
            currentFragment = entryYardFragment;
            // Same type-based title choice as for id 326, applied to the yard page.
            if (tradeType.equals("JK")) {
                titleText.setText("进口场站信息");
            } else if (tradeType.equals("ZZ")) {
                titleText.setText("中转场站信息");
            }
        }
    }

    //弹出栈并改变标题
    private void popFragment() {
        // Pops only when a detail page is current; on the summary nothing is popped, so calling
        // this just before finish has no effect. popBackStack runs asynchronously, and the callers
        // set currentFragment to mainFragment right after.
        if (currentFragment == yardInfoFragment || currentFragment == entryYardFragment ||
                currentFragment == entryDockFragment || currentFragment == foreignAuditFragment ||
                currentFragment == loadListFragment || currentFragment == exitDockFragment ||
                currentFragment == boxTrackFragment || currentFragment == dockBoxFragment ||
                currentFragment == yardBoxFragment || currentFragment == repeatReturnFragment) {
            fragmentManager.popBackStack();
            // Restores the summary title once the detail page is removed.
            titleText.setText("内贸单箱");
        }
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super is not called, so this method does the popping or finishing
        // itself and returns false; every other key goes to super.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the summary, popFragment finds no detail page to pop, and finish closes the
            // activity.
            if (currentFragment == mainFragment) {
                flag = false;
                popFragment();
                finish();
            } else if (currentFragment == dockBoxFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == boxTrackFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == repeatReturnFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == yardBoxFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == exitDockFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == entryDockFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == foreignAuditFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == loadListFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == entryYardFragment) {
                flag = false;
                popFragment();
                currentFragment = mainFragment;
            } else if (currentFragment == yardInfoFragment) {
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
        // Reads "jckType" first, then parses only the lists that type carries. Each value is
        // fetched with getString, which yields the array as JSON text, and Gson turns that text
        // into a typed list; the anonymous TypeToken subclass keeps the element type that erasure
        // would otherwise drop.
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // If "jckType" is missing, getString throws before tradeType is set, so it stays null
            // and no list is parsed.
            tradeType = jsonObject.getString("jckType");
            // The comparisons are case-sensitive; an unrecognised type leaves every list null.
            if (tradeType.equals("NM")) {
                dockBoxInfoList = gson.fromJson(jsonObject.getString("mtxxList"),
                        new TypeToken<List<DomesticBoxXinXiBean.DomesticBoxXinXiItem>>() {
                        }.getType());
                loadInfoList = gson.fromJson(jsonObject.getString("czxxxList"),
                        new TypeToken<List<DomesticBoxXinXiBean.DomesticBoxXinXiItem>>() {
                        }.getType());
                trackList = gson.fromJson(jsonObject.getString("xgzxxList"),
                        new TypeToken<List<DomesticBoxGenZongBean.DomesticBoxGenZongItem>>() {
                        }.getType());
                backAgainList = gson.fromJson(jsonObject.getString("zqzhList"),
                        new TypeToken<List<DomesticBoxBackAgainBean.DomesticBoxBackAgainItem>>() {
                        }.getType());
            } else if (tradeType.equals("CK")) {
                dockBoxInfoList = gson.fromJson(jsonObject.getString("mtxxList"),
                        new TypeToken<List<DomesticBoxXinXiBean.DomesticBoxXinXiItem>>() {
                        }.getType());
                loadListList = gson.fromJson(jsonObject.getString("zxdList"),
                        new TypeToken<List<TradeOutLoadListListBean.TradeOutLoadListListItem>>() {
                        }.getType());
                waiLiList = gson.fromJson(jsonObject.getString("wlshList"),
                        new TypeToken<List<TradeOutWaiLiListBean.TradeOutWaiLiListItem>>() {
                        }.getType());
                czList = gson.fromJson(jsonObject.getString("czxxList"),
                        new TypeToken<List<CzXxBean.CzXxBeanListItem>>() {
                        }.getType());
            } else if (tradeType.equals("JK")) {
                dockBoxInfoList = gson.fromJson(jsonObject.getString("mtxxList"),
                        new TypeToken<List<DomesticBoxXinXiBean.DomesticBoxXinXiItem>>() {
                        }.getType());
                czList = gson.fromJson(jsonObject.getString("czxxList"),
                        new TypeToken<List<CzXxBean.CzXxBeanListItem>>() {
                        }.getType());
            } else if (tradeType.equals("ZZ")) {
                dockBoxInfoList = gson.fromJson(jsonObject.getString("mtxxList"),
                        new TypeToken<List<DomesticBoxXinXiBean.DomesticBoxXinXiItem>>() {
                        }.getType());
                czList = gson.fromJson(jsonObject.getString("czxxList"),
                        new TypeToken<List<CzXxBean.CzXxBeanListItem>>() {
                        }.getType());
            }
        } catch (JSONException e) {
            // A missing key only logs the trace: lists parsed before it keep their values, later
            // ones stay null, and the activity carries on.
            e.printStackTrace();
        }
    }

}
