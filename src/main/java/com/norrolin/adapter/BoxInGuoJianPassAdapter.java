/*
 * Shows TradeInGuoJianPassListBean.TradeInGuoJianPassListItem entries in item_box_in_guojian_pass
 * rows. Each row holds the container number, carrier note number, pass time and a one-based
 * "n/total" counter. The IF_CHECK flag is turned into one of two Chinese state labels. setItems
 * replaces the list, stores its size as text for the counter, and refreshes. Rows reuse their
 * lookups through a tagged ViewHolder and take taps without acting on them.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInGuoJianPassListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class BoxInGuoJianPassAdapter extends BaseAdapter {

	private List<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem> items = new ArrayList<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem>();
	private Context context;
	/**
	 * Total for the counter, updated only in setItems.
	 */
	private String count;

	public void setItems(List<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem> items) {
		this.items = items;
		this.count = String.valueOf(this.items.size());
		notifyDataSetChanged();
	}

	public BoxInGuoJianPassAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives back the boxed position rather than the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Used only when convertView is null. Otherwise the tagged holder takes its place.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_box_in_guojian_pass, null);
			holder.position = (TextView) convertView.findViewById(R.id.box_in_guojian_fen_xh);
			holder.containerNo = (TextView) convertView.findViewById(R.id.box_in_guojian_box_num);
			holder.carrierNoteNo = (TextView) convertView.findViewById(R.id.box_in_guojian_fen_billnum);
			holder.passTime = (TextView) convertView.findViewById(R.id.box_in_guojian_time);
			holder.state = (TextView) convertView.findViewById(R.id.box_in_guojian_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TradeInGuoJianPassListBean.TradeInGuoJianPassListItem item = items.get(position);
		holder.containerNo.setText(item.getCONTAINER_NO());
		holder.carrierNoteNo.setText(item.getCARRIER_NOTE_NO());
		holder.passTime.setText(item.getPASS_TIME());
		// Position 4 in a list of 10 shows "5/10".
		holder.position.setText((position + 1) + "/" + count);
		// Only "F" and "C" set the state. Any other value, or no flag, shows an empty state.
		if("F".equals(item.getIF_CHECK())){
			holder.state.setText("放行");
		}else if("C".equals(item.getIF_CHECK())){
			holder.state.setText("查验");
		}else{
			// Setting an empty string, instead of leaving the field as it is, removes a label left
			// by the item that last used this recycled row.
			holder.state.setText("");
		}
		
		// The row itself takes taps through a listener that does nothing.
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
		public TextView containerNo;
		public TextView carrierNoteNo;
		public TextView passTime;
		public TextView state;
		public TextView position;
	}
}
