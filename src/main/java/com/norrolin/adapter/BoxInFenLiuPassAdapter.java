/*
 * Shows TradeInFenLiuPassListBean.TradeInFenLiuPassListItem entries in item_box_in_fen_liu_pass
 * rows, each with a one-based "n/total" counter, XH, RDATE, FXLBMC and YWLXMC. setItems replaces
 * the list, caches its size as text for the counter, and refreshes the list. getView reuses its
 * lookups through a ViewHolder stored as the row's tag. Rows are made clickable, but tapping one
 * does nothing.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInFenLiuPassListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class BoxInFenLiuPassAdapter extends BaseAdapter {

	private List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> items = new ArrayList<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem>();
	private Context context;
	/**
	 * The counter's total, set only in setItems. It stays in step with items only while the list
	 * is changed through setItems.
	 */
	private String count;

	public void setItems(List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> items) {
		this.items = items;
		this.count = String.valueOf(this.items.size());
		notifyDataSetChanged();
	}

	public BoxInFenLiuPassAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Hands back the position, not the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Discarded in favour of the tagged holder when convertView is recycled.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_box_in_fen_liu_pass, null);
			holder.position = (TextView) convertView.findViewById(R.id.box_in_fenliu_pass_xh);
			holder.xh = (TextView) convertView.findViewById(R.id.box_in_fenliu_box_num);
			holder.passTime = (TextView) convertView.findViewById(R.id.box_in_fenliu_pass_time);
			holder.state = (TextView) convertView.findViewById(R.id.box_in_fenliu_state);
			holder.type = (TextView) convertView.findViewById(R.id.box_in_fenliu_type_shuoming);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TradeInFenLiuPassListBean.TradeInFenLiuPassListItem item = items.get(position);
		holder.xh.setText(item.getXH());
		holder.passTime.setText(item.getRDATE());
		// The displayed index is position + 1. For example, the first of 4 items reads "1/4".
		holder.position.setText((position + 1) + "/" + count);
		holder.state.setText(item.getFXLBMC());
		holder.type.setText(item.getYWLXMC());
		// Because the row view is clickable and has its own listener, the row takes the touch
		// itself, so the list's item-click callback does not see it.
		convertView.setClickable(true);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// clicks are consumed without any action
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		public TextView xh;
		public TextView passTime;
		public TextView state;
		public TextView type;
		public TextView position;
	}
}
