/*
 * Shows a list of dynamic records, filling header text views from the first record and handing the
 * whole list to a list adapter. The records arrive in the launching Intent's "data" extra as a
 * JSON object whose "mtxxList" array is parsed with Gson. onCreate parses them before calling
 * initViews and then fills the header. A static Handler holds the activity through a WeakReference
 * and turns message codes into toasts or screen changes. For codes it does not list, it parses a
 * "rows" array into the same header and list.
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

import com.norrolin.adapter.DomesticInBoxDynamicAdapter;
import com.norrolin.bean.DomesticInBoxDynamicBean;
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

/**
 * 进口内贸单票箱动态界面
 *
 */
public class DomesticInBoxDynamicActivity extends AppCompatActivity implements View.OnClickListener {

   /**
    * Refresh mode is set to DISABLED in initViews, so the refresh callbacks only end the refresh
    * state.
    */
   private PullToRefreshListView listView;
    private DomesticInBoxDynamicAdapter adapter;

    private TextView titleText;//标题头部
    private TextView nameView;
    private TextView billNoView;
    private TextView englishNameView;
    private TextView shipNameView;
    private TextView exportNumView;
    private TextView portView;

    private BaseApplication app;
    private LoadingDialog loadingDialog;
    private ImageButton backButton;
    private ImageButton rightButton;

    /**
     * Taken from the Intent's "num" extra.
     */
    private String boxNum;


    /**
     * Filled by parseItems from the "mtxxList" array before the header fields are set in onCreate.
     */
    private List<DomesticInBoxDynamicBean.DomesticInBoxDynamicItem> dynamicItems;

    /**
     * Created while fields are initialised, so it is bound to this activity before onCreate runs.
     */
    private Handler handler = new DynamicHandler(DomesticInBoxDynamicActivity.this);

    /**
     * Being static and holding only a WeakReference, the handler keeps no strong reference to the
     * activity in pending messages. Once the activity is collected, incoming messages are ignored.
     */
    public static class DynamicHandler extends Handler {
        private WeakReference<DomesticInBoxDynamicActivity> activityRef;
        public DynamicHandler(DomesticInBoxDynamicActivity ims){
            activityRef = new WeakReference<>(ims);
        }

        @Override
        public void handleMessage(Message msg) {
            DomesticInBoxDynamicActivity activity = activityRef.get();
            if(activity != null){
                // The default branch sits between the listed cases but ends every path with break,
                // so no case falls through into 510.
                switch (msg.what){
                    case 500:
                        // 网络连接失败
                        if(activity.loadingDialog.isShowing())
                            activity.loadingDialog.dismiss();
                        // The dialog is dismissed only if it is showing, and the toast is shown
                        // either way.
                        ToastUtils.showToast(activity,"网络连接失败");
                        break;
                    default:
                        activity.loadingDialog.dismiss();
                        // msg.obj is expected to be a String. The literal "false" means the
                        // request failed, and any other text is treated as a JSON response.
                        if(msg.obj.equals("false")){
                            ToastUtils.showToast(activity,"获取失败");
                            break;
                        }else {
                            Gson gson1 = new Gson();
                            String data2 = (String) msg.obj;
                            try {
                                JSONObject object = new JSONObject(data2);
                                List<DomesticInBoxDynamicBean.DomesticInBoxDynamicItem> items = null;
                                // The "rows" value is read as a string and then parsed by Gson
                                // into the item list, using the same TypeToken as parseItems.
                                String str = object.getString("rows");
                                items = gson1.fromJson(str, new
                                        TypeToken<List<DomesticInBoxDynamicBean.DomesticInBoxDynamicItem>>() {
                                }.getType());
                                // With an empty list the screen shows a toast and closes instead
                                // of showing empty headers.
                                if (items.size() == 0) {
                                    ToastUtils.showToast(activity, "暂时没有数据");
                                    activity.finish();
                                } else {
                                    // The header fields use only the first item, and the adapter
                                    // receives the full list.
                                    activity.nameView.setText(
                                            items.get(0).getMTMC());
                                    activity.billNoView.setText(
                                            items.get(0).getTDH());
                                    activity.englishNameView.setText(items.get(0).getJKYWCM());
                                    activity.shipNameView.setText(items.get(0).getJKZWCM());
                                    activity.exportNumView.setText(items.get(0).getJKHC());
                                    activity.portView.setText(items.get(0).getXZDM());
                                    activity.adapter.setItems(items);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    case 510:
                        // 账号已被锁定
                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity,"该账号已被锁定！");
                        break;
                    case 501:
                        // 未登录
                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity,"请先登陆");
                        // Sends the user to LoginActivity and closes this screen so that back does
                        // not return here.
                        Intent intent = new Intent(activity,LoginActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    case 511:
                        // 鉴权失败
                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity,"鉴权失败！");
                        break;
                    case 507:
                        // 未实名认证
                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity,"未实名认证！");
                        // Opens RealNameAuthenticationActivity and finishes this activity.
                        Intent intent1 = new Intent(activity,RealNameAuthenticationActivity.class);
                        activity.startActivity(intent1);
                        activity.finish();
                        break;
                    case 509:
                        // 未开通子系统
                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity,"操作失败，未开通子系统，请到用户中心开通！");
                        break;
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domestic_in_box);
        app = (BaseApplication) getApplication();
        Intent intent = getIntent();
        boxNum = intent.getStringExtra("num");
        parseItems(intent.getStringExtra("data"));
        initViews();

        // The header shows fields of the first parsed record. With records A and B, every header
        // view shows A's values, while the list shows both.
        nameView.setText(dynamicItems.get(0).getMTMC());
        billNoView.setText(dynamicItems.get(0).getTDH());
        englishNameView.setText(dynamicItems.get(0).getJKYWCM());
        shipNameView.setText(dynamicItems.get(0).getJKZWCM());
        exportNumView.setText(dynamicItems.get(0).getJKHC());
        portView.setText(dynamicItems.get(0).getXZDM());
        adapter.setItems(dynamicItems);

    }


    private void initViews(){
        // Created here because the handler dismisses it. It must exist before any message reaches
        // the handler.
        loadingDialog = new LoadingDialog(DomesticInBoxDynamicActivity.this);
        nameView = (TextView) findViewById(R.id.domestic_in_head_matou_name);
        billNoView = (TextView) findViewById(R.id.domestic_in_head_tidanhao);
        englishNameView = (TextView) findViewById(R.id.domestic_in_head_english_name);
        shipNameView = (TextView) findViewById(R.id.domestic_in_head_ship_cnname);
        exportNumView = (TextView) findViewById(R.id.domestic_in_head_exports_num);
        portView = (TextView) findViewById(R.id.domestic_in_head_changzhan);


        listView = (PullToRefreshListView) findViewById(R.id.listview_domestic_in_box);
        // Pull gestures are turned off, so the data shown comes only from the Intent or from
        // handler messages.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new DomesticInBoxDynamicAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both callbacks end the refresh at once, so no reload happens.
                listView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.onRefreshComplete();
            }
        });

        backButton = (ImageButton) findViewById(R.id.bt_title_left);
        rightButton = (ImageButton) findViewById(R.id.bt_title_right);
        // INVISIBLE hides the right button but keeps its space in the title bar layout.
        rightButton.setVisibility(View.INVISIBLE);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("进口内贸单票箱动态");
        backButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Parses the Intent's JSON string and takes its "mtxxList" array. A JSONException is only
     * printed and leaves dynamicItems unassigned.
     */
    private void parseItems(String data){
        Gson gson = new Gson();
        try {
            JSONObject object = new JSONObject(data);
            // The anonymous TypeToken subclass keeps the generic List element type, so Gson builds
            // DomesticInBoxDynamicItem objects rather than plain maps.
            dynamicItems = gson.fromJson(object.getString("mtxxList"), new
                    TypeToken<List<DomesticInBoxDynamicBean.DomesticInBoxDynamicItem>>(){}.getType());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
