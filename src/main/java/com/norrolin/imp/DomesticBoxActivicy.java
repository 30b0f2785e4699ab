/*
 * Looks up a single container by the number typed into a text field, and opens a list screen with
 * the raw server reply. Tapping the query button rejects an empty number, shows a non-cancelable
 * loading dialog, and posts the XH parameter with result code 327. A static Handler receives the
 * reply and dismisses the dialog. It turns error codes 500 to 511 into toasts or navigation. Every
 * other code is treated as the query reply: "false" means failure, and anything else is passed on
 * with the number to NewDomesticBoxListActivity.
 */
package com.norrolin.imp;

import android.content.Intent;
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

/**
 * 国内集装箱查询
 *
 */
public class DomesticBoxActivicy extends AppCompatActivity implements View.OnClickListener {
    private ImageButton leftButton, rightButton;
    private TextView titleText;
    private BaseApplication app;
    private LoadingDialog loadingDialog;
    private EditText boxIdEdit;
    private Button queryButton;
    /**
     * Set on each query tap and read by the handler, which forwards it with the reply as "num".
     */
    private String boxNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domestic_box);
        app = (BaseApplication) getApplication();// 获取全局变量requestQueue
        initViews();
    }

    /**
     * A field initializer runs when the activity object is built, so the handler exists before
     * onCreate and before any tap.
     */
    private Handler handler = new DomesticBoxHandler(this);

    /**
     * Static with a WeakReference so that a queued message does not keep a destroyed activity
     * alive; after collection, messages are dropped by the null check.
     */
    public static class DomesticBoxHandler extends Handler {
        private WeakReference<DomesticBoxActivicy> activityRef;

        public DomesticBoxHandler(DomesticBoxActivicy activity) {
            activityRef = new WeakReference<DomesticBoxActivicy>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DomesticBoxActivicy activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // None of the error codes close this screen. Only this one checks isShowing
                    // before dismissing.
                    case 500:
                        if (activity.loadingDialog.isShowing()) {
                            activity.loadingDialog.dismiss();
                        }
                        ToastUtils.showToast(activity, "网络连接失败");
                        break;
                    // The login and real-name cases open another screen on top of this one.
                    case 501:
                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity, "请先登陆");
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        break;
                    case 507:
                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity, "未实名认证！");
                        activity.startActivity(new Intent(activity, RealNameAuthenticationActivity.class));
                        break;
                    case 510:
                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity, "该账号已被锁定！");
                        break;
                    case 511:
                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity, "鉴权失败！");
                        break;
                    case 509:
                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity, "操作失败，未开通子系统，请到用户中心开通！");
                        break;
                    // Every code not listed, including the 327 sent by the query, lands here. obj
                    // must be a non-null String.
                    default:
                        activity.loadingDialog.dismiss();
                        if (msg.obj.equals("false")) {
                            ToastUtils.showToast(activity, "获取失败");
                        } else {
                            String s2 = (String) msg.obj;
                            try {
                                // The reply is handed over unparsed as the "data" extra, with the
                                // typed number as "num".
                                Intent intent = new Intent(activity, NewDomesticBoxListActivity.class);
                                intent.putExtra("num", activity.boxNo);
                                intent.putExtra("data", s2);
                                activity.startActivity(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        }
    }


    private void initViews() {
        loadingDialog = new LoadingDialog(this);
        boxIdEdit = (EditText) findViewById(R.id.domestic_box_id_edit);
        leftButton = (ImageButton) findViewById(R.id.bt_title_left);
        rightButton = (ImageButton) findViewById(R.id.bt_title_right);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("大港董家口单箱");
        queryButton = (Button) findViewById(R.id.domestic_box_query);
        // The right button also gets this listener, but onClick has no case for it, so its taps do
        // nothing.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_title_left:
                finish();
                break;
            case R.id.domestic_box_query:
                boxNo = boxIdEdit.getText().toString();
                // Only an exactly empty string is refused; spaces are sent as typed.
                if (boxNo.equals(""))
                    ToastUtils.showToast(this, "请输入箱号！");
                else {
                    loadingDialog.showLoading();
                    // Not cancelable, so the dialog stays up until a handler branch dismisses it.
                    loadingDialog.setCancelable(false);
                    String[] param = {"XH"};
                    String[] value = {boxNo};
                    // The reply code 327 matches no listed case, so the handler's default branch
                    // processes it.
                    HttpRequests.postRequest(app.getRequestQueue(), "http://cargo.example/logistics/nmdx/queryNmdx?", param, value, handler, 327);
                }
                break;
        }
    }
}
