/*
 * Shows a load-pass query result: a header built from the first result and a list of all results.
 * When the host LoadPassActivity already holds items, onCreateView renders them directly.
 * Otherwise it posts a query keyed by bill number or box number, and the static LoadPassHandler
 * receives the reply. The handler maps status codes to toasts or navigation and parses a
 * successful body into the same header and adapter. A loading dialog is shown before the request
 * and dismissed in every handler case, and the host must be a LoadPassActivity because both paths
 * cast to it.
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
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.adapter.LoadPassListAdapter;
import com.norrolin.bean.LoadPassListBean;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按提单号或箱号查询并展示列表
 */

@SuppressLint("ValidFragment")
public class LoadPassManagerFragment extends TextFragment {

    private View rootView;
    private Context context;

    private BaseApplication app;
    private LoadingDialog loadingDialog;

    private TextView matouNameText;
    private TextView tidanhaoText;
    private TextView enNameText;
    private TextView shipCnNameText;
    private TextView exportsNumText;
    private TextView daimaText;
    private TextView imoText;

    private PullToRefreshListView listView;
    private LoadPassListAdapter adapter;

    private String queryType;
    private String queryValue;

    /**
     * Created at field initialisation, so it exists before onCreateView posts a request. It holds
     * the fragment only weakly.
     */
    private Handler handler = new LoadPassHandler(this);

    /**
     * Either taken from the host activity or filled by the handler from the server reply. The
     * header always reads element 0.
     */
    private List<LoadPassListBean.LoadPassListItem> loadPassList;

    public LoadPassManagerFragment(Context context) {
        this.context = context;
    }

    public LoadPassManagerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.d_fragment_load_pass, null);
        app = (BaseApplication) getActivity().getApplication();
        // initViews must run first: it creates loadingDialog, the text views and the adapter that
        // are used just below.
        initViews();
        queryType = ((LoadPassActivity) getActivity()).getSource();
        queryValue = ((LoadPassActivity) getActivity()).getTdh();
        loadPassList = ((LoadPassActivity) getActivity()).getItems();
        // A non-null list from the host means the data is already known, so no request is sent.
        // Null makes the fragment fetch it.
        if(loadPassList != null){
            tidanhaoText.setText(loadPassList.get(0).getTDH());
            enNameText.setText(loadPassList.get(0).getYWCM());
            exportsNumText.setText(loadPassList.get(0).getHCHC());
            daimaText.setText(loadPassList.get(0).getGQDM());
            imoText.setText(loadPassList.get(0).getCIMO());
            adapter.setItems(loadPassList);
        }else{
            // queryType picks the request parameter name: "tidan" sends the value as TDH and
            // "xianghao" sends it as XH, to the same endpoint with reply code 115. Any other value
            // sends nothing and never shows the dialog.
            if (queryType.equals("tidan")) {
                loadingDialog.showLoading();
                // Not cancellable, so the dialog stays up until a handler case dismisses it.
                loadingDialog.setCancelable(false);
                HttpRequests.postRequest(app.getRequestQueue(), "http://track.harbor.example/logistics/hgckzzfx/queryHGCKZZFX?", new String[]{"TDH"}, new String[]{queryValue}, handler, 115);
            } else if (queryType.equals("xianghao")) {
                loadingDialog.showLoading();
                loadingDialog.setCancelable(false);
                HttpRequests.postRequest(app.getRequestQueue(), "http://track.harbor.example/logistics/hgckzzfx/queryHGCKZZFX?", new String[]{"XH"}, new String[]{queryValue}, handler, 115);
            }
        }
        return rootView;
    }


    private void initViews() {
        loadingDialog = new LoadingDialog(getActivity());
        matouNameText = (TextView) rootView.findViewById(R.id.d_custom_load_pass_matou_name);
        tidanhaoText = (TextView) rootView.findViewById(R.id.d_custom_load_pass_tidanhao);
        enNameText = (TextView) rootView.findViewById(R.id.d_custom_load_pass_english_name);
        shipCnNameText = (TextView) rootView.findViewById(R.id.d_custom_load_pass_ship_cnname);
        exportsNumText = (TextView) rootView.findViewById(R.id.d_custom_load_pass_exports_num);
        daimaText = (TextView) rootView.findViewById(R.id.d_custom_load_pass_daima);
        imoText = (TextView) rootView.findViewById(R.id.d_custom_load_pass_imo);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.d_listView_custom_load_pass);
        // Pull-to-refresh is disabled, and the listener only ends any refresh indicator at once.
        // The list changes solely through adapter.setItems.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new LoadPassListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.onRefreshComplete();
            }
        });
    }


    /**
     * Static with a WeakReference, so a pending reply does not keep a destroyed fragment alive. If
     * the fragment has already been collected, the message is ignored.
     */
    public static class LoadPassHandler extends Handler{
        private WeakReference<LoadPassManagerFragment> fragmentRef;
        public LoadPassHandler(LoadPassManagerFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LoadPassManagerFragment fragment = fragmentRef.get();
            if(fragment != null){
                // msg.what is either a status code (500, 501, 507, 509, 510 or 511) with its own
                // case, or any other value, which is treated as the query reply. For that reply,
                // msg.obj is the body text.
                switch (msg.what){
                    case 500: // 网络连接失败
                        ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
                        fragment.loadingDialog.dismiss();
                        break;
                    case 501: // 未登录
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "请先登陆");
                        // Not logged in: opens the login screen and then pops this fragment from
                        // the host's stack. The 507 case, by contrast, opens its screen and keeps
                        // the fragment.
                        Intent intent1 = new Intent(fragment.getActivity(), LoginActivity.class);
                        fragment.getActivity().startActivity(intent1);
                        LoadPassActivity activity1 = (LoadPassActivity) fragment.getActivity();
                        activity1.popFragment();
                        break;
                    case 510: // 账号已锁定
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "该账号已被锁定！");
                        break;
                    case 511: // 鉴权失败
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "鉴权失败！");
                        break;
                    case 507: // 未实名认证
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "未实名认证！");
                        Intent intent2 = new Intent(fragment.getActivity(), RealNameAuthenticationActivity.class);
                        fragment.getActivity().startActivity(intent2);
                        break;
                    case 509: // 未开通子系统
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "操作失败，未开通子系统，请到用户中心开通！");
                        break;
                    default:
                        fragment.loadingDialog.dismiss();
                        // The literal string "false" in msg.obj marks a failed request; it shows a
                        // toast and pops this fragment.
                        if(msg.obj.equals("false")){
                            ToastUtils.showToast(fragment.getActivity(), "获取失败");
                            LoadPassActivity activity = (LoadPassActivity) fragment.getActivity();
                            activity.popFragment();
                        }else{
                            Gson gson = new Gson();
                            String s = (String) msg.obj;
                            try {
                                JSONObject jsonObj = new JSONObject(s);
                                // The result sits under the "hgckzzfx" key as a JSON array string.
                                // Gson turns it into LoadPassListItem objects through the
                                // TypeToken's generic type.
                                fragment.loadPassList = gson.fromJson(jsonObj.getString("hgckzzfx"), new TypeToken<List<LoadPassListBean.LoadPassListItem>>() {
                                }.getType());
                                // An empty array also pops the fragment, since there would be no
                                // item 0 for the header.
                                if(fragment.loadPassList.size() == 0){
                                    ToastUtils.showToast(fragment.getActivity(), "暂时没有数据");
                                    LoadPassActivity activity = (LoadPassActivity) fragment.getActivity();
                                    activity.popFragment();
                                }else{
                                    fragment.tidanhaoText.setText(fragment.loadPassList.get(0).getTDH());
                                    fragment.enNameText.setText(fragment.loadPassList.get(0).getYWCM());
                                    fragment.exportsNumText.setText(fragment.loadPassList.get(0).getHCHC());
                                    fragment.daimaText.setText(fragment.loadPassList.get(0).getGQDM());
                                    fragment.imoText.setText(fragment.loadPassList.get(0).getCIMO());

                                    fragment.adapter.setItems(fragment.loadPassList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        break;
                }
            }
        }
    }

}
