/*
 * Produces fifteen rows of one fixed layout without binding any data. getView inflates a row,
 * finds its views and tags it with a holder only when no recycled view is offered. Otherwise it
 * returns the recycled view unchanged apart from its click state and listener.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.imp.R;

public class ShipInOutAdapter extends BaseAdapter {
	
	private Context context;
	
	public ShipInOutAdapter(Context context){
		this.context=context;
	}
	
	@Override
	public int getCount() {
		// The row count is a constant, not tied to any list, so the view always shows exactly 15
		// rows.
		return 15;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ShipInOutViewHolder holder=new ShipInOutViewHolder();
		// A recycled convertView is returned without reading its tag, since no field is filled on
		// any bind.
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.item_single_ship_inout, null);
			holder.shipImage=(ImageView) convertView.findViewById(R.id.single_ship_inout_imageview);
			holder.gotoNextIcon=(ImageView) convertView.findViewById(R.id.inout_goto_next);
			holder.planDate=(TextView) convertView.findViewById(R.id.inout_plan_date);
			holder.shipName=(TextView) convertView.findViewById(R.id.inout_ship_name);
			holder.importNum=(TextView) convertView.findViewById(R.id.inout_import_num);
			holder.exportsNum=(TextView) convertView.findViewById(R.id.inout_exports_num);
			convertView.setTag(holder);
		}
		// Runs on every call; setOnClickListener replaces the listener a recycled view already
		// had.
		convertView.setClickable(true);
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}
	
	/**
	 * Holds the views found at inflation; it is attached as the tag of newly inflated rows only.
	 */
	private static class ShipInOutViewHolder{
		public ImageView shipImage;
		public ImageView gotoNextIcon;
		public TextView planDate;
		public TextView shipName;
		public TextView importNum;
		public TextView exportsNum;
	}

}
