/*
 * Shows the work-order results that the search screen stored on the host
 * ElectronChangBillActivity. The header takes the first entry's bill number and terminal name, and
 * the whole list feeds ElectronChangeAdapter. ElectronChangListHandler follows the search screen's
 * status handling, but on a failed or empty reply it also pops this fragment off the activity's
 * manager. On success it refreshes the header's bill number and the adapter. The host must be an
 * ElectronChangBillActivity whose stored list is non-empty before this view is created.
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

import com.norrolin.adapter.ElectronChangeAdapter;
import com.norrolin.bean.ElectronChangBean;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.ElectronChangBillActivity;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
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
 * 电子工单的单证详情页面
 */
@SuppressLint("ValidFragment")
public class ElectronChangListFragment extends TextFragment {

    private View rootView;
    private TextView tidanText;//提单号
    private TextView matouNameText;//码头名称
    private List<ElectronChangBean.Electron> electronList;
    private PullToRefreshListView listView;
    private ElectronChangeAdapter adapter;
    /**
     * Receives the activity's trade type, tidan or xianghao, in onCreateView.
     */
    private String queryValue;//查询的方式
    //引入变量
    private BaseApplication app;
    private LoadingDialog loadingDialog;
    /**
     * Receives the bill or container number the user searched for, read back from the activity.
     */
    private String queryType;
    /**
     * Holds this fragment only weakly, so a late reply cannot keep a destroyed fragment in memory.
     */
    private Handler handler = new ElectronChangListHandler(this);
    private Context context;

    public ElectronChangListFragment(Context context) {
        this.context = context;
    }

    public ElectronChangListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_electron_change_main_list, null);
        app = (BaseApplication) getActivity().getApplication();
        initViews();
        // Reads back what ElectronChangBillFragment stored before its request; this must come
        // after initViews, because the header views and the adapter are filled right here.
        queryValue = ((ElectronChangBillActivity) getActivity()).getTradeType();
        queryType = ((ElectronChangBillActivity) getActivity()).getBillNumber();
        electronList = ((ElectronChangBillActivity) getActivity()).getElectronList();
        // get(0) needs at least one entry; the search handler stores the list only when it is
        // non-empty, so this holds when arriving from that search.
        tidanText.setText(electronList.get(0).getTDH());
        matouNameText.setText(electronList.get(0).getMTMC());
        adapter.setItems(electronList);
        return rootView;
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(getActivity());
        tidanText = (TextView)rootView.findViewById(R.id.electron_change_head_tidanhao);
        matouNameText = (TextView) rootView.findViewById(R.id.electron_change_head_matou_name);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_electron_change);
        // Pull-to-refresh is disabled, and the listener below just ends any refresh at once, so
        // the list behaves as a plain static list.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new ElectronChangeAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Completes the refresh at once, since no reload is attached to it.
                listView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.onRefreshComplete();
            }
        });
    }

    //------搜索网络请求------//
    public static class ElectronChangListHandler extends Handler {
        /**
         * When the fragment has been collected, get() returns null and the message is ignored.
         */
        private WeakReference<ElectronChangListFragment> fragmentRef;

        public ElectronChangListHandler(ElectronChangListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ElectronChangListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    // Network failure shows a toast and closes the loading dialog; the screen
                    // stays.
                    case 500:
                        String s = (String) msg.obj;
                        ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
                        fragment.loadingDialog.dismiss();
                        break;
                    // Besides opening LoginActivity, a login failure here also pops this fragment
                    // off the activity's manager.
                    case 501:
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "请先登陆");
                        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                        fragment.getActivity().startActivity(intent);
                        ((ElectronChangBillActivity) fragment.getActivity()).popManagerFragment();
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
                        Intent authentication = new Intent(fragment.getActivity(), RealNameAuthenticationActivity.class);
                        fragment.getActivity().startActivity(authentication);
                        break;
                    case 509:
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "操作失败，未开通子系统，请到用户中心开通！");
                        break;
                    default:
                        fragment.loadingDialog.dismiss();
                        // "false" shows a failure toast and pops this fragment; any other reply is
                        // parsed with the same qqctdzgd key and element type as on the search
                        // screen.
                        if (msg.obj.equals("false")) {
                            ToastUtils.showToast(fragment.getActivity(), "获取失败");
                            ((ElectronChangBillActivity) fragment.getActivity()).popManagerFragment();
                        } else {
                            Gson gson = new Gson();
                            String json = (String) msg.obj;
                            try {
                                JSONObject jsonObj = new JSONObject(json);
                                String gongdan = jsonObj.getString("qqctdzgd");
                                List<ElectronChangBean.Electron> list = gson.fromJson(gongdan, new TypeToken<List<ElectronChangBean.Electron>>() {
                                }.getType());
                                //判断请求回来的数据是否为空
                                if (list.size() == 0) {
                                    // Empty data also pops this fragment instead of showing an
                                    // empty list.
                                    ToastUtils.showToast(fragment.getActivity(), "暂时没有数据");
                                    ((ElectronChangBillActivity) fragment.getActivity()).popManagerFragment();
                                } else {
                                    // Only the bill number in the header is refreshed; the
                                    // terminal name keeps the value set in onCreateView, and the
                                    // adapter gets the whole new list.
                                    fragment.tidanText.setText(list.get(0).getTDH());
                                    fragment.adapter.setItems(list);
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed; the dialog is already closed and
                                // the list keeps its previous items.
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
