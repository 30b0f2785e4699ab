/*
 * Lets the user pick a query mode from a drop-down popup, reads a number from the edit box and
 * posts it to the server, after recording the value and an order-type string on the host
 * XinCanYunDiActivity. The reply comes back through the static QueryHandler, which dismisses the
 * loading dialog and maps status codes to toasts or screen launches. On success it parses the
 * "xcdydbg" array into items, passes them to the activity and calls onValue(9) on it. The host
 * must be a XinCanYunDiActivity that also implements IntCallback, since the code casts to both.
 * The popup clicks and the query button share queryType.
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

import com.norrolin.bean.XinCangDanYundiTdBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.imp.XinCanYunDiActivity;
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
 * The lint check is suppressed because of the constructor that takes a Context; the framework can
 * only recreate a fragment through the public no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class CanDanYundiQueryFragment extends TextFragment implements View.OnClickListener{
    private View rootView;
    private EditText queryEdit;
    private Button queryButton;
    private TextView popupTextOne,popupTextTwo;
    private TextView queryTypeText;
    private LinearLayout typeLayout;
    private ImageView typeArrowImage;
    private PopupWindow typePopup;
    /**
     * queryType is "1" for bill-number mode and "2" for container-number mode; initViews and the
     * popup entries set it. billNo holds the text read on the last query tap.
     */
    private String queryType = "",billNo;
    private BaseApplication app;
    /**
     * Created with the fragment and holding only a weak reference to it, so a reply that arrives
     * after the fragment is collected is ignored instead of touching it.
     */
    private Handler handler = new QueryHandler(this);
    private LoadingDialog progressDialog;
    private Context context;
    public CanDanYundiQueryFragment(Context context){
        this.context = context;
    }

    public CanDanYundiQueryFragment(){
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the XML
        // root; the application is cast to BaseApplication to reach its shared request queue.
        rootView = inflater.inflate(R.layout.fragment_can_dan_yundi_query,null);
        app = (BaseApplication)getActivity().getApplication();
        initViews();
        return rootView;
    }

    /**
     * Must run after rootView is inflated. It preselects bill-number mode, so a query works even
     * if the popup is never opened.
     */
    private void initViews() {
        progressDialog = new LoadingDialog(getActivity());
        typeLayout = rootView.findViewById(R.id.candan_list_type_linearlayout);
        typeArrowImage = rootView.findViewById(R.id.cangdan_bill_type_imageview);
        queryEdit = rootView.findViewById(R.id.cangdan_yundi_bill_id_edit);
        queryButton = rootView.findViewById(R.id.cangdan_yundi_query);
        queryTypeText = rootView.findViewById(R.id.query_type);
        queryTypeText.setText("提单号");
        queryType = "1";
        //开始查询
        queryButton.setOnClickListener(this);
        //下拉列表，选择查询项目
        typeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the type row, the query button and both popup entries, so the click
        // is dispatched by view id.
        switch (v.getId()){
            case R.id.candan_list_type_linearlayout:
                // showTypePopup builds a new PopupWindow on every tap, so isShowing is false on
                // the fresh instance and the popup is always shown; the arrow turns to the down
                // icon while it is open.
                showTypePopup();
                if (!typePopup.isShowing()) {
                    typeArrowImage.setImageResource(R.mipmap.login_more_down1);
                    typePopup.showAsDropDown(typeLayout, 2, 1);
                }
                break;
            case R.id.cangdan_yundi_query:
                billNo = queryEdit.getText().toString();
                // Mode "1" sends the text under key TDH with order type "tidan"; mode "2" sends it
                // under XH with "xianghao". XinYunDiTidanFragment reads these back to repeat the
                // query. Empty input only shows a toast and sends nothing.
                if(queryType.equals("1")){
                    if(billNo.equals("")){
                        ToastUtils.showToast(getActivity(),"请输入提单号");
                    }else{
                        ((XinCanYunDiActivity)getActivity()).setTdh(billNo);
                        ((XinCanYunDiActivity)getActivity()).setOrderType("tidan");
                        // The dialog is made non-cancelable before the request goes out; every
                        // QueryHandler branch dismisses it again.
                        progressDialog.showLoading();
                        progressDialog.setCancelable(false);
                        // The handler and 114 are passed to HttpRequests, and the reply is
                        // delivered to QueryHandler on this thread's looper.
                        HttpRequests.postRequest(app.getRequestQueue(),"http://cargo-query.example/logistics/xcdydbg/queryXCDYDBG?",new String[]{"TDH"},new String[]{billNo},handler,114);
                    }
                }else if(queryType.equals("2")){
                    if(billNo.equals("")){
                        ToastUtils.showToast(getActivity(),"请输入箱号");
                    }else{
                        ((XinCanYunDiActivity)getActivity()).setTdh(billNo);
                        ((XinCanYunDiActivity)getActivity()).setOrderType("xianghao");
                        progressDialog.showLoading();
                        progressDialog.setCancelable(false);
                        HttpRequests.postRequest(app.getRequestQueue(),"http://cargo-query.example/logistics/xcdydbg/queryXCDYDBG?",new String[]{"XH"},new String[]{billNo},handler,114);
                    }
                }else if(queryType.equals("")||queryType==null){
                    ToastUtils.showToast(getActivity(),"请选择查询方式");
                }
                break;
            // Dismissing first runs the dismiss listener, which restores the arrow and the window
            // alpha. Only after that are the mode and label changed.
            case R.id.text_view_1:
                typePopup.dismiss();
                queryTypeText.setText("提单号");
                queryType = "1";
                break;
            case R.id.text_view_2:
                typePopup.dismiss();
                queryType = "2";
                queryTypeText.setText("箱号");
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh popup on each call, with its width set to typeLayout's current width so it
     * lines up under the row. It is focusable and has a transparent ColorDrawable background.
     */
    private void showTypePopup() {
        LayoutInflater inflaters = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_select = inflaters.inflate(R.layout.popwindow_list_common,null);
        popupTextOne = view_select.findViewById(R.id.text_view_1);
        popupTextTwo = view_select.findViewById(R.id.text_view_2);
        popupTextOne.setOnClickListener(this);
        popupTextTwo.setOnClickListener(this);
        popupTextOne.setText("提单号");
        popupTextTwo.setText("箱号");
        int popupWidth = typeLayout.getWidth();
        typePopup = new PopupWindow(view_select, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        typePopup.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        typePopup.setBackgroundDrawable(dw);
        // Runs for either a popup-entry dismiss or an outside dismiss, so the arrow always returns
        // to the up icon and the window returns to full opacity.
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeArrowImage.setImageResource(R.mipmap.login_more_up1);
                setWindowAlpha(1);
                System.out.println("popWindow消失");
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window by rewriting its layout params; 1 is fully
     * opaque.
     */
    public void setWindowAlpha(float alpha){
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Cancels every request tagged "JSON" in the application-wide queue when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        app.getRequestQueue().cancelAll("JSON");
    }

    /**
     * A static nested class holds no implicit reference to the fragment; the fragment is reached
     * only through the weak reference.
     */
    public static class QueryHandler extends Handler {
        private WeakReference<CanDanYundiQueryFragment> fragmentRef;
        public QueryHandler(CanDanYundiQueryFragment arg){
            fragmentRef = new WeakReference<CanDanYundiQueryFragment>(arg);
        }
        @Override
        public void handleMessage(Message msg) {
            // Null once the fragment has been collected; the message is then dropped.
            CanDanYundiQueryFragment resultActivity = fragmentRef.get();
            if (resultActivity != null) {
                switch (msg.what){
                    case 500:
                        //网络连接失败
                        if(resultActivity.progressDialog.isShowing()){
                            resultActivity.progressDialog.dismiss();
                        }
                        final String obj = (String) msg.obj;
                        ToastUtils.showToast(resultActivity.getActivity(),"网络连接失败");
                        break;
                    case 501:
                        //未登录
                        resultActivity.progressDialog.dismiss();
                        ToastUtils.showToast(resultActivity.getActivity(),"请先登陆");
                        // 501 opens the login screen and 507 opens real-name authentication. Codes
                        // 510, 511 and 509 only show a toast.
                        Intent intent = new Intent(resultActivity.getActivity(), LoginActivity.class);
                        resultActivity.getActivity().startActivity(intent);
                        break;
                    case 510:
                        resultActivity.progressDialog.dismiss();
                        ToastUtils.showToast(resultActivity.getActivity(),"该账号已被锁定！");
                        break;
                    case 511:
                        resultActivity.progressDialog.dismiss();
                        ToastUtils.showToast(resultActivity.getActivity(),"鉴权失败！");
                        break;
                    case 507:
                        resultActivity.progressDialog.dismiss();
                        ToastUtils.showToast(resultActivity.getActivity(),"未实名认证！");
                        Intent inten = new Intent(resultActivity.getActivity(), RealNameAuthenticationActivity.class);
                        resultActivity.getActivity().startActivity(inten);
                        break;
                    case 509:
                        //未订阅此系统
                        resultActivity.progressDialog.dismiss();
                        ToastUtils.showToast(resultActivity.getActivity(),"操作失败，未开通子系统，请到用户中心开通！");
                        break;
                    default:
                        // Any what value other than the listed status codes lands here. The reply
                        // text is either "false", which shows a failure toast, or JSON whose
                        // "xcdydbg" value is read as text and parsed by Gson into a typed list
                        // through a TypeToken.
                        resultActivity.progressDialog.dismiss();
                        if(msg.obj.equals("false")){
                            ToastUtils.showToast(resultActivity.getActivity(),"获取失败");
                        }else{
                            Gson gson = new Gson();
                            String obj1 = (String) msg.obj;
                            try {
                                JSONObject jsonObject = new JSONObject(obj1);
                                String hID = jsonObject.getString("xcdydbg");

                                List<XinCangDanYundiTdBean.XinCangDanYundiTdItem> list = gson.fromJson(hID, new TypeToken<List<XinCangDanYundiTdBean.XinCangDanYundiTdItem>>() {
                                }.getType());
                                // An empty list only shows a toast. Otherwise the list is stored
                                // on the activity before onValue(9) is called, so the activity
                                // already holds the items when it acts on the callback.
                                if(list.size()==0){
                                    ToastUtils.showToast(resultActivity.getActivity(),"暂时没有数据");
                                }else{
                                    ((XinCanYunDiActivity)resultActivity.getActivity()).setTdItems(list);
                                    ((IntCallback)resultActivity.getActivity()).onValue(9);
                                }
                            } catch (JSONException e) {
                                // Parse errors are only logged. The dialog was already dismissed
                                // above, so the user stays on this screen with no message.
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
}
