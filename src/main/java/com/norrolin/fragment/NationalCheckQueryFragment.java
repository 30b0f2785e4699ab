/*
 * Reads a declaration number and a bill number, stores them on the host NationalCheckPassActivity,
 * and posts them to the same query endpoint that NationalCheckPassFragment uses.
 * QueryResultHandler parses the reply; on success it hands the item to the activity with
 * setCheckItem, then signals the activity through IntCallback.onValue(100). The host must
 * therefore be both a NationalCheckPassActivity and an IntCallback. Error codes dismiss the
 * loading dialog and show a message, and two of them open login or real-name verification.
 * Requests tagged "JSON" are cancelled when the fragment is destroyed.
 */
package com.norrolin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.norrolin.bean.NationalCheckBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.NationalCheckPassActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the Context constructor; a fragment re-created by the system goes
 * through the no-argument one and has a null context.
 */
@SuppressLint("ValidFragment")
public class NationalCheckQueryFragment extends TextFragment implements View.OnClickListener{

    private LoadingDialog progressDialog;
    private BaseApplication application;
    /**
     * The handler exists from construction, before any click can post a request to it.
     */
    private Handler handler = new QueryResultHandler(this);
    public Button queryButton;
    public EditText cnNameEdit, englishNameEdit;
    private String englishName,cnName;
    private View rootView;
    private Context context;

    public NationalCheckQueryFragment(Context context) {
        this.context = context;
    }

    public NationalCheckQueryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_national_check_query, null);
        application = (BaseApplication) getActivity().getApplication();
        initViews();
        return rootView;
    }

    private void initViews() {
        // The dialog is built per view creation and shown only while a query is in flight.
        progressDialog = new LoadingDialog(getActivity());
        englishNameEdit = (EditText)rootView.findViewById(R.id.national_check_english_name_edit);
        cnNameEdit = (EditText) rootView.findViewById(R.id.national_check_cn_name_edit);
        queryButton = (Button)rootView.findViewById(R.id.liner_national_check_query);
        queryButton.setOnClickListener(this);
    }

    /**
     * Static with a weak reference, so a reply arriving after the fragment is collected is
     * dropped.
     */
    public static class QueryResultHandler extends Handler {

        private WeakReference<NationalCheckQueryFragment> fragmentRef;
        public QueryResultHandler(NationalCheckQueryFragment fragment) {
            fragmentRef = new WeakReference<NationalCheckQueryFragment>(fragment);
        }

        /**
         * Codes other than 500, 501, 507, 509, 510 and 511 all reach the default branch and are
         * parsed as a response body.
         */
        public void handleMessage(Message msg) {
            Intent intent;
            NationalCheckQueryFragment fragment = fragmentRef.get();
            if (fragment != null){
                switch (msg.what) {
                    default:
                        fragment.progressDialog.dismiss();
                        // The string "false" marks a failed request; unlike the pass fragment, the
                        // user stays on the query form.
                        if (msg.obj.equals("false")) {
                            ToastUtils.showToast(fragment.getActivity(), "获取失败");
                            return;
                        }
                        Gson gson = new Gson();
                        String infoStr;
                        String result = (String) msg.obj;
                        try {
                            JSONObject obj = new JSONObject(result);
                            infoStr = obj.getString("gjfxxx");

                            // An empty JSON object is caught before Gson, which would otherwise
                            // build a non-null item with every field unset and pass it to the
                            // activity as a real record.
                            if (infoStr.equals("{}")){
                                //暂时没有数据
                                ToastUtils.showToast(fragment.getActivity(), "暂时没有数据");
                            }else {
                                NationalCheckBean.NationalCheckItem checkItem =
                                        gson.fromJson(infoStr, new TypeToken<NationalCheckBean.NationalCheckItem>() {
                                        }.getType());
                                // The item is stored on the activity before the callback, so
                                // whatever the callback triggers can already read it through
                                // getCheckItem.
                                if (checkItem != null) {
                                    ((NationalCheckPassActivity) (fragment.getActivity())).
                                            setCheckItem(checkItem);
                                    ((IntCallback) (fragment.getActivity())).onValue(100);

                                }else {
                                    //暂时没有数据
                                    ToastUtils.showToast(fragment.getActivity(), "暂时没有数据");
                                }
                            }
                        } catch (JSONException e) {
                            // A missing "gjfxxx" key ends here with the dialog already dismissed
                            // and no message to the user.
                            e.printStackTrace();
                            return;
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 500:
                        // Only this branch checks isShowing before dismissing.
                        if (fragment.progressDialog.isShowing()){
                            fragment.progressDialog.dismiss();
                        }
                        result = (String) msg.obj;
                        ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
                        break;
                    case 501:
                        fragment.progressDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "请先登陆");
                        intent = new Intent(fragment.getActivity(), LoginActivity.class);
                        // After login is started, the query form stays in place for the user to
                        // retry.
                        fragment.getActivity().startActivity(intent);
                        break;
                    case 510:
                        fragment.progressDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "该账号已被锁定！");
                        break;
                    case 511:
                        fragment.progressDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "鉴权失败！");
                        break;
                    case 507:
                        fragment.progressDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "未实名认证！");
                        intent = new Intent(fragment.getActivity(), RealNameAuthenticationActivity.class);
                        fragment.getActivity().startActivity(intent);
                        break;
                    case 509:
                        //进度条关闭
                        fragment.progressDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(),
                                "操作失败，未开通子系统，请到用户中心开通！");
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.liner_national_check_query:
                // The text of englishNameEdit is sent as BILL_NO and stored as TdhCode; the text
                // of cnNameEdit is sent as DECL_NO and stored as BjhCode.
                englishName = englishNameEdit.getText().toString();
                cnName = cnNameEdit.getText().toString();
                // Both fields must be non-empty; there is no trim, so a field holding only spaces
                // passes this check.
                if (englishName.equals("")||cnName.equals("")){
                    ToastUtils.showToast(getActivity(), "报检号或分提单号不能为空");
                }else {
                    ((NationalCheckPassActivity)getActivity()).setTdhCode(englishName);
                    ((NationalCheckPassActivity)getActivity()).setBjhCode(cnName);
                    // The codes are stored on the activity before the request, so
                    // NationalCheckPassFragment can repeat the query if no item was kept.
                    progressDialog.showLoading();
                    // Not cancelable; every handler branch dismisses it.
                    progressDialog.setCancelable(false);
                    String url = "https://api.cargo.example/logistics/gjjkfx/queryGJJKFX?";
                    String[] keys = {"DECL_NO", "BILL_NO"};
                    String[] values = {cnName, englishName};
                    HttpRequests.postRequest(application.getRequestQueue()
                            , url, keys, values, handler, 112);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued requests carrying the "JSON" tag, so their replies are not delivered after
        // the fragment is gone.
        application.getRequestQueue().cancelAll("JSON");
    }
}
