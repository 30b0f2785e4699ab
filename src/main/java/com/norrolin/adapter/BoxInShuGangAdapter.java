/*
 * Fills item_box_in_shu_gang rows from TradeInShuGangListBean.TradeInShuGangListItem. Each row
 * shows XHDDM, CARGO_NUMBER, DLWZ, HZMS, HZSJ and a one-based "n/total" counter. The FLDDM code is
 * looked up in a fixed chain of eight codes and shown as a label that starts with a number. An
 * unmatched code is shown as it is. setItems replaces the list, records the size as text for the
 * counter, and triggers a redraw. Rows reuse their lookups through a ViewHolder in the tag and
 * take taps with a no-op listener.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInShuGangListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class BoxInShuGangAdapter extends BaseAdapter {

	private List<TradeInShuGangListBean.TradeInShuGangListItem> items = new ArrayList<TradeInShuGangListBean.TradeInShuGangListItem>();
	private Context context;
	/**
	 * Text of the list size, set in setItems and read by the counter.
	 */
	private String count;

	public void setItems(List<TradeInShuGangListBean.TradeInShuGangListItem> items) {
		this.items = items;
		this.count = String.valueOf(this.items.size());
		notifyDataSetChanged();
	}

	public BoxInShuGangAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Replaced by the tag's holder for a recycled row.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_box_in_shu_gang, null);
			holder.position = (TextView) convertView
					.findViewById(R.id.box_in_shugang_xh);
			holder.xiehuodiName = (TextView) convertView
					.findViewById(R.id.box_in_shugang_xiehuodi_name);
			holder.fenliu = (TextView) convertView
					.findViewById(R.id.box_in_shugang_fenliu);
			holder.cargoNumber = (TextView) convertView
					.findViewById(R.id.box_in_shugang_guanqu_num);
			holder.dlwz = (TextView) convertView
					.findViewById(R.id.box_in_shugang_postion);
			holder.huizhiNote = (TextView) convertView
					.findViewById(R.id.box_in_shugang_huizhi_shuoming);
			holder.huizhiTime = (TextView) convertView
					.findViewById(R.id.box_in_shugang_huizhi_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TradeInShuGangListBean.TradeInShuGangListItem item = items.get(position);
		// The xiehuodiName view shows the raw XHDDM value, with no label lookup.
		holder.xiehuodiName.setText(item.getXHDDM());
		// One-based counter. For example, position 0 of 3 shows "1/3".
		holder.position.setText((position + 1) + "/" + count);
		String FLDDM = item.getFLDDM();
		// The codes are compared as exact strings, so a code with padding or a different form of
		// the same number falls through to the raw-value branch.
		if (FLDDM.equals("1831")) {
			holder.fenliu.setText("1831青岛润海");
		} else if (FLDDM.equals("1824")) {
			holder.fenliu.setText("1824大港");
		} else if (FLDDM.equals("1462")) {
			holder.fenliu.setText("462QQCT三期");
		} else if (FLDDM.equals("1453")) {
			holder.fenliu.setText("453物流铁路港站");
		} else if (FLDDM.equals("1468")) {
			holder.fenliu.setText("1468物流危险品库");
		} else if (FLDDM.equals("1451")) {
			holder.fenliu.setText("451QQCT二期");
		} else if (FLDDM.equals("1405")) {
			holder.fenliu.setText("1405QQCTU");
		} else if (FLDDM.equals("1431")) {
			holder.fenliu.setText("1431黄岛润海");
		} else {
			// An unmatched code shows the code's value as is.
			holder.fenliu.setText(FLDDM);
		}
		holder.cargoNumber.setText(item.getCARGO_NUMBER());
		holder.dlwz.setText(item.getDLWZ());
		holder.huizhiNote.setText(item.getHZMS());
		holder.huizhiTime.setText(item.getHZSJ());

		// A listener that does nothing makes the row take the tap itself.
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
		public TextView xiehuodiName;
		public TextView fenliu;
		public TextView cargoNumber;
		public TextView dlwz;
		public TextView huizhiNote;
		public TextView huizhiTime;
		public TextView position;
	}
}
