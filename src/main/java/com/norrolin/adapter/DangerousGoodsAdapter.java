/*
 * Binds dangerous-goods container records to rows of item_dangerous_goods and reuses row views
 * through a holder kept in each view's tag. setItems stores the list, caches its size as text for
 * the row counter and refreshes. getView then fills each row from the item's getters, joining
 * paired values with "/".
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.DangerousGoodsBean.DangerousGoodsItem;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class DangerousGoodsAdapter extends BaseAdapter{
	/**
	 * Size of the current list as text. It is set only in setItems, so it is computed once per
	 * list rather than once per row.
	 */
	private String totalCount;
	private Context context;

	/**
	 * Held by reference; setItems replaces it rather than copying into it.
	 */
	private List<DangerousGoodsItem> items = new ArrayList<>();

	public DangerousGoodsAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<DangerousGoodsItem> items) {
		this.items = items;
		totalCount = String.valueOf(this.items.size());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This holder is used only when a new row is inflated; on reuse it is replaced by the one
		// in the view's tag.
		DangerousGoodsHolder holder = new DangerousGoodsHolder();
		View view;
		// A null convertView means no row is available for reuse, so one is inflated and its views
		// are looked up once.
		if(convertView == null){
			view = LayoutInflater.from(context).inflate(R.layout.item_dangerous_goods,null);
			
			holder.xhView = (TextView) view.findViewById(R.id.dangerous_good_size_xh);
			holder.boxNumView = (TextView) view.findViewById(R.id.dangerous_goods_box_num);
			holder.sizeTypeView = (TextView) view.findViewById(R.id.dangerous_good_size_type);
			holder.liuxiangTypeView = (TextView) view.findViewById(R.id.dangerous_good_liuxiang_type);
			holder.shipNameView = (TextView) view.findViewById(R.id.dangerous_good_ship_name);
			holder.inHangciView = (TextView) view.findViewById(R.id.dangerous_good_in_hangci);
			holder.exportShipNameView = (TextView) view.findViewById(R.id.dangerous_good_export_shipname);
			holder.outHangciView = (TextView) view.findViewById(R.id.dangerous_good_out_hangci);
			holder.inTimeView = (TextView) view.findViewById(R.id.dangerous_good_in_time);
			holder.outTimeView = (TextView) view.findViewById(R.id.dangerous_good_out_time);
			view.setTag(holder);
		}else{
			view = convertView;
			holder  = (DangerousGoodsHolder)view.getTag();
		}
		DangerousGoodsItem dangerousGoodsItem = items.get(position);
		holder.boxNumView.setText(dangerousGoodsItem.getXH());
		// Shows the two values separated by a slash, e.g. CC "40" and XX "HC" give "40/HC".
		holder.sizeTypeView.setText(dangerousGoodsItem.getCC() + "/" + dangerousGoodsItem.getXX());
		holder.liuxiangTypeView.setText(dangerousGoodsItem.getLXLBMC());
		holder.shipNameView.setText(dangerousGoodsItem.getJKZWCM() + "/" + dangerousGoodsItem.getJKYWCM());
		holder.inHangciView.setText(dangerousGoodsItem.getJKHC());
		holder.exportShipNameView.setText(dangerousGoodsItem.getCKZWCM() + "/" + dangerousGoodsItem.getCKYWCM());
		holder.outHangciView.setText(dangerousGoodsItem.getCKHC());
		holder.inTimeView.setText(dangerousGoodsItem.getSJRGSJ());
		// The counter is 1-based: position 0 of 12 items shows "1/12", and position 11 shows
		// "12/12".
		holder.xhView.setText(String.valueOf(position + 1) + "/" + totalCount);
		holder.outTimeView.setText(dangerousGoodsItem.getSJCGSJ());
		return view;
	}
	
	/**
	 * Caches every TextView a row fills, so rebinding a reused row does no view lookups.
	 */
	private static class DangerousGoodsHolder{
		public TextView xhView;
		public TextView boxNumView;
		public TextView sizeTypeView;
		public TextView liuxiangTypeView;
		public TextView shipNameView;
		public TextView inHangciView;
		public TextView exportShipNameView;
		public TextView outHangciView;
		public TextView inTimeView;
		public TextView outTimeView;
	}
}
