/*
 * Shows the records for one export container. The JSON string in the "data" extra is split into
 * ten typed lists held on the activity, and a box-out list fragment is placed in the frame first.
 * Each fragment receives this activity; its onValue codes replace the list with one of ten detail
 * fragments, push that swap on the back stack and retitle the screen. The title-bar button and the
 * back key undo the swap and set currentFragment back to the list, or finish when the list is
 * showing. The dock, tally, tracking, customs-check and yard lists use the same bean item types as
 * the import screen.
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

import com.norrolin.bean.BoxInCustomsCheckListBean;
import com.norrolin.bean.BoxInGenZongListBean;
import com.norrolin.bean.CzXxBean;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.bean.TradeOutCustomsPassListBean;
import com.norrolin.bean.TradeOutLoadListListBean;
import com.norrolin.bean.TradeOutWaiLiListBean;
import com.norrolin.bean.TradeOutXinLoadPassListBean;
import com.norrolin.bean.TradeOutXinYunDiListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.fragment.BoxOutCustomsCheckFragment;
import com.norrolin.fragment.BoxOutCzFragment2;
import com.norrolin.fragment.BoxOutGenzongFragment;
import com.norrolin.fragment.BoxOutListFragment;
import com.norrolin.fragment.BoxOutLoadListFragment;
import com.norrolin.fragment.BoxOutTallyReportFragment;
import com.norrolin.fragment.ExternalReviewReleaseFragment;
import com.norrolin.fragment.ForeignBoxOutMatouFragment;
import com.norrolin.fragment.LoadPassFragment;
import com.norrolin.fragment.NewManifestArrivalFragment;
import com.norrolin.fragment.TradeOutCustomsPassFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IntCallback so the list fragment, which is given this activity, can ask for a detail
 * screen by code.
 */
public class NewForeignBoxOutActivity extends AppCompatActivity implements IntCallback {
    /**
     * Taken in onCreate; every swap in onValue begins a transaction from it.
     */
    private FragmentManager fragmentManager;
    /**
     * Reassigned by each swap to a freshly begun transaction that is committed at once.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Compared by identity against the detail fields to decide what back does; it is set by hand
     * at each swap and not read from the FragmentManager.
     */
    private Fragment currentFragment;
    private BoxOutListFragment boxOutMainFragment;//出口外贸单箱
    private BoxOutLoadListFragment packingListFragment;//装箱单信息
    private ForeignBoxOutMatouFragment portInfoFragment;//码头信息
    private BoxOutGenzongFragment boxTrackingFragment;//箱跟踪
    private NewManifestArrivalFragment newManifestArrivalFragment;//新舱单运抵报告
    private BoxOutCustomsCheckFragment customsInspectionFragment;//海关查验
    private TradeOutCustomsPassFragment declReleaseFragment;//海关报关单放行
    private LoadPassFragment loadReleaseFragment;//新舱单装载放行
    private ExternalReviewReleaseFragment externalReviewFragment;//外理审核放行
    private BoxOutTallyReportFragment externalTallyFragment;//外理理货报告
    private BoxOutCzFragment2 yardInfoFragment;//场站信息
    private TextView titleText;
    /**
     * Its click listener repeats the back key's choice between popping and finishing.
     */
    private ImageView titleLeftButton;
    /**
     * Comes from the "num" extra; no setter exists for it here.
     */
    private String billNumber;
    /**
     * This and the next two strings stay null until a caller uses their setters.
     */
    private String containerNumber;
    private String voyageNumber;
    private String keyword;
    /**
     * Each list is set by parseJsonData from its own key and read through a getter; it stays null
     * if parsing stopped before its key.
     */
    private List<TradeInDockListBean.TradeInDockListItem> dockList;
    private List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> waiLiList;
    private List<TradeOutLoadListListBean.TradeOutLoadListListItem> loadList;
    private List<TradeInTallyListBean.TradeInTallyListItem> tallyList;
    private List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem> xinYunDiList;
    private List<TradeOutCustomsPassListBean.TradeOutCustomsPassListItem> customsPassList;
    private List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> xinLoadPassList;
    private List<BoxInGenZongListBean.BoxInGenZongListItem> boxInGenZongList;
    private List<BoxInCustomsCheckListBean.BoxInCustomsCheckListItem> boxInCustomsCheckList;
    private List<CzXxBean.CzXxBeanListItem> czXxList;

    /**
     * The getters return the stored references, so changes a caller makes to a list are made to
     * the activity's list.
     */
    public String getContainerNumber() {
        return containerNumber;
    }

    public void setContainerNumber(String containerNumber) {
        this.containerNumber = containerNumber;
    }

    public String getVoyageNumber() {
        return voyageNumber;
    }

    public void setVoyageNumber(String voyageNumber) {
        this.voyageNumber = voyageNumber;
    }

    public List<CzXxBean.CzXxBeanListItem> getCzXxList() {
        return czXxList;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public List<TradeInDockListBean.TradeInDockListItem> getDockList() {
        return dockList;
    }

    public List<TradeInTallyListBean.TradeInTallyListItem> getTallyList() {
        return tallyList;
    }

    public List<TradeOutLoadListListBean.TradeOutLoadListListItem> getLoadList() {
        return loadList;
    }

    public List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem> getXinYunDiList() {
        return xinYunDiList;
    }

    public List<TradeOutCustomsPassListBean.TradeOutCustomsPassListItem> getCustomsPassList() {
        return customsPassList;
    }

    public List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> getXinLoadPassList() {
        return xinLoadPassList;
    }

    public List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> getWaiLiList() {
        return waiLiList;
    }

    public List<BoxInGenZongListBean.BoxInGenZongListItem> getBoxInGenZongList() {
        return boxInGenZongList;
    }

    public List<BoxInCustomsCheckListBean.BoxInCustomsCheckListItem> getBoxInCustomsCheckList() {
        return boxInCustomsCheckList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to exist before initTitleBar finds its views and before any swap targets
        // activity_framelayout.
        setContentView(R.layout.activity_common_query);
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        String rawJsonData = intent.getStringExtra("data");
        // Parsing happens before the first fragment is made, so the lists are assigned by the time
        // a fragment can read them.
        parseJsonData(rawJsonData);
        billNumber = intent.getStringExtra("num");
        // Called before any onValue can arrive, since every onValue branch sets titleText.
        initTitleBar();
        boxOutMainFragment = new BoxOutListFragment(this);
        Bundle fragmentBundle = new Bundle();
        boxOutMainFragment.setArguments(fragmentBundle);
        fragmentTransaction = fragmentManager.beginTransaction();
        // Added as the base with no tag and no back-stack entry, so popping a detail entry
        // restores it.
        fragmentTransaction.replace(R.id.activity_framelayout, boxOutMainFragment).commit();
        currentFragment = boxOutMainFragment;
    }

    public void initTitleBar() {
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("出口外贸单箱");
        titleLeftButton = (ImageView) findViewById(R.id.bt_title_left);
        titleLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment != boxOutMainFragment) {
                    popFragmentStack();
                    currentFragment = boxOutMainFragment;
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onValue(int position) {
        // Each listed code creates a new detail fragment, replaces the frame with it under the tag
        // "manager", adds the swap to the back stack, records it as current and sets the title. A
        // code matching no branch does nothing. For example onValue(0x47) shows
        // NewManifestArrivalFragment titled 新舱单运抵报告 with no arguments.
        if (position == 0x44) {
            packingListFragment = new BoxOutLoadListFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            // A fresh instance each time means the field holds only the most recent one, which is
            // what the back logic compares with.
            fragmentTransaction.replace(R.id.activity_framelayout, packingListFragment, "manager").addToBackStack(null).commit();
            currentFragment = packingListFragment;
            titleText.setText("装箱单信息");
        } else if (position == 0x45) {
            portInfoFragment = new ForeignBoxOutMatouFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, portInfoFragment, "manager").addToBackStack(null).commit();
            currentFragment = portInfoFragment;
            titleText.setText("码头信息");
        } else if (position == 0x46) {
            boxTrackingFragment = new BoxOutGenzongFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, boxTrackingFragment, "manager").addToBackStack(null).commit();
            currentFragment = boxTrackingFragment;
            titleText.setText("箱跟踪");
        } else if (position == 0x47) {
            newManifestArrivalFragment = new NewManifestArrivalFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, newManifestArrivalFragment, "manager").addToBackStack(null).commit();
            currentFragment = newManifestArrivalFragment;
            titleText.setText("新舱单运抵报告");
        } else if (position == 0x48) {
            customsInspectionFragment = new BoxOutCustomsCheckFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, customsInspectionFragment, "manager").addToBackStack(null).commit();
            currentFragment = customsInspectionFragment;
            titleText.setText("QQCT海关查验");
        } else if (position == 0x49) {
            declReleaseFragment = new TradeOutCustomsPassFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, declReleaseFragment, "manager").addToBackStack(null).commit();
            currentFragment = declReleaseFragment;
            titleText.setText("海关报关单放行");
        } else if (position == 0x50) {
            loadReleaseFragment = new LoadPassFragment(this);
            Bundle loadReleaseBundle = new Bundle();
            // This is the only branch that sets arguments, passing exportOrZz = "1".
            loadReleaseBundle.putString("exportOrZz", "1");
            loadReleaseFragment.setArguments(loadReleaseBundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, loadReleaseFragment, "manager").addToBackStack(null).commit();
            currentFragment = loadReleaseFragment;
            titleText.setText("新舱单装载放行");
        } else if (position == 0x51) {
            externalReviewFragment = new ExternalReviewReleaseFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, externalReviewFragment, "manager").addToBackStack(null).commit();
            currentFragment = externalReviewFragment;
            titleText.setText("外理审核放行");
        } else if (position == 0x52) {
            externalTallyFragment = new BoxOutTallyReportFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, externalTallyFragment, "manager").addToBackStack(null).commit();
            currentFragment = externalTallyFragment;
            titleText.setText("外理理货报告");
        } else if (position == 0x150) {
            yardInfoFragment = new BoxOutCzFragment2(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, yardInfoFragment, "manager").addToBackStack(null).commit();
            currentFragment = yardInfoFragment;
            titleText.setText("场站信息");
        }
    }

    private void popFragmentStack() {
        // Pops only when currentFragment matches one of the ten detail fields; on the list nothing
        // matches, so no entry is popped. A single pop reverses a single replace, so the list
        // reappears only when the detail screen was opened from the list.
        if (currentFragment == packingListFragment || currentFragment == declReleaseFragment|| currentFragment == loadReleaseFragment|| currentFragment == externalReviewFragment|| currentFragment == externalTallyFragment || currentFragment == customsInspectionFragment|| currentFragment == portInfoFragment|| currentFragment == boxTrackingFragment|| currentFragment == newManifestArrivalFragment || currentFragment == yardInfoFragment) {
            // The pop is asynchronous; the caller updates currentFragment itself.
            fragmentManager.popBackStack();
            titleText.setText("出口外贸单箱");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the list there is nothing to pop, so this branch simply finishes.
            if (currentFragment == boxOutMainFragment) {
                popFragmentStack();
                finish();
            } else if (currentFragment == packingListFragment) {
                // Each detail branch pops and then marks the list as current, so a second back
                // press finishes.
                popFragmentStack();
                currentFragment = boxOutMainFragment;
            } else if (currentFragment == portInfoFragment) {
                popFragmentStack();
                currentFragment = boxOutMainFragment;
            } else if (currentFragment == boxTrackingFragment) {
                popFragmentStack();
                currentFragment = boxOutMainFragment;
            } else if (currentFragment == newManifestArrivalFragment) {
                popFragmentStack();
                currentFragment = boxOutMainFragment;
            } else if (currentFragment == customsInspectionFragment) {
                popFragmentStack();
                currentFragment = boxOutMainFragment;
            } else if (currentFragment == declReleaseFragment) {
                popFragmentStack();
                currentFragment = boxOutMainFragment;
            } else if (currentFragment == loadReleaseFragment) {
                popFragmentStack();
                currentFragment = boxOutMainFragment;
            } else if (currentFragment == externalReviewFragment) {
                popFragmentStack();
                currentFragment = boxOutMainFragment;
            } else if (currentFragment == externalTallyFragment) {
                popFragmentStack();
                currentFragment = boxOutMainFragment;
            } else if (currentFragment == yardInfoFragment) {
                popFragmentStack();
                currentFragment = boxOutMainFragment;
            }
            // The back key always returns false here without reaching the superclass; every other
            // key is passed on below.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void parseJsonData(String rawData) {
        Gson gson = new Gson();
        try {
            // getString throws JSONException for any missing key, and keys are read in order. A
            // missing "wlshList", for example, leaves dockList, loadList, xinYunDiList and
            // customsPassList set and the remaining six lists null.
            JSONObject jsonObject = new JSONObject(rawData);
            String dockJson = jsonObject.getString("mtxxList");
            // The nested array comes back as JSON text and is parsed a second time by Gson; the
            // TypeToken subclass carries the element type so each entry becomes an item bean.
            dockList = gson.fromJson(dockJson, new TypeToken<List<TradeInDockListBean.TradeInDockListItem>>() {
            }.getType());
            String loadListJson = jsonObject.getString("zxdList");
            loadList = gson.fromJson(loadListJson, new TypeToken<List<TradeOutLoadListListBean.TradeOutLoadListListItem>>() {
            }.getType());
            String xinYunDiListJson = jsonObject.getString("ydbgList");
            xinYunDiList = gson.fromJson(xinYunDiListJson, new TypeToken<List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem>>() {
            }.getType());
            String customsPassListJson = jsonObject.getString("bgdfxList");
            customsPassList = gson.fromJson(customsPassListJson, new TypeToken<List<TradeOutCustomsPassListBean.TradeOutCustomsPassListItem>>() {
            }.getType());
            String waiLiListJson = jsonObject.getString("wlshList");
            waiLiList = gson.fromJson(waiLiListJson, new TypeToken<List<TradeOutWaiLiListBean.TradeOutWaiLiListItem>>() {
            }.getType());
            String tallyListJson = jsonObject.getString("wllhList");
            tallyList = gson.fromJson(tallyListJson, new TypeToken<List<TradeInTallyListBean.TradeInTallyListItem>>() {
            }.getType());
            String xinLoadPassListJson = jsonObject.getString("zzfxList");
            xinLoadPassList = gson.fromJson(xinLoadPassListJson, new TypeToken<List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem>>() {
            }.getType());
            String boxInGenZongJson = jsonObject.getString("xgzList");
            boxInGenZongList = gson.fromJson(boxInGenZongJson, new TypeToken<List<BoxInGenZongListBean.BoxInGenZongListItem>>() {
            }.getType());
            String boxInCustomsCheckJson = jsonObject.getString("hgcyList");
            boxInCustomsCheckList = gson.fromJson(boxInCustomsCheckJson, new TypeToken<List<BoxInCustomsCheckListBean.BoxInCustomsCheckListItem>>() {
            }.getType());
            String czXxJson = jsonObject.getString("czxxList");
            czXxList = gson.fromJson(czXxJson, new TypeToken<List<CzXxBean.CzXxBeanListItem>>() {
            }.getType());
        } catch (JSONException e) {
            // Only the stack trace is printed; lists assigned before the failure keep their
            // values.
            e.printStackTrace();
        }
    }
}
