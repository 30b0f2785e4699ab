/*
 * Registers interest in an inspection release declaration identified by both a bill number and a
 * declaration number. Both inputs must be non-empty. They are then packed into one JSON string and
 * posted through HttpRequests with the saved user id and the data type T_CIQ_DECL. GjResultHandler
 * receives the outcome as a Message and dismisses the loading dialog in every branch. It then
 * toasts, redirects to login or real-name verification, or returns RESULT_OK and finishes on
 * success.
 */
package com.norrolin.imp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionGjActivity extends AppCompatActivity implements View.OnClickListener{

    private Button attentionButton;
    private EditText declNoEdit;
    private EditText billNoEdit;
    private TextView titleText;
    private ImageButton backButton;
    private BaseApplication app;
    private String userId;
    private LoadingDialog loadingDialog;
    /**
     * Built during construction on the main thread, so the no-argument Handler delivers replies on
     * the UI thread.
     */
    private Handler resultHandler = new GjResultHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_guojian);
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Falls back to an empty string when no id was stored. An empty value is not filtered out
        // later and is posted as is.
        userId = sharedPreferences.getString("userId","");
        app = (BaseApplication) getApplication();
        initViews();
    }

    public void initViews(){
        //提示dialog
        loadingDialog = new LoadingDialog(this);

        backButton = (ImageButton)findViewById(R.id.bt_title_left);
        titleText = (TextView)findViewById(R.id.title_text);
        titleText.setText("添加国检放行关注");
        attentionButton = (Button)findViewById(R.id.attention_guojian_guanzhu);
        declNoEdit = (EditText)findViewById(R.id.attention_guojian_bjh);
        billNoEdit = (EditText)findViewById(R.id.attention_guojian_tdh);
        attentionButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.attention_guojian_guanzhu://关注
                String billNoInput = billNoEdit.getText().toString();
                String declNoGjInput = declNoEdit.getText().toString();
                // The bill number is checked first, so when both fields are empty only its toast
                // appears.
                if(billNoInput.equals("")){
                    ToastUtils.showToast(this,"提单号不能为空");
                    return;
                }
                // Only the exact empty string is rejected. A value of spaces passes and is sent as
                // typed.
                if(declNoGjInput.equals("")){
                    ToastUtils.showToast(this,"报检号不能为空");
                    return;
                }
                JSONObject jsonObject_dataJson = new JSONObject();
                try {
                    jsonObject_dataJson.put("CARRIER_NOTE_NO",billNoInput);
                    jsonObject_dataJson.put("DECL_NO",declNoGjInput);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Bill ABC123 with declaration D001 gives
                // {"CARRIER_NOTE_NO":"ABC123","DECL_NO":"D001"} as the dataJson field.
                String dataJsonRequest = String.valueOf(jsonObject_dataJson);
                loadingDialog.showLoading();
                // Non-cancelable, so the dialog stays up until a reply reaches GjResultHandler,
                // whose branches all dismiss it.
                loadingDialog.setCancelable(false);

                // Flag 305 is returned as msg.what both on success and on failures without a
                // dedicated code. The default branch then tells them apart by msg.obj.
                HttpRequests.postRequest(app.getRequestQueue(), "http://track.harbor.example/logistics/user/concern/create?",new String[]{"userId","dataType","dataJson"}, new String[]{userId,"T_CIQ_DECL",dataJsonRequest},resultHandler ,305);
                break;
            case R.id.bt_title_left://返回
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged JSON in the application's queue, which includes all
        // HttpRequests calls from other screens. Cancelled requests deliver no message.
        app.getRequestQueue().cancelAll("JSON");
    }

    public static class GjResultHandler extends Handler{
        // 使用弱引用避免Handler泄露
        private WeakReference<AttentionGjActivity> activityWeakReference;

        public GjResultHandler(AttentionGjActivity activity) {
            activityWeakReference = new WeakReference<AttentionGjActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

           AttentionGjActivity activity = activityWeakReference.get();
            // If the activity has already been collected, the message is ignored and nothing is
            // shown.
            if (activity != null) {
                switch (msg.what){
                    case 501://请先登陆
                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity , "请先登陆");
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        break;
                    case 510:
                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity , "该账号已被锁定！");
                        break;
                    case 511:
                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity , "鉴权失败！");
                        break;
                    case 507://未实名认证
                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity , "未实名认证！");
                        Intent intent0 = new Intent(activity,RealNameAuthenticationActivity.class);
                        activity.startActivity(intent0);
                        break;
                    case 509://未子系统
                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity , "操作失败，未开通子系统，请到用户中心开通！");
                        break;
                    case 500://网络连接失败

                        ToastUtils.showToast(activity , "网络连接失败");
                        activity.loadingDialog.dismiss();
                        break;
                    // Reached by flag 305 and by codes with no case here, such as 502 or 506. A
                    // success carries the whole response text. Failures carry "false" and show
                    // 关注失败.
                    default:
                        activity.loadingDialog.dismiss();
                        if(msg.obj.equals("false")){//关注失败
                            ToastUtils.showToast(activity , "关注失败");
                        }else{
                            ToastUtils.showToast(activity , "关注成功");
                            // RESULT_OK is set only here. Finishing via the back button leaves the
                            // default RESULT_CANCELED for the caller.
                            activity.setResult(RESULT_OK);
                            activity.finish();
                        }
                        break;
                }
            }
        }
    }

}
