/*
 * Binds LoadPassListItem records to ListView rows. setItems stores the list, caches its size as
 * text and triggers a redraw. getView inflates a row, or reuses a recycled one through its tagged
 * holder, and copies five item fields into TextViews. A sixth TextView shows the row's 1-based
 * number over the cached total.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.LoadPassListBean.LoadPassListItem;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class LoadPassListAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Empty until setItems, so getCount is 0 and no row is bound before data is set; setItems
	 * keeps the caller's reference.
	 */
	private List<LoadPassListItem> items=new ArrayList<LoadPassListItem>();
	/**
	 * Total as text, written only in setItems and read by each bind for the row number.
	 */
	private String countText;
	
	public LoadPassListAdapter(Context context){
		this.context=context;
	}
	
	public void setItems(List<LoadPassListItem> items){
		this.items=items;
		// Size is read after the assignment, so passing null throws here; 7 items give "7".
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
		LoadPassViewHolder holder=new LoadPassViewHolder();
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.d_item_xin_cang_dan_load_pass, null);
			holder.passNo=(TextView) convertView.findViewById(R.id.d_load_pass_pass_xh);
			holder.boxNum=(TextView) convertView.findViewById(R.id.d_load_pass_load_boxnum);
			holder.passType=(TextView) convertView.findViewById(R.id.d_load_pass_pass_type);
			holder.time=(TextView) convertView.findViewById(R.id.d_load_pass_time);
			holder.orderStatus=(TextView) convertView.findViewById(R.id.d_load_pass_order);
			holder.acceptTime=(TextView) convertView.findViewById(R.id.d_load_pass_accept);
			convertView.setTag(holder);
		} else {
			holder=(LoadPassViewHolder) convertView.getTag();
		}
		// Position is always below getCount, so this index is within items.
		LoadPassListItem loadpass=items.get(position);
		holder.boxNum.setText(loadpass.getXH());
		holder.passType.setText(loadpass.getFXLBMC());
		holder.time.setText(loadpass.getRDATE());
		holder.orderStatus.setText(loadpass.getSCBZMC());
		holder.acceptTime.setText(loadpass.getIMPORT_TIME());
		// Row numbers start at 1: position 0 of 7 items shows "1/7".
		holder.passNo.setText(String.valueOf(position+1)+"/"+countText);
		// Runs on each bind; setOnClickListener replaces the listener left on a recycled view.
		convertView.setClickable(true);
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}
	
	/**
	 * Holds the six TextViews found once at inflation and is kept as the row's tag.
	 */
	private static class LoadPassViewHolder{
		public TextView boxNum;
		public TextView passType;
		public TextView time;
		public TextView orderStatus;
		public TextView acceptTime;
		public TextView passNo;
	}
}
