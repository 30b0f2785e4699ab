/*
 * Collects a search term and a search mode and sends them with HttpRequests.postRequest. When
 * results come back, it hands the parsed IceBoxItem list to the host IceBoxActivity. The mode
 * starts at "1" and is changed through a drop-down PopupWindow that is rebuilt on each tap of the
 * type row. Mode "1" sends the input as parameter TDH and mode "2" sends it as XH. Before sending,
 * the activity's title is set to a mode tag and its subtitle to the input. IceBoxQueryHandler then
 * either shows a status toast, with some codes opening login or verification, or stores the items
 * on the activity and passes 23 to the activity's IntCallback.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.norrolin.bean.IceBoxBean.IceBoxItem;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.IceBoxActivity;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class IceBoxQueryFragment extends TextFragment implements OnClickListener{
	private Context context;
	private View rootView;
	private Button queryButton;
	private LinearLayout typeLayout;
	private ImageView typeArrow;
	private PopupWindow typePopup;
	private TextView queryTypeView,popupItemOne,popupItemTwo;
	private EditText idEdit;
	private Handler handler = new IceBoxQueryHandler(this);
	private String inputText;
	private LoadingDialog loadingDialog;
	private BaseApplication app;
	
	/**
	 * After initViews has run, holds "1" or "2". onClick picks the request parameter from this
	 * value.
	 */
	private String queryType = "";
	
	public IceBoxQueryFragment(Context context) {
        this.context = context;
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ice_box_query, null);
        app = (BaseApplication)getActivity().getApplication();
        initViews();
        return rootView;
    }
	
	private void initViews() {
		loadingDialog = new LoadingDialog(getActivity());
		
		typeLayout = (LinearLayout)rootView.findViewById(R.id.ice_box_type_linearlayout);
		typeArrow = (ImageView)rootView.findViewById(R.id.ice_box_type_imageview);
		idEdit = (EditText)rootView.findViewById(R.id.ice_box_id_edit);
		queryButton = (Button)rootView.findViewById(R.id.ice_box_query);
		
		queryTypeView = (TextView)rootView.findViewById(R.id.ice_box_query_type);
		
		// Sets a default mode, so a query can be sent without ever opening the popup.
		queryTypeView.setText("提单号");
		queryType = "1";
		
		queryButton.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
	}

	public IceBoxQueryFragment() {
	}
	
	/**
	 * Unlike the list fragment's handler, this one never pops the fragment. The form stays, so the
	 * user can correct the input and query again.
	 */
	public static class IceBoxQueryHandler extends Handler {
		private WeakReference<IceBoxQueryFragment> fragmentRef;
		
		public IceBoxQueryHandler(IceBoxQueryFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}
		
		@Override
		public void handleMessage(Message msg) {
			IceBoxQueryFragment fragment = fragmentRef.get();
			if(fragment == null) return;
			switch (msg.what) {
				case 500:
					// Dismisses only if the dialog is still showing, then reports the network
					// failure.
					if(fragment.loadingDialog.isShowing()) fragment.loadingDialog.dismiss();
					ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
					break;
				default:
					// The same rule as in the list handler applies: status codes matter only when
					// msg.obj is the string "false"; otherwise the body is parsed as data.
					fragment.loadingDialog.dismiss();
					if (msg.obj.equals("false")) {
						if (msg.what == 501) {
							ToastUtils.showToast(fragment.getActivity(), "请先登陆");
							Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
							fragment.getActivity().startActivity(intent);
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
						}
					} else {
						Gson gson = new Gson();
						String str = (String)msg.obj;
						try {
							JSONObject jsonObject = new JSONObject(str);
							Type listType = new TypeToken<List<IceBoxItem>>() {}.getType();
							List<IceBoxItem> items = gson.fromJson(jsonObject.getString("dgcw"), listType);
							// An empty result only shows a toast and keeps the form as it is.
							if(items.size() == 0) {
								ToastUtils.showToast(fragment.getActivity(), "暂时没有数据");
							} else {
								((IceBoxActivity)fragment.getActivity()).setItems(items);
								((IntCallback)fragment.getActivity()).onValue(23);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ice_box_type_linearlayout:
				// A fresh popup is built on every tap, so the isShowing check below sees that new
				// window. The arrow then flips and the popup opens under the row, offset by 2
				// pixels in x and 1 pixel in y.
				showTypePopup();
				if (!typePopup.isShowing()) {
					typeArrow.setImageResource(R.mipmap.login_more_down1);
					typePopup.showAsDropDown(typeLayout, 2, 1);
				}
				break;
			case R.id.ice_box_query:
				// In either mode, empty text only shows a toast and sends no request.
				inputText = idEdit.getText().toString();
				if(queryType.equals("1")) {
					if(inputText.equals("")) {
						ToastUtils.showToast(getActivity(), "请输入提单号");
					} else {
						((IceBoxActivity)getActivity()).setTitle("tidan");
						((IceBoxActivity)getActivity()).setSubtitle(inputText);
						loadingDialog.showLoading();
						// The dialog cannot be cancelled by the user while the request runs. The
						// handler dismisses it once a reply or a status code arrives.
						loadingDialog.setCancelable(false);
						// The handler passed here is where the result and status codes come back.
						HttpRequests.postRequest(app.getRequestQueue(), "https://track.logistics-service.example/logistics/dgcw/queryDGCW?", new String[] {"TDH"}, new String[] {inputText}, handler, 105);
					}
				} else if(queryType.equals("2")){
					if(inputText.equals("")) {
						ToastUtils.showToast(getActivity(), "请输入箱号");	
					} else {
						((IceBoxActivity)getActivity()).setTitle("xianghao");
						((IceBoxActivity)getActivity()).setSubtitle(inputText);
						loadingDialog.showLoading();
						loadingDialog.setCancelable(false);
						// Same request as for mode "1", differing only in the parameter name.
						HttpRequests.postRequest(app.getRequestQueue(), "https://track.logistics-service.example/logistics/dgcw/queryDGCW?", new String[] {"XH"}, new String[] {inputText}, handler, 105);
					}
				} else {
					if(queryType.equals("") || queryType == null) {
						ToastUtils.showToast(getActivity(), "请选择查询方式");
					}
				}
				break;
			// Each popup choice closes the popup, whose dismiss listener turns the arrow back. It
			// then sets the mode and its label.
			case R.id.text_view_1:
				typePopup.dismiss();
				queryType = "1";
				queryTypeView.setText("提单号");
				break;
			case R.id.text_view_2:
				typePopup.dismiss();
				queryType = "2";
				queryTypeView.setText("箱号");
				break;
			default:
				break;
		}
		
	}
	
	@SuppressWarnings("deprecation")
	private void showTypePopup() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupWindow = mLayoutInflater.inflate(R.layout.popwindow_list_common, null);
		
		popupItemOne = (TextView) popupWindow.findViewById(R.id.text_view_1);
		popupItemTwo = (TextView) popupWindow.findViewById(R.id.text_view_2);
		
		popupItemOne.setOnClickListener(this);
		popupItemTwo.setOnClickListener(this);
		
		popupItemOne.setText("提单号");
		popupItemTwo.setText("箱号");
		
		// The popup width copies the type row's width, read at tap time when layout has finished.
		int popupWidth = typeLayout.getWidth();
		
		typePopup = new PopupWindow(popupWindow, popupWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		DisplayMetrics outMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
				// Focusable and given a non-null, fully transparent background, so that a touch
				// outside the popup or the back key closes it.
				typePopup.setFocusable(true);
				ColorDrawable dw = new ColorDrawable(0x00000000);
				typePopup.setBackgroundDrawable(dw);
				// On every dismissal, whether by choosing an item or by touching outside, the
				// arrow points up again and the window alpha returns to 1.0.
				typePopup.setOnDismissListener(new OnDismissListener() {  
					  
			            @Override  
			            public void onDismiss() {  
			            	typeArrow.setImageResource(R.mipmap.login_more_up1);
			            	setWindowAlpha(1.0f); //dismiss时恢复原透明度
			                System.out.println("popWindow消失");  
			            }  
			        });  
	}
	
	/**
	 * Writes alpha into the activity window's attributes and applies them. A value of 1.0 is fully
	 * opaque; 0.5 would draw the whole activity at half opacity.
	 */
	public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels queued requests tagged "JSON" in the app-wide request queue when the fragment is
		// destroyed. With Volley, cancelled requests deliver no response.
		app.getRequestQueue().cancelAll("JSON");
	}

}
