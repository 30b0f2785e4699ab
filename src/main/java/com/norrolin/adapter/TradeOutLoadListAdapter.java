/*
 * Supplies a list widget with load-list rows showing XH, TDH, size/type, XSGSM and a running
 * counter. setItems installs the caller's list, caches its size as the counter total and notifies
 * the widget. getView builds a row once, keeps its views in a tag-held holder and refills them for
 * each requested position.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeOutLoadListListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 出口载货清单查询
 */
public class TradeOutLoadListAdapter extends BaseAdapter {

	private List<TradeOutLoadListListBean.TradeOutLoadListListItem> items = new ArrayList<TradeOutLoadListListBean.TradeOutLoadListListItem>();
	private String countText ;
	private Context context;
	
	public TradeOutLoadListAdapter(Context context){
		this.context=context;

	}
	
	/**
	 * Keeps a reference to the caller's list, not a copy. The counter total is updated only by
	 * this method, so it stays fixed until the next call even if the list changes. Null throws at
	 * size().
	 */
	public void setItems(List<TradeOutLoadListListBean.TradeOutLoadListListItem> items) {
		this.items = items;
		countText = String.valueOf(this.items.size());
		this.notifyDataSetChanged();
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
	public View getView( int position, View convertView, ViewGroup parent) {
		// New rows are inflated and searched once. Recycled rows bring their holder back through
		// getTag and are overwritten below.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_load_list,null);
			holder.seqNo = (TextView) convertView.findViewById(R.id.foregin_loadlist_xh);
			holder.xh = (TextView) convertView.findViewById(R.id.foregin_loadlist_box_num);
			holder.tdh = (TextView) convertView.findViewById(R.id.foregin_loadlist_fendan);
			holder.sizeType = (TextView) convertView.findViewById(R.id.foregin_loadlist_sizetype);
			holder.belongs = (TextView) convertView.findViewById(R.id.foregin_loadlist_belone);

			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		TradeOutLoadListListBean.TradeOutLoadListListItem item = items.get(position);
		
		holder.xh.setText(item.getXH());
		
		holder.tdh.setText(item.getTDH());
		// Joins two values with a slash: CC "40" and XX "HC" give "40/HC". String concatenation
		// turns a null from either getter into the text "null".
		holder.sizeType.setText(item.getCC()+"/"+item.getXX());
		holder.belongs.setText(item.getXSGSM());
		
		// Position 0 of 8 records shows "1/8".
		holder.seqNo.setText(String.valueOf(position+1)+"/"+countText);

		convertView.setClickable(true);
		convertView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		private TextView xh;
		private TextView tdh;
		private TextView sizeType;
		private TextView belongs;
		private TextView seqNo;
	}

}
