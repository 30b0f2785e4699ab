/*
 * Fills a ListView with one item_domestic_box_gen row per DomesticBoxGenZongItem. setItems swaps
 * in the caller's list, caches its size as text and calls notifyDataSetChanged, which makes the
 * list call getCount and getView again. getView does the findViewById lookups only for a new row
 * and keeps the TextView references in a holder stored as the view's tag, so a recycled row skips
 * them before its fields are filled from the item's getters. Every row shares the cached size for
 * its "n/total" sequence label.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.DomesticBoxGenZongBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class DomesticBoxGenZongAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so getCount returns 0 and getView is not reached before setItems; setItems
	 * replaces the reference with the caller's list rather than copying it.
	 */
	private List<DomesticBoxGenZongBean.DomesticBoxGenZongItem> items = new ArrayList<DomesticBoxGenZongBean.DomesticBoxGenZongItem>();
	/**
	 * Total shown after the slash in every row's sequence label; it stays null until setItems
	 * runs.
	 */
	private String itemCountText;

	public DomesticBoxGenZongAdapter(Context context) {
		this.context = context;
	}

	public void setItems(
			List<DomesticBoxGenZongBean.DomesticBoxGenZongItem> items) {
		this.items = items;

		// A null list throws here at size(). The total is taken once, so if the caller later adds
		// to the same list, getCount sees the change but the labels keep the old total until
		// setItems is called again.
		itemCountText = String.valueOf(this.items.size());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the row's item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DomesticBoxGenZongHolder holder = new DomesticBoxGenZongHolder();
		// Only a freshly inflated row pays for the findViewById lookups; the holder goes into the
		// view's tag so a reused row can fetch it directly.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_domestic_box_gen, null);
			holder.seqNoView = (TextView) convertView
					.findViewById(R.id.domestic_out_bei_xh);
			holder.boxNumView = (TextView) convertView
					.findViewById(R.id.domestic_out_bei_box_num);
			holder.transferTypeView = (TextView) convertView
					.findViewById(R.id.domestic_out_bei_ydlb);
			holder.transferDateView = (TextView) convertView
					.findViewById(R.id.domestic_out_bei_ydrq);
			holder.unloadUnitView = (TextView) convertView
					.findViewById(R.id.domestic_out_bei_box_ycdw);
			holder.receiveUnitView = (TextView) convertView
					.findViewById(R.id.domestic_out_bei_yrdw);
			holder.bookNoView = (TextView) convertView
					.findViewById(R.id.domestic_out_bei_box_tdh);
			holder.cargoSizeView = (TextView) convertView
					.findViewById(R.id.domestic_out_bei_box_cm);
			holder.portCodeView = (TextView) convertView
					.findViewById(R.id.domestic_out_bei_box_hchc);
			holder.sealNoView = (TextView) convertView
					.findViewById(R.id.domestic_out_bei_box_qfh);
			holder.grossWeightView = (TextView) convertView
					.findViewById(R.id.domestic_out_bei_box_mz);
			holder.containerPlateView = (TextView) convertView
					.findViewById(R.id.domestic_out_bei_car_num);
			convertView.setTag(holder);
		} else {
			// Views created by this method carry the holder set in the branch above, so the cast
			// matches.
			holder = (DomesticBoxGenZongHolder) convertView.getTag();
		}
		DomesticBoxGenZongBean.DomesticBoxGenZongItem item = items.get(position);
		holder.boxNumView.setText(item.getXH());
		holder.transferTypeView.setText(item.getJCCLBMC());
		holder.transferDateView.setText(item.getJCCSJ());
		holder.unloadUnitView.setText(item.getCCDWMC());
		holder.receiveUnitView.setText(item.getJCDWMC());
		holder.bookNoView.setText(item.getTDH());
		holder.cargoSizeView.setText(item.getZWCM());
		holder.portCodeView.setText(item.getHCHC());
		holder.sealNoView.setText(item.getQFH());
		holder.grossWeightView.setText(item.getMZ());
		holder.containerPlateView.setText(item.getKCPH());
		// Position is zero-based, so with 12 items the first row reads "1/12" and the last reads
		// "12/12".
		holder.seqNoView.setText(String.valueOf(position + 1) + "/"
				+ itemCountText);
		convertView.setClickable(true);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});
		return convertView;
	}

	private static class DomesticBoxGenZongHolder {
		public TextView boxNumView;
		public TextView transferTypeView;
		public TextView transferDateView;
		public TextView unloadUnitView;
		public TextView receiveUnitView;
		public TextView bookNoView;
		public TextView cargoSizeView;
		public TextView portCodeView;
		public TextView sealNoView;
		public TextView grossWeightView;
		public TextView containerPlateView;
		public TextView seqNoView;
	}
}
