/*
 * Shows the records for one import container. The JSON string in the "data" extra is split into
 * eleven typed lists kept on the activity, and a list fragment fills the frame first. Each
 * fragment is given this activity, which implements IntCallback: an onValue code swaps in one of
 * eleven detail fragments, pushes the swap on the back stack and retitles the screen. The
 * title-bar button and the hardware back key both pop the detail entry and mark the list as
 * current again, or close the activity when the list is showing. currentFragment is the shared
 * state: onValue writes it and both back paths read it.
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
import com.norrolin.bean.TradeInCangdanListBean;
import com.norrolin.bean.TradeInCustomsPassListBean;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.bean.TradeInFenLiuPassListBean;
import com.norrolin.bean.TradeInGuoJianPassListBean;
import com.norrolin.bean.TradeInShuGangListBean;
import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.bean.TradeInYunDiListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.fragment.BoxInFragment;
import com.norrolin.fragment.BoxTrackingFragment;
import com.norrolin.fragment.CangdanFragment;
import com.norrolin.fragment.CustomsDeclReleaseFragment;
import com.norrolin.fragment.CustomsInspectionFragment;
import com.norrolin.fragment.DivertArrivalFragment;
import com.norrolin.fragment.DivertReleaseFragment;
import com.norrolin.fragment.DockDivertFragment;
import com.norrolin.fragment.DockInfoFragment3;
import com.norrolin.fragment.GuojianFragment2;
import com.norrolin.fragment.LihuoFragment;
import com.norrolin.fragment.YardInfoFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *进口外贸单箱
 */
public class NewForeignBoxInActivity extends AppCompatActivity implements IntCallback {
    /**
     * Obtained in onCreate before any fragment is added; every swap below begins its transaction
     * here.
     */
    private FragmentManager fragmentManager;
    /**
     * Holds only the latest transaction: each swap overwrites it with a newly begun one, and a
     * committed transaction is never reused.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * The fragment this activity believes is on screen. It is set by hand at each swap and
     * compared with == against the fields below to choose between popping a detail screen and
     * finishing, so any new path that changes the back stack must also update it.
     */
    private Fragment currentFragment;
    //进口外贸单箱列表
    private BoxInFragment boxInMainFragment;
    //原始舱单
    private CangdanFragment originalManifestFragment;
    //码头信息
    private DockInfoFragment3 dockInfoFragment;
    //理货报告
    private LihuoFragment tallyReportFragment;
    //疏港分流
    private DockDivertFragment dockDivertFragment;
    //分拨分流放行
    private DivertReleaseFragment divertReleaseFragment;
    //分拨分流运抵
    private DivertArrivalFragment divertArrivalFragment;
    //海关查验
    private CustomsInspectionFragment customsInspectionFragment;
    //国检放行
    private GuojianFragment2 inspectionReleaseFragment;
    //箱跟踪
    private BoxTrackingFragment boxTrackingFragment;
    //海关报关单放行
    private CustomsDeclReleaseFragment declReleaseFragment;
    //场站信息
    private YardInfoFragment yardInfoFragment;
    //标题栏控件
    private TextView titleText;
    /**
     * Wired in initTitleBar to the same pop-or-finish choice as the hardware back key.
     */
    private ImageView titleLeftButton;
    /**
     * Read once from the "num" extra in onCreate; the class has no setter for it.
     */
    private String billNumber;//提单号
    /**
     * This and the next two strings start null and change only through their public setters.
     */
    private String containerNumber;//箱号
    private String voyageNumber;//航次号
    private String keyword;//关键字
    /**
     * Each list is filled by parseJsonData from one key of the "data" JSON and handed out through
     * a getter. A list whose key was not reached before a parse failure stays null, so readers
     * must allow for null as well as empty.
     */
    private List<TradeInDockListBean.TradeInDockListItem> dockList;
    private List<TradeInTallyListBean.TradeInTallyListItem> tallyList;
    private List<TradeInShuGangListBean.TradeInShuGangListItem> shuGangList;
    private List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> fenLiuPassList;
    private List<TradeInYunDiListBean.TradeInYunDiListItem> yunDiList;
    private List<TradeInCustomsPassListBean.TradeInCustomsPassListItem> customsPassList;
    private List<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem> guoJianPassList;
    private List<BoxInGenZongListBean.BoxInGenZongListItem> boxInGenZongList;
    private List<BoxInCustomsCheckListBean.BoxInCustomsCheckListItem> boxInCustomsCheckList;
    private List<CzXxBean.CzXxBeanListItem> czXxList;
    private List<TradeInCangdanListBean.TradeInCangdanListItem> cangdanList;

    /**
     * The getters return the stored references directly, so a caller that edits a returned list
     * edits the activity's own list.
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

    public List<TradeInShuGangListBean.TradeInShuGangListItem> getShuGangList() {
        return shuGangList;
    }

    public List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> getFenLiuPassList() {
        return fenLiuPassList;
    }

    public List<TradeInYunDiListBean.TradeInYunDiListItem> getYunDiList() {
        return yunDiList;
    }

    public List<TradeInCustomsPassListBean.TradeInCustomsPassListItem> getCustomsPassList() {
        return customsPassList;
    }

    public List<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem> getGuoJianPassList() {
        return guoJianPassList;
    }

    public List<TradeInCangdanListBean.TradeInCangdanListItem> getCangdanList() {
        return cangdanList;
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
        // The layout must be set before initTitleBar looks up the title views, and it supplies the
        // activity_framelayout container that every swap replaces into.
        setContentView(R.layout.activity_common_query);
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        // The lists are parsed before the first fragment is created, so they are already set when
        // any fragment can call back into the activity.
        String rawJsonData = intent.getStringExtra("data");
        parseJsonData(rawJsonData);
        billNumber = intent.getStringExtra("num");
        // Must run before any onValue call, because each onValue branch writes to titleText.
        initTitleBar();
        boxInMainFragment = new BoxInFragment(this);
        // The list fragment gets an empty argument bundle.
        Bundle fragmentBundle = new Bundle();
        boxInMainFragment.setArguments(fragmentBundle);
        fragmentTransaction = fragmentManager.beginTransaction();
        // Added without a tag and without addToBackStack, so it is the base of the stack: popping
        // a detail entry puts it back, and there is no entry to pop beneath it.
        fragmentTransaction.replace(R.id.activity_framelayout, boxInMainFragment).commit();
        currentFragment = boxInMainFragment;
    }

    public void initTitleBar() {
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("进口外贸单箱");
        titleLeftButton = (ImageView) findViewById(R.id.bt_title_left);
        // On a detail screen the click pops its entry and resets currentFragment to the list; on
        // the list it finishes, matching the hardware back key.
        titleLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment != boxInMainFragment) {
                    popFragmentStack();
                    currentFragment = boxInMainFragment;
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onValue(int position) {
        // Each recognised code builds a new detail fragment, replaces the frame with it under the
        // tag "manager", adds the swap to the back stack so one pop returns to the list, records
        // it as current and sets the title. A code matching no branch leaves the screen unchanged.
        // For example onValue(0x36) shows a LihuoFragment titled 理货报告 with importOrZz set to "1".
        if (position == 0x34) {//原始舱单
            originalManifestFragment = new CangdanFragment(this);
            Bundle originalManifestBundle = new Bundle();
            // The six branches from 0x34 to 0x39 and the 0x148 branch pass importOrZz = "1"; the
            // four branches from 0x40 to 0x43 set no arguments.
            originalManifestBundle.putString("importOrZz", "1");
            originalManifestFragment.setArguments(originalManifestBundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            // A new instance is created on every call, so the field points only at the latest one,
            // and the back logic compares against that latest instance.
            fragmentTransaction.replace(R.id.activity_framelayout, originalManifestFragment, "manager").addToBackStack(null).commit();
            currentFragment = originalManifestFragment;
            titleText.setText("原始舱单");
        } else if (position == 0x35) {//码头信息
            dockInfoFragment = new DockInfoFragment3(this);
            Bundle dockinfoBundle = new Bundle();
            dockinfoBundle.putString("importOrZz", "1");
            dockInfoFragment.setArguments(dockinfoBundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, dockInfoFragment, "manager").addToBackStack(null).commit();
            currentFragment = dockInfoFragment;
            titleText.setText("码头信息");
        } else if (position == 0x36) {//理货报告
            tallyReportFragment = new LihuoFragment(this);
            Bundle tallyReportBundle = new Bundle();
            tallyReportBundle.putString("importOrZz", "1");
            tallyReportFragment.setArguments(tallyReportBundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, tallyReportFragment, "manager").addToBackStack(null).commit();
            currentFragment = tallyReportFragment;
            titleText.setText("理货报告");
        } else if (position == 0x37) {//疏港分流
            dockDivertFragment = new DockDivertFragment(this);
            Bundle dockDivertBundle = new Bundle();
            dockDivertBundle.putString("importOrZz", "1");
            dockDivertFragment.setArguments(dockDivertBundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, dockDivertFragment, "manager").addToBackStack(null).commit();
            currentFragment = dockDivertFragment;
            titleText.setText("疏港分流申请");
        } else if (position == 0x38) {//分拨分流放行
            divertReleaseFragment = new DivertReleaseFragment(this);
            Bundle divertReleaseBundle = new Bundle();
            divertReleaseBundle.putString("importOrZz", "1");
            divertReleaseFragment.setArguments(divertReleaseBundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, divertReleaseFragment, "manager").addToBackStack(null).commit();
            currentFragment = divertReleaseFragment;
            titleText.setText("分拨分流放行");
        } else if (position == 0x39) {//分拨分流运抵
            divertArrivalFragment = new DivertArrivalFragment(this);
            Bundle divertArrivalBundle = new Bundle();
            divertArrivalBundle.putString("importOrZz", "1");
            divertArrivalFragment.setArguments(divertArrivalBundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, divertArrivalFragment, "manager").addToBackStack(null).commit();
            currentFragment = divertArrivalFragment;
            titleText.setText("分拨分流运抵");
        } else if (position == 0x40) {//QQCT
            // This branch and the next two put no argument bundle on the fragment.
            customsInspectionFragment = new CustomsInspectionFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, customsInspectionFragment, "manager").addToBackStack(null).commit();
            currentFragment = customsInspectionFragment;
            titleText.setText("QQCT海关查验");
        } else if (position == 0x41) {//国检放行
            inspectionReleaseFragment = new GuojianFragment2(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, inspectionReleaseFragment, "manager").addToBackStack(null).commit();
            currentFragment = inspectionReleaseFragment;
            titleText.setText("国检放行");
        }  else if (position == 0x42) {//箱跟踪
            boxTrackingFragment = new BoxTrackingFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, boxTrackingFragment, "manager").addToBackStack(null).commit();
            currentFragment = boxTrackingFragment;
            titleText.setText("箱跟踪");
        }  else if (position == 0x43) {//海关报关单放行
            declReleaseFragment = new CustomsDeclReleaseFragment(this);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, declReleaseFragment, "manager").addToBackStack(null).commit();
            currentFragment = declReleaseFragment;
            titleText.setText("海关报关单放行");
        } else if (position == 0x148) {
            yardInfoFragment = new YardInfoFragment(this);
            Bundle yardinfoBundle = new Bundle();
            yardinfoBundle.putString("importOrZz", "1");
            yardInfoFragment.setArguments(yardinfoBundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_framelayout, yardInfoFragment, "manager").addToBackStack(null).commit();
            currentFragment = yardInfoFragment;
            titleText.setText("场站信息");
        }
    }

    private void popFragmentStack() {
        // Pops only when currentFragment is one of the eleven detail fields. On the list, the list
        // object differs from every detail field, whether null or set, so nothing is popped. One
        // pop undoes one replace, so the list comes back only if each detail screen was opened
        // straight from the list.
        if (currentFragment == dockInfoFragment || currentFragment == dockDivertFragment || currentFragment == inspectionReleaseFragment || currentFragment == tallyReportFragment || currentFragment == originalManifestFragment || currentFragment == divertArrivalFragment || currentFragment == declReleaseFragment || currentFragment == divertReleaseFragment || currentFragment == customsInspectionFragment || currentFragment == boxTrackingFragment || currentFragment == yardInfoFragment) {
            // popBackStack runs asynchronously, so the list returns after this method ends;
            // callers set currentFragment themselves.
            fragmentManager.popBackStack();
            titleText.setText("进口外贸单箱");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the list, the pop call finds no match and does nothing, and finish() closes the
            // activity.
            if (currentFragment == boxInMainFragment) {
                popFragmentStack();
                finish();
            } else if (currentFragment == originalManifestFragment) {
                // Each detail branch takes the same two steps: pop, then mark the list as current
                // so the next back press finishes.
                popFragmentStack();
                currentFragment = boxInMainFragment;
            } else if (currentFragment == dockInfoFragment) {
                popFragmentStack();
                currentFragment = boxInMainFragment;
            } else if (currentFragment == tallyReportFragment) {
                popFragmentStack();
                currentFragment = boxInMainFragment;
            } else if (currentFragment == dockDivertFragment) {
                popFragmentStack();
                currentFragment = boxInMainFragment;
            } else if (currentFragment == divertReleaseFragment) {
                popFragmentStack();
                currentFragment = boxInMainFragment;
            } else if (currentFragment == divertArrivalFragment) {
                popFragmentStack();
                currentFragment = boxInMainFragment;
            } else if (currentFragment == customsInspectionFragment) {
                popFragmentStack();
                currentFragment = boxInMainFragment;
            } else if (currentFragment == inspectionReleaseFragment) {
                popFragmentStack();
                currentFragment = boxInMainFragment;
            }  else if (currentFragment == boxTrackingFragment) {
                popFragmentStack();
                currentFragment = boxInMainFragment;
            }  else if (currentFragment == declReleaseFragment) {
                popFragmentStack();
                currentFragment = boxInMainFragment;
            } else if (currentFragment == yardInfoFragment) {
                popFragmentStack();
                currentFragment = boxInMainFragment;
            }
            // Every back press ends here with false and is not passed to the superclass; other
            // keys fall through to the superclass below.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void parseJsonData(String rawData) {
        Gson gson = new Gson();
        try {
            // Keys are read in a fixed order with getString, which throws JSONException for a
            // missing key, and the catch only prints the trace. A missing "sgflList", for example,
            // leaves dockList, cangdanList and tallyList parsed and the other eight lists null.
            JSONObject jsonObject = new JSONObject(rawData);
            String dockJson = jsonObject.getString("mtxxList");
            // getString returns the nested array as JSON text, which Gson parses again; the
            // anonymous TypeToken subclass keeps the generic element type, so Gson builds a list
            // of item beans rather than of raw maps.
            dockList = gson.fromJson(dockJson, new TypeToken<List<TradeInDockListBean.TradeInDockListItem>>() {
            }.getType());
            String cangdanJson = jsonObject.getString("yscdList");
            cangdanList = gson.fromJson(cangdanJson, new TypeToken<List<TradeInCangdanListBean.TradeInCangdanListItem>>() {
            }.getType());
            String tallyListJson = jsonObject.getString("wllhList");
            tallyList = gson.fromJson(tallyListJson, new TypeToken<List<TradeInTallyListBean.TradeInTallyListItem>>() {
            }.getType());
            String shuGangListJson = jsonObject.getString("sgflList");
            shuGangList = gson.fromJson(shuGangListJson, new TypeToken<List<TradeInShuGangListBean.TradeInShuGangListItem>>() {
            }.getType());
            String fenLiuPassListJson = jsonObject.getString("fbflfxList");
            fenLiuPassList = gson.fromJson(fenLiuPassListJson, new TypeToken<List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem>>() {
            }.getType());
            String yunDiListJson = jsonObject.getString("fbflydList");
            yunDiList = gson.fromJson(yunDiListJson, new TypeToken<List<TradeInYunDiListBean.TradeInYunDiListItem>>() {
            }.getType());
            String customsPassListJson = jsonObject.getString("bgdfxList");
            customsPassList = gson.fromJson(customsPassListJson, new TypeToken<List<TradeInCustomsPassListBean.TradeInCustomsPassListItem>>() {
            }.getType());
            String guoJianPassJson = jsonObject.getString("gjfxList");
            guoJianPassList = gson.fromJson(guoJianPassJson, new TypeToken<List<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem>>() {
            }.getType());
            String boxInGenZongJson = jsonObject.getString("xgzList");
            boxInGenZongList = gson.fromJson(boxInGenZongJson, new TypeToken<List<BoxInGenZongListBean.BoxInGenZongListItem>>() {
            }.getType());
            String boxInCustomsCheckJson = jsonObject.getString("hgcyList");
            boxInCustomsCheckList = gson.fromJson(boxInCustomsCheckJson, new TypeToken<List<BoxInCustomsCheckListBean.BoxInCustomsCheckListItem>>() {
            }.getType());
            String stationJson = jsonObject.getString("czxxList");
            czXxList = gson.fromJson(stationJson, new TypeToken<List<CzXxBean.CzXxBeanListItem>>() {
            }.getType());
        } catch (JSONException e) {
            // Lists assigned before the failing key keep their values; nothing is retried.
            e.printStackTrace();
        }
    }
}
