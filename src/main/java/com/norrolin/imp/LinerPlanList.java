/*
 * Shows one ship's schedule rows: a header of five text fields taken from the first row, and a
 * list filled through LinerPlanListAdapter. The rows either arrive ready-made as a serializable
 * extra in the starting intent or, when that extra is absent, come from a POST request whose reply
 * reaches MessageHandler on the main thread. MessageHandler dismisses the loading dialog on every
 * outcome, then shows a toast, opens another screen, or parses the reply into the same header and
 * adapter. initView must run before either path, since both write into the views and the adapter
 * it creates.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.adapter.LinerPlanListAdapter;
import com.norrolin.bean.LinerPlanListBean;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.norrolin.util.HttpRequests;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LinerPlanList extends AppCompatActivity implements View.OnClickListener{
    private PullToRefreshListView listView;
    private LinerPlanListAdapter adapter;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private TextView titleText;
    private String cnName;
    private String enName;
    private String importHc;
    private String exportHc;
    private BaseApplication app;
    private LoadingDialog loadingDialog;
    /**
     * Created during field initialisation, before onCreate. It holds the activity only through a
     * weak reference, so a reply that arrives after the activity is gone is dropped in
     * handleMessage.
     */
    private Handler handler = new MessageHandler(this);
    private TextView matouName;
    private TextView shipCnName;
    private TextView englishName;
    private TextView importNum;
    private TextView exportNum;
    /**
     * Rows passed in by the starting screen; null means they must be fetched from the server.
     */
    private List<LinerPlanListBean.LinerPlanListItem> dataList;
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.liner_plan_alldata);
        app = (BaseApplication) getApplication();
        Intent intent = getIntent();
        cnName = intent.getStringExtra("cn_name");
        enName = intent.getStringExtra("en_name");
        importHc = intent.getStringExtra("import_hc");
        exportHc = intent.getStringExtra("export_hc");
        // The cast is unchecked; the result is null when the starting intent carries no "dataList"
        // entry, which selects the network path below.
        dataList = (List<LinerPlanListBean.LinerPlanListItem>) intent.getSerializableExtra("dataList");
        initView();
        // The header shows the fields of the first row only; the whole list goes to the adapter.
        if(dataList!=null){
            matouName.setText(dataList.get(0).getMTMC());
            shipCnName.setText(dataList.get(0).getZWCM());
            englishName.setText(dataList.get(0).getYWCM());
            importNum.setText(dataList.get(0).getJKHC());
            exportNum.setText(dataList.get(0).getCKHC());
            adapter.setItems(dataList);
        }else{
            // Made non-cancelable so the user cannot dismiss it while the request runs; every
            // branch of MessageHandler dismisses it.
            loadingDialog.showLoading();
            loadingDialog.setCancelable(false);
            String url = "http://app.service.example/logistics/singleship/query/mtcqxx?";
            // Parameter names and values are matched by position. The final 113 is handed to the
            // request helper alongside the handler.
            HttpRequests.postRequest(app.getRequestQueue(),url,new String[]{"ZWCM","YWCM","CKHC","JKHC"},new String[]{cnName,enName,exportHc,importHc},handler,113);
        }
    }

    private void initView() {
        loadingDialog = new LoadingDialog(LinerPlanList.this);
        matouName = (TextView) findViewById(R.id.liner_list_head_matou_name);
        shipCnName = (TextView) findViewById(R.id.liner_list_head_ship_cnname);
        englishName = (TextView) findViewById(R.id.liner_list_head_english_name);
        importNum = (TextView) findViewById(R.id.liner_list_head_import_num);
        exportNum = (TextView) findViewById(R.id.liner_list_head_export_num);
        listView = (PullToRefreshListView) findViewById(R.id.liner_plan_listview);
        // Pull gestures are disabled, and the listener below only ends any refresh state, so the
        // list is never reloaded by a pull.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new LinerPlanListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                listView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                listView.onRefreshComplete();
            }
        });
        leftButton = (ImageButton) findViewById(R.id.bt_title_left);
        rightButton = (ImageButton) findViewById(R.id.bt_title_right);
        rightButton.setVisibility(View.INVISIBLE);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("船期查询");
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.bt_title_left:
                finish();
                break;
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // The queue is shared through BaseApplication, so any request with the tag "JSON" is
        // cancelled here, including requests from other screens.
        app.getRequestQueue().cancelAll("JSON");
    }
    // Handles the request status codes and fills the list with the returned rows
    public static class MessageHandler extends Handler {
        /**
         * Weak so a queued message does not keep a finished activity alive; handleMessage does
         * nothing once the reference is cleared.
         */
        private WeakReference<LinerPlanList> activityRef;
        public MessageHandler(LinerPlanList activity){
            activityRef = new WeakReference<LinerPlanList>(activity);
        }
        @Override
        public void handleMessage(Message msg){
            // Read once into a local so the activity cannot be cleared between the null check and
            // its uses below.
            final LinerPlanList activity = activityRef.get();
            if(activity!=null){
                // msg.what carries a status code from the request helper. The listed codes end in
                // a toast, and 501 and 507 also open another screen and close this one. Any other
                // code is treated as a reply body in the final branch.
                if(msg.what==500){
                    String jsonStr = (String) msg.obj;
                    ToastUtils.showToast(activity,"网络连接失败");
                    activity.loadingDialog.dismiss();
                }else if(msg.what==501){
                    activity.loadingDialog.dismiss();
                    ToastUtils.showToast(activity,"请先登陆");
                    // This screen finishes after starting login, so it is not left underneath the
                    // login screen.
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }else if(msg.what==507){
                    activity.loadingDialog.dismiss();
                    ToastUtils.showToast(activity,"未实名认证！");
                    activity.startActivity(new Intent(activity,RealNameAuthenticationActivity.class));
                    activity.finish();
                }else if(msg.what==511){
                    activity.loadingDialog.dismiss();
                    ToastUtils.showToast(activity,"鉴权失败！");
                }else if(msg.what==510){
                    activity.loadingDialog.dismiss();
                    ToastUtils.showToast(activity,"该账号已被锁定！");
                }else if (msg.what==509){
                    activity.loadingDialog.dismiss();
                    ToastUtils.showToast(activity,"操作失败，未开通子系统，请到用户中心开通！");
                } else{
                    // Every code not matched above ends up here, and msg.obj is read as the
                    // response text. The literal text "false" means no result: a toast is shown
                    // and the screen closes.
                    activity.loadingDialog.dismiss();
                    String jsonStr = (String)msg.obj;
                    if(jsonStr.equals("false")){
                        ToastUtils.showToast(activity,"获取失败");
                        activity.finish();
                    }else {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // Only the "rows" value is used; it is taken as text and handed to
                            // Gson. The anonymous TypeToken subclass keeps the generic element
                            // type List<LinerPlanListItem> at runtime.
                            String json = jsonObject.getString("rows");
                            Type type = new TypeToken<List<LinerPlanListBean.LinerPlanListItem>>() {
                            }.getType();
                            List<LinerPlanListBean.LinerPlanListItem> lists = gson.fromJson(json, type);
                            // An empty rows array closes the screen after a toast, so the header
                            // is only ever filled from an existing first row.
                            if(lists.size()==0){
                                ToastUtils.showToast(activity,"暂时没有数据");
                                activity.finish();
                            }else {
                                activity.matouName.setText(lists.get(0).getMTMC());
                                activity.shipCnName.setText(lists.get(0).getZWCM());
                                activity.englishName.setText(lists.get(0).getYWCM());
                                activity.importNum.setText(lists.get(0).getJKHC());
                                activity.exportNum.setText(lists.get(0).getCKHC());
                                activity.adapter.setItems(lists);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
