/*
 * Lets the user pick a query type (bill of lading number or container number), enter an ID and
 * send it as a POST to a fixed tracking endpoint, then shows the outcome. The click handler checks
 * the input, records the source and ID on the host LoadPassActivity, shows a non-cancelable
 * loading dialog and hands the static MessageHandler to HttpRequests. The handler turns each reply
 * code into a toast, a redirect to login or real-name authentication, or a parsed item list that
 * goes back to the activity. The host activity must be a LoadPassActivity that also implements
 * IntCallback.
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

import com.norrolin.bean.LoadPassListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.LoadPassActivity;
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

@SuppressLint("ValidFragment")
public class LoadPassQueryFragment extends TextFragment implements View.OnClickListener{
    private View rootView;
    private LinearLayout typeLayout;
    private TextView typeOne;
    private TextView typeTwo;
    private ImageView queryTypeArrow;
    private EditText queryInput;
    private Button queryButton;
    private TextView queryTypeTextView;
    private Context context;
    private BaseApplication app;
    private LoadingDialog loadingDialog;
    /**
     * 1是提单号，2是箱号
     */
    private String queryType = "";
    
    /**
     * Every postRequest call here gets this handler, so each reply comes back through
     * MessageHandler.handleMessage.
     */
    private Handler messageHandler = new MessageHandler(this);
    
    /**
     * The handler is static and keeps only a weak reference, so queued messages do not keep the
     * fragment alive; once the fragment is collected, late messages are dropped.
     */
    public static class MessageHandler extends Handler{
        private WeakReference<LoadPassQueryFragment> fragmentRef;
        public MessageHandler(LoadPassQueryFragment fragment) {
            this.fragmentRef = new WeakReference<LoadPassQueryFragment>(fragment);
        }
        
        @Override
        public void handleMessage(Message msg) {
            final LoadPassQueryFragment fragment = fragmentRef.get();
            if(fragment != null){
                
                // Every branch closes the loading dialog that onClick opened, so the screen is
                // usable again whatever the outcome.
                switch (msg.what) {
                case 500:
                    // 网络请求失败
                    if(fragment.loadingDialog.isShowing()){
                        fragment.loadingDialog.dismiss();
                    }
                    String bean = (String) msg.obj;
                    ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
                    break;

                // The toast asks the user to log in first, and LoginActivity is started on top of
                // the current screen.
                case 501:
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "请先登陆");
                    Intent i = new Intent(fragment.getActivity(), LoginActivity.class);
                    fragment.getActivity().startActivity(i);
                    break;

                case 510:
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "该账号已被锁定！");
                    break;
                case 511:
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "鉴权失败！");
                    break;
                // The toast says real-name authentication is missing, and
                // RealNameAuthenticationActivity is opened so the user can complete it.
                case 507:
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "未实名认证！");
                    Intent i2 = new Intent(fragment.getActivity(), RealNameAuthenticationActivity.class);
                    fragment.getActivity().startActivity(i2);
                    break;
                case 509:
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "操作失败，未开通子系统，请到用户中心开通！");
                    break;
                // Any code not matched above ends up here; msg.obj must then be a String, either
                // the literal "false" or a JSON object text.
                default:
                    fragment.loadingDialog.dismiss();
                    String result = (String) msg.obj;
                    if (result.equals("false")) {
                        ToastUtils.showToast(fragment.getActivity(), "获取失败");
                    } else {
                        Gson mGson = new Gson();
                        String json = (String) msg.obj;
                        try {
                            JSONObject jsonObject0 = new JSONObject(json);
                            // Reads the "hgckzzfx" member as a string and lets Gson turn it into a
                            // typed list. A missing key raises JSONException, which is only
                            // logged, so the user sees no toast in that case.
                            List<LoadPassListBean.LoadPassListItem> list = mGson.fromJson(jsonObject0.getString("hgckzzfx"),
                                    new TypeToken<List<LoadPassListBean.LoadPassListItem>>() {
                                    }.getType());
                            // For example, "hgckzzfx" holding "[]" gives an empty list and the "no
                            // data yet" toast; one element gives a one-item list that goes to the
                            // activity.
                            if (list.size() == 0) {
                                ToastUtils.showToast(fragment.getActivity(), "暂时没有数据");
                            } else {
                                ((LoadPassActivity) fragment.getActivity()).setItems(list);
                                IntCallback mIntCallback = (IntCallback) fragment.getActivity();
                                mIntCallback.onValue(19);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        
                    }
                    
                    break;
                }
            }
        }
    }
    
    /**
     * Takes a Context directly, which is why the ValidFragment lint check is suppressed above; the
     * system recreates this fragment through the no-arg constructor below.
     */
    public LoadPassQueryFragment(Context context){
        this.context = context;
    }

    public LoadPassQueryFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the layout params on the layout's root element are not
        // applied.
        rootView = inflater.inflate(R.layout.fragment_load_pass_query, null);
        app = (BaseApplication) getActivity().getApplication();
        initViews();
        return rootView;
    }

    
    private void initViews() {
        loadingDialog = new LoadingDialog(getActivity());
        typeLayout = (LinearLayout)rootView.findViewById(R.id.load_pass_type_linearlayout);
        queryTypeArrow = (ImageView)rootView.findViewById(R.id.load_pass_type_imageview);
        queryInput = (EditText)rootView.findViewById(R.id.load_pass_id_edit);
        queryButton = (Button)rootView.findViewById(R.id.load_pass_query);
        queryTypeTextView = (TextView)rootView.findViewById(R.id.load_pass_query_type);
        // Defaults to bill of lading mode, so a query works without opening the type popup first.
        queryTypeTextView.setText("提单号");
        queryType = "1";
        queryButton.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.load_pass_type_linearlayout:
            // 选择查询方式，弹出pop
            showTypePopup();
            // showTypePopup has just built a new PopupWindow, so the arrow flips and the dropdown
            // opens 2px right and 1px below the type row.
            if (typePopup.isShowing() == false){
                queryTypeArrow.setImageResource(R.mipmap.login_more_down1);
                typePopup.showAsDropDown(typeLayout, 2, 1);
            }
            break;
        case R.id.load_pass_query:
            // 点击查询
            String queryStr = queryInput.getText().toString();
            // Example: with queryType "2" and input "ABC", the activity gets source "xianghao" and
            // ID "ABC", and the POST carries XH=ABC; in mode "1" the same input sends TDH=ABC
            // instead.
            if (this.queryType.equals("1")) {
                if (queryStr.equals("")) {
                    ToastUtils.showToast(getActivity(), "请输入提单号");
                    return;
                }
                
                ((LoadPassActivity)getActivity()).setSource("tidan");
                ((LoadPassActivity)getActivity()).setTdh(queryStr);
                
                loadingDialog.showLoading();
                // Making the dialog non-cancelable after it is shown means only the handler's
                // dismiss calls can close it.
                loadingDialog.setCancelable(false);
                HttpRequests.postRequest(app.getRequestQueue(),
                        "https://track.harbor-service.example/logistics/hgckzzfx/queryHGCKZZFX?", 
                        new String[]{"TDH"}, 
                        new String[]{queryStr}, 
                        messageHandler, 115);
            } else if (this.queryType.equals("2")){
                if (queryStr.equals("")) {
                    ToastUtils.showToast(getActivity(), "请输入箱号");
                    return;
                }
                
                ((LoadPassActivity)getActivity()).setSource("xianghao");
                ((LoadPassActivity)getActivity()).setTdh(queryStr);
                
                loadingDialog.showLoading();
                loadingDialog.setCancelable(false);
                HttpRequests.postRequest(app.getRequestQueue(),
                        "https://track.harbor-service.example/logistics/hgckzzfx/queryHGCKZZFX?", 
                        new String[]{"XH"}, 
                        new String[]{queryStr}, 
                        messageHandler, 115);
            } else if (this.queryType.equals("") || this.queryType ==null){
                ToastUtils.showToast(getActivity(), "请选择查询方式");
            }
            
            break;
        // Popup rows route here because showTypePopup registers this fragment as their listener.
        // Dismissing fires the popup's dismiss listener, which resets the arrow icon.
        case R.id.text_view_1:
            typePopup.dismiss();
            this.queryType = "1";
            queryTypeTextView.setText("提单号");
            break;
            
        case R.id.text_view_2:
            typePopup.dismiss();
            this.queryType = "2";
            queryTypeTextView.setText("箱号");
            break;

        default:
            break;
        }
    }

    /**
     * Builds a fresh popup on every call and overwrites typePopup, so the field holds the most
     * recently built window.
     */
    private void showTypePopup() {
        // LAYOUT_INFLATER_SERVICE is a static constant, so reading it through context works even
        // when the no-arg constructor left context null.
        View popView = ((LayoutInflater) getActivity().getSystemService(
                context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popwindow_list_common, null);

        typeOne = (TextView) popView.findViewById(R.id.text_view_1);
        typeTwo = (TextView) popView.findViewById(R.id.text_view_2);
        typeOne.setOnClickListener(this);
        typeTwo.setOnClickListener(this);
        
        typeOne.setText("提单号");
        typeTwo.setText("箱号");
        int width = typeLayout.getWidth();
        // The popup matches the width of the type row, which by click time has been laid out and
        // has a real width.
        typePopup = new PopupWindow(popView, width + 0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // A focusable popup with a background drawable closes on an outside touch or the back key,
        // and that runs the dismiss listener.
        typePopup.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        typePopup.setBackgroundDrawable(dw);
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                queryTypeArrow.setImageResource(R.mipmap.login_more_up1);
                setWindowAlpha(1.0f);
                System.out.println("popWindow消失");
            }
        });
    }
    private PopupWindow typePopup; 
    /**
     * Sets the opacity of the host activity's whole window (1.0 is opaque, 0 fully transparent).
     * It needs the fragment to be attached, since getActivity() is dereferenced.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged "JSON" in the shared application queue, so replies still pending
        // when the fragment is destroyed are not delivered.
        app.getRequestQueue().cancelAll("JSON");
    }
}
