/*
 * Shows the user's followed records as a list, picking a row layout and the fields to show from
 * each item's data type. getView parses each item's JSON payload into the row. Tapping the row
 * opens a detail activity for that type, passing the parsed values as extras. Tapping the row's
 * cancel view stores the row's position in removePosition, shows the loading dialog and sends a
 * delete request with handler as the callback. IncomingHandler then dismisses the dialog, shows a
 * toast for the reply's status code and, on success, removes the item at removePosition and
 * refreshes the list.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.AttentionListBean;
import com.norrolin.imp.LinerPlanList;
import com.norrolin.imp.LoadPassActivity;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.NationalCheckPassActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.imp.ReportPassActivity;
import com.norrolin.imp.TsMaTouActivity;
import com.norrolin.imp.TsWaiLiActivity;
import com.norrolin.imp.XinCanYunDiActivity;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.android.volley.RequestQueue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionListAdapter extends BaseAdapter{

	/**
	 * Used to inflate rows, show toasts and start activities. The row intents add
	 * FLAG_ACTIVITY_NEW_TASK, which Android requires when this is not an Activity context.
	 */
	private Context context;

	private RequestQueue requestQueue;

	/**
	 * Shown and made non-cancelable on every cancel click so the user cannot dismiss it while the
	 * request runs; every branch of IncomingHandler dismisses it again.
	 */
	private LoadingDialog loadingDialog;

	/**
	 * Held by reference, not copied, so the handler's remove acts on the same list object that was
	 * passed to setItems.
	 */
	private List<AttentionListBean> items = new ArrayList<AttentionListBean>();

	/**
	 * Index of the row whose unfollow request is in flight. It is written by a cancel click before
	 * the request is sent and read when the reply arrives; it holds one index, so each click
	 * replaces the previous one.
	 */
	private int removePosition;

	public AttentionListAdapter(Context context, RequestQueue requestQueue, LoadingDialog loadingDialog){
		this.context = context;
		this.requestQueue = requestQueue;
		this.loadingDialog = loadingDialog;
	}

	public void setItems(List<AttentionListBean> items){
		this.items = items;
		// Makes the list call getCount and getView again for the new contents.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// An empty list gives zero rows, so getView is never asked for a position.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that builds the adapter. Every delete request reports back through this instance.
	 */
	private Handler handler = new IncomingHandler(this);

	// Handles the response of the cancel-attention request.
	public static class IncomingHandler extends Handler{
		/**
		 * Weak, so a queued reply does not keep the adapter alive; if the adapter has been
		 * collected, the message is dropped.
		 */
		private WeakReference<AttentionListAdapter> activityRef;
		public IncomingHandler(AttentionListAdapter activity){
			activityRef = new WeakReference<AttentionListAdapter>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			AttentionListAdapter activity = activityRef.get();
			if(activity != null){
				// Status 500 shows the text the reply carries in obj; the other listed codes show
				// fixed messages.
				if(msg.what == 500){
					String str = (String)msg.obj;
					ToastUtils.showToast(activity.context, str);
					activity.loadingDialog.dismiss();
				}else if (msg.what == 501) {
					activity.loadingDialog.dismiss();
					// Status 501 asks the user to log in and opens LoginActivity.
					ToastUtils.showToast(activity.context, "请先登陆");

					Intent intent = new Intent(activity.context,LoginActivity.class);
					activity.context.startActivity(intent);
				}else if(msg.what == 510){
					activity.loadingDialog.dismiss();
					ToastUtils.showToast(activity.context, "该账号已被锁定！");
				}else if(msg.what == 511){
					activity.loadingDialog.dismiss();
					ToastUtils.showToast(activity.context, "鉴权失败！");
				}else if(msg.what == 507){
					activity.loadingDialog.dismiss();

					// Status 507 reports missing real-name verification and opens
					// RealNameAuthenticationActivity.
					ToastUtils.showToast(activity.context, "未实名认证！");

					Intent intent = new Intent(activity.context,RealNameAuthenticationActivity.class);
					activity.context.startActivity(intent);
				}else if(msg.what == 509){
					activity.loadingDialog.dismiss();
					// Status 509 tells the user a required subsystem is not enabled.
					ToastUtils.showToast(activity.context, "操作失败，未开通子系统，请到用户中心开通！");
				}else{
					// Any other code is treated as the delete result: obj equal to "false" means
					// the unfollow failed, and any other value counts as success.
					activity.loadingDialog.dismiss();
					Object obj = msg.obj;
					if(obj.equals("false")){
						ToastUtils.showToast(activity.context, "取消关注失败");
					}else{
						// Relies on items being unchanged since the click. For example, with
						// removePosition 2 in a list of five, the third item goes, the last two
						// shift down and the list redraws four rows.
						activity.items.remove(activity.removePosition);
						activity.notifyDataSetChanged();
						ToastUtils.showToast(activity.context, "取消关注成功");
					}
				}
			}
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = null;
		// The data type selects one of eight branches; a type that matches none leaves view null
		// and falls through to the blank view at the end.
		final String type = items.get(position).getDataType();
		// Server id of the followed record; every branch sends it as the ids parameter of the
		// delete URL.
		final String id = items.get(position).getId();
		// Ship-schedule rows use their own layout and show the four JSON fields ZWCM, YWCM, JKHC
		// and CKHC.
		if(type.equals("T_JZXMT_CBJH")){
			final ChuanqiHolder holder;
			if (view == null) {
				holder = new ChuanqiHolder();
				view = LayoutInflater.from(this.context).inflate(R.layout.item_attention_list_chuanqi, null);
				holder.cancelView = (TextView)view.findViewById(R.id.attention_list_chuanqi_quxiao);
				holder.cnNameView = (TextView)view.findViewById(R.id.attention_list_chuanqi_zwcm);
				holder.enNameView = (TextView)view.findViewById(R.id.attention_list_chuanqi_ywcm);
				holder.inHcView = (TextView)view.findViewById(R.id.attention_list_chuanqi_jkhc);
				holder.outHcView = (TextView)view.findViewById(R.id.attention_list_chuanqi_ckhc);
				view.setTag(holder);
			} else {
				holder = (ChuanqiHolder) view.getTag();
			}
			String dataJson = items.get(position).getDataJson();
			// JSONObject.getString throws JSONException when a key is missing. The catch then
			// leaves the row partly filled and without click listeners.
			try {
				final JSONObject jsonObject = new JSONObject(dataJson);
				final String cnName = jsonObject.getString("ZWCM");
				final String enName = jsonObject.getString("YWCM");
				final String inHc = jsonObject.getString("JKHC");
				final String outHc = jsonObject.getString("CKHC");
				holder.cnNameView.setText(cnName);
				holder.enNameView.setText(enName);
				holder.inHcView.setText(inHc);
				holder.outHcView.setText(outHc);
				// position and id are captured when the row is bound, so the click acts on the
				// item this row showed at that time.
				holder.cancelView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Set before the request so the reply knows which item to remove.
						removePosition = position;

						loadingDialog.showLoading();
						loadingDialog.setCancelable(false);

						String url = "http://track.port.example/logistics/user/concern/delete?ids=" + id;
						// Empty key and value arrays add no request parameters; the reply is
						// delivered to handler.
						HttpRequests.getRequest(requestQueue, url, new String[]{}, new String[]{}, handler, 306);
					}
				});

				// The whole row opens LinerPlanList with the same four values as extras.
				view.setClickable(true);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,LinerPlanList.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("cn_name", cnName);
						intent.putExtra("en_name", enName);
						intent.putExtra("import_hc", inHc);
						intent.putExtra("export_hc", outHc);
						context.startActivity(intent);
					}
				});
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(type.equals("T_JZXMT_WM_XDT")){
			final MatouHolder holder;
			if (view == null) {
				holder = new MatouHolder();
				view = LayoutInflater.from(this.context).inflate(R.layout.item_attention_list_matou, null);
				holder.titleView = (TextView)view.findViewById(R.id.attention_list_matou_title);
				holder.cancelView = (TextView)view.findViewById(R.id.attention_list_matou_quxiao);
				holder.valueView = (TextView)view.findViewById(R.id.attention_list_chuanqi_tdh);
				holder.labelView = (TextView)view.findViewById(R.id.attention_tdh);
				view.setTag(holder);
			} else {
				holder = (MatouHolder) view.getTag();
			}
			String dataJson = items.get(position).getDataJson();
			// Set before parsing, so the label still shows when the JSON cannot be read.
			holder.labelView.setText("主提单号");
			try {
				JSONObject jsonObject = new JSONObject(dataJson);
				final String value = jsonObject.getString("TDH");
				holder.titleView.setText("码头信息");
				holder.valueView.setText(value);

				holder.cancelView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						removePosition = position;

						loadingDialog.showLoading();
						loadingDialog.setCancelable(false);

						String url = "http://track.port.example/logistics/user/concern/delete?ids=" + id;
						HttpRequests.getRequest(requestQueue, url, new String[]{}, new String[]{}, handler, 306);
					}
				});

				view.setClickable(true);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,TsMaTouActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tdh", value);
						context.startActivity(intent);
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(type.equals("T_XCD_YDBG")){
			final YdbgHolder holder;
			if (view == null) {
				holder = new YdbgHolder();
				view = LayoutInflater.from(this.context).inflate(R.layout.item_attention_list_matou, null);
				holder.titleView = (TextView)view.findViewById(R.id.attention_list_matou_title);
				holder.cancelView = (TextView)view.findViewById(R.id.attention_list_matou_quxiao);
				holder.valueView = (TextView)view.findViewById(R.id.attention_list_chuanqi_tdh);
				holder.labelView = (TextView)view.findViewById(R.id.attention_tdh);
				view.setTag(holder);
			} else {
				holder = (YdbgHolder) view.getTag();
			}
			String dataJson = items.get(position).getDataJson();
			holder.labelView.setText("主提单号");
			try {
				JSONObject jsonObject = new JSONObject(dataJson);
				final String value = jsonObject.getString("TDH");
				holder.titleView.setText("新舱单运抵报告");
				holder.valueView.setText(value);

				holder.cancelView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						removePosition = position;
						loadingDialog.showLoading();
						loadingDialog.setCancelable(false);
						String url = "http://track.port.example/logistics/user/concern/delete?ids=" + id;
						HttpRequests.getRequest(requestQueue, url, new String[]{}, new String[]{}, handler, 306);
					}
				});

				view.setClickable(true);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,XinCanYunDiActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tdh", value);
						context.startActivity(intent);
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(type.equals("T_CTN_CUSTOMS_EPL")){
			final EplHolder holder;
			if (view == null) {
				holder = new EplHolder();
				view = LayoutInflater.from(this.context).inflate(R.layout.item_attention_list_matou, null);
				holder.titleView = (TextView)view.findViewById(R.id.attention_list_matou_title);
				holder.cancelView = (TextView)view.findViewById(R.id.attention_list_matou_quxiao);
				holder.valueView = (TextView)view.findViewById(R.id.attention_list_chuanqi_tdh);
				holder.labelView = (TextView)view.findViewById(R.id.attention_tdh);
				view.setTag(holder);
			} else {
				holder = (EplHolder) view.getTag();
			}
			String dataJson = items.get(position).getDataJson();
			holder.labelView.setText("分提单号");
			try {
				JSONObject jsonObject = new JSONObject(dataJson);
				final String value = jsonObject.getString("BILL_NO");
				holder.titleView.setText("出口报关单放行");
				holder.valueView.setText(value);

				holder.cancelView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						removePosition = position;

						loadingDialog.showLoading();
						loadingDialog.setCancelable(false);

						String url = "http://track.port.example/logistics/user/concern/delete?ids=" + id;
						HttpRequests.getRequest(requestQueue, url, new String[]{}, new String[]{}, handler, 306);
					}
				});

				view.setClickable(true);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,ReportPassActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tdh", value);
						// The intent differs from the T_CTN_CUSTOMS_IPL branch only in flag: "2"
						// here, an empty string there.
						intent.putExtra("flag", "2");
						context.startActivity(intent);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(type.equals("T_CTN_CUSTOMS_IPL")){
			final IplHolder holder;
			if (view == null) {
				holder = new IplHolder();
				view = LayoutInflater.from(this.context).inflate(R.layout.item_attention_list_matou, null);
				holder.titleView = (TextView)view.findViewById(R.id.attention_list_matou_title);
				holder.cancelView = (TextView)view.findViewById(R.id.attention_list_matou_quxiao);
				holder.valueView = (TextView)view.findViewById(R.id.attention_list_chuanqi_tdh);
				holder.labelView = (TextView)view.findViewById(R.id.attention_tdh);
				view.setTag(holder);
			} else {
				holder = (IplHolder) view.getTag();
			}
			String dataJson = items.get(position).getDataJson();
			holder.labelView.setText("分提单号");
			try {
				JSONObject jsonObject = new JSONObject(dataJson);
				final String value = jsonObject.getString("BILL_NO");
				holder.titleView.setText("进口报关单放行");
				holder.valueView.setText(value);

				holder.cancelView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						removePosition = position;

						loadingDialog.showLoading();
						loadingDialog.setCancelable(false);

						String url = "http://track.port.example/logistics/user/concern/delete?ids=" + id;
						HttpRequests.getRequest(requestQueue, url, new String[]{}, new String[]{}, handler, 306);
					}
				});

				view.setClickable(true);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,ReportPassActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tdh", value);
						intent.putExtra("flag", "");
						context.startActivity(intent);
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(type.equals("T_CUSTOMS_QGDX")){
			final QgdxHolder holder;
			if (view == null) {
				holder = new QgdxHolder();
				view = LayoutInflater.from(this.context).inflate(R.layout.item_attention_list_matou, null);
				holder.titleView = (TextView)view.findViewById(R.id.attention_list_matou_title);
				holder.cancelView = (TextView)view.findViewById(R.id.attention_list_matou_quxiao);
				holder.valueView = (TextView)view.findViewById(R.id.attention_list_chuanqi_tdh);
				holder.labelView = (TextView)view.findViewById(R.id.attention_tdh);
				view.setTag(holder);
			} else {
				holder = (QgdxHolder) view.getTag();
			}
			String dataJson = items.get(position).getDataJson();
			holder.labelView.setText("主提单号");
			try {
				JSONObject jsonObject = new JSONObject(dataJson);
				final String value = jsonObject.getString("TDH");
				holder.titleView.setText("新舱单装在放行");
				holder.valueView.setText(value);

				holder.cancelView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						removePosition = position;

						loadingDialog.showLoading();
						loadingDialog.setCancelable(false);

						String url = "http://track.port.example/logistics/user/concern/delete?ids=" + id;
						HttpRequests.getRequest(requestQueue, url, new String[]{}, new String[]{}, handler, 306);
					}
				});

				view.setClickable(true);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,LoadPassActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tdh", value);
						context.startActivity(intent);
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(type.equals("T_WAILI_YZCXX_BILL")){
			final WailiHolder holder;
			if (view == null) {
				holder = new WailiHolder();
				view = LayoutInflater.from(this.context).inflate(R.layout.item_attention_list_matou, null);
				holder.titleView = (TextView)view.findViewById(R.id.attention_list_matou_title);
				holder.cancelView = (TextView)view.findViewById(R.id.attention_list_matou_quxiao);
				holder.valueView = (TextView)view.findViewById(R.id.attention_list_chuanqi_tdh);
				holder.labelView = (TextView)view.findViewById(R.id.attention_tdh);
				view.setTag(holder);
			} else {
				holder = (WailiHolder) view.getTag();
			}
			String dataJson = items.get(position).getDataJson();
			holder.labelView.setText("提单号");
			try {
				JSONObject jsonObject = new JSONObject(dataJson);
				final String value = jsonObject.getString("MAIN_BILL_NO");
				holder.titleView.setText("外理审核放行");
				holder.valueView.setText(value);

				holder.cancelView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						removePosition = position;

						loadingDialog.showLoading();
						loadingDialog.setCancelable(false);

						String url = "http://track.port.example/logistics/user/concern/delete?ids=" + id;
						HttpRequests.getRequest(requestQueue, url, new String[]{}, new String[]{}, handler, 306);
					}
				});

				view.setClickable(true);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,TsWaiLiActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tdh", value);
						context.startActivity(intent);
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(type.equals("T_CIQ_DECL")){
			final GuojianHolder holder;
			if (view == null) {
				holder = new GuojianHolder();
				view = LayoutInflater.from(this.context).inflate(R.layout.item_attention_list_guojian, null);
				holder.cancelView = (TextView)view.findViewById(R.id.attention_list_guojian_quxiaoguanzhu);
				holder.tdhView = (TextView)view.findViewById(R.id.attention_list_guojian_tdh);
				holder.bjhView = (TextView)view.findViewById(R.id.attention_list_guojian_bjh);
				view.setTag(holder);
			} else {
				holder = (GuojianHolder) view.getTag();
			}
			String dataJson = items.get(position).getDataJson();
			try {
				final JSONObject jsonObject = new JSONObject(dataJson);
				final String tdh = jsonObject.getString("CARRIER_NOTE_NO");
				final String bjh = jsonObject.getString("DECL_NO");
				holder.tdhView.setText(tdh);
				holder.bjhView.setText(bjh);

				holder.cancelView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						removePosition = position;

						loadingDialog.showLoading();
						loadingDialog.setCancelable(false);

						String url = "http://track.port.example/logistics/user/concern/delete?ids=" + id;
						HttpRequests.getRequest(requestQueue, url, new String[]{}, new String[]{}, handler, 306);
					}
				});

				view.setClickable(true);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,NationalCheckPassActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tdh", tdh);
						intent.putExtra("bjh", bjh);
						context.startActivity(intent);
					}
				});
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Gives the list a non-null row for unknown types.
		if (view == null) {
			view = new View(this.context);
		}
		return view;
	}

	/**
	 * Holds a row's TextViews in the view's tag, so a reused row can skip findViewById.
	 */
	private static class ChuanqiHolder{
		TextView cnNameView;
		TextView enNameView;
		TextView inHcView;
		TextView outHcView;
		TextView cancelView;
	}

	/**
	 * The holders from here to WailiHolder have the same four fields; each type has its own class,
	 * and each branch casts the tag to its own class.
	 */
	private static class MatouHolder{
		TextView titleView;
		TextView cancelView;
		TextView valueView;
		TextView labelView;
	}
	
	private static class YdbgHolder{
		TextView titleView;
		TextView cancelView;
		TextView valueView;
		TextView labelView;
	}
	
	private static class EplHolder{
		TextView titleView;
		TextView cancelView;
		TextView valueView;
		TextView labelView;
	}
	private static class IplHolder{
		TextView titleView;
		TextView cancelView;
		TextView valueView;
		TextView labelView;
	}
	private static class QgdxHolder{
		TextView titleView;
		TextView cancelView;
		TextView valueView;
		TextView labelView;
	}
	private static class WailiHolder{
		TextView titleView;
		TextView cancelView;
		TextView valueView;
		TextView labelView;
	}
	
	/**
	 * Inspection rows have no title or label view, only the two values and the cancel view.
	 */
	private static class GuojianHolder{
		TextView tdhView;
		TextView bjhView;
		TextView cancelView;
	}
}
