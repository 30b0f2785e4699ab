/*
 * Looks up customs release records by bill of lading number or customs declaration number, for
 * import or export, and hands the rows to the hosting ReportPassActivity. onClick reads the text
 * and the checked radio, records flag, type and number on the activity, shows a non-cancelable
 * loading dialog and posts to the import endpoint (reply code 117) or the export endpoint (reply
 * code 116). ReportPassHandler receives the reply, parses the array under "jkbgdfx" or "ckbgdfx",
 * passes the list to the activity and calls its IntCallback with 17. An import reply of "false" or
 * an empty list triggers an export query with the same number. The fields mode, queryType and
 * billNo are shared between click handling and the handler.
 */
package com.norrolin.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norrolin.bean.ReportPassListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.imp.ReportPassActivity;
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
 * 报关放行
 */
@SuppressLint("ValidFragment")
public class ReportPassQueryFragment extends TextFragment implements View.OnClickListener {
    private View rootView;
    private LoadingDialog loadingDialog;
    private PopupWindow typePopup;
    private Context context;
    private TextView billTypeText;
    private TextView reportTypeText;
    /**
     * Created when the fields are initialised. HttpRequests delivers every reply here, tagged with
     * the reply code given at posting time.
     */
    private Handler handler = new ReportPassHandler(this);
    private RadioGroup importExportGroup;
    private RadioButton importRadio;
    private RadioButton exportRadio;
    private TextView queryTypeText;
    private EditText queryEditText;
    /**
     * "1" selects import and "2" selects export. It is "" between queries because each send clears
     * it.
     */
    private String mode = "";
    private Button queryButton;
    /**
     * "1" sends the input as BILL_NO and "2" sends it as ENTRY_ID. initViews sets "1" before any
     * tap.
     */
    private String queryType = "";
    /**
     * Holds the last submitted number, so the handler can repeat it in the export fallback
     * request.
     */
    private String billNo;
    private LinearLayout typeLayout;
    private ImageView typeArrowImage;
    private BaseApplication app;

    public ReportPassQueryFragment(Context context) {
        this.context = context;
    }

    public ReportPassQueryFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_report_pass_query, null);
        // The application object supplies the request queue that every post uses and that
        // onDestroy cancels.
        app = (BaseApplication) getActivity().getApplication();
        initViews();

        return rootView;
    }

    private void initViews() {
        // Shown before each request and made non-cancelable; the reply handler is the one that
        // dismisses it.
        loadingDialog = new LoadingDialog(getActivity());
        importRadio = (RadioButton) rootView.findViewById(R.id.report_pass_radio_bt_import);
        exportRadio = (RadioButton) rootView.findViewById(R.id.report_pass_radio_bt_export);
        importExportGroup = (RadioGroup) rootView.findViewById(R.id.report_pass_radiogp);
        importExportGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The mode is set by this listener, and again from the checked radio when a
                // query is sent.
                switch (checkedId) {
                    case R.id.report_pass_radio_bt_import://进口
                        mode = "1";
                        break;
                    case R.id.report_pass_radio_bt_export://出口
                        mode = "2";
                        break;
                }
            }
        });
        typeLayout = (LinearLayout) rootView.findViewById(R.id.report_pass_type_linearlayout);
        typeArrowImage = (ImageView) rootView.findViewById(R.id.report_pass_type_imageview);
        queryEditText = (EditText) rootView.findViewById(R.id.report_pass_id_edit);
        queryButton = (Button) rootView.findViewById(R.id.report_pass_query);
        queryTypeText = (TextView) rootView.findViewById(R.id.report_pass_query_type);
        // Defaulting to the bill of lading type means a query sent without opening the type popup
        // posts BILL_NO.
        queryTypeText.setText("提单号");
        queryType = "1";
        queryButton.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // showTypePopup builds a new PopupWindow on every tap, so the isShowing test checks a
            // fresh, unshown popup. The popup then drops below typeLayout, offset by 2 and 1
            // pixels.
            case R.id.report_pass_type_linearlayout:
                showTypePopup();
                if (!typePopup.isShowing()) {
                    typeArrowImage.setImageResource(R.mipmap.login_more_down1);
                    typePopup.showAsDropDown(typeLayout, 2, 1);
                }
                break;
            // text_view_1 and text_view_2 sit inside the popup, and showTypePopup registers this
            // same listener on them.
            case R.id.text_view_1:
                typePopup.dismiss();
                queryType = "1";
                queryTypeText.setText("提单号");
                break;
            case R.id.text_view_2:
                typePopup.dismiss();
                queryType = "2";
                queryTypeText.setText("报关单号");
                break;
            case R.id.report_pass_query:
                // The text is taken unchanged. An empty string only shows a toast, and the break
                // inside that branch leaves the switch before any request is sent.
                billNo = queryEditText.getText().toString();
                // The radio state is read again here because mode is cleared after each send. A
                // second query with the same radio checked still gets the right mode.
                if (importRadio.isChecked()) {
                    mode = "1";
                } else if (exportRadio.isChecked()) {
                    mode = "2";
                }
                //进出口方式switch
                if (mode.equals("1")) {//进口
                    if (queryType.equals("1")) {//提单
                        // The activity's flag, type and id are set before the request, so they
                        // keep these values even when the reply is an error.
                        if (!billNo.equals("")) {
                            ((ReportPassActivity) getActivity()).setFlag("1");
                            ((ReportPassActivity) getActivity()).setType("tidan");
                            ((ReportPassActivity) getActivity()).setTidanId(billNo);
                        } else {
                            ToastUtils.showToast(getActivity(), "请输入提单号");
                            break;
                        }
                        // Mode is cleared right after sending; the next query takes it again from
                        // the checked radio.
                        mode = "";
                        loadingDialog.showLoading();
                        loadingDialog.setCancelable(false);
                        // Keys and values are paired by array index: one parameter, BILL_NO,
                        // carrying the typed number.
                        String[] keys = {"BILL_NO"};
                        String[] values = {billNo};
                        // Import query with reply code 117. In the handler, a "false" reply or an
                        // empty list leads on to an export query for the same number.
                        HttpRequests.postRequest(app.getRequestQueue(), "http://track.port.example/logistics/bgdfx/queryJKBGDFX?", keys, values, handler, 117);
                    } else if (queryType.equals("2")) {//报关
                        if (!billNo.equals("")) {
                            ((ReportPassActivity) getActivity()).setFlag("1");
                            ((ReportPassActivity) getActivity()).setType("baoguan");
                            ((ReportPassActivity) getActivity()).setTidanId(billNo);
                        } else {
                            ToastUtils.showToast(getActivity(), "请输入报关单号");
                            break;
                        }
                        mode = "";
                        loadingDialog.showLoading();
                        loadingDialog.setCancelable(false);
                        String[] keys = {"ENTRY_ID"};
                        String[] values = {billNo};
                        HttpRequests.postRequest(app.getRequestQueue(), "http://track.port.example/logistics/bgdfx/queryJKBGDFX?", keys, values, handler, 117);
                    } else if (queryType.equals("")) {
                        ToastUtils.showToast(getActivity(), "请选择查询条件");
                    }
                } else if (mode.equals("2")) {//出口
                    if (queryType.equals("1")) {//提单
                        if (!billNo.equals("")) {
                            ((ReportPassActivity) getActivity()).setFlag("2");
                            ((ReportPassActivity) getActivity()).setType("tidan");
                            ((ReportPassActivity) getActivity()).setTidanId(billNo);
                        } else {
                            ToastUtils.showToast(getActivity(), "请输入提单号");
                            break;
                        }
                        mode = "";
                        loadingDialog.showLoading();
                        loadingDialog.setCancelable(false);
                        String[] keys = {"BILL_NO"};
                        String[] values = {billNo};
                        HttpRequests.postRequest(app.getRequestQueue(), "http://track.port.example/logistics/bgdfx/queryCKBGDFX?", keys, values, handler, 116);
                    } else if (queryType.equals("2")) {//报关
                        if (!billNo.equals("")) {
                            ((ReportPassActivity) getActivity()).setFlag("2");
                            ((ReportPassActivity) getActivity()).setType("baoguan");
                            ((ReportPassActivity) getActivity()).setTidanId(billNo);
                        } else {
                            ToastUtils.showToast(getActivity(), "请输入报关单号");
                            break;
                        }
                        mode = "";
                        loadingDialog.showLoading();
                        loadingDialog.setCancelable(false);
                        String[] keys = {"ENTRY_ID"};
                        String[] values = {billNo};
                        HttpRequests.postRequest(app.getRequestQueue(), "http://track.port.example/logistics/bgdfx/queryCKBGDFX?", keys, values, handler, 116);
                    } else if (queryType.equals("")) {
                        ToastUtils.showToast(getActivity(), "请选择查询条件");
                    }
                } else if (mode.equals("") || mode == null) {
                    if (queryType.equals("1")) {//提单
                        if (!billNo.equals("")) {
                            ((ReportPassActivity) getActivity()).setType("tidan");
                            ((ReportPassActivity) getActivity()).setTidanId(billNo);
                        } else {
                            ToastUtils.showToast(getActivity(), "请输入提单号");
                            break;
                        }
                        loadingDialog.showLoading();
                        loadingDialog.setCancelable(false);
                        String[] keys = {"BILL_NO"};
                        String[] values = {billNo};
                        // Like the import branch, this posts with reply code 117, so an empty
                        // import result falls through to the export query.
                        HttpRequests.postRequest(app.getRequestQueue(), "http://track.port.example/logistics/bgdfx/queryJKBGDFX?", keys, values, handler, 117);
                    } else if (queryType.equals("2")) {//报关
                        if (!billNo.equals("")) {
                            ((ReportPassActivity) getActivity()).setType("baoguan");
                            ((ReportPassActivity) getActivity()).setTidanId(billNo);
                        } else {
                            ToastUtils.showToast(getActivity(), "请输入报关单号");
                            break;
                        }
                        loadingDialog.showLoading();
                        loadingDialog.setCancelable(false);
                        String[] keys = {"ENTRY_ID"};
                        String[] values = {billNo};
                        HttpRequests.postRequest(app.getRequestQueue(), "http://track.port.example/logistics/bgdfx/queryJKBGDFX?", keys, values, handler, 117);
                    } else if (queryType.equals("")) {
                        ToastUtils.showToast(getActivity(), "请选择查询条件");
                    }
                }
                break;
        }
    }

    private void showTypePopup() {
        // Inflates a fresh two-item list layout each time; the previous popup object is replaced
        // in typePopup.
        View view = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_list_common, null);
        billTypeText = (TextView) view.findViewById(R.id.text_view_1);
        reportTypeText = (TextView) view.findViewById(R.id.text_view_2);
        billTypeText.setOnClickListener(this);
        reportTypeText.setOnClickListener(this);
        billTypeText.setText("提单号");
        reportTypeText.setText("报关单号");
        // The popup takes the width of the type row it drops below, and its height wraps its
        // content.
        int width = typeLayout.getWidth();
        typePopup = new PopupWindow(view, width, ActionBar.LayoutParams.WRAP_CONTENT);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A focusable popup receives the taps on its two items, and those taps reach onClick.
        typePopup.setFocusable(true);
        // 0x000000 as an ARGB int has zero alpha, so the popup background is fully transparent.
        ColorDrawable cd = new ColorDrawable(0x000000);
        typePopup.setBackgroundDrawable(cd);
        // On every dismissal, including a pick from the list, the arrow switches to its up icon
        // and the window alpha returns to fully opaque.
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                typeArrowImage.setImageResource(R.mipmap.login_more_up1);
                setWindowAlpha(1.0f);
                System.out.println("popWindow消失");
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window through its layout params; 1.0f is opaque.
     */
    public void setWindowAlpha(float f) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = f;
        window.setAttributes(lp);
    }

    /**
     * A static nested class holding only a WeakReference does not keep the fragment alive while
     * requests are pending. Messages that arrive after the fragment has been collected are
     * ignored.
     */
    public static class ReportPassHandler extends Handler {
        private WeakReference<ReportPassQueryFragment> fragmentRef;

        public ReportPassHandler(ReportPassQueryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ReportPassQueryFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    // Only this case checks isShowing before dismissing; the other status cases
                    // dismiss directly.
                    case 0x1f4:
                        if (fragment.loadingDialog.isShowing())
                            fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
                        break;
                    //未登陆
                    case 0x1f5:
                        // Besides the toast, this case starts LoginActivity on top of the host.
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "请先登陆");
                        Intent loginIntent = new Intent(fragment.getActivity(), LoginActivity.class);
                        fragment.getActivity().startActivity(loginIntent);
                        break;
                    //锁定
                    case 0x1fe:
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "该账号已被锁定！");
                        break;
                    //鉴权失败
                    case 0x1ff:
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "鉴权失败！");
                        break;
                    //未实名认证
                    case 0x1fb:
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "未实名认证！");
                        // Sends the user to RealNameAuthenticationActivity after the toast.
                        Intent intent1 = new Intent(fragment.getActivity(), RealNameAuthenticationActivity.class);
                        fragment.getActivity().startActivity(intent1);
                        break;
                    //未开通子系统
                    case 0x1fd:
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "操作失败，未开通子系统，请到用户中心开通！");
                        break;
                    // Export reply: the dialog is dismissed first, because no further request
                    // follows from this case.
                    case 116:
                        fragment.loadingDialog.dismiss();
                        // msg.obj carries either the literal string "false" or the JSON response
                        // text, which is cast to String below.
                        if (msg.obj.equals("false")) {
                            ToastUtils.showToast(fragment.getActivity(), "获取失败");
                            fragment.mode = "";
                            break;
                        } else {
                            Gson mGson1 = new Gson();
                            String jsonExport = (String) msg.obj;
                            try {
                                JSONObject object1 = new JSONObject(jsonExport);
                                // If the "ckbgdfx" key is missing, getString throws JSONException.
                                // It is caught with only a stack trace, so the user sees no toast,
                                // although the dialog is already gone.
                                String rowsString1 = object1.getString("ckbgdfx");
                                List<ReportPassListBean.ReportPassListItem> exportList = mGson1.fromJson(rowsString1, new TypeToken<List<ReportPassListBean.ReportPassListItem>>() {
                                }.getType());
                                if (exportList.size() == 0) {
                                    ToastUtils.showToast(fragment.getActivity(), "暂时没有数据");
                                    fragment.mode = "";
                                    break;
                                } else {
                                    // mode is "2" only while the activity handles onValue(17),
                                    // then cleared again. The host must implement IntCallback, or
                                    // the cast throws and the generic catch swallows it.
                                    fragment.mode = "2";
                                    ((ReportPassActivity) fragment.getActivity()).setFlag("2");
                                    ((ReportPassActivity) fragment.getActivity()).setReportList(exportList);
                                    ((IntCallback) fragment.getActivity()).onValue(17);
                                    fragment.mode = "";
                                    break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // Import reply: the dialog is not dismissed at the top, so it stays up through
                    // the export fallback until case 116 dismisses it.
                    case 117:
                        if (msg.obj.equals("false")) {
                            ToastUtils.showToast(fragment.getActivity(), "进口无数据，正为您查询出口...");
                            // The fallback repeats the stored queryType and billNo with reply code
                            // 116, so the export reply is handled by the case above.
                            if (fragment.queryType.equals("1")) {
                                String[] keys = {"BILL_NO"};
                                String[] values = {fragment.billNo};
                                HttpRequests.postRequest(fragment.app.getRequestQueue(), "http://track.port.example/logistics/bgdfx/queryCKBGDFX?", keys, values, fragment.handler, 116);
                            } else if (fragment.queryType.equals("2")) {
                                String[] keys = {"ENTRY_ID"};
                                String[] values = {fragment.billNo};
                                HttpRequests.postRequest(fragment.app.getRequestQueue(), "http://track.port.example/logistics/bgdfx/queryCKBGDFX?", keys, values, fragment.handler, 116);
                            }
                            break;
                        } else {
                            Gson mGson = new Gson();
                            String json = (String) msg.obj;
                            try {
                                JSONObject object1 = new JSONObject(json);
                                String rowsString = object1.getString("jkbgdfx");
                                List<ReportPassListBean.ReportPassListItem> importList = mGson.fromJson(rowsString, new TypeToken<List<ReportPassListBean.ReportPassListItem>>() {
                                }.getType());
                                // An empty import list falls back to the export query without the
                                // toast that the "false" path shows.
                                if (importList.size() == 0) {
                                        if (fragment.queryType.equals("1")) {
                                            String[] keys = {"BILL_NO"};
                                            String[] values = {fragment.billNo};
                                            HttpRequests.postRequest(fragment.app.getRequestQueue(), "http://track.port.example/logistics/bgdfx/queryCKBGDFX?", keys, values, fragment.handler, 116);
                                        } else if (fragment.queryType.equals("2")) {
                                            String[] keys = {"ENTRY_ID"};
                                            String[] values = {fragment.billNo};
                                            HttpRequests.postRequest(fragment.app.getRequestQueue(), "http://track.port.example/logistics/bgdfx/queryCKBGDFX?", keys, values, fragment.handler, 116);
                                        }
                                        break;

                                } else {
                                    // With rows present, the dialog is dismissed, flag "1" is set
                                    // and the rows go to the activity before the callback value
                                    // 17.
                                    fragment.loadingDialog.dismiss();
                                    fragment.mode = "1";
                                    ((ReportPassActivity) fragment.getActivity()).setFlag("1");
                                    ((ReportPassActivity) fragment.getActivity()).setReportList(importList);
                                    ((IntCallback) fragment.getActivity()).onValue(17);
                                    fragment.mode = "";
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                fragment.loadingDialog.dismiss();
                                ToastUtils.showToast(fragment.getActivity(), "获取失败");
                            }
                        }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests in the shared queue that carry the tag "JSON", so replies do not arrive
        // after the fragment is gone.
        app.getRequestQueue().cancelAll("JSON");
    }
}
