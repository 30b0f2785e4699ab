/*
 * Supplies a list widget with rows showing a box number, bill number, import time and a running
 * counter. setItems installs the caller's list, caches its size as the counter total and notifies
 * the widget. getView inflates a row once, caches its four text views in a holder set as the
 * view's tag, and refills them from the record at the requested position.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeOutWaiLiListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 出口外理电子调箱单列表查询
 */
public class TradeOutWaiLiAdapter extends BaseAdapter {

	private List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> items = new ArrayList<TradeOutWaiLiListBean.TradeOutWaiLiListItem>();
	private String countText ;
	private Context context;
	
	public TradeOutWaiLiAdapter(Context context){
		this.context=context;

	}
	
	/**
	 * Stores the caller's list directly. The counter total is taken only here, so it does not
	 * follow later changes to that list until setItems runs again. A null list throws at size().
	 */
	public void setItems(List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> items) {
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
		// Only a new row pays for inflation and view lookup. A recycled row returns its holder via
		// getTag and gets all four fields overwritten.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_wai_li,null);
			holder.seqNo = (TextView) convertView.findViewById(R.id.foregin_waili_second_xh);
			holder.boxNum = (TextView) convertView.findViewById(R.id.foregin_waili_box_num);
			holder.billNum = (TextView) convertView.findViewById(R.id.foregin_waili_second_num);
			holder.time = (TextView) convertView.findViewById(R.id.foregin_waili_time);

			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		TradeOutWaiLiListBean.TradeOutWaiLiListItem item = items.get(position);
		
		// The box-number view shows XH as returned, with no mapping.
		holder.boxNum.setText(item.getXH());
		holder.billNum.setText(item.getBILL_NO());
		holder.time.setText(item.getIMPORT_TIME());
		// The counter is 1-based: position 1 of 4 records reads "2/4".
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
		private TextView boxNum;
		private TextView billNum;
		private TextView time;
		private TextView seqNo;
	}

}
