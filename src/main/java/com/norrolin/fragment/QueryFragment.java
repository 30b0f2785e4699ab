/*
 * Lets the user pick one of two query types from a drop-down, submit an entered value, and hand
 * the parsed results to the hosting CustomCheckActivity. The type lives in queryType as "1" or "2"
 * and is mirrored to the activity through setQueryNo as "tidan" or "xianghao"; the entered text
 * goes to setQueryName when a query is sent. onClick serves the type row, the query button and
 * both popup entries. The query button posts the value under "TDH" or "XH" with reply code 513.
 * QueryHandler parses that reply, passes the list to the activity with setItems and signals it
 * through IntCallback.onValue(513); other status codes dismiss the loading dialog and show a
 * toast, some also opening another screen.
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

import com.norrolin.bean.HgjyListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.CustomCheckActivity;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.util.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is suppressed because of the constructor that takes arguments; the system
 * recreates this fragment through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class QueryFragment extends TextFragment implements View.OnClickListener {

    private BaseApplication app;
    private View rootView;
    private LinearLayout typeLayout;
    private EditText inputEdit;
    private Button queryButton;
    private TextView queryTypeText;
    private ImageView arrowImage;
    /**
     * Rebuilt by showPopupWindow on every tap of the type row; the entry cases in onClick dismiss
     * this latest instance.
     */
    private PopupWindow popupWindow;
    private TextView tidanTypeText,xianghaoTypeText;
    private LoadingDialog loadingDialog;
    /**
     * Set by validateInput from the edit text and then sent as the request value, so validateInput
     * must run before each request.
     */
    private String inputValue;
    /**
     * An empty string means no type is chosen, but initView sets "1" before any click can arrive.
     */
    private String queryType = "";
    private Context context;

    public QueryFragment() {
    }

    public QueryFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.fragment_custom_check_query, null);
        // The application object supplies the request queue used both for posting queries and for
        // cancelling them in onDestroy.
        app = (BaseApplication) getActivity().getApplication();
        initView();
        return rootView;

    }

    private void initView(){
        loadingDialog = new LoadingDialog(getActivity());
        typeLayout = (LinearLayout) rootView.findViewById(R.id.custom_check_type_linearlayout);
        arrowImage = (ImageView) rootView.findViewById(R.id.custom_check_type_imageview);
        inputEdit = (EditText) rootView.findViewById(R.id.custom_check_id_edit);
        queryButton = (Button) rootView.findViewById(R.id.custom_check_query);
        queryTypeText = (TextView) rootView.findViewById(R.id.custom_check_query_type);
        queryTypeText.setText("提单号");
        // The default type is "1", and the activity is told "tidan" to match, so a query can be
        // sent without opening the drop-down.
        queryType = "1";
        ((CustomCheckActivity)getActivity()).setQueryNo("tidan");
        queryButton.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.custom_check_type_linearlayout:
                // showPopupWindow creates a fresh PopupWindow each time, so isShowing below is
                // false on every tap. The drop-down therefore always opens, anchored under
                // typeLayout with a small offset.
                showPopupWindow();
                if(!popupWindow.isShowing()){
                    // The down arrow is shown while the list is open; the dismiss listener swaps
                    // back to the up arrow.
                    arrowImage.setImageResource(R.mipmap.login_more_down1);
                    popupWindow.showAsDropDown(typeLayout, 2,1);
                }
                break;
            case R.id.custom_check_query:
                // validateInput fills inputValue, which both branches send, while the raw edit
                // text is passed to the activity's setQueryName.
                if(validateInput()){
                    ((CustomCheckActivity)getActivity()).setQueryName(inputEdit.getText().toString());
                    // Both types post to the same endpoint and differ only in the parameter name:
                    // "1" sends TDH and "2" sends XH. The reply reaches handler with what 513.
                    if(queryType.equals("1")){
                        loadingDialog.showLoading();
                        // Not cancelable, so the dialog stays up while the request is outstanding.
                        // The QueryHandler branches for each status code dismiss it.
                        loadingDialog.setCancelable(false);
                        HttpRequests.postRequest(app.getRequestQueue(), "http://cargo-query.example/logistics/hgcy/queryHGCY?",
                                new String[]{"TDH"}, new String[]{inputValue}, handler,513);
                    }else if(queryType.equals("2")){
                        loadingDialog.showLoading();
                        loadingDialog.setCancelable(false);
                        HttpRequests.postRequest(app.getRequestQueue(), "http://cargo-query.example/logistics/hgcy/queryHGCY?",
                                new String[]{"XH"}, new String[]{inputValue}, handler,513);
                    }
                }
                break;
            // Each popup entry closes the popup, sets queryType and its label, and tells the
            // activity the matching key.
            case R.id.text_view_1:
                popupWindow.dismiss();
                queryType = "1";
                queryTypeText.setText("提单号");
                ((CustomCheckActivity)getActivity()).setQueryNo("tidan");
                break;
            case R.id.text_view_2:
                popupWindow.dismiss();
                queryType = "2";
                queryTypeText.setText("箱号");
                ((CustomCheckActivity)getActivity()).setQueryNo("xianghao");
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when a type is set and the input is non-empty; otherwise it shows a toast
     * naming what is missing and returns false. For example, type "2" with empty input shows the
     * 箱号 prompt.
     */
    private boolean validateInput(){
        inputValue = inputEdit.getText().toString();
        if(queryType.equals("") || queryType == null ){
            ToastUtils.showToast(getActivity(), "请选择查询方式");
        }else{
            if(!TextUtils.isEmpty(inputValue)){
                return true;
            }else{
                // Only string literals are ever assigned to queryType, so these == comparisons
                // match the literals "1" and "2".
                if(queryType == "1"){
                    ToastUtils.showToast(getActivity(), "请输入提单号");
                }else if(queryType == "2"){
                    ToastUtils.showToast(getActivity(),"请输入箱号");
                }
            }
        }
        return false;
    }


    /**
     * Builds a new popup holding both type entries, sized to typeLayout and wired to this
     * fragment's onClick. It does not show the popup; onClick does.
     */
    private void showPopupWindow() {
        // 设置PopupWindow的View
        LayoutInflater inflater= (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_list_common, null);
        tidanTypeText = (TextView) view.findViewById(R.id.text_view_1);
        xianghaoTypeText = (TextView) view.findViewById(R.id.text_view_2);
        tidanTypeText.setOnClickListener(this);
        xianghaoTypeText.setOnClickListener(this);
        tidanTypeText.setText("提单号");
        xianghaoTypeText.setText("箱号");
        // getWidth is the laid-out width of the type row, so the popup lines up with the row it
        // drops from.
        int width = typeLayout.getWidth();
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // 设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        // 设置PopupWindow的背景
        ColorDrawable cd = new ColorDrawable(0x0000);
        // A background drawable together with focusability lets a touch outside the popup, or the
        // back key, close it and fire the dismiss listener.
        popupWindow.setBackgroundDrawable(cd);
        // 设置PopWindow消失时的监听器
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the up arrow and full window opacity whenever the popup closes, whether
                // through an entry click or by touching outside.
                arrowImage.setImageResource(R.mipmap.login_more_up1);
                setWindowAlpha(1.0f);
                System.out.println("popWindow消失");
            }
        });
    }

    /**
     * Changes the alpha of the host activity's whole window, not just this fragment; 1.0f is fully
     * opaque.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Passed to HttpRequests.postRequest as the reply target; QueryHandler holds this fragment
     * only weakly.
     */
    private Handler handler = new QueryHandler(this);


    /**
     * Static with a WeakReference, so a reply arriving after the fragment is collected returns at
     * the null check.
     */
    public static class QueryHandler extends Handler {
        private WeakReference<QueryFragment> fragmentRef;

        public QueryHandler(QueryFragment reference){
            fragmentRef = new WeakReference<QueryFragment>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            QueryFragment fragment = fragmentRef.get();
            if(fragment == null){
                return;
            }
            switch(msg.what){
                case 513:
                    // msg.obj is compared to "false" before the cast to String, so any non-string
                    // reply also goes to the parsing branch. On "false" the loading dialog is
                    // dismissed.
                    if(msg.obj.equals("false")){
                        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()){
                            fragment.loadingDialog.dismiss();
                        }
                        ToastUtils.showToast(fragment.getActivity(), "获取失败");
                    }else{
                        Gson gson = new Gson();
                        String body = (String) msg.obj;
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(body);
                            // The result list sits under the key "hgcy" as a JSON array string; a
                            // missing key throws JSONException, which dismisses the dialog and
                            // shows a message.
                            String bodystr = jsonObject.getString("hgcy");
                            // Gson maps the text into HgjyListItem objects; for example, "[]"
                            // gives an empty list and the no-data toast.
                            List<HgjyListBean.HgjyListItem> datas = gson.fromJson(bodystr, new TypeToken<List<HgjyListBean.HgjyListItem>>(){}.getType());
                            if(datas.size() == 0){
                                if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()){
                                    fragment.loadingDialog.dismiss();
                                }
                                ToastUtils.showToast(fragment.getActivity(),"暂时没有数据");
                            }else{
                                if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()){
                                    fragment.loadingDialog.dismiss();
                                }
                                ((CustomCheckActivity) fragment.getActivity()).setItems(datas);
                                // The host activity must implement IntCallback. The items are
                                // stored on the activity first, and onValue(513) then tells it
                                // they are ready.
                                IntCallback callback = (IntCallback) fragment.getActivity();
                                callback.onValue(513);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()){
                                fragment.loadingDialog.dismiss();
                            }
                            ToastUtils.showToast(fragment.getActivity(), "获取失败");
                        }
                    }
                    break;
                case 500:
                    // The dialog is dismissed and the toast shown only if the dialog is showing,
                    // but the fragment is popped from the host in every case.
                    if(fragment!= null && fragment.loadingDialog!= null && fragment.loadingDialog.isShowing()){
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
                    }
                    ((CustomCheckActivity)fragment.getActivity()).popFragment();
                    break;
                case 501://501：该账户未登陆
                    // Starts the login screen but keeps this fragment in place, unlike the 500
                    // case.
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "请先登陆");
                    Intent intentLogin = new Intent(fragment.getActivity(), LoginActivity.class);
                    fragment.getActivity().startActivity(intentLogin);
                    break;
                case 510://510：该账号被锁定
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "该账号已被锁定！");
                    break;
                case 511://511：鉴权失败
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "鉴权失败！");
                    break;
                case 507://507：未实名认证
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "未实名认证！");
                    Intent intentReal = new Intent(fragment.getActivity(), RealNameAuthenticationActivity.class);
                    fragment.getActivity().startActivity(intentReal);
                    break;
                case 509://509：未开通子系统
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "操作失败，未开通子系统，请到用户中心开通！");
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged "JSON" in the application-wide queue, including any such
        // request started outside this fragment.
        app.getRequestQueue().cancelAll("JSON");
    }
}
