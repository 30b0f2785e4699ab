/*
 * Binds BoxInGenZongListBean.BoxInGenZongListItem entries to item_box_in_genzong rows. Each row
 * shows the item's XH plus the JCCSJ, JCCLBMC, CCDWMC, JCDWMC, QFH, MZ and KCPH values, along with
 * a one-based "n/total" counter. setItems is the only way data gets in: it replaces the list,
 * records the size as text for the counter, and asks the list to redraw. Each row view is built
 * once and then reused through the ViewHolder kept in its tag. A no-op click listener makes rows
 * take taps without acting on them.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.BoxInGenZongListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class BoxInGenZongAdapter extends BaseAdapter {

	private List<BoxInGenZongListBean.BoxInGenZongListItem> items = new ArrayList<BoxInGenZongListBean.BoxInGenZongListItem>();
	private Context context;
	/**
	 * Text form of items.size(), written by setItems and read by each row's counter.
	 */
	private String count;

	public void setItems(List<BoxInGenZongListBean.BoxInGenZongListItem> items) {
		this.items = items;
		this.count = String.valueOf(this.items.size());
		notifyDataSetChanged();
	}

	public BoxInGenZongAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the list element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row's id is 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Overwritten by the tag's holder on the recycled path.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_box_in_genzong, null);
			holder.position = (TextView) convertView
					.findViewById(R.id.box_in_genzong_move_xh);
			holder.xh = (TextView) convertView
					.findViewById(R.id.box_in_genzong_box_num);
			holder.jccsj = (TextView) convertView
					.findViewById(R.id.box_in_genzong_move_data);
			holder.jcclbName = (TextView) convertView
					.findViewById(R.id.box_in_genzong_move_type);
			holder.ccdwName = (TextView) convertView
					.findViewById(R.id.box_in_genzong_move_out_company);
			holder.jcdwName = (TextView) convertView
					.findViewById(R.id.box_in_genzong_move_in_company);
			holder.qfh = (TextView) convertView
					.findViewById(R.id.box_in_genzong_qianfeng_num);
			holder.mz = (TextView) convertView
					.findViewById(R.id.box_in_genzong_weight);
			holder.kcph = (TextView) convertView
					.findViewById(R.id.box_in_genzong_car_num);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is set on each bind, so no text from a recycled row's earlier item survives.
		final BoxInGenZongListBean.BoxInGenZongListItem item = items.get(position);
		holder.xh.setText(item.getXH());
		holder.jccsj.setText(item.getJCCSJ());
		holder.jcclbName.setText(item.getJCCLBMC());
		holder.ccdwName.setText(item.getCCDWMC());
		holder.jcdwName.setText(item.getJCDWMC());
		holder.qfh.setText(item.getQFH());
		holder.mz.setText(item.getMZ());
		holder.kcph.setText(item.getKCPH());

		// One-based counter. For example, position 0 in a list of 12 shows "1/12".
		holder.position.setText((position + 1) + "/" + count);
		// Clickable with an empty handler, so a tap on the row is taken by the row view instead of
		// the list.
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
		public TextView jccsj;
		public TextView jcclbName;
		public TextView ccdwName;
		public TextView jcdwName;
		public TextView qfh;
		public TextView mz;
		public TextView kcph;
		public TextView position;
	}
}
