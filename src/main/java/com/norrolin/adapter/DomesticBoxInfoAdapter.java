/*
 * Shows DomesticBoxXinXiItem records in a ListView, one item_domestic_box_xin_xi row each.
 * setItems swaps in a new list, caches its size for the "n/total" label and triggers a redraw.
 * getView binds each field, reusing the holder kept in a recycled row's tag. Beyond copying text,
 * it joins size and type into one "size/type" field and turns the in and out codes into display
 * labels through if/else chains.
 */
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

public class DomesticBoxInfoAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Empty until setItems, so no row is requested before the total text exists; afterwards it
	 * holds the caller's own list object.
	 */
	private List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> items = new ArrayList<DomesticBoxXinXiBean.DomesticBoxXinXiItem>();
	/**
	 * Total after the slash in each sequence label, computed once per setItems call.
	 */
	private String itemCountText;

	public DomesticBoxInfoAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> items) {
		this.items = items;

		// A null list throws at size(). Items added to the same list later change getCount but not
		// this total.
		itemCountText = String.valueOf(this.items.size());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer rather than the item at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DomesticBoxInfoHolder holder = new DomesticBoxInfoHolder();
		// Lookups happen only when a row is inflated; a recycled row gets its holder back from the
		// tag.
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
			holder = (DomesticBoxInfoHolder) convertView.getTag();
		}
		DomesticBoxXinXiBean.DomesticBoxXinXiItem item = items.get(position);
		holder.boxNumView.setText(item.getXH());
		holder.ownerView.setText(item.getXSGSM());
		holder.boxTypeView.setText(item.getLXLBMC());
		holder.clearWeightView.setText(item.getKZ());
		// The two parts are joined with a slash, so "40" and "HC" give "40/HC"; string
		// concatenation writes a null part as the text null.
		holder.sizeTypeView.setText(item.getCC() + "/" + item.getXX());
		holder.piWeightView.setText(item.getXPZ());
		holder.allWeightView.setText(item.getMZ());
		holder.sealNumView.setText(item.getQFH1());
		holder.stateView.setText(item.getDQZTMC());
		// Zero-based position plus one: the third of 7 rows reads "3/7".
		holder.seqNoView.setText(String.valueOf(position + 1) + "/"
				+ itemCountText);

		// A null or unlisted code leaves the in-type field empty.
		String rglb = item.getRGLB() == null ? "" : item.getRGLB();
		// Cleared first because a recycled row may still show the previous item's label, and the
		// chain below sets text only when a code matches.
		holder.inTypeView.setText("");
		if (rglb.equals("V")) {
			holder.inTypeView.setText("卸船");
		} else if (rglb.equals("B")) {
			holder.inTypeView.setText("卸船");
		} else if (rglb.equals("R")) {
			holder.inTypeView.setText("卸火车");
		} else if (rglb.equals("T")) {
			holder.inTypeView.setText("闸口收箱");
		} else if (rglb.equals("U")) {
			holder.inTypeView.setText("拆箱");
		}
		holder.inTimeView.setText(item.getSJRGSJ());

		// Read without a null guard, so getCGLB must not return null or the equals call below
		// throws.
		String cglb = item.getCGLB();
		// Cleared for the same recycling reason; a code none of the branches below match leaves it
		// empty.
		holder.outTypeView.setText("");
		// Branches are tested in order and the first equal code decides the label.
		if (cglb.equals("U")) {
			holder.outTypeView.setText("拆箱");
		} else if (cglb.equals("T")) {
			holder.outTypeView.setText("提箱出场");
		} else if (cglb.equals("R")) {
			holder.outTypeView.setText("装火车");
		} else if (cglb.equals("T")) {
			holder.outTypeView.setText("闸口收箱");
		} else if (cglb.equals("JG")) {
			holder.outTypeView.setText("集港");
		} else if (cglb.equals("CK")) {
			holder.outTypeView.setText("出口");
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

	private static class DomesticBoxInfoHolder {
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
