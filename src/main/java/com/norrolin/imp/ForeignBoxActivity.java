/*
 * Lets the user type a box number, optionally pick one of three radio types, and query a server
 * for it. The reply comes back on the main thread as message 325 through a static handler, which
 * sends a successful result to one of three detail screens. onClick copies the number into
 * boxNumber, shows a loading dialog the user can't cancel, and posts the type and number.
 * ResultHandler dismisses that dialog for each code it handles, then reads boxType and boxNumber
 * from the activity to pick the destination and fill the intent extras. Other codes show a toast,
 * and two of them also open the login or real-name screen.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ForeignBoxActivity extends AppCompatActivity implements View.OnClickListener{
    private ImageButton leftButton,rightButton;
    private EditText numEdit;
    private RadioGroup typeGroup;
    private RadioButton importRadio,exportRadio,transitRadio;
    /**
     * Set from the edit text on each query click and read later by the handler for the num extra,
     * so it holds the number that was sent even if the field changes while the request is pending.
     */
    private String boxNumber;
    private TextView titleView;
    private Button queryButton;
    private BaseApplication app;
    //箱单的类型
    private String boxType="NONE";
    private LoadingDialog loadingDialog;

    /**
     * Passed to HttpRequests.postRequest together with code 325, so the query's reply reaches
     * ResultHandler as a message.
     */
    private Handler handler = new ResultHandler(this);

    /**
     * Static and holding only a weak reference, so a pending message doesn't keep a finished
     * activity alive; once the activity is gone, get returns null and the message is ignored.
     */
    public static class ResultHandler extends Handler {
        private WeakReference<ForeignBoxActivity> activityRef;//弱引用

        public  ResultHandler(ForeignBoxActivity activity){
            activityRef=new WeakReference<ForeignBoxActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ForeignBoxActivity activity=activityRef.get();

            if (activity!=null){
                switch (msg.what){

                    // Reply to the query posted with code 325 in onClick. A body that is literally
                    // false counts as a failure. Otherwise the JSON must carry a hasResult string;
                    // a missing key throws JSONException, which is only printed, so the user sees
                    // just the dismissed dialog.
                    case 325://点击查询之后的结果
                        activity.loadingDialog.dismiss();
                        String packingReleaseJson = (String) msg.obj;
                        if (packingReleaseJson.equals("false")){
                            ToastUtils.showToast(activity,"获取失败");
                        }else {
                            Gson gson = new Gson();
                            try {
                                JSONObject jsonObject = new JSONObject(packingReleaseJson);
                                String str_hasResult = jsonObject.getString("hasResult");

                                if (str_hasResult.equals("false")){
                                    ToastUtils.showToast(activity,"暂时没有数据");
                                }else if(str_hasResult.equals("true")){

                                    // With no type chosen, the reply's jckType decides. For
                                    // example, boxType NONE and jckType CK opens
                                    // NewForeignBoxOutActivity with num and the raw reply as data.
                                    // A jckType other than JK, CK, ZZ or NONE does nothing.
                                    if(activity.boxType.equals("NONE")){
                                        String jckType=jsonObject.getString("jckType");
                                        if (jckType.equals("JK")){
                                            Intent intent=new Intent(activity,NewForeignBoxInActivity.class);
                                            intent.putExtra("num",activity.boxNumber);
                                            intent.putExtra("data",packingReleaseJson);
                                            activity.startActivity(intent);
                                        }else if(jckType.equals("CK")){
                                            Intent intent=new Intent(activity,NewForeignBoxOutActivity.class);
                                            intent.putExtra("num",activity.boxNumber);
                                            intent.putExtra("data",packingReleaseJson);
                                            activity.startActivity(intent);
                                        }else if(jckType.equals("ZZ")){
                                            Intent intent=new Intent(activity,NewForeignBoxZzActivity.class);
                                            intent.putExtra("num",activity.boxNumber);
                                            intent.putExtra("data",packingReleaseJson);
                                            activity.startActivity(intent);
                                        }else if(jckType.equals("NONE")){
                                            ToastUtils.showToast(activity,"暂时没有数据");
                                        }

                                    }else if (activity.boxType.equals("JK")){
                                        Intent intent=new Intent(activity,NewForeignBoxInActivity.class);
                                        intent.putExtra("num",activity.boxNumber);
                                        intent.putExtra("data",packingReleaseJson);
                                        activity.startActivity(intent);
                                    }else if (activity.boxType.equals("CK")){
                                        Intent intent=new Intent(activity,NewForeignBoxOutActivity.class);
                                        intent.putExtra("num",activity.boxNumber);
                                        intent.putExtra("data",packingReleaseJson);
                                        activity.startActivity(intent);
                                    }else if(activity.boxType.equals("ZZ")){
                                        Intent intent=new Intent(activity,NewForeignBoxZzActivity.class);
                                        intent.putExtra("num",activity.boxNumber);
                                        intent.putExtra("data",packingReleaseJson);
                                        activity.startActivity(intent);
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                        break;

                    // Each remaining code first dismisses the loading dialog, which the user
                    // cannot close because it was made non-cancelable, and then shows a toast; 507
                    // and 501 also open another screen.
                    case 510:activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity,"该账号已被锁定！");
                        break;
                    case 511: activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity,"鉴权失败！");
                        break;
                    case 507: activity.loadingDialog.dismiss();

                        ToastUtils.showToast(activity,"未实名认证！");
                        activity.startActivity(new Intent(activity,RealNameAuthenticationActivity.class));
                        break;
                    case 509:

                        activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity,"操作失败，未开通子系统，请到用户中心开通！");
                        break;
                    case 501:activity.loadingDialog.dismiss();
                        ToastUtils.showToast(activity,"请先登陆");
                        activity.startActivity(new Intent(activity,LoginActivity.class));
                        break;
                    // Only a generic network failure is shown.
                    case 500:
                        ToastUtils.showToast(activity,"网络连接失败");
                        activity.loadingDialog.dismiss();

                        break;
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreign_box);
        app = (BaseApplication) getApplication();
        initViews();
    }
    /**
     * Creates the loading dialog before any click can reach showLoading, links the type group to
     * boxType, and sends both title buttons and the query button to onClick.
     */
    private void initViews(){

        loadingDialog=new LoadingDialog(this);

        importRadio= (RadioButton) findViewById(R.id.forengin_box_radio_bt_import);
        exportRadio= (RadioButton) findViewById(R.id.forengin_box_radio_bt_export);
        transitRadio= (RadioButton) findViewById(R.id.forengin_box_radio_bt_zhongzhuan);

        typeGroup= (RadioGroup) findViewById(R.id.foregin_box_radiogp);
        // Only JK, CK or ZZ can be set here; once a radio is checked, nothing puts boxType back to
        // NONE.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.forengin_box_radio_bt_import:
                        boxType="JK";
                        break;
                    case R.id.forengin_box_radio_bt_export:
                        boxType="CK";
                        break;
                    case R.id.forengin_box_radio_bt_zhongzhuan:
                        boxType="ZZ";
                        break;
                }
            }
        });
        numEdit= (EditText) findViewById(R.id.foreign_box_num_edit);
        leftButton= (ImageButton) findViewById(R.id.bt_title_left);
        rightButton= (ImageButton) findViewById(R.id.bt_title_right);
        titleView= (TextView) findViewById(R.id.title_text);
        titleView.setText("XYZT、XYZTU、XYZTN单箱");

        queryButton= (Button) findViewById(R.id.foreign_box_query);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.foreign_box_query:
                // Only an exactly empty string is rejected; whitespace-only input is sent as
                // typed.
                boxNumber=numEdit.getText().toString();
                if (boxNumber.equals("")){
                    ToastUtils.showToast(ForeignBoxActivity.this,"请选择输入箱号");
                }else {
                    loadingDialog.showLoading();
                    // Non-cancelable, so only one of the handler's message cases closes it.
                    loadingDialog.setCancelable(false);
                    // The type and number are posted as jckType and value, and 325 becomes the
                    // what of the reply message that the handler switches on.
                    HttpRequests.postRequest(app.getRequestQueue(), "http://logistics-host.example/logistics/wmdx/queryWmdx?"
                            , new String[]{"jckType", "value"},
                            new String[]{boxType, boxNumber},
                            handler, 325);

                }
                break;
            case R.id.bt_title_left:
                this.finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged JSON on the application-wide queue when this screen is
        // destroyed.
        app.getRequestQueue().cancelAll("JSON");
    }
}
