/*
 * Shows DomesticBoxBackAgainItem records in a ListView, one item_domestic_out_back_again row each.
 * setItems replaces the list, caches its size for the "n/total" label and notifies the list.
 * getView reuses the holder from a recycled row's tag, copies the text fields and joins BY1 and
 * BY2 into one slash-separated field. It also maps the Y/N code from getCLBZ to one of two labels.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.DomesticBoxBackAgainBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class DomesticOutBackAgainAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Empty until setItems, so no row is built before the total text exists; setItems stores the
	 * caller's list without copying.
	 */
	private List<DomesticBoxBackAgainBean.DomesticBoxBackAgainItem> items = new ArrayList<DomesticBoxBackAgainBean.DomesticBoxBackAgainItem>();
	/**
	 * Total after the slash in each sequence label; null before setItems.
	 */
	private String itemCountText;

	public DomesticOutBackAgainAdapter(Context context) {
		this.context = context;
	}

	public void setItems(
			List<DomesticBoxBackAgainBean.DomesticBoxBackAgainItem> items) {
		this.items = items;

		// A null list throws at size(). The total is computed once per setItems call.
		itemCountText = String.valueOf(this.items.size());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer rather than the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DomesticOutBackAgainHolder holder = new DomesticOutBackAgainHolder();
		// findViewById runs only for freshly inflated rows; the tag keeps the holder for reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_domestic_out_back_again, null);
			holder.boxNumView = (TextView) convertView
					.findViewById(R.id.domestic_out_back_again_num);
			holder.seqNumView = (TextView) convertView
					.findViewById(R.id.domestic_out_back_again_xuhao);
			holder.sizeTypeView = (TextView) convertView
					.findViewById(R.id.domestic_out_back_again_size_type);
			holder.markView = (TextView) convertView
					.findViewById(R.id.domestic_out_back_again_biaozhi);
			holder.sealNumView = (TextView) convertView
					.findViewById(R.id.domestic_out_back_again_qianfeng);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.domestic_out_back_again_time);
			convertView.setTag(holder);
		} else {
			holder = (DomesticOutBackAgainHolder) convertView.getTag();
		}
		DomesticBoxBackAgainBean.DomesticBoxBackAgainItem item = items
				.get(position);
		holder.boxNumView.setText(item.getXH());
		// Position 0 of 3 items shows "1/3".
		holder.seqNumView.setText(String.valueOf(position + 1) + "/"
				+ itemCountText);
		// getBY1 and getBY2 are joined with a slash, so "40" and "HC" give "40/HC"; a null part
		// prints as null.
		holder.sizeTypeView.setText(item.getBY1() + "/" + item.getBY2());
		// Codes other than "Y" and "N" clear the text; a null code fails here.
		holder.markView.setText("");
		if (item.getCLBZ().equals("Y")) {
			holder.markView.setText("是");
		} else if (item.getCLBZ().equals("N")) {
			holder.markView.setText("否");
		}

		holder.sealNumView.setText(item.getQFH1());
		holder.timeView.setText(item.getLRSJ());

		convertView.setClickable(true);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});
		return convertView;
	}

	private static class DomesticOutBackAgainHolder {
		public TextView boxNumView;
		public TextView seqNumView;
		public TextView sizeTypeView;
		public TextView markView;
		public TextView sealNumView;
		public TextView timeView;
	}
}
