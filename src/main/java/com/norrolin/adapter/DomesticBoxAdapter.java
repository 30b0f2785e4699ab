/*
 * Lists DomesticBoxXinXiBean.DomesticBoxXinXiItem rows in the shared item_box_in_matou layout,
 * each with a one-based "n/total" counter. A tap opens BoxMtDetialActivity with that row's bean.
 * setItems replaces the list, caches its size as text for the counter, and refreshes the list.
 * Rows reuse their lookups through a ViewHolder in the tag. This adapter fills eight of the
 * layout's views and does not look up boxin_matou_dlwz, so that view keeps whatever the layout
 * gives it.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.DomesticBoxXinXiBean;
import com.norrolin.imp.BoxMtDetialActivity;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class DomesticBoxAdapter extends BaseAdapter {

	private List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> items = new ArrayList<DomesticBoxXinXiBean.DomesticBoxXinXiItem>();
	private Context context;
	/**
	 * Counter total, set only by setItems.
	 */
	private String count;

	public void setItems(List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> items) {
		this.items = items;
		this.count = String.valueOf(this.items.size());
		notifyDataSetChanged();
	}

	public DomesticBoxAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Used only for a newly inflated row. Recycled rows take the holder from the tag.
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

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final DomesticBoxXinXiBean.DomesticBoxXinXiItem item = items.get(position);
		holder.xh.setText(item.getXH());
		holder.owner.setText(item.getXSGSM());
		// Size and type are shown as "CC/XX". For example, "20" and "GP" give "20/GP".
		holder.sizeType.setText(item.getCC() + "/" + item.getXX());
		holder.qianfengNum.setText(item.getQFH1());
		holder.huozhong.setText(item.getMZ());
		holder.dqzt.setText(item.getDQZTMC());
		holder.dct.setText(item.getDCT());
		// Shows position + 1 over the total. For example, the last of 7 rows reads "7/7".
		holder.position.setText((position + 1) + "/" + count);
		convertView.setClickable(true);
		// The listener is set again on every bind, so it captures the item currently shown in this
		// possibly recycled row.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, BoxMtDetialActivity.class);
				// The detail screen gets the bean under "dataList" and "jinchu" set to "1".
				i.putExtra("dataList", item);
				i.putExtra("jinchu", "1");
				context.startActivity(i);
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		public TextView xh;
		public TextView owner;
		public TextView sizeType;
		public TextView qianfengNum;
		public TextView huozhong;
		public TextView dqzt;
		public TextView dct;
		public TextView position;
	}
}
