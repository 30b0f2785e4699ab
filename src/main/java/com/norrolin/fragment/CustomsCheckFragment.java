/*
 * Shows a list of HgjyListItem results inside a CustomCheckActivity. On creation it reads the list
 * that the host activity already holds, fills a header from the first entry and gives the whole
 * list to a CustomsInspectionAdapter. That adapter backs a pull-to-refresh list whose pulling is
 * disabled. CustomsCheckHandler is a second way in: a message with what 513 carries a JSON string
 * whose "hgcy" array replaces the header and the list. The other codes dismiss the loading dialog,
 * show an error toast and, for some codes, open another screen or pop this fragment from the host.
 * Both paths write the same views, so initViews has to run before either of them.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.adapter.CustomsInspectionAdapter;
import com.norrolin.bean.HgjyListBean.HgjyListItem;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.CustomCheckActivity;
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

/**
 * Also takes a Context constructor argument, which the framework cannot supply when it recreates
 * fragments, hence the lint suppression; recreation uses the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class CustomsCheckFragment extends TextFragment{
	private Context context;
	private View rootView;
	private TextView matouNameView,tidanhaoView,englishNameView,shipCnNameView,
	exportsNumView,daimaView,imoView;
	private LinearLayout layoutFirst,layoutSecond;
	private String checkType,checkNumber;
	private PullToRefreshListView listView;
	private CustomsInspectionAdapter hgjyAdapter;
	private List<HgjyListItem> items;
	/**
	 * Built during field initialisation, so it binds to the Looper of the thread that constructs
	 * the fragment. It refers back to the fragment only weakly.
	 */
	private Handler handler = new CustomsCheckHandler(this);
	private LoadingDialog loadingDialog;
	private BaseApplication app;
	
	public CustomsCheckFragment() {
    }
	
	public CustomsCheckFragment(Context context) {
        this.context = context;
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container applies the layout params of the layout's
        // root element.
        rootView = inflater.inflate(R.layout.d_fragment_hgcy, null);
        app = (BaseApplication)getActivity().getApplication();
        initViews();
        
        // The host must be a CustomCheckActivity; any other activity makes these casts throw
        // ClassCastException.
        checkType = ((CustomCheckActivity)getActivity()).getQueryNo();
        checkNumber = ((CustomCheckActivity)getActivity()).getQueryName();
        
        // The list must hold at least one item. The header reads index 0, so an empty list throws
        // IndexOutOfBoundsException before the adapter is filled.
        items = ((CustomCheckActivity)getActivity()).getItems();
        matouNameView.setText(items.get(0).getMTMC());
		tidanhaoView.setText(items.get(0).getTDH());
		// The import and export values are joined with no separator. When one side is an empty
		// string, only the other side appears.
		englishNameView.setText(items.get(0).getJKYWCM() + items.get(0).getCKYWCM());
		shipCnNameView.setText(items.get(0).getJKZWCM() + items.get(0).getCKZWCM());
		exportsNumView.setText(items.get(0).getJKHC() + items.get(0).getCKHC());
		
		// The adapter is shared with the handler's 513 branch, which swaps in a new list when a
		// later result arrives.
		hgjyAdapter.setItems(items);
        
        return rootView;
    }
	
	private void initViews() {
		loadingDialog = new LoadingDialog(getActivity());
		
		matouNameView = (TextView)rootView.findViewById(R.id.d_hgcy_matou_name);
		tidanhaoView = (TextView)rootView.findViewById(R.id.d_hgcy_tidanhao);
		
		englishNameView = (TextView)rootView.findViewById(R.id.d_hgcy_english_name);
		shipCnNameView = (TextView)rootView.findViewById(R.id.d_hgcy_ship_cnname);
		exportsNumView = (TextView)rootView.findViewById(R.id.d_hgcy_exports_num);
		daimaView = (TextView)rootView.findViewById(R.id.d_hgcy_daima);
		imoView = (TextView)rootView.findViewById(R.id.d_hgcy_imo);
		
		layoutFirst = (LinearLayout)rootView.findViewById(R.id.d_hgcy_lin5);
		layoutSecond = (LinearLayout)rootView.findViewById(R.id.d_hgcy_lin6);
		
		// Both extra rows start hidden, and nothing in this class makes them visible.
		layoutFirst.setVisibility(View.GONE);
		layoutSecond.setVisibility(View.GONE);
		
		listView = (PullToRefreshListView)rootView.findViewById(R.id.d_listView_hgcy_pass);
		
		// Pulling is switched off. If a refresh still fires, both listeners below end it at once
		// without loading anything.
		listView.setMode(Mode.DISABLED);
		hgjyAdapter = new CustomsInspectionAdapter(getActivity()); 
		listView.setAdapter(hgjyAdapter);
		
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
	
	/**
	 * Static and holding only a weak reference, so messages still queued do not keep a destroyed
	 * fragment in memory. handleMessage returns early once the fragment has been collected.
	 */
	public static class CustomsCheckHandler extends Handler {
		private WeakReference<CustomsCheckFragment> fragmentRef;
		
		public CustomsCheckHandler(CustomsCheckFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}
		
		@Override
		public void handleMessage(Message msg) {
			CustomsCheckFragment fragment = fragmentRef.get();
			if(fragment == null) return;
			switch (msg.what) {
			// Network failure: the toast is shown only while the dialog is visible, but the
			// fragment is popped from the host either way.
			case 500:
				String result = (String)msg.obj;
				
				if(fragment != null && fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
					fragment.loadingDialog.dismiss();
					ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
				}
				
				((CustomCheckActivity)fragment.getActivity()).popFragment();
				break;
			// Codes 501 and 507 each start another activity. 501 also pops this fragment, while
			// 507 leaves it in place.
			case 501:
				fragment.loadingDialog.dismiss();
				ToastUtils.showToast(fragment.getActivity(), "请先登陆");
				Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
				fragment.getActivity().startActivity(intent);
				((CustomCheckActivity)fragment.getActivity()).popFragment();
				break;
			// Codes 510, 511 and 509 only dismiss the dialog and show a toast, so the list already
			// on screen stays.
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
				Intent intent2 = new Intent(fragment.getActivity(), RealNameAuthenticationActivity.class);
				fragment.getActivity().startActivity(intent2);
				break;
			case 509:
				fragment.loadingDialog.dismiss();
				ToastUtils.showToast(fragment.getActivity(), "操作失败，未开通子系统，请到用户中心开通！");
				break;
			case 513:
				// For 513, the literal string "false" means the fetch failed. The fragment is
				// popped instead of being refreshed.
				if (msg.obj.equals("false")) {
					ToastUtils.showToast(fragment.getActivity(), "获取失败");
					((CustomCheckActivity)fragment.getActivity()).popFragment();
				} else {
					Gson gson = new Gson();
					String string = (String)msg.obj;
					try {
						JSONObject object = new JSONObject(string);
						// The anonymous TypeToken subclass keeps the List<HgjyListItem> type
						// argument that erasure would otherwise drop. Because of it, Gson builds
						// HgjyListItem objects rather than generic maps.
						Type listType = new TypeToken<List<HgjyListItem>>() {}.getType();
						List<HgjyListItem> items = gson.fromJson(object.getString("hgcy"), listType);
						// An empty array counts as no data: the code shows a toast, pops the
						// fragment and returns before touching any view.
						if(items.size() == 0) {
							if(fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) fragment.loadingDialog.dismiss();
							ToastUtils.showToast(fragment.getActivity(), "暂时没有数据");
							((CustomCheckActivity)fragment.getActivity()).popFragment();
							return;
						}
						if(fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) fragment.loadingDialog.dismiss();
						
						// Same header rule as onCreateView: only the first item is shown, with its
						// import and export parts concatenated.
						fragment.matouNameView.setText(items.get(0).getMTMC());
						fragment.tidanhaoView.setText(items.get(0).getTDH());
						
						fragment.englishNameView.setText(items.get(0).getJKYWCM() + items.get(0).getCKYWCM());
						fragment.shipCnNameView.setText(items.get(0).getJKZWCM() + items.get(0).getCKZWCM());
						fragment.exportsNumView.setText(items.get(0).getJKHC() + items.get(0).getCKHC());
						
						fragment.hgjyAdapter.setItems(items);
					} catch(JSONException e){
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
