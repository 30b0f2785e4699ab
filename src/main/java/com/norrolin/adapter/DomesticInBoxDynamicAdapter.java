package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.DomesticInBoxDynamicBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows DomesticInBoxDynamicItem records in a ListView, one item_domestic_in_box row each.
 * setItems replaces the list, caches its size for the "n/total" label and notifies the list.
 * getView reuses the holder stored in a recycled row's tag, then fills plain text fields, a
 * "size/type" pair, and labels derived from the in and out codes and from a Y/N style flag. The
 * codes V, B, R, T, U and Z each map to one label, and anything else leaves the field blank.
 */
public class DomesticInBoxDynamicAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Empty until setItems, which keeps getView from running before the total text is set;
	 * afterwards it is the caller's list object itself.
	 */
	private List<DomesticInBoxDynamicBean.DomesticInBoxDynamicItem> items = new ArrayList<DomesticInBoxDynamicBean.DomesticInBoxDynamicItem>();
	/**
	 * Text after the slash in each sequence label; null before setItems.
	 */
	private String itemCountText;

	public DomesticInBoxDynamicAdapter(Context context) {
		this.context = context;
	}

	public void setItems(
			List<DomesticInBoxDynamicBean.DomesticInBoxDynamicItem> items) {
		this.items = items;

		// A null list throws at size(). The total is captured once, so growth of the same list
		// later leaves the old total in the labels.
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
		DomesticInBoxDynamicHolder holder = new DomesticInBoxDynamicHolder();
		// Lookups run only for a freshly inflated row; the tag carries the holder for reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_domestic_in_box, null);
			holder.seqNoView = (TextView) convertView
					.findViewById(R.id.domestic_in_xuhao);
			holder.boxNumView = (TextView) convertView
					.findViewById(R.id.domestic_in_box_num);
			holder.seqNoView = (TextView) convertView
					.findViewById(R.id.domestic_in_xuhao);
			holder.boxTypeView = (TextView) convertView
					.findViewById(R.id.domestic_in_type);
			holder.sizeTypeView = (TextView) convertView
					.findViewById(R.id.domestic_in_size_type);
			holder.ownerView = (TextView) convertView
					.findViewById(R.id.domestic_in_owner);
			holder.piWeightView = (TextView) convertView
					.findViewById(R.id.domestic_in_pi_weight);
			holder.allWeightView = (TextView) convertView
					.findViewById(R.id.domestic_in_all_weight);
			holder.sealNoView = (TextView) convertView
					.findViewById(R.id.domestic_in_qianfeng);
			holder.positionView = (TextView) convertView
					.findViewById(R.id.domestic_in_postion);
			holder.unloadTimeView = (TextView) convertView
					.findViewById(R.id.domestic_in_xiechuan_time);
			holder.liftTimeView = (TextView) convertView
					.findViewById(R.id.domestic_in_tixiang_time);
			holder.saveDayView = (TextView) convertView
					.findViewById(R.id.domestic_in_save_day);
			holder.flagView = (TextView) convertView
					.findViewById(R.id.domestic_in_mtfx);
			holder.cargoDetailView = (TextView) convertView
					.findViewById(R.id.domestic_in_cgmx);
			holder.specialCargoView = (TextView) convertView
					.findViewById(R.id.domestic_in_zzxq);
			holder.inOpTypeView = (TextView) convertView
					.findViewById(R.id.domestic_in_rglb);
			holder.outOpTypeView = (TextView) convertView
					.findViewById(R.id.domestic_in_cglb);
			convertView.setTag(holder);
		} else {
			holder = (DomesticInBoxDynamicHolder) convertView.getTag();
		}
		DomesticInBoxDynamicBean.DomesticInBoxDynamicItem item = items
				.get(position);
		holder.boxNumView.setText(item.getXH());
		// Zero-based position plus one, so the last of 9 rows reads "9/9".
		holder.seqNoView.setText(String.valueOf(position + 1) + "/"
				+ itemCountText);
		holder.boxTypeView.setText(item.getLXLBMC());
		// Joined with a slash, e.g. "40" and "HC" give "40/HC"; a null part prints as null.
		holder.sizeTypeView.setText(item.getCC() + "/" + item.getXX());
		holder.ownerView.setText(item.getXSGSM());
		holder.piWeightView.setText(item.getXPZ());
		holder.allWeightView.setText(item.getMZ());
		holder.sealNoView.setText(item.getQFH1());
		holder.positionView.setText(item.getDQZTMC());
		holder.unloadTimeView.setText(item.getSJRGSJ());
		holder.liftTimeView.setText(item.getSJCGSJ());

		// A null code fails on equals; unlisted codes clear the text.
		String rglb = item.getRGLB();
		// Cleared first because the row may be recycled and the chain only writes on a match.
		holder.inOpTypeView.setText("");
		if (rglb.equals("V")) {
			holder.inOpTypeView.setText("卸船");
		} else if (rglb.equals("B")) {
			holder.inOpTypeView.setText("驳船");
		} else if (rglb.equals("R")) {
			holder.inOpTypeView.setText("卸火车");
		} else if (rglb.equals("T")) {
			holder.inOpTypeView.setText("闸口收箱");
		} else if (rglb.equals("U")) {
			holder.inOpTypeView.setText("CFS装箱");
		} else if (rglb.equals("Z")) {
			holder.inOpTypeView.setText("转堆");
		}
		// Also read without a null guard; a null out code throws at equals.
		String cglb = item.getCGLB();
		// Reset for recycled rows so an unlisted code leaves the field blank.
		holder.outOpTypeView.setText("");
		if (cglb.equals("V")) {
			holder.outOpTypeView.setText("装船");
		} else if (cglb.equals("B")) {
			holder.outOpTypeView.setText("驳船");
		} else if (cglb.equals("R")) {
			holder.outOpTypeView.setText("装火车");
		} else if (cglb.equals("T")) {
			holder.outOpTypeView.setText("闸口提箱");
		} else if (cglb.equals("U")) {
			holder.outOpTypeView.setText("CFS拆箱");
		} else if (cglb.equals("Z")) {
			holder.outOpTypeView.setText("转堆");
		}
		// Only an exact "N" picks the first label; any other value takes the else branch, and a
		// null flag throws at equals.
		if (item.getFXBZ().equals("N")) {
			holder.flagView.setText("否");
		} else {
			holder.flagView.setText("是");
		}
		holder.cargoDetailView.setText(item.getCGMX());
		holder.specialCargoView.setText(item.getTSZZXQMC());
		holder.saveDayView.setText(item.getDCT());
		return convertView;
	}

	private static class DomesticInBoxDynamicHolder {
		public TextView boxNumView;
		public TextView boxTypeView;
		public TextView sizeTypeView;
		public TextView ownerView;
		public TextView piWeightView;
		public TextView allWeightView;
		public TextView sealNoView;
		public TextView positionView;
		public TextView unloadTimeView;
		public TextView liftTimeView;
		public TextView saveDayView;
		public TextView seqNoView;
		public TextView flagView;
		public TextView cargoDetailView;
		public TextView specialCargoView;
		public TextView inOpTypeView;
		public TextView outOpTypeView;
	}
}
