/*
 * Shows dock details for one bill number taken from the launching intent's "tdh" extra. onCreate
 * posts a first query whose reply, tagged 0x76, carries a jckType value that picks the title, the
 * adapter mode and which of two follow-up queries to send. The follow-up reply, tagged 0x78, is
 * parsed into a list: its first row fills the header views and the whole list goes to the adapter.
 * Every reply reaches the static MaTouHandler, which holds the activity weakly and dismisses the
 * loading dialog in each branch.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.adapter.TradeInDockAdapter;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TsMaTouActivity extends AppCompatActivity {

    private LoadingDialog progressDialog;
    private TextView titleText;
    private ImageView backButton;
    private TradeInDockAdapter adapter;
    private PullToRefreshListView listView;
    private BaseApplication application;
    /**
     * Built at field initialisation and passed to each request, so every reply is delivered back
     * to this activity through the weak-reference handler below.
     */
    private Handler handler = new MaTouHandler(this);
    private TextView matouName; //码头
    private TextView tidanhao;  //提单号
    private TextView englishName;   //英文名
    private TextView shipCnName;    //船中文名
    private TextView exportsNum;    //航次
    private TextView berth;
    /**
     * Kept in a field because the handler's 0x76 branch reuses it as the TDH value of the
     * follow-up query.
     */
    private String tdh;
    /**
     * Rows from the latest 0x78 reply; the header shows only the first of them.
     */
    private List<TradeInDockListBean.TradeInDockListItem> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_matou);
        application = (BaseApplication) getApplication();
        // Null when the extra is absent; it is sent as the TDH value as it is.
        tdh = getIntent().getStringExtra("tdh");
        initViews();
        // The dialog is opened before the request and made non-cancelable, so only a handler
        // branch can close it.
        progressDialog.showLoading();
        progressDialog.setCancelable(false);
        // Names and values are parallel arrays, so "TDH" pairs with tdh; the reply is handled by
        // the 0x76 case.
        HttpRequests.postRequest(application.getRequestQueue(), "https://track.harbor.example/logistics/wmdp/query/jcktypeTdhXh?", new String[]{"TDH"}, new String[]{tdh}, handler, 0x76);
    }

    private void initViews() {
        progressDialog = new LoadingDialog(TsMaTouActivity.this);
        titleText = (TextView) findViewById(R.id.title_text);
        backButton = (ImageView) findViewById(R.id.bt_title_left);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        matouName = (TextView) findViewById(R.id.matou_in_head_matou_name);
        tidanhao = (TextView) findViewById(R.id.matou_in_head_tidanhao);
        englishName = (TextView) findViewById(R.id.matou_in_head_english_name);
        shipCnName = (TextView) findViewById(R.id.matou_in_head_ship_cnname);
        exportsNum = (TextView) findViewById(R.id.matou_in_head_exports_num);
        berth = (TextView) findViewById(R.id.matou_in_head_changzhan);
        listView = (PullToRefreshListView) findViewById(R.id.listView_ts_matou);
        // Pull gestures are disabled, and the listener only ends a refresh at once, so the list
        // never reloads by pulling.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Static, holding the activity only through a WeakReference, so queued replies do not keep a
     * finished activity in memory.
     */
    public static class MaTouHandler extends Handler {
        private WeakReference<TsMaTouActivity> activityRef;
        public MaTouHandler(TsMaTouActivity activity) {
            activityRef = new WeakReference<TsMaTouActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            final TsMaTouActivity activity = activityRef.get();
            // Returns without touching the UI once the activity has been collected.
            if (activity == null) return;
            switch (msg.what) {
                case 0x1f4:
                    activity.progressDialog.dismiss();
                    // Only a fixed message is shown.
                    ToastUtils.showToast(activity, "网络连接失败");
                    break;
                // Besides the toast, this code and 0x01fb each open another screen: login here,
                // real-name authentication below.
                case 0x01f5:
                    activity.progressDialog.dismiss();
                    ToastUtils.showToast(activity, "请先登陆");
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    break;
                case 0x01fE:
                    activity.progressDialog.dismiss();
                    ToastUtils.showToast(activity, "该账号已被锁定！");
                    break;
                case 0x01ff:
                    activity.progressDialog.dismiss();
                    ToastUtils.showToast(activity, "鉴权失败！");
                    break;
                case 0x01fb:
                    activity.progressDialog.dismiss();
                    ToastUtils.showToast(activity, "未实名认证！");
                    activity.startActivity(new Intent(activity, RealNameAuthenticationActivity.class));
                    break;
                case 0x01fd:
                    activity.progressDialog.dismiss();
                    ToastUtils.showToast(activity, "操作失败，未开通子系统，请到用户中心开通！");
                    break;
                case 0x76:
                    activity.progressDialog.dismiss();
                    // The literal string "false" marks a failed request; anything else is treated
                    // as a JSON body.
                    if (msg.obj.equals("false")) {
                        ToastUtils.showToast(activity, "获取失败");
                    } else {
                        Gson gson = new Gson();
                        String resultJson = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson);
                            // A missing jckType throws JSONException, which is only printed; the
                            // dialog is already closed and no toast appears.
                            String total = jsonObject.getString("jckType");
                            // Example: {"jckType":"ck"} sets the export title, builds the adapter
                            // in mode "2" and sends the second endpoint. A value other than jk,
                            // ck, zz or the empty string leaves the screen untouched.
                            if (total.equals("jk")) {
                                activity.titleText.setText("进口码头信息");
                                activity.adapter = new TradeInDockAdapter(activity, "1");
                                activity.listView.setAdapter(activity.adapter);
                                // The dialog closed at the top of this case is not reopened, so
                                // this follow-up request runs without a loading indicator.
                                HttpRequests.postRequest(activity.application.getRequestQueue(), "https://track.harbor.example/logistics/wmdp/query/mtxxJk?", new String[]{"TDH"}, new String[]{activity.tdh}, activity.handler, 0x78);
                            } else if (total.equals("ck")) {
                                activity.titleText.setText("出口码头信息");
                                activity.adapter = new TradeInDockAdapter(activity, "2");
                                activity.listView.setAdapter(activity.adapter);
                                HttpRequests.postRequest(activity.application.getRequestQueue(), "https://track.harbor.example/logistics/wmdp/query/mtxxCk?", new String[]{"TDH"}, new String[]{activity.tdh}, activity.handler, 0x78);
                            } else if (total.equals("zz")) {
                                activity.titleText.setText("中转码头信息");
                                activity.adapter = new TradeInDockAdapter(activity, "1");
                                activity.listView.setAdapter(activity.adapter);
                                HttpRequests.postRequest(activity.application.getRequestQueue(), "https://track.harbor.example/logistics/wmdp/query/mtxxJk?", new String[]{"TDH"}, new String[]{activity.tdh}, activity.handler, 0x78);
                            } else if (total.equals("")) {
                                ToastUtils.showToast(activity, "不存在该单号");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 0x78:
                    activity.progressDialog.dismiss();
                    if (msg.obj.equals("false")) {
                        ToastUtils.showToast(activity, "获取失败");
                    } else {
                        Gson gson = new Gson();
                        String resultJson = (String)msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson);
                            String rows = jsonObject.getString("rows");
                            // Gson turns the "rows" JSON text into typed items; a parse failure
                            // falls into the generic catch and is only printed.
                            activity.items = gson.fromJson(rows, new TypeToken<List<TradeInDockListBean.TradeInDockListItem>>(){}.getType());
                            // An empty list is still handed to the adapter so any earlier rows are
                            // cleared; the header keeps whatever text it had.
                            if (activity.items.size() == 0) {
                                ToastUtils.showToast(activity, "暂时没有数据");
                                activity.adapter.setItems(activity.items);
                            } else {
                                // All six header fields come from the first row only, while the
                                // adapter receives every row.
                                activity.matouName.setText(activity.items.get(0).getMTMC());
                                activity.tidanhao.setText(activity.items.get(0).getTDH());
                                activity.englishName.setText(activity.items.get(0).getJKYWCM());
                                activity.shipCnName.setText(activity.items.get(0).getJKZWCM());
                                activity.exportsNum.setText(activity.items.get(0).getJKHC());
                                activity.berth.setText(activity.items.get(0).getXZDM());
                                activity.adapter.setItems(activity.items);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    // any other reply still closes the loading dialog
                    activity.progressDialog.dismiss();
                    break;
            }
        }
    }
}
