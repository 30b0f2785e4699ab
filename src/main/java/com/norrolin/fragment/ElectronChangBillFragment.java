/*
 * Lets the user search electronic work orders by bill number or by container number, picked from a
 * drop-down popup, and posts the query to the server. onClick is the one listener for the query
 * button, the type selector and both popup rows. It checks the input, stores the mode and number
 * on the hosting ElectronChangBillActivity, and sends the request with this fragment's handler.
 * ElectronChangBillHandler gets the reply on the main thread and turns status codes into toasts or
 * navigation. On success it hands the parsed list to the activity and signals it through
 * IntCallback with 101, so the host must be an ElectronChangBillActivity that also implements
 * IntCallback, or the casts fail.
 */
package com.norrolin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrolin.bean.ElectronChangBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.ElectronChangBillActivity;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子工单的单证信息查询页面_提单号查询与箱号查询
 */
@SuppressLint("ValidFragment")
public class ElectronChangBillFragment extends TextFragment implements View.OnClickListener {


    private View rootView;
    private LinearLayout typeLayout;//选择查询方式的入口
    private ImageView typeArrow;//下拉按钮
    private TextView popupTextOne;//提单号
    private TextView popupTextTwo;//箱号
    private EditText billIdEdit;//输入框
    private Button queryButton;//查询
    private TextView queryTypeText;
    private PopupWindow typePopup;
    /**
     * Holds the selected mode: "1" for bill number, "2" for container number; initViews sets "1",
     * so a query works before the popup is ever opened.
     */
    private String queryType = "";
    //----引入变量
    private BaseApplication app;
    private LoadingDialog loadingDialog;
    /**
     * Created during field initialisation, so it exists before any request is sent; it keeps only
     * a weak reference to this fragment, so a pending reply does not keep a destroyed fragment
     * alive.
     */
    private Handler handler = new ElectronChangBillHandler(this);
    /**
     * Set only by the one-argument constructor; the code here reaches views and services through
     * getActivity() instead.
     */
    private Context context;

    public ElectronChangBillFragment(Context context) {
        this.context = context;
    }

    /**
     * No-argument constructor lets the framework recreate the fragment; the lint suppression on
     * the class covers the extra constructor.
     */
    public ElectronChangBillFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_electron_change_bill, null);
        // The cast requires the application class to be BaseApplication; its request queue carries
        // every query and is cancelled in onDestroy.
        app = (BaseApplication) getActivity().getApplication();
        initViews();
        return rootView;
    }

    /**
     * Must run after rootView is inflated, since every lookup goes through it; it also preselects
     * bill-number mode so the label and queryType agree from the start.
     */
    private void initViews() {
        loadingDialog = new LoadingDialog(getActivity());
        typeLayout = (LinearLayout) rootView.findViewById(R.id.electron_change_bill_type_linearlayout);
        typeArrow = (ImageView) rootView.findViewById(R.id.electron_change_bill_type_imageview);
        billIdEdit = (EditText) rootView.findViewById(R.id.electron_change_bill_id_edit);
        queryButton = (Button) rootView.findViewById(R.id.electron_change_bill_query);
        queryTypeText = (TextView) rootView.findViewById(R.id.electron_change_bill_query_type);
        queryTypeText.setText("提单号");
        queryType = "1";
        queryButton.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.electron_change_bill_query://查询
                String billnumber = billIdEdit.getText().toString();
                if (queryType.equals("1")) {//提单号
                    // Empty input only shows a prompt and sends nothing.
                    if (billnumber.equals("")) {
                        ToastUtils.showToast(getActivity(), "请输入提单号");
                    } else {
                        //查询的方式
                        ((ElectronChangBillActivity) getActivity()).setTradeType("tidan");
                        ((ElectronChangBillActivity) getActivity()).setBillNumber(billnumber);
                        // The trade type and number are stored on the activity before the request
                        // so the result screen can read them back; the dialog is made
                        // non-cancelable, and each status branch of the handler dismisses it.
                        loadingDialog.showLoading();
                        loadingDialog.setCancelable(false);
                        // Posts the number under parameter TDH through the shared request queue;
                        // the reply is delivered to handler, whose status cases and default branch
                        // decide what happens next.
                        HttpRequests.postRequest(app.getRequestQueue(), "https://track.cargo-service.example/logistics/qqctdzgd/query?",
                                new String[]{"TDH"}, new String[]{billnumber}, handler, 103);
                    }
                } else if (queryType.equals("2")) {//箱号
                    if (billnumber.equals("")) {
                        ToastUtils.showToast(getActivity(), "请输入箱号");
                    } else {
                        //查询的方式
                        ((ElectronChangBillActivity) getActivity()).setTradeType("xianghao");
                        ((ElectronChangBillActivity) getActivity()).setBillNumber(billnumber);
                        loadingDialog.showLoading();
                        loadingDialog.setCancelable(false);
                        // Same request as the bill-number branch, except that the number goes
                        // under parameter XH and the activity records trade type xianghao.
                        HttpRequests.postRequest(app.getRequestQueue(), "https://track.cargo-service.example/logistics/qqctdzgd/query?",
                                new String[]{"XH"}, new String[]{billnumber}, handler, 103);
                    }
                } else if (queryType.equals("") || queryType == null) {
                    ToastUtils.showToast(getActivity(), "请选择查询方式");
                }
                break;
            case R.id.electron_change_bill_type_linearlayout://选择查询的方式
                // A new popup is built on every tap, so isShowing on that fresh window is false
                // and it is shown each time; the arrow switches to its down icon while the popup
                // is open.
                showTypePopup();
                if (!typePopup.isShowing()) {
                    typeArrow.setImageResource(R.mipmap.login_more_down1);
                    // Anchored under the selector, offset 2 px right and 1 px down.
                    typePopup.showAsDropDown(typeLayout, 2, 1);
                }
                break;
            case R.id.text_view_1:
                // Both popup rows share this listener; dismissing first fires the dismiss
                // listener, which restores the up arrow, and then the mode and label change
                // together so they stay in step.
                typePopup.dismiss();
                queryType = "1";
                queryTypeText.setText("提单号");//点击后，赋值
                break;
            case R.id.text_view_2:
                typePopup.dismiss();
                queryType = "2";
                queryTypeText.setText("箱号");//点击后，赋值
                break;
        }
    }

    /**
     * Builds a fresh popup from the shared two-row list layout, with this fragment as the click
     * listener for both rows so onClick handles the choice; it runs from a click, after layout, so
     * typeLayout already has the width the popup copies.
     */
    private void showTypePopup() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pView = inflater.inflate(R.layout.popwindow_list_common, null);
        popupTextOne = (TextView) pView.findViewById(R.id.text_view_1);
        popupTextTwo = (TextView) pView.findViewById(R.id.text_view_2);
        popupTextOne.setOnClickListener(this);
        popupTextTwo.setOnClickListener(this);
        popupTextOne.setText("提单号");
        popupTextTwo.setText("箱号");

        int width = typeLayout.getWidth();//获取该view的宽度
        typePopup = new PopupWindow(pView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Being focusable and having a non-null transparent background lets a touch outside the
        // popup or the back key dismiss it.
        typePopup.setFocusable(true);
        ColorDrawable style = new ColorDrawable(0);//设置PopUpWindow弹出窗体的背景
        typePopup.setBackgroundDrawable(style);
        // Runs on every dismissal, whether from a row tap, an outside touch or back, and resets
        // the arrow and the window alpha to fully opaque.
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeArrow.setImageResource(R.mipmap.login_more_up1);
                setWindowAlpha(1f);
                System.out.println("popWindow消失");
            }
        });
    }

    /**
     * Changes the alpha of the whole host activity window, where 1f is opaque.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    //------搜索网络请求------//
    public static class ElectronChangBillHandler extends Handler {
        /**
         * The weak reference lets the fragment be collected while a request is pending; get() then
         * returns null and the message is dropped.
         */
        private WeakReference<ElectronChangBillFragment> fragmentRef;

        public ElectronChangBillHandler(ElectronChangBillFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ElectronChangBillFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    // Each status case closes the loading dialog first, so the non-cancelable
                    // dialog shown in onClick does not stay up.
                    case 500:
                        if (fragment.loadingDialog.isShowing()) fragment.loadingDialog.dismiss();
                        String s = (String) msg.obj;
                        ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
                        break;
                    case 501:
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "请先登陆");
                        // Not logged in: opens LoginActivity on top of the current activity.
                        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                        fragment.getActivity().startActivity(intent);
                        break;
                    case 510:
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "该账号已被锁定！");
                        break;
                    case 511:
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "鉴权失败！");
                        break;
                    case 507:
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "未实名认证！");
                        // Missing real-name verification opens RealNameAuthenticationActivity.
                        Intent authentication = new Intent(fragment.getActivity(), RealNameAuthenticationActivity.class);
                        fragment.getActivity().startActivity(authentication);
                        break;
                    case 509:
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "操作失败，未开通子系统，请到用户中心开通！");
                        break;
                    default:
                        fragment.loadingDialog.dismiss();
                        // The literal reply "false" is treated as failure; any other object must
                        // be a String, since it is cast below.
                        if (msg.obj.equals("false")) {
                            ToastUtils.showToast(fragment.getActivity(), "获取失败");
                        } else {
                            Gson gson = new Gson();
                            String json = (String) msg.obj;
                            try {
                                JSONObject jsonObj = new JSONObject(json);
                                // The work orders come under key qqctdzgd; their text is handed to
                                // Gson, and the TypeToken keeps the generic element type so each
                                // entry becomes an ElectronChangBean.Electron.
                                String gongdan = jsonObj.getString("qqctdzgd");
                                // On success the list is stored on the host activity before
                                // onValue(101), because ElectronChangListFragment reads it back
                                // from the activity in onCreateView.
                                List<ElectronChangBean.Electron> list = gson.fromJson(gongdan, new TypeToken<List<ElectronChangBean.Electron>>() {
                                }.getType());
                                //判断请求回来的数据是否为空
                                if (list.size() == 0) {
                                    // An empty list only shows a toast and does not signal the
                                    // host.
                                    ToastUtils.showToast(fragment.getActivity(), "暂时没有数据");
                                } else {
                                    ((ElectronChangBillActivity) fragment.getActivity()).setElectronList(list);
                                    ((IntCallback) fragment.getActivity()).onValue(101);
                                }
                            } catch (JSONException e) {
                                // Parse failures are only printed; the dialog is already
                                // dismissed, so the user sees no message.
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels every request in the shared queue tagged JSON, so those replies are not
        // delivered once the fragment is destroyed.
        super.onDestroy();
        //取消请求
        app.getRequestQueue().cancelAll("JSON");
    }
}
