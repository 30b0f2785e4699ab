/*
 * Lists TradeInDockListBean.TradeInDockListItem rows in the item_box_in_matou layout. Each row
 * shows a one-based "n/total" counter, and a tap opens BoxInDockDetailActivity for that row.
 * setItems replaces the list, stores its size as text in count, and triggers a refresh, so it must
 * run before any rows appear. getView reuses its view lookups through a ViewHolder kept in the
 * row's tag.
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
import com.norrolin.imp.BoxInDockDetailActivity;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class BoxInDockAdapter extends BaseAdapter {

	private List<TradeInDockListBean.TradeInDockListItem> items = new ArrayList<TradeInDockListBean.TradeInDockListItem>();
	private Context context;
	/**
	 * The total shown in each row's counter. It is null until setItems runs, but the list is empty
	 * then, so no row reads it.
	 */
	private String count;

	public void setItems(List<TradeInDockListBean.TradeInDockListItem> items) {
		this.items = items;
		this.count = String.valueOf(this.items.size());
		notifyDataSetChanged();
	}

	public BoxInDockAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Replaced by the tagged holder when the row is recycled.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_box_in_matou, null);
			holder.position = (TextView) convertView
					.findViewById(R.id.boxin_matou_xh);
			holder.xh = (TextView) convertView
					.findViewById(R.id.boxin_matou_box_num);
			holder.owner = (TextView) convertView
					.findViewById(R.id.boxin_matou_owner);
			holder.sizeType = (TextView) convertView
					.findViewById(R.id.boxin_matou_size_type);
			holder.qianfengNum = (TextView) convertView
					.findViewById(R.id.boxin_matou_qianfeng_num);
			holder.huozhong = (TextView) convertView
					.findViewById(R.id.boxin_matou_huozhong);
			holder.dqzt = (TextView) convertView
					.findViewById(R.id.boxin_matou_state);
			holder.dct = (TextView) convertView
					.findViewById(R.id.boxin_matou_day);
			holder.gldwmc = (TextView) convertView
					.findViewById(R.id.boxin_matou_dlwz);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TradeInDockListBean.TradeInDockListItem item = items.get(position);
		holder.xh.setText(item.getXH());
		holder.owner.setText(item.getXSGSM());
		// Joins size and type with a slash. A null part prints as "null".
		holder.sizeType.setText(item.getCC() + "/" + item.getXX());
		holder.qianfengNum.setText(item.getQFH1());
		holder.huozhong.setText(item.getMZ());
		holder.dqzt.setText(item.getDQZTMC());
		holder.dct.setText(item.getDCT());
		holder.gldwmc.setText(item.getGLDWMC());

		// The counter is one-based. For example, position 2 in a list of 5 shows "3/5".
		holder.position.setText((position + 1) + "/" + count);
		// The listener is attached again on every bind, so a recycled row always opens the item it
		// shows now rather than the one it first showed.
		convertView.setClickable(true);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, BoxInDockDetailActivity.class);
				// The detail screen receives the row bean under "dataList" and the flag "jinchu"
				// set to "1".
				i.putExtra("dataList", item);
				i.putExtra("jinchu", "1");
				context.startActivity(i);
			}
		});
		return convertView;
	}

	/**
	 * Caches the nine TextViews found in the row layout.
	 */
	private static class ViewHolder {
		public TextView position;
		public TextView xh;
		public TextView owner;
		public TextView sizeType;
		public TextView qianfengNum;
		public TextView huozhong;
		public TextView dqzt;
		public TextView dct;
		public TextView gldwmc;
	}
}
