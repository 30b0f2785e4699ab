/*
 * Shows a list of IceBoxItem results handed over by an IceBoxActivity. onCreateView reads the
 * activity's items, shows three fields of the first item in a header and gives the full list to an
 * IceBoxAdapter. IceBoxListHandler can later replace both from a JSON string whose "dgcw" array
 * parses into the same item type. It can also react to status codes with toasts, by opening a
 * login or verification screen, or by leaving this screen through popManagerFragment.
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

import com.norrolin.adapter.IceBoxAdapter;
import com.norrolin.bean.IceBoxBean.IceBoxItem;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.IceBoxActivity;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class IceBoxListFragment extends TextFragment{
	private Context context;
	private View rootView;
	private PullToRefreshListView listView;
	private TextView tidanhaoView,importNumView,matouView;
	private IceBoxAdapter iceBoxAdapter;
	private List<IceBoxItem> items;
	/**
	 * Weakly bound to this fragment through IceBoxListHandler, like the handlers of the sibling
	 * fragments.
	 */
	private Handler handler = new IceBoxListHandler(this);
	private LoadingDialog loadingDialog;
	private BaseApplication app;
	private String queryNo,queryType;
	
	public IceBoxListFragment(Context context) {
        this.context = context;
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ice_box_list, null);
        app = (BaseApplication)getActivity().getApplication();
        
        // The host must be an IceBoxActivity. The query fields are copied from its title and
        // subtitle getters when the view is created.
        queryNo = ((IceBoxActivity)getActivity()).getQueryTitle();
        queryType = ((IceBoxActivity)getActivity()).getSubtitle();
        
        
        // Read before initViews but used only after it, because the header views are looked up
        // there. The list needs at least one item, or reading index 0 throws.
        items = ((IceBoxActivity)getActivity()).getItems();
        initViews();
        
        tidanhaoView.setText(items.get(0).getTDH());
	    importNumView.setText(items.get(0).getCGMX());
	    matouView.setText(items.get(0).getMTMC());
        iceBoxAdapter.setItems(items);
        
        return rootView;
    }
	
	private void initViews() {
		loadingDialog = new LoadingDialog(getActivity());
		matouView = (TextView)rootView.findViewById(R.id.ice_box_head_matou);
		tidanhaoView = (TextView)rootView.findViewById(R.id.ice_box_head_tidanhao);
		importNumView = (TextView)rootView.findViewById(R.id.ice_box_head_import_num);
		
		listView = (PullToRefreshListView)rootView.findViewById(R.id.listView_ice_box);
		
		// Pulling is disabled here as well. The listeners below end any refresh that fires without
		// loading data.
		listView.setMode(Mode.DISABLED);
		iceBoxAdapter = new IceBoxAdapter(getActivity()); 
		listView.setAdapter(iceBoxAdapter);
		
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>()  
        {   
            @Override   
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)  
            {   
                listView.onRefreshComplete();
            }   
            @Override   
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)  
            {              
                listView.onRefreshComplete();
            }  
        });
	}

	public IceBoxListFragment() {
	}
	
	public static class IceBoxListHandler extends Handler {
		private WeakReference<IceBoxListFragment> fragmentRef;
		
		public IceBoxListHandler(IceBoxListFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}
		
		@Override
		public void handleMessage(Message msg) {
			IceBoxListFragment fragment = fragmentRef.get();
			if(fragment == null) return;
			switch (msg.what) {
				// Network failure shows a toast and dismisses the dialog, but unlike the other
				// failure paths it does not pop the fragment.
				case 500:
					String result = (String)msg.obj;
					ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
					fragment.loadingDialog.dismiss();
					break;
				// Every other code first dismisses the dialog and then checks msg.obj. The status
				// codes below are acted on only when obj is the string "false"; for example, what
				// 510 with a JSON body is parsed like ordinary data.
				default:
					fragment.loadingDialog.dismiss();
					if (msg.obj.equals("false")) {
						// 501 sends the user to login and also leaves this list screen.
						if (msg.what == 501) {
							ToastUtils.showToast(fragment.getActivity(), "请先登陆");
							Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
							fragment.getActivity().startActivity(intent);
							((IceBoxActivity)fragment.getActivity()).popManagerFragment();
						} else if (msg.what == 510) {
							ToastUtils.showToast(fragment.getActivity(), "该账号已被锁定！");
						} else if (msg.what == 511) {
							ToastUtils.showToast(fragment.getActivity(), "鉴权失败！");
						} else if (msg.what == 507) {
							ToastUtils.showToast(fragment.getActivity(), "未实名认证！");
							Intent intent = new Intent(fragment.getActivity(), RealNameAuthenticationActivity.class);
							fragment.getActivity().startActivity(intent);
						} else if (msg.what == 509) {
							ToastUtils.showToast(fragment.getActivity(), "操作失败，未开通子系统，请到用户中心开通！");
						} else {
							ToastUtils.showToast(fragment.getActivity(), "获取失败");
							((IceBoxActivity)fragment.getActivity()).popManagerFragment();
						}
					} else {
						Gson gson = new Gson();
						String str = (String)msg.obj;
						try {
							JSONObject jsonObject = new JSONObject(str);
							Type listType = new TypeToken<List<IceBoxItem>>() {}.getType();
							List<IceBoxItem> items = gson.fromJson(jsonObject.getString("dgcw"), listType);
							// An empty "dgcw" array leaves the screen instead of clearing the
							// list. A non-empty array replaces both the header and the adapter
							// contents.
							if(items.size() == 0) {
								ToastUtils.showToast(fragment.getActivity(), "暂时没有数据");
								((IceBoxActivity)fragment.getActivity()).popManagerFragment();
							} else {
								fragment.tidanhaoView.setText(items.get(0).getTDH());
							    fragment.importNumView.setText(items.get(0).getCGMX());
							    fragment.matouView.setText(items.get(0).getMTMC());
							    fragment.iceBoxAdapter.setItems(items);
							}
						} 
						catch (JSONException e) {
							e.printStackTrace();
						} catch(Exception e) {
							e.printStackTrace();
						}
					}
					break;
			}
		}
	}

}
