/*
 * Registers the user's interest in an export customs declaration by bill number. The typed number
 * is checked, wrapped in a JSON string and posted through HttpRequests along with the user id from
 * the "user" preferences and the data type T_CTN_CUSTOMS_EPL. The reply comes back as a Message on
 * CkResultHandler. That handler dismisses the loading dialog in every branch, then shows a toast,
 * opens the login or real-name screen, or on success returns RESULT_OK and closes.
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

public class AttentionCkBgdActivity extends AppCompatActivity implements View.OnClickListener{

    private Button attentionButton;
    private EditText billNoEdit;
    private TextView titleText;
    private ImageButton backButton;
    private BaseApplication app;
    private String userId;
    private LoadingDialog loadingDialog;
    /**
     * Created with the activity, so it exists before any click. The no-argument Handler binds to
     * the looper of the constructing thread, the main thread, so replies are handled on the UI
     * thread.
     */
    private Handler resultHandler = new CkResultHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_matou);
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Empty when nothing was saved. HttpRequests drops only null values, so an empty userId is
        // still posted.
        userId = sharedPreferences.getString("userId","");
        app = (BaseApplication) getApplication();
        initViews();
    }

    public void initViews(){
        //提示dialog
        loadingDialog = new LoadingDialog(this);
        backButton = (ImageButton)findViewById(R.id.bt_title_left);
        titleText = (TextView)findViewById(R.id.title_text);
        titleText.setText("添加出口报关单放行关注");
        attentionButton = (Button)findViewById(R.id.attention_matou_guanzhu);
        billNoEdit = (EditText)findViewById(R.id.attention_matou_tdh);
        attentionButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.attention_matou_guanzhu://关注
                String billNoCkInput = billNoEdit.getText().toString();
                if(billNoCkInput.equals("")){
                    ToastUtils.showToast(this,"提单号不能为空");
                    return;
                }
                JSONObject jsonObject_dataJson = new JSONObject();
                try {
                    jsonObject_dataJson.put("BILL_NO",billNoCkInput);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For bill number ABC123 this yields {"BILL_NO":"ABC123"}, which is sent as the
                // dataJson form field.
                String dataJsonRequest = String.valueOf(jsonObject_dataJson);
                loadingDialog.showLoading();
                // The user cannot dismiss the dialog, so it stays up until CkResultHandler handles
                // a reply.
                loadingDialog.setCancelable(false);

                // Keys and values pair up by index. Flag 305 comes back as msg.what on success and
                // on any failure that HttpRequests gives no code of its own, so both reach the
                // handler's default branch.
                HttpRequests.postRequest(app.getRequestQueue(), "http://track.harbor.example/logistics/user/concern/create?",new String[]{"userId","dataType","dataJson"}, new String[]{userId,"T_CTN_CUSTOMS_EPL",dataJsonRequest},resultHandler ,305);
                break;
            case R.id.bt_title_left://返回
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every HttpRequests request is tagged JSON, so this cancels all pending ones in the
        // application's queue, not only this screen's. A cancelled request reaches no handler.
        app.getRequestQueue().cancelAll("JSON");
    }

    public static class CkResultHandler extends Handler{
        // 使用弱引用避免Handler泄露
        private WeakReference<AttentionCkBgdActivity> activityWeakReference;

        public CkResultHandler(AttentionCkBgdActivity ckAttentionActivity) {
            activityWeakReference = new WeakReference<AttentionCkBgdActivity>(ckAttentionActivity);
        }

        @Override
        public void handleMessage(Message msg) {

           AttentionCkBgdActivity ckAttentionActivity = activityWeakReference.get();
            // A reply that arrives after the activity has been collected finds null here and is
            // dropped.
            if (ckAttentionActivity != null) {
                switch (msg.what){
                    case 501://请先登陆
                        ckAttentionActivity.loadingDialog.dismiss();
                        ToastUtils.showToast(ckAttentionActivity , "请先登陆");
                        Intent intent = new Intent(ckAttentionActivity, LoginActivity.class);
                        ckAttentionActivity.startActivity(intent);
                        break;
                    case 510:
                        ckAttentionActivity.loadingDialog.dismiss();
                        ToastUtils.showToast(ckAttentionActivity , "该账号已被锁定！");
                        break;
                    case 511:
                        ckAttentionActivity.loadingDialog.dismiss();
                        ToastUtils.showToast(ckAttentionActivity , "鉴权失败！");
                        break;
                    case 507://未实名认证
                        ckAttentionActivity.loadingDialog.dismiss();
                        ToastUtils.showToast(ckAttentionActivity , "未实名认证！");
                        Intent intent0 = new Intent(ckAttentionActivity,RealNameAuthenticationActivity.class);
                        ckAttentionActivity.startActivity(intent0);
                        break;
                    case 509://未子系统
                        ckAttentionActivity.loadingDialog.dismiss();
                        ToastUtils.showToast(ckAttentionActivity , "操作失败，未开通子系统，请到用户中心开通！");
                        break;
                    case 500://网络连接失败

                        ToastUtils.showToast(ckAttentionActivity , "网络连接失败");
                        ckAttentionActivity.loadingDialog.dismiss();
                        break;
                    // Covers flag 305 and codes that have no case here, such as 502. Success puts
                    // the full response text in msg.obj. Unmapped errors, 502 and unparseable
                    // replies put "false", which shows 关注失败.
                    default:
                        ckAttentionActivity.loadingDialog.dismiss();
                        if(msg.obj.equals("false")){//关注失败
                            ToastUtils.showToast(ckAttentionActivity , "关注失败");
                        }else{
                            ToastUtils.showToast(ckAttentionActivity , "关注成功");
                            // Only success sets RESULT_OK. Leaving by the back button finishes
                            // without a result, which the caller sees as RESULT_CANCELED.
                            ckAttentionActivity.setResult(RESULT_OK);
                            ckAttentionActivity.finish();
                        }
                        break;
                }
            }
        }
    }

}
