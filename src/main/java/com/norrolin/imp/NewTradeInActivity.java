/*
 * Shows the detail screens for one import foreign-trade bill, inside a single frame layout.
 * onCreate reads a JSON payload and a bill number from the Intent, parses eight record lists and
 * shows a list fragment as the root. The root fragment calls back into onValue with an int code;
 * each known code replaces the root with one detail fragment on the back stack and retitles the
 * bar. currentFragment is the shared state that the title-bar arrow and the back key use to decide
 * whether to pop to the root or finish. The parsed lists and several flags are reached through
 * public getters and setters.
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
import com.norrolin.bean.TradeInCangdanListBean;
import com.norrolin.bean.TradeInCustomsPassListBean;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.bean.TradeInFenLiuPassListBean;
import com.norrolin.bean.TradeInGuoJianPassListBean;
import com.norrolin.bean.TradeInShuGangListBean;
import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.bean.TradeInYunDiListBean;
import com.norrolin.fragment.CangdanFragment2;
import com.norrolin.fragment.DockInfoZzFragment;
import com.norrolin.fragment.FenLiuApplyFragment;
import com.norrolin.fragment.FenboFragment;
import com.norrolin.fragment.FenboYundiFragment;
import com.norrolin.fragment.ForeignOutLihuoFragment;
import com.norrolin.fragment.GuojianFragment;
import com.norrolin.fragment.HaiguanFragment;
import com.norrolin.fragment.TradeInListFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewTradeInActivity extends AppCompatActivity implements IntCallback {
    /**
     * Detail fragments, one per code handled in onValue. Each is rebuilt on every visit and
     * compared by reference during back handling.
     */
    private CangdanFragment2 originalManifestFragment;
    private DockInfoZzFragment dockInfoFragment;
    private ForeignOutLihuoFragment tallyReportFragment;
    private FenLiuApplyFragment fenLiuApplyFragment;
    private FenboFragment fenLiuPassFragment;
    private FenboYundiFragment yunDiFragment;
    private HaiguanFragment seaPassFragment;
    private GuojianFragment nationalCheckFragment;
    private FragmentManager fragmentManager;
    /**
     * Points at whichever fragment was last put in the frame. It is reset to the root by hand
     * after every pop.
     */
    private Fragment currentFragment;
    private TradeInListFragment rootFragment;
    /**
     * Holds only the most recent transaction; each navigation begins a fresh one.
     */
    private FragmentTransaction transaction;
    private TextView titleText;
    private ImageView leftButton;
    private String billNumber;
    /**
     * Copied from the "isZhuOrFen" Intent extra in onCreate.
     */
    private String mainOrBranchFlag;
    /**
     * Each list is filled in parseJsonData from one JSON key. A list stays null when its key, or
     * one read before it, could not be parsed.
     */
    private List<TradeInDockListBean.TradeInDockListItem> dockItems;
    private List<TradeInTallyListBean.TradeInTallyListItem> tallyItems;
    private List<TradeInShuGangListBean.TradeInShuGangListItem> shuGangItems;
    private List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> fenLiuPassItems;
    private List<TradeInYunDiListBean.TradeInYunDiListItem> yunDiItems;
    private List<TradeInCustomsPassListBean.TradeInCustomsPassListItem> customsPassItems;
    private List<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem> nationalCheckItems;
    private List<TradeInCangdanListBean.TradeInCangdanListItem> cangdanItems;
    /**
     * These three strings are stored and returned only through the accessors below.
     */
    private String primaryFlag;
    private String secondaryFlag;
    private String importNote;
    public String getPrimaryFlag() {
        return primaryFlag;
    }

    public void setPrimaryFlag(String primaryFlag) {
        this.primaryFlag = primaryFlag;
    }

    public String getSecondaryFlag() {
        return secondaryFlag;
    }

    public String getImportNote() {
        return importNote;
    }

    public void setImportNote(String importNote) {
        this.importNote = importNote;
    }


    public void setSecondaryFlag(String secondaryFlag) {
        this.secondaryFlag = secondaryFlag;
    }

    public List<TradeInCangdanListBean.TradeInCangdanListItem> getCangdanItems() {

        return cangdanItems;
    }

    public List<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem> getNationalCheckItems() {
        return nationalCheckItems;
    }

    public List<TradeInCustomsPassListBean.TradeInCustomsPassListItem> getCustomsPassItems() {
        return customsPassItems;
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

    public String getBillNumber() {
        return billNumber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain title_text, bt_title_left and activity_framelayout, all of which
        // are looked up below.
        setContentView(R.layout.activity_common_query);
        fragmentManager = getSupportFragmentManager();

        Intent i = getIntent();
        String str = i.getStringExtra("data");
        // Parsing runs first, so the lists are assigned before the root fragment is committed.
        parseJsonData(str);
        billNumber = i.getStringExtra("num");
        mainOrBranchFlag = i.getStringExtra("isZhuOrFen");

        setupTitleBar();

        // The activity is handed to the root fragment as its IntCallback, so a selection in the
        // list arrives at onValue.
        rootFragment = new TradeInListFragment(this);
        Bundle bundle = new Bundle();

        rootFragment.setArguments(bundle);

        transaction = fragmentManager.beginTransaction();
        // The root is replaced in without a back-stack entry, so it stays as the bottom screen and
        // is left only by finish.
        transaction.replace(R.id.activity_framelayout, rootFragment).commit();

        currentFragment = rootFragment;
    }

    public void setupTitleBar() {
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("进口外贸单票");
        leftButton = (ImageView) findViewById(R.id.bt_title_left);
        // The arrow pops a detail screen back to the root, or finishes the activity when the root
        // is already showing.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment != rootFragment) {
                    popFragmentStack();
                    // popBackStack leaves currentFragment untouched, so it is set here; otherwise
                    // the next tap would pop again instead of finishing.
                    currentFragment = rootFragment;
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    public void onValue(int value) {
        // Eight codes are recognised and others do nothing. For example, 33 puts a
        // FenLiuApplyFragment with "importOrZz" set to "1" in the frame and retitles the bar.
        if (value == 24) {
            originalManifestFragment = new CangdanFragment2(this);
            Bundle bundle = new Bundle();
            // "1" is the value passed under "importOrZz" to the six detail screens that receive
            // arguments.
            bundle.putString("importOrZz", "1");
            originalManifestFragment.setArguments(bundle);

            transaction = fragmentManager.beginTransaction();
            // Each detail fragment is tagged "manager" and added to the back stack, so a single
            // popBackStack restores the root.
            transaction.replace(R.id.activity_framelayout, originalManifestFragment, "manager").
                    addToBackStack(null).commit();
            currentFragment = originalManifestFragment;
            titleText.setText("原始舱单");

        } else if (value == 25) {
            dockInfoFragment = new DockInfoZzFragment(this);

            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "1");
            dockInfoFragment.setArguments(bundle);

            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, dockInfoFragment, "manager").
                    addToBackStack(null).commit();
            currentFragment = dockInfoFragment;
            titleText.setText("码头信息");

        } else if (value == 32) {
            tallyReportFragment = new ForeignOutLihuoFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "1");
            tallyReportFragment.setArguments(bundle);

            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, tallyReportFragment, "manager").addToBackStack(null).commit();
            currentFragment = tallyReportFragment;
            titleText.setText("理货报告");

        } else if (value == 33) {
            fenLiuApplyFragment = new FenLiuApplyFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "1");
            fenLiuApplyFragment.setArguments(bundle);

            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, fenLiuApplyFragment, "manager").addToBackStack(null).commit();
            currentFragment = fenLiuApplyFragment;
            titleText.setText("疏港分流申请");

        } else if (value == 34) {
            fenLiuPassFragment = new FenboFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "1");
            fenLiuPassFragment.setArguments(bundle);

            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, fenLiuPassFragment, "manager").addToBackStack(null).commit();
            currentFragment = fenLiuPassFragment;
            titleText.setText("分拨分流放行");

        } else if (value == 35) {
            yunDiFragment = new FenboYundiFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "1");
            yunDiFragment.setArguments(bundle);

            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, yunDiFragment, "manager").addToBackStack(null).commit();
            currentFragment = yunDiFragment;
            titleText.setText("分拨分流运抵");

        } else if (value == 36) {
            // The two release screens for codes 36 and 37 are committed with no arguments Bundle.
            seaPassFragment = new HaiguanFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, seaPassFragment, "manager").addToBackStack(null).commit();
            currentFragment = seaPassFragment;
            titleText.setText("海关放行");

        } else if (value == 37) {
            nationalCheckFragment = new GuojianFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, nationalCheckFragment, "manager").addToBackStack(null).commit();
            currentFragment = nationalCheckFragment;
            titleText.setText("国检放行");

        }


    }


    /**
     * Pops and restores the root title only when a detail fragment is showing. With the root
     * showing, none of the eight fields equals it, so nothing happens.
     */
    private void popFragmentStack() {
        if (currentFragment == nationalCheckFragment || currentFragment == seaPassFragment ||
                currentFragment == yunDiFragment ||
                currentFragment == fenLiuPassFragment || currentFragment == originalManifestFragment ||
                currentFragment == dockInfoFragment || currentFragment == tallyReportFragment || currentFragment == fenLiuApplyFragment) {
            // The pop is queued by the FragmentManager rather than done at once.
            fragmentManager.popBackStack();
            titleText.setText("进口外贸单票");
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 捕获返回事件按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the root the pop check is a no-op, so pressing back finishes the activity.
            if (currentFragment == rootFragment) {
                popFragmentStack();
                finish();

            } else if (currentFragment == originalManifestFragment) {
                popFragmentStack();
                currentFragment = rootFragment;

            } else if (currentFragment == dockInfoFragment) {
                popFragmentStack();
                currentFragment = rootFragment;

            } else if (currentFragment == tallyReportFragment) {
                popFragmentStack();
                currentFragment = rootFragment;

            } else if (currentFragment == fenLiuApplyFragment) {
                popFragmentStack();
                currentFragment = rootFragment;

            } else if (currentFragment == fenLiuPassFragment) {
                popFragmentStack();
                currentFragment = rootFragment;

            } else if (currentFragment == yunDiFragment) {
                popFragmentStack();
                currentFragment = rootFragment;

            } else if (currentFragment == seaPassFragment) {
                popFragmentStack();
                currentFragment = rootFragment;
            } else if (currentFragment == nationalCheckFragment) {
                popFragmentStack();
                currentFragment = rootFragment;
            }
            // After a back press is handled here, the method returns false and the default back
            // handling in super is not run.
            return false;
        }
        // Any other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each array is read as text with getString and turned into a typed list by Gson; the
     * TypeToken keeps the element type that generics would otherwise lose.
     */
    private void parseJsonData(String data) {
        Gson gson = new Gson();
        try {
            // Keys are read in order, and a missing key or bad JSON throws JSONException at that
            // point. For example, if "bgdfxList" is absent, the first six lists are set, while
            // customsPassItems and nationalCheckItems stay null.
            JSONObject jsonObject = new JSONObject(data);

            String dockStr = jsonObject.getString("mtxxList");
            dockItems = gson.fromJson(dockStr, new TypeToken<List<TradeInDockListBean.TradeInDockListItem>>() {
            }.getType());

            String cangdanStr = jsonObject.getString("yscdList");
            cangdanItems = gson.fromJson(cangdanStr, new TypeToken<List<TradeInCangdanListBean.TradeInCangdanListItem>>() {
            }.getType());

            String tallyStr = jsonObject.getString("wllhList");
            tallyItems = gson.fromJson(tallyStr, new TypeToken<List<TradeInTallyListBean.TradeInTallyListItem>>() {
            }.getType());

            String shuGangStr = jsonObject.getString("sgflList");
            shuGangItems = gson.fromJson(shuGangStr, new TypeToken<List<TradeInShuGangListBean.TradeInShuGangListItem>>() {
            }.getType());

            String fenLiuPassStr = jsonObject.getString("fbflfxList");
            fenLiuPassItems = gson.fromJson(fenLiuPassStr, new TypeToken<List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem>>() {
            }.getType());

            String yunDiStr = jsonObject.getString("fbflydList");
            yunDiItems = gson.fromJson(yunDiStr, new TypeToken<List<TradeInYunDiListBean.TradeInYunDiListItem>>() {
            }.getType());

            // "bgdfxList" feeds the customs-release records and "gjfxList" below feeds the
            // inspection-release records.
            String customsPassStr = jsonObject.getString("bgdfxList");
            customsPassItems = gson.fromJson(customsPassStr, new TypeToken<List<TradeInCustomsPassListBean.TradeInCustomsPassListItem>>() {
            }.getType());

            String nationPassStr = jsonObject.getString("gjfxList");
            nationalCheckItems = gson.fromJson(nationPassStr, new TypeToken<List<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem>>() {
            }.getType());
        } catch (JSONException e) {
            // The exception is only printed, so the screens still open with whatever lists were
            // parsed before the failure.
            e.printStackTrace();
        }
    }
}
