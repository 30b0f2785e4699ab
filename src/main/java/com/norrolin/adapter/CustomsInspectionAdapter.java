/*
 * Binds a list of HgjyListItem records to ListView rows. setItems stores the list, caches its size
 * as text and triggers a redraw. getView inflates a row, or reuses a recycled one through its
 * tagged holder, then fills six TextViews from the item at that position. One of those fields
 * shows the 1-based row number over the cached total.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.HgjyListBean.HgjyListItem;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class CustomsInspectionAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Starts empty, so getCount is 0 and no row is bound before setItems is first called; setItems
	 * then keeps the caller's list reference itself, not a copy.
	 */
	private List<HgjyListItem> items=new ArrayList<HgjyListItem>();
	/**
	 * Total row count as text, written only by setItems; it is null before then, but getCount is
	 * also 0 then, so no row reads it.
	 */
	private String countText;
	
	public CustomsInspectionAdapter(Context context){
		this.context=context;
	}
	
	public void setItems(List<HgjyListItem> items){
		this.items=items;
		// Reads the size after the assignment, so a null list passed in throws here; with 12 items
		// the value is "12".
		countText=String.valueOf(this.items.size());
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		CustomsViewHolder holder=new CustomsViewHolder();
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.d_item_hai_guan_cha_yan_load_pass, null);
			holder.sizeNo=(TextView) convertView.findViewById(R.id.d_load_pass_chicun_xh);
			holder.boxNo=(TextView) convertView.findViewById(R.id.d_load_pass_xianghao);
			holder.sizeType=(TextView) convertView.findViewById(R.id.d_load_pass_chicun_xiangxing);
			holder.flowType=(TextView) convertView.findViewById(R.id.d_load_pass_liuxinagleibie);
			holder.inTime=(TextView) convertView.findViewById(R.id.d_load_pass_ruchayanqushijian);
			holder.outTime=(TextView) convertView.findViewById(R.id.d_load_pass_chu_cha_yan_qu_shi_jian);
			convertView.setTag(holder);
		} else {
			holder=(CustomsViewHolder) convertView.getTag();
		}
		// The ListView only asks for positions below getCount, so this index stays inside items.
		HgjyListItem customsinspection=items.get(position);
		holder.boxNo.setText(customsinspection.getXH());
		// Joins two fields with a slash, e.g. "40" and "HC" give "40/HC".
		holder.sizeType.setText(customsinspection.getCC()+"/"+customsinspection.getXX());
		holder.flowType.setText(customsinspection.getLXLBMC());
		holder.inTime.setText(customsinspection.getSJRGSJ());
		holder.outTime.setText(customsinspection.getSJCGSJ());
		// Row number is 1-based against the cached total: position 0 of 12 items shows "1/12".
		holder.sizeNo.setText(String.valueOf(position+1)+"/"+countText);
		convertView.setClickable(true);
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}
	
	/**
	 * Holds the six TextViews found once at inflation; it is stored as the row's tag so recycled
	 * rows skip findViewById.
	 */
	private static class CustomsViewHolder{
		public TextView sizeNo;
		public TextView boxNo;           
		public TextView sizeType;           
		public TextView flowType;           
		public TextView inTime;           
		public TextView outTime;           
	}

}
