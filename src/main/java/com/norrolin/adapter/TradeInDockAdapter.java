/*
 * Binds TradeInDockListItem rows to a list view and opens TradeIInDockDetailActivity when a row is
 * tapped. The mode is fixed at construction, and each tap sends it with the item under the
 * "jinchu" key. setItems replaces the rows and stores the count as text for the "n/total" label,
 * but leaves the mode unchanged. getView fills a recycled row per item and sets a fresh tap
 * listener.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.imp.R;
import com.norrolin.imp.TradeIInDockDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TradeInDockAdapter extends BaseAdapter {
	private List<TradeInDockListBean.TradeInDockListItem> items = new ArrayList<TradeInDockListBean.TradeInDockListItem>();
	private Context context;
	/**
	 * Set only in the constructor, and passed unchanged to the detail screen as "jinchu".
	 */
	private String mode;
	/**
	 * Row total as text; only setItems refreshes it.
	 */
	private String itemCount;
	public TradeInDockAdapter(Context context,String mode){
		this.context = context;
		this.mode = mode;
	}
	
	/**
	 * Keeps the caller's list rather than a copy. A null list throws at size().
	 */
	public void setItems(List<TradeInDockListBean.TradeInDockListItem> items) {
		this.items = items;
		itemCount  = String.valueOf(this.items.size());
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	private static class TradeInDockHolder{
		public TextView boxNumText;
		public TextView ownerText;
		public TextView sizeTypeText;
		public TextView qianfengNumText;
		public TextView huozhongText;
		public TextView stateText;
		public TextView dayText;
		public TextView xhText;
		public TextView dlwzText;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TradeInDockHolder outLineDockHolder = new TradeInDockHolder();
		// findViewById runs only on a fresh inflate. Recycled rows reuse the holder kept in the
		// tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_foreign_matou, null);
			outLineDockHolder.xhText =  (TextView) convertView.findViewById(R.id.foregin_matou_xh);
			outLineDockHolder.boxNumText = (TextView) convertView.findViewById(R.id.foregin_matou_box_num);
			outLineDockHolder.ownerText = (TextView) convertView.findViewById(R.id.foregin_matou_owner);
			outLineDockHolder.sizeTypeText = (TextView) convertView.findViewById(R.id.foregin_matou_size_type);
			outLineDockHolder.qianfengNumText = (TextView) convertView.findViewById(R.id.foregin_matou_qianfeng_num);
			outLineDockHolder.huozhongText = (TextView) convertView.findViewById(R.id.foregin_matou_huozhong);
			outLineDockHolder.stateText = (TextView) convertView.findViewById(R.id.foregin_matou_state);
			outLineDockHolder.dayText = (TextView) convertView.findViewById(R.id.foregin_matou_day);
			outLineDockHolder.dlwzText = (TextView) convertView.findViewById(R.id.foregin_matou_dlwz);
			convertView.setTag(outLineDockHolder);
		}else{
			outLineDockHolder =  (TradeInDockHolder) convertView.getTag();
		}
		
		final TradeInDockListBean.TradeInDockListItem item = items.get(position);
		
		outLineDockHolder.boxNumText.setText(item.getXH());
		outLineDockHolder.ownerText.setText(item.getXSGSM());
		// For example, "40" and "HC" show as "40/HC".
		outLineDockHolder.sizeTypeText.setText(item.getCC() + "/" + item.getXX());
		outLineDockHolder.qianfengNumText.setText(item.getQFH1());
		outLineDockHolder.huozhongText.setText(item.getMZ());
		outLineDockHolder.stateText.setText(item.getDQZTMC());
		outLineDockHolder.dayText.setText(item.getDCT());
		// dlwzText is filled from GLDWMC.
		outLineDockHolder.dlwzText.setText(item.getGLDWMC());
		// For example, the third of 9 rows reads "3/9".
		outLineDockHolder.xhText.setText(String.valueOf(position + 1) + "/" + itemCount);

		convertView.setClickable(true);
		// This anonymous listener captures the final item, along with the adapter's context and
		// mode. Because it is replaced on every bind, a recycled row opens its current item.
		convertView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TradeIInDockDetailActivity.class);
				// putExtra only accepts the item if its class is Serializable or Parcelable.
				intent.putExtra("dataList",item);
				intent.putExtra("jinchu", mode);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

}
