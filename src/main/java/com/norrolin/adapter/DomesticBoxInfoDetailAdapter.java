package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.DomesticBoxXinXiBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds DomesticBoxXinXiItem records to item_domestic_box_xin_xi rows in a ListView. setItems
 * replaces the list, caches its size for each row's "n/total" label and asks the list to redraw.
 * getView reuses a recycled row's holder from its tag and fills the fields. The single-letter in
 * and out codes V, B, R, T, U and Z each pick a display label, and any other code leaves the field
 * blank.
 */
public class DomesticBoxInfoDetailAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Empty by default, so getCount is 0 until setItems; then it refers to the caller's list
	 * without a copy.
	 */
	private List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> items = new ArrayList<DomesticBoxXinXiBean.DomesticBoxXinXiItem>();
	/**
	 * Total shown in every row's sequence label; null until the first setItems.
	 */
	private String itemCountText;

	public DomesticBoxInfoDetailAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> items) {
		this.items = items;

		// A null list throws at size(). The total is fixed here, so later changes to the same list
		// are not reflected in the labels until the next setItems.
		itemCountText = String.valueOf(this.items.size());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Hands back the position boxed as an Integer, not the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DomesticBoxInfoDetailHolder holder = new DomesticBoxInfoDetailHolder();
		// findViewById runs only for a newly inflated row; the holder stored in the tag lets
		// recycled rows skip it.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_domestic_box_xin_xi, null);
			holder.seqNoView = (TextView) convertView
					.findViewById(R.id.domestic_box_single_box_xh);
			holder.boxNumView = (TextView) convertView
					.findViewById(R.id.domestic_box_single_box_num);
			holder.ownerView = (TextView) convertView
					.findViewById(R.id.domestic_box_single_box_owenr);
			holder.boxTypeView = (TextView) convertView
					.findViewById(R.id.domestic_box_single_box_type);
			holder.clearWeightView = (TextView) convertView
					.findViewById(R.id.domestic_box_single_box_clear_weight);
			holder.sizeTypeView = (TextView) convertView
					.findViewById(R.id.domestic_box_single_box_size_type);
			holder.piWeightView = (TextView) convertView
					.findViewById(R.id.domestic_box_single_box_pi_weight);
			holder.allWeightView = (TextView) convertView
					.findViewById(R.id.domestic_box_single_box_all_weight);
			holder.sealNumView = (TextView) convertView
					.findViewById(R.id.domestic_box_single_seal_num);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.domestic_box_single_box_state);
			holder.inTypeView = (TextView) convertView
					.findViewById(R.id.domestic_box_single_box_in_type);
			holder.inTimeView = (TextView) convertView
					.findViewById(R.id.domestic_box_single_box_in_time);
			holder.outTypeView = (TextView) convertView
					.findViewById(R.id.domestic_box_single_box_out_type);
			holder.outTimeView = (TextView) convertView
					.findViewById(R.id.domestic_box_single_box_out_time);
			holder.saveDayView = (TextView) convertView
					.findViewById(R.id.domestic_box_single_save_day);
			convertView.setTag(holder);
		} else {
			holder = (DomesticBoxInfoDetailHolder) convertView.getTag();
		}
		DomesticBoxXinXiBean.DomesticBoxXinXiItem item = items.get(position);
		holder.boxNumView.setText(item.getXH());
		holder.ownerView.setText(item.getXSGSM());
		holder.boxTypeView.setText(item.getLXLBMC());
		holder.clearWeightView.setText(item.getKZ());
		// Joined with a slash, e.g. "20" and "GP" give "20/GP"; a null part appears as the text
		// null.
		holder.sizeTypeView.setText(item.getCC() + "/" + item.getXX());
		holder.piWeightView.setText(item.getXPZ());
		holder.allWeightView.setText(item.getMZ());
		holder.sealNumView.setText(item.getQFH1());
		holder.stateView.setText(item.getDQZTMC());
		// Position 0 of 5 items shows "1/5".
		holder.seqNoView.setText(String.valueOf(position + 1) + "/"
				+ itemCountText);

		// A null code fails on equals; an unlisted code clears the text.
		String rglb = item.getRGLB();
		// Reset before matching so a recycled row does not keep the previous item's label when
		// this code matches nothing.
		holder.inTypeView.setText("");
		if (rglb.equals("V")) {
			holder.inTypeView.setText("卸船");
		} else if (rglb.equals("B")) {
			holder.inTypeView.setText("驳船");
		} else if (rglb.equals("R")) {
			holder.inTypeView.setText("卸火车");
		} else if (rglb.equals("T")) {
			holder.inTypeView.setText("闸口收箱");
		} else if (rglb.equals("U")) {
			holder.inTypeView.setText("CFS装箱");
		} else if (rglb.equals("Z")) {
			holder.inTypeView.setText("转堆");
		}
		holder.inTimeView.setText(item.getSJRGSJ());

		// No null check here either, so a null out code throws at equals.
		String cglb = item.getCGLB();
		// Same reset so an unmatched code leaves the field empty on a reused row.
		holder.outTypeView.setText("");
		if (cglb.equals("V")) {
			holder.outTypeView.setText("装船");
		} else if (cglb.equals("B")) {
			holder.outTypeView.setText("驳船");
		} else if (cglb.equals("R")) {
			holder.outTypeView.setText("装火车");
		} else if (cglb.equals("T")) {
			holder.outTypeView.setText("闸口提箱");
		} else if (cglb.equals("U")) {
			holder.outTypeView.setText("CFS拆箱");
		} else if (cglb.equals("Z")) {
			holder.outTypeView.setText("转堆");
		}
		holder.outTimeView.setText(item.getSJCGSJ());
		holder.saveDayView.setText(item.getDCT());

		convertView.setClickable(true);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});
		return convertView;
	}

	private static class DomesticBoxInfoDetailHolder {
		public TextView boxNumView;
		public TextView ownerView;
		public TextView boxTypeView;
		public TextView clearWeightView;
		public TextView sizeTypeView;
		public TextView piWeightView;
		public TextView allWeightView;
		public TextView sealNumView;
		public TextView stateView;
		public TextView inTypeView;
		public TextView inTimeView;
		public TextView outTypeView;
		public TextView outTimeView;
		public TextView saveDayView;
		public TextView seqNoView;
	}
}
