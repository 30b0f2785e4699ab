/*
 * Looks up a chain of three queries starting from the bill number in the launching intent's "tdh"
 * extra. The 0x88 reply yields a main bill number (XSTDH) from its first row, the 0x78 reply for
 * that number yields MTMC, CKYWCM and CKHC, and the 0x94 reply, queried with MAIN_BILL_NO, YWCM
 * and HC, fills the header and the list. Values pass between steps through the fields xsTdh and
 * shipName, so each request is sent only from the branch that sets what it needs. Replies arrive
 * on the static WaiLiHandler, which holds the activity weakly and closes the loading dialog in
 * each branch.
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

import com.norrolin.adapter.TradeOutWaiLiAdapter;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.bean.TradeOutLoadListListBean;
import com.norrolin.bean.TradeOutWaiLiListBean;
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

public class TsWaiLiActivity extends AppCompatActivity {

    private LoadingDialog progressDialog;
    private TextView titleText;
    private ImageView backButton;
    private PullToRefreshListView listView;
    private BaseApplication application;
    private TradeOutWaiLiAdapter adapter;
    /**
     * Created at field initialisation and given to each request, so all three replies come back
     * through WaiLiHandler.
     */
    private Handler handler = new WaiLiHandler(this);

    private TextView matouName; //码头
    private TextView tidanhao;  //提单号
    private TextView englishName;   //英文名
    private TextView shipCnName;    //船中文名
    private TextView exportsNum;    //航次
    private TextView daima;
    private TextView imo;
    /**
     * Rows of the 0x78 reply; only the first row is read, to build the 0x94 request.
     */
    private List<TradeInDockListBean.TradeInDockListItem> items;
    /**
     * Set in the 0x88 branch and read when the 0x94 request is built, so it is only valid after
     * the first reply succeeds.
     */
    private String xsTdh;   //主提单号
    /**
     * Holds MTMC from the first 0x78 row and is shown later in the matouName view when the 0x94
     * reply arrives.
     */
    private String shipName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_waili);
        application = (BaseApplication) getApplication();
        // Used only for the first query; later steps send the main bill number found from it.
        String tdh = getIntent().getStringExtra("tdh");
        initViews();
        progressDialog.showLoading();
        progressDialog.setCancelable(false);
        // The first step of the chain; its reply is handled by the 0x88 case.
        HttpRequests.postRequest(application.getRequestQueue(), "https://track.harbor.example/logistics/wmdp/query/zxd?", new String[]{"TDH"}, new String[]{tdh}, handler, 0x88);
    }

    private void initViews() {
        progressDialog = new LoadingDialog(TsWaiLiActivity.this);
        titleText = (TextView) findViewById(R.id.title_text);
        // The title is fixed here, as no reply changes it.
        titleText.setText("外理审核放行");
        backButton = (ImageView) findViewById(R.id.bt_title_left);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        matouName = (TextView) findViewById(R.id.trade_out_custonpass_head_matou_name);
        tidanhao = (TextView) findViewById(R.id.trade_out_custonpass_head_tidanhao);
        englishName = (TextView) findViewById(R.id.trade_out_custonpass_head_english_name);
        shipCnName = (TextView) findViewById(R.id.trade_out_custonpass_head_ship_cnname);
        exportsNum = (TextView) findViewById(R.id.trade_out_custonpass_head_exports_num);
        daima = (TextView) findViewById(R.id.trade_out_custonpass_head_daima);
        imo = (TextView) findViewById(R.id.trade_out_custonpass_head_imo);
        listView = (PullToRefreshListView) findViewById(R.id.listView_ts_trade_out_custompass);
        // Pull gestures are disabled and the listener only ends a refresh, so the list never
        // reloads by pulling.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter exists from the start, so the 0x94 branch can call setItems without creating
        // one.
        adapter = new TradeOutWaiLiAdapter(TsWaiLiActivity.this);
        listView.setAdapter(adapter);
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
     * Static with a WeakReference so pending replies do not keep a finished activity alive; it
     * returns early if the activity is gone.
     */
    public static class WaiLiHandler extends Handler {
        private WeakReference<TsWaiLiActivity> activityRef;
        public WaiLiHandler(TsWaiLiActivity activity) {
            activityRef = new WeakReference<TsWaiLiActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            final TsWaiLiActivity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case 0x1f4:
                    activity.progressDialog.dismiss();
                    ToastUtils.showToast(activity, "网络连接失败");
                    break;
                // Besides its toast, this code opens the login screen, and 0x01fb below opens the
                // real-name authentication screen.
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
                // Second step: the reply to the query sent with the main bill number from the 0x88
                // branch.
                case 0x78:
                    activity.progressDialog.dismiss();
                    if (msg.obj.equals("false")) {
                        activity.progressDialog.dismiss();
                        ToastUtils.showToast(activity, "获取失败");
                    } else {
                        Gson gson = new Gson();
                        String resultJson = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson);
                            String rows = jsonObject.getString("rows");
                            activity.items = gson.fromJson(rows, new TypeToken<List<TradeInDockListBean.TradeInDockListItem>>(){}.getType());
                            // With no rows the chain stops and the activity closes itself after
                            // the toast.
                            if (activity.items.size() == 0) {
                                ToastUtils.showToast(activity, "暂时没有数据");
                                activity.progressDialog.dismiss();
                                activity.finish();
                            } else {
                                // Only the first row is used: its MTMC is stored for the header,
                                // and its CKYWCM and CKHC become the YWCM and HC parameters.
                                activity.shipName = activity.items.get(0).getMTMC();
                                String YWCM = activity.items.get(0).getCKYWCM();
                                String HC = activity.items.get(0).getCKHC();
                                // Names and values are parallel arrays, so MAIN_BILL_NO pairs with
                                // xsTdh, YWCM with the CKYWCM value and HC with the CKHC value;
                                // the reply goes to the 0x94 case.
                                HttpRequests.postRequest(activity.application.getRequestQueue(), "https://track.harbor.example/logistics/wmdp/query/wlshfx?", new String[]{"MAIN_BILL_NO", "YWCM", "HC"}, new String[]{activity.xsTdh, YWCM, HC}, activity.handler, 0x94);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Last step of the chain; no further request is sent from here.
                case 0x94:
                    activity.progressDialog.dismiss();
                    if (msg.obj.equals("false")) {
                        ToastUtils.showToast(activity, "获取失败");
                    } else {
                        Gson gson = new Gson();
                        String resultJson = (String)msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson);
                            String rows = jsonObject.getString("rows");
                            List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> items = gson.fromJson(rows, new TypeToken<List<TradeOutWaiLiListBean.TradeOutWaiLiListItem>>(){}.getType());
                            // An empty reply still goes to the adapter so old rows are cleared,
                            // while the header keeps its previous text.
                            if (items.size() == 0) {
                                ToastUtils.showToast(activity, "暂时没有数据");
                                activity.adapter.setItems(items);
                            } else {
                                // The dock label takes shipName saved in the 0x78 step; the other
                                // header fields come from the first 0x94 row, and the adapter gets
                                // every row.
                                activity.matouName.setText(activity.shipName);
                                activity.tidanhao.setText(items.get(0).getMAIN_BILL_NO());
                                activity.englishName.setText(items.get(0).getYWCM());
                                activity.shipCnName.setText(items.get(0).getZWCM());
                                activity.exportsNum.setText(items.get(0).getHC());
                                activity.daima.setText(items.get(0).getGQDM());
                                activity.imo.setText(items.get(0).getCIMO());
                                activity.adapter.setItems(items);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // First step: the reply to the query sent in onCreate.
                case 0x88:
                    activity.progressDialog.dismiss();
                    if (msg.obj.equals("false")) {
                        activity.progressDialog.dismiss();
                        ToastUtils.showToast(activity, "获取主提单失败");
                    } else {
                        Gson gson = new Gson();
                        String resultJson = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson);
                            String rows = jsonObject.getString("rows");
                            // Only XSTDH of the first row is used; the other parsed fields are
                            // ignored here.
                            List<TradeOutLoadListListBean.TradeOutLoadListListItem> items = gson.fromJson(rows, new TypeToken<List<TradeOutLoadListListBean.TradeOutLoadListListItem>>(){}.getType());
                            if (items.size() == 0) {
                                activity.progressDialog.dismiss();
                                ToastUtils.showToast(activity, "查询不到主题单号");
                            } else {
                                activity.xsTdh = items.get(0).getXSTDH();
                                // The main bill number, not the original tdh, is sent as TDH, and
                                // the reply is handled by the 0x78 case.
                                HttpRequests.postRequest(activity.application.getRequestQueue(), "https://track.harbor.example/logistics/wmdp/query/mtxxCk?", new String[]{"TDH"}, new String[]{activity.xsTdh}, activity.handler, 0x78);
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
