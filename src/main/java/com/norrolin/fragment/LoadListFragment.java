/*
 * Lets the user type a number, posts it as a load-list query, and hands the parsed rows to the
 * host LoadListMessageActivity. onClick checks the input, stores it on the activity, shows a
 * loading dialog that cannot be cancelled, and posts the request so that its reply arrives at
 * handler with code 514. QueryHandler dismisses the dialog for each code it handles. It shows a
 * toast or opens the login or real-name screen, and for a non-empty result it calls the activity's
 * setItems and then its IntCallback with 102. onDestroy cancels queued requests that carry the
 * "JSON" tag.
 */
package com.norrolin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.norrolin.bean.ZxdLoadListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.LoadListMessageActivity;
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
 * The lint suppression allows the Context constructor; a fragment re-created by the framework
 * comes through the no-argument constructor, which leaves context null.
 */
@SuppressLint("ValidFragment")
public class LoadListFragment extends TextFragment implements View.OnClickListener {

    private Context context;
    private View rootView;
    private Button queryButton;
    private EditText queryEdit;
    private BaseApplication application;
    private LoadingDialog loadingDialog;

    public LoadListFragment(Context context) {
        this.context = context;
    }

    public LoadListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_load_list_message_query, null);
        // application supplies the request queue, used both to post the query and to cancel
        // requests in onDestroy.
        application = (BaseApplication) getActivity().getApplication();
        initView();
        return rootView;
    }

    private void initView() {
        loadingDialog = new LoadingDialog(getActivity());
        queryEdit = (EditText) rootView.findViewById(R.id.load_list_message_id_edit);
        queryButton = (Button) rootView.findViewById(R.id.load_list_message_query);
        queryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.load_list_message_query:
                // The raw text is sent as the XH parameter without trimming, so input made only of
                // spaces passes the empty check below.
                String listId = queryEdit.getText().toString();

                if(TextUtils.isEmpty(queryEdit.getText().toString())){
                    ToastUtils.showToast(getActivity(), "请输入箱号");

                }else {
                    ((LoadListMessageActivity)getActivity()).setText(listId);
                    // The text is given to the activity before the request is sent. The dialog is
                    // made non-cancelable so it stays up until a handler branch dismisses it.
                    loadingDialog.showLoading();
                    loadingDialog.setCancelable(false);
                    // The last argument, 514, is the msg.what value that the handler's result
                    // branch matches.
                    HttpRequests.postRequest(application.getRequestQueue(),
                            "http://track.harbor-service.example/logistics/wmzxd/query?",
                            new String[]{"XH"},
                            new String[]{listId}, handler,
                            514);
                }
                break;

        }

    }

    /**
     * Created during construction, so handler already exists before any click can post a request.
     */
    private Handler handler = new QueryHandler(this);

    /**
     * It is static and holds only a WeakReference, so queued messages do not keep a destroyed
     * fragment reachable. Once the fragment is collected, reference.get() returns null and the
     * message is ignored.
     */
    public static class QueryHandler extends Handler {
        private WeakReference<LoadListFragment> reference;

        public QueryHandler(LoadListFragment loadListFragment) {
            reference = new WeakReference<>(loadListFragment);
        }

        @Override
        public void handleMessage(Message msg) {


            LoadListFragment loadListFragment = reference.get();
            if (loadListFragment != null){
                switch (msg.what){
                    // The dialog is dismissed and the toast shown only while the dialog is
                    // showing. The fragment is popped from the activity in either case.
                    case 500://连接服务器失败
                        if (loadListFragment != null) {
                            if (loadListFragment.loadingDialog != null && loadListFragment.loadingDialog.isShowing()){
                                loadListFragment.loadingDialog.dismiss();
                                ToastUtils.showToast(loadListFragment.getActivity(),"网络连接失败");
                            }
                        }
                        ((LoadListMessageActivity)loadListFragment.getActivity()).popFragment();
                        break;
                    // This branch and those below call dismiss directly, without the null or
                    // showing check used in the 500 branch. The login branch opens LoginActivity
                    // but leaves this fragment in place.
                    case 501:// 登陆失效
                        loadListFragment.loadingDialog.dismiss();
                        ToastUtils.showToast(loadListFragment.getActivity(), "请先登陆");
                        Intent intent = new Intent(loadListFragment.getActivity(), LoginActivity.class);
                        loadListFragment.getActivity().startActivity(intent);
                        break;
                    case 510:// 用户被锁定
                        loadListFragment.loadingDialog.dismiss();
                        ToastUtils.showToast(loadListFragment.getActivity(),"该账号已被锁定！");
                        break;
                    case 511:// 鉴权失败
                        loadListFragment.loadingDialog.dismiss();
                        ToastUtils.showToast(loadListFragment.getActivity(),"鉴权失败！");
                        break;

                    case 507:  // 未实名认证
                        loadListFragment.loadingDialog.dismiss();
                        ToastUtils.showToast(loadListFragment.getActivity(),"未实名认证！");
                        Intent noMatInIntent = new Intent(loadListFragment.getActivity(), RealNameAuthenticationActivity.class);
                        loadListFragment.getActivity().startActivity(noMatInIntent);
                        break;

                    case 509: // 未开通子系统
                        loadListFragment.loadingDialog.dismiss();
                        ToastUtils.showToast(loadListFragment.getActivity(), "操作失败，未开通子系统，请到用户中心开通！");
                        break;


                    // msg.obj is first compared with the string "false". Any other value is cast
                    // to String and parsed, so the reply must be a JSON object whose "rows" field
                    // holds an array of items.
                    case 514:// 查询结果
                        loadListFragment.loadingDialog.dismiss();
                        if (msg.obj.equals("false")) {
                            ToastUtils.showToast(loadListFragment.getActivity(),"获取失败");
                        }else {
                            Gson gson = new Gson();
                            String obj = (String) msg.obj;
                            try {
                                JSONObject zxdJsonObject = new JSONObject(obj);
                                // getString returns the rows array as text, and Gson reads it into
                                // ZxdListItem objects using the generic list type captured by the
                                // TypeToken.
                                String rows = zxdJsonObject.getString("rows");
                                TypeToken<List<ZxdLoadListBean.ZxdListItem>> token = new TypeToken<List<ZxdLoadListBean.ZxdListItem>>(){};
                                List<ZxdLoadListBean.ZxdListItem> listItems = gson.fromJson(rows, token.getType());
                                // An empty array only shows a toast. The dialog checks here guard
                                // a dialog that was already dismissed at the top of this case.
                                if (listItems.size() == 0){
                                    if (loadListFragment.loadingDialog != null){
                                        if (loadListFragment.loadingDialog.isShowing()){
                                            loadListFragment.loadingDialog.dismiss();
                                        }
                                    }
                                    ToastUtils.showToast(loadListFragment.getActivity(),"暂时没有数据");
                                }else{
                                    if (loadListFragment.loadingDialog != null ){
                                        if (loadListFragment.loadingDialog.isShowing()){
                                            loadListFragment.loadingDialog.dismiss();
                                        }
                                    }
                                    ((LoadListMessageActivity)loadListFragment.getActivity()).setItems(listItems);
                                    // The activity receives the list first and is then cast to
                                    // IntCallback and given 102. If it does not implement
                                    // IntCallback, the ClassCastException falls to the generic
                                    // catch below and nothing more happens.
                                    IntCallback callback = (IntCallback) loadListFragment.getActivity();
                                    callback.onValue(102);
                                }
                            } catch (JSONException e) {
                                // A malformed reply or a missing "rows" field is only logged; the
                                // dialog is already gone and the user sees no message.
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
        super.onDestroy();
        // Cancels every request on the shared application queue tagged "JSON", including requests
        // from other screens that use the same tag.
        application.getRequestQueue().cancelAll("JSON");
    }
}
