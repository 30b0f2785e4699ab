/*
 * Shows the result list of a load-list query. onCreateView reads the query key and the parsed rows
 * from the host LoadListMessageActivity, builds the list view and fills its BoxOutLoadListAdapter.
 * LoadListFragment puts values on the same activity type with setText and setItems before it
 * signals 102. LoadListHandler handles the same reply codes as that fragment's handler, but
 * several of its branches also pop this fragment, and a non-empty 514 result replaces the
 * adapter's items in place.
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

import com.norrolin.adapter.BoxOutLoadListAdapter;
import com.norrolin.bean.ZxdLoadListBean;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.LoadListMessageActivity;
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
 * The lint suppression allows the Context constructor; after the framework re-creates the fragment
 * through the no-argument constructor, context is null.
 */
@SuppressLint("ValidFragment")
public class LoadListManagerFragment extends TextFragment {

    private Context context;
    private View rootView;
    private PullToRefreshListView listView;
    private BoxOutLoadListAdapter listAdapter;
    private String listKey;
    private List<ZxdLoadListBean.ZxdListItem> listItems;
    private BaseApplication application;
    private LoadingDialog loadingDialog;

    public LoadListManagerFragment(Context context) {
        this.context = context;
    }

    public LoadListManagerFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.zxd_fragment_box_out_loadlist, null);
        application = (BaseApplication) getActivity().getApplication();
        // The host must be a LoadListMessageActivity or these casts throw. listItems is passed to
        // the adapter as returned, so any null or empty list is left for the adapter to handle.
        listKey = ((LoadListMessageActivity)getActivity()).getText();
        listItems = ((LoadListMessageActivity)getActivity()).getItems();
        // initView must run first because it creates listAdapter; calling setItems before it would
        // throw NullPointerException.
        initView();
        listAdapter.setItems(listItems);

        return rootView;
    }

    private void initView() {
        // The loading dialog is created but not shown here; only the handler branches dismiss it.
        loadingDialog = new LoadingDialog(getActivity());
        listView = (PullToRefreshListView)rootView.findViewById(R.id.listView_box_out_loadlist);
        // Pull gestures are off, and both listeners end any refresh at once with
        // onRefreshComplete.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listAdapter = new BoxOutLoadListAdapter(getActivity());
        listView.setAdapter(listAdapter);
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
     * Built during construction; this field is the only strong reference to the handler.
     */
    private Handler handler = new LoadListHandler(this);
    /**
     * Static with a WeakReference so pending messages do not keep the fragment alive; messages
     * that arrive after collection are ignored.
     */
    public static class LoadListHandler extends Handler{
        private WeakReference<LoadListManagerFragment> reference;
        public LoadListHandler(LoadListManagerFragment loadListManagerFragment) {
            reference = new WeakReference<>(loadListManagerFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LoadListManagerFragment loadListManagerFragment = reference.get();
            if (loadListManagerFragment != null){
                switch (msg.what){
                    case 500://连接服务器失败
                        if (loadListManagerFragment != null) {
                            // The toast appears only when the dialog was still showing. The pop
                            // after this block always runs for code 500.
                            if (loadListManagerFragment.loadingDialog != null && loadListManagerFragment.loadingDialog.isShowing()){
                                loadListManagerFragment.loadingDialog.dismiss();
                                ToastUtils.showToast(loadListManagerFragment.getActivity(),"网络连接失败");
                            }
                        }
                        ((LoadListMessageActivity)loadListManagerFragment.getActivity()).popFragment();
                        break;
                    // Dismisses the dialog, starts LoginActivity, and then pops this fragment
                    // through the activity's popFragment.
                    case 501:// 登陆失效
                        loadListManagerFragment.loadingDialog.dismiss();
                        ToastUtils.showToast(loadListManagerFragment.getActivity(), "请先登陆");
                        Intent intent = new Intent(loadListManagerFragment.getActivity(), LoginActivity.class);
                        loadListManagerFragment.getActivity().startActivity(intent);
                        ((LoadListMessageActivity)loadListManagerFragment.getActivity()).popFragment();
                        break;
                    // Locked account, failed authentication (511) and a missing subsystem (509)
                    // only dismiss and toast; the list stays on screen.
                    case 510:// 用户被锁定
                        loadListManagerFragment.loadingDialog.dismiss();
                        ToastUtils.showToast(loadListManagerFragment.getActivity(),"该账号已被锁定！");
                        break;
                    case 511:// 鉴权失败
                        loadListManagerFragment.loadingDialog.dismiss();
                        ToastUtils.showToast(loadListManagerFragment.getActivity(),"鉴权失败！");
                        break;

                    // Like the login branch, this starts RealNameAuthenticationActivity and then
                    // pops this fragment.
                    case 507:  // 未实名认证
                        loadListManagerFragment.loadingDialog.dismiss();
                        ToastUtils.showToast(loadListManagerFragment.getActivity(),"未实名认证！");
                        Intent noMatInIntent = new Intent(loadListManagerFragment.getActivity(), RealNameAuthenticationActivity.class);
                        loadListManagerFragment.getActivity().startActivity(noMatInIntent);
                        ((LoadListMessageActivity)loadListManagerFragment.getActivity()).popFragment();
                        break;

                    case 509: // 未开通子系统
                        loadListManagerFragment.loadingDialog.dismiss();
                        ToastUtils.showToast(loadListManagerFragment.getActivity(), "操作失败，未开通子系统，请到用户中心开通！");
                        break;


                    case 514:// 查询结果
                        loadListManagerFragment.loadingDialog.dismiss();
                        // A "false" reply pops this fragment after the toast, and so does an empty
                        // rows array below.
                        if (msg.obj.equals("false")) {
                            ToastUtils.showToast(loadListManagerFragment.getActivity(),"获取失败");
                            ((LoadListMessageActivity)loadListManagerFragment.getActivity()).popFragment();
                        }else {
                            Gson gson = new Gson();
                            String obj = (String) msg.obj;
                            try {
                                JSONObject zxdJsonObject = new JSONObject(obj);
                                // The reply must be a JSON object whose "rows" text Gson can read
                                // as a list of ZxdListItem; otherwise an exception is thrown and
                                // caught below.
                                String rows = zxdJsonObject.getString("rows");
                                TypeToken<List<ZxdLoadListBean.ZxdListItem>> token = new TypeToken<List<ZxdLoadListBean.ZxdListItem>>(){};
                                // This local listItems shadows the field, so the field keeps the
                                // old list while the adapter receives the new one.
                                List<ZxdLoadListBean.ZxdListItem> listItems = gson.fromJson(rows, token.getType());
                                if (listItems.size() == 0){
                                    if (loadListManagerFragment.loadingDialog != null){
                                        if (loadListManagerFragment.loadingDialog.isShowing()){
                                            loadListManagerFragment.loadingDialog.dismiss();
                                        }
                                    }
                                    ToastUtils.showToast(loadListManagerFragment.getActivity(),"暂时没有数据");
                                    ((LoadListMessageActivity)loadListManagerFragment.getActivity()).popFragment();
                                }else{
                                    if (loadListManagerFragment.loadingDialog != null ){
                                        if (loadListManagerFragment.loadingDialog.isShowing()){
                                            loadListManagerFragment.loadingDialog.dismiss();
                                        }
                                    }
                                    // A non-empty result refreshes the visible list in place, and
                                    // the fragment stays.
                                    loadListManagerFragment.listAdapter.setItems(listItems);
                                }
                            } catch (JSONException e) {
                                // Parse failures are only logged; the fragment stays, and the
                                // dialog was already dismissed at the top of this case.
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
