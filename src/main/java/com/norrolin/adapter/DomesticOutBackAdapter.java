package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.DomesticOutBackBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists DomesticOutBackItem records in a ListView, one item_domestic_out_back row each, showing
 * box number, time, size/type, owner and seal number. setItems replaces the list, caches its size
 * for each row's "n/total" label and calls notifyDataSetChanged. getView does the findViewById
 * lookups once per inflated row and reuses them through the holder stored in the view's tag.
 */
public class DomesticOutBackAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Empty at first, so getCount is 0 before setItems; afterwards it is the caller's list itself.
	 */
	private List<DomesticOutBackBean.DomesticOutBackItem> items = new ArrayList<DomesticOutBackBean.DomesticOutBackItem>();
	/**
	 * Total after the slash in every sequence label; null until setItems.
	 */
	private String itemCountText;

	public DomesticOutBackAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<DomesticOutBackBean.DomesticOutBackItem> items) {
		this.items = items;

		// A null list throws at size(). Later edits to the same list do not update this total.
		itemCountText = String.valueOf(this.items.size());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DomesticOutBackHolder holder = new DomesticOutBackHolder();
		// Only new rows run the lookups; recycled rows take the holder from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_domestic_out_back, null);
			holder.boxNumView = (TextView) convertView
					.findViewById(R.id.domestic_out_back_num);
			holder.seqNoView = (TextView) convertView
					.findViewById(R.id.domestic_out_back_xuhao);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.domestic_out_back_time);
			holder.sizeTypeView = (TextView) convertView
					.findViewById(R.id.domestic_out_back_size_type);
			holder.ownerView = (TextView) convertView
					.findViewById(R.id.domestic_out_back_owner);
			holder.sealNoView = (TextView) convertView
					.findViewById(R.id.domestic_out_back_qianfeng);
			convertView.setTag(holder);
		} else {
			holder = (DomesticOutBackHolder) convertView.getTag();
		}
		DomesticOutBackBean.DomesticOutBackItem item = items.get(position);
		holder.boxNumView.setText(item.getXH());
		// With 4 items the second row reads "2/4".
		holder.seqNoView.setText(String.valueOf(position + 1) + "/"
				+ itemCountText);
		holder.timeView.setText(item.getJCCSJ());
		// Joined with a slash, e.g. "20" and "GP" give "20/GP"; a null part prints as null.
		holder.sizeTypeView.setText(item.getCC() + "/" + item.getXX());
		holder.ownerView.setText(item.getXSGSM());
		holder.sealNoView.setText(item.getQFH());

		convertView.setClickable(true);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});
		return convertView;
	}

	private static class DomesticOutBackHolder {
		public TextView boxNumView;
		public TextView seqNoView;
		public TextView timeView;
		public TextView sizeTypeView;
		public TextView ownerView;
		public TextView sealNoView;
	}
}
