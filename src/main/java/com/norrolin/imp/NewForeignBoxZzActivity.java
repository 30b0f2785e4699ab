/*
 * Shows the detail screens for one transit foreign-trade box record, all inside a single frame
 * layout. At creation the activity parses a JSON payload from its Intent into eight typed lists
 * and shows a list fragment as the root screen. That root fragment reports the user's choice
 * through onValue, which swaps in the matching detail fragment. The detail fragment goes on the
 * back stack and is remembered in currentFragment. The title-bar arrow and the hardware back key
 * both pop that detail fragment, restore the root title and reset currentFragment to the root. The
 * parsed lists and the bill number are exposed through getters.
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
import com.norrolin.bean.CzXxBean;
import com.norrolin.bean.TradeInCangdanListBean;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.bean.TradeInFenLiuPassListBean;
import com.norrolin.bean.TradeInShuGangListBean;
import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.bean.TradeInYunDiListBean;
import com.norrolin.bean.TradeOutXinLoadPassListBean;
import com.norrolin.fragment.BoxZzListFragment;
import com.norrolin.fragment.CangdanFragment;
import com.norrolin.fragment.DivertArrivalFragment;
import com.norrolin.fragment.DivertReleaseFragment;
import com.norrolin.fragment.DockDivertFragment;
import com.norrolin.fragment.DockInfoFragment3;
import com.norrolin.fragment.LihuoFragment;
import com.norrolin.fragment.LoadPassFragment;
import com.norrolin.fragment.YardInfoFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewForeignBoxZzActivity extends AppCompatActivity implements IntCallback {
    /**
     * One field per detail screen. onValue builds a new instance each time its code arrives, and
     * these fields exist so popFragmentStack and onKeyDown can tell, by reference, which screen is
     * showing.
     */
    private CangdanFragment originalManifestFragment;
    private DockInfoFragment3 dockInfoFragment;
    private LihuoFragment tallyReportFragment;
    private DockDivertFragment fenLiuApplyFragment;
    private DivertReleaseFragment fenLiuPassFragment;
    private DivertArrivalFragment yunDiFragment;
    private LoadPassFragment loadPassFragment;
    private YardInfoFragment stationInfoFragment;

    private FragmentManager fragmentManager;
    /**
     * Tracks the fragment in the frame layout. Navigation code sets it after each replace or pop,
     * and the back logic compares it by identity against the fields above.
     */
    private Fragment currentFragment;
    private BoxZzListFragment rootFragment;
    /**
     * A new transaction is begun for every replace; the field only keeps the latest one.
     */
    private FragmentTransaction transaction;
    private String billNumber;
    /**
     * Set and read only through the public accessors below; nothing in this class assigns them
     * itself.
     */
    private String sourceFlag;
    private String secondaryFlag;

    public String getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(String sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    public String getSecondaryFlag() {
        return secondaryFlag;
    }

    public void setSecondaryFlag(String secondaryFlag) {
        this.secondaryFlag = secondaryFlag;
    }

    private ImageView leftButton;
    private TextView titleText;

    /**
     * Each list is filled by parseJsonData from one key of the Intent's JSON. A list stays null if
     * its key, or an earlier key, failed to parse.
     */
    private List<TradeInDockListBean.TradeInDockListItem> dockItems;
    private List<TradeInTallyListBean.TradeInTallyListItem> tallyItems;
    private List<TradeInShuGangListBean.TradeInShuGangListItem> shuGangItems;
    private List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> fenLiuPassItems;
    private List<TradeInYunDiListBean.TradeInYunDiListItem> yunDiItems;
    private List<TradeInCangdanListBean.TradeInCangdanListItem> cangdanItems;
    private List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> xinLoadPassItems;
    private List<CzXxBean.CzXxBeanListItem> czXxItems;

    public List<CzXxBean.CzXxBeanListItem> getCzXxItems() {
        return czXxItems;
    }

    public List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> getXinLoadPassItems() {
        return xinLoadPassItems;
    }


    public List<TradeInDockListBean.TradeInDockListItem> getDockItems() {
        return dockItems;
    }

    public List<TradeInTallyListBean.TradeInTallyListItem> getTallyItems() {
        return tallyItems;
    }

    public List<TradeInShuGangListBean.TradeInShuGangListItem> getShuGangItems() {
        return shuGangItems;
    }

    public List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> getFenLiuPassItems() {
        return fenLiuPassItems;
    }

    public List<TradeInYunDiListBean.TradeInYunDiListItem> getYunDiItems() {
        return yunDiItems;
    }

    public List<TradeInCangdanListBean.TradeInCangdanListItem> getCangdanItems() {
        return cangdanItems;
    }

    public String getBillNumber() {
        return billNumber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide title_text, bt_title_left and activity_framelayout, because the
        // code below looks up all three by id.
        setContentView(R.layout.activity_common_query);
        fragmentManager = getSupportFragmentManager();

        Intent i = getIntent();
        // The "data" extra holds a JSON object whose keys each carry an array of one record type.
        String str = i.getStringExtra("data");
        // Parsing runs before the root fragment is created and committed, so the lists are already
        // assigned at that point.
        parseJsonData(str);
        billNumber = i.getStringExtra("num");

        setupTitleBar();

        // The activity is passed to the root fragment as its IntCallback, which is how a user
        // choice in the list reaches onValue.
        rootFragment = new BoxZzListFragment(this);
        Bundle bundle = new Bundle();

        // The root fragment gets an empty Bundle, so it has arguments set but no values in them.
        rootFragment.setArguments(bundle);

        transaction = fragmentManager.beginTransaction();
        // The root is committed without addToBackStack, so popBackStack never removes it; only
        // finish leaves this screen.
        transaction.replace(R.id.activity_framelayout, rootFragment).commit();

        currentFragment = rootFragment;
    }

    public void setupTitleBar() {
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("中转外贸单箱");
        leftButton = (ImageView) findViewById(R.id.bt_title_left);
        // The left arrow on a detail screen pops back to the root; on the root it closes the
        // activity.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment != rootFragment) {
                    popFragmentStack();
                    // currentFragment is reset by hand because popBackStack does not update it;
                    // without this, a second tap would try to pop again.
                    currentFragment = rootFragment;
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    public void onValue(int value) {
        // Each recognised code opens one detail screen; any other value is ignored. For example,
        // 272 replaces the frame with a DivertReleaseFragment and sets the title to its screen
        // name.
        if (value == 262) {
            originalManifestFragment = new CangdanFragment(this);
            Bundle bundle = new Bundle();
            // "2" under "importOrZz" is the flag every detail screen here receives, except
            // LoadPassFragment.
            bundle.putString("importOrZz", "2");
            originalManifestFragment.setArguments(bundle);

            transaction = fragmentManager.beginTransaction();
            // Every detail fragment uses the tag "manager" and goes on the back stack. One pop
            // therefore returns to the root, since each detail replaces only the root view.
            transaction.replace(R.id.activity_framelayout, originalManifestFragment, "manager").
                    addToBackStack(null).commit();
            // Recorded so that back handling knows a pop is needed.
            currentFragment = originalManifestFragment;
            titleText.setText("原始舱单");

        } else if (value == 263) {
            dockInfoFragment = new DockInfoFragment3(this);

            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "2");
            dockInfoFragment.setArguments(bundle);

            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, dockInfoFragment, "manager").
                    addToBackStack(null).commit();
            currentFragment = dockInfoFragment;
            titleText.setText("码头信息");

        } else if (value == 264) {
            tallyReportFragment = new LihuoFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "2");
            tallyReportFragment.setArguments(bundle);

            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, tallyReportFragment, "manager").addToBackStack(null).commit();
            currentFragment = tallyReportFragment;
            titleText.setText("理货报告");

        } else if (value == 265) {
            fenLiuApplyFragment = new DockDivertFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "2");
            fenLiuApplyFragment.setArguments(bundle);

            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, fenLiuApplyFragment, "manager").addToBackStack(null).commit();
            currentFragment = fenLiuApplyFragment;
            titleText.setText("疏港分流申请");

        } else if (value == 272) {
            fenLiuPassFragment = new DivertReleaseFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "2");
            fenLiuPassFragment.setArguments(bundle);

            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, fenLiuPassFragment, "manager").addToBackStack(null).commit();
            currentFragment = fenLiuPassFragment;
            titleText.setText("分拨分流放行");

        } else if (value == 273) {
            yunDiFragment = new DivertArrivalFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "2");
            yunDiFragment.setArguments(bundle);

            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, yunDiFragment, "manager").addToBackStack(null).commit();
            currentFragment = yunDiFragment;
            titleText.setText("分拨分流运抵");

        } else if (value == 274) {
            loadPassFragment = new LoadPassFragment(this);
            Bundle bundle = new Bundle();
            // LoadPassFragment reads its flag under "exportOrZz" rather than "importOrZz".
            bundle.putString("exportOrZz", "2");
            loadPassFragment.setArguments(bundle);

            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, loadPassFragment, "manager").addToBackStack(null).commit();
            currentFragment = loadPassFragment;
            titleText.setText("新舱单装载放行");

        } else if (value == 329) {
            stationInfoFragment = new YardInfoFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("importOrZz", "2");
            stationInfoFragment.setArguments(bundle);

            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, stationInfoFragment, "manager").addToBackStack(null).commit();
            currentFragment = stationInfoFragment;
            titleText.setText("场站信息");

        }


    }


    /**
     * Pops only when the current screen is one of the eight detail fragments, then restores the
     * root title. On the root, no field matches, so nothing is popped.
     */
    private void popFragmentStack() {
        if (currentFragment == stationInfoFragment || currentFragment == loadPassFragment ||
                currentFragment == yunDiFragment ||
                currentFragment == fenLiuPassFragment || currentFragment == originalManifestFragment ||
                currentFragment == dockInfoFragment || currentFragment == tallyReportFragment || currentFragment == fenLiuApplyFragment) {
            // popBackStack is asynchronous, so the fragment leaves after this method returns.
            fragmentManager.popBackStack();
            titleText.setText("中转外贸单箱");
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 捕获返回事件按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the root the pop check finds no match, so this branch simply finishes the
            // activity.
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
            } else if (currentFragment == loadPassFragment) {
                popFragmentStack();
                currentFragment = rootFragment;
            } else if (currentFragment == stationInfoFragment) {
                popFragmentStack();
                currentFragment = rootFragment;
            }
            // Back key presses return false here without calling super, after this method's own
            // pop or finish has run.
            return false;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Gson needs a TypeToken for each list so that the generic element type survives erasure when
     * it deserialises the text of each array.
     */
    private void parseJsonData(String data) {
        Gson gson = new Gson();
        try {
            // Keys are read in a fixed order. If one is missing or the text is not valid JSON,
            // getString or the constructor throws JSONException. For example, with no "wllhList"
            // key, dockItems and cangdanItems are set but tally and all later lists stay null.
            JSONObject jsonObject = new JSONObject(data);

            // getString returns the array value as text, which Gson then parses into the typed
            // list.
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
            // The "zzfxList" key feeds the load-pass records, and "czxxList" below feeds the
            // station records.
            String xinLoadPassStr = jsonObject.getString("zzfxList");
            xinLoadPassItems = gson.fromJson(xinLoadPassStr, new TypeToken<List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem>>() {
            }.getType());
            String czXxStr = jsonObject.getString("czxxList");
            czXxItems = gson.fromJson(czXxStr,new TypeToken<List<CzXxBean.CzXxBeanListItem>>(){}.getType());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
