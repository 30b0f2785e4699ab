/*
 * Shows XinCangDanYundiTdItem rows in a list view, one recycled row per item, with its box number,
 * three time fields, a description and an "n/total" place label. setItems replaces the list,
 * stores the count as text and redraws. Rows are clickable, but the tap listener does nothing.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.XinCangDanYundiTdBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class XinCangYundiAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount is 0 until setItems is called.
	 */
	private List<XinCangDanYundiTdBean.XinCangDanYundiTdItem> items = new ArrayList<XinCangDanYundiTdBean.XinCangDanYundiTdItem>();
	private Context context;
	/**
	 * Row total as text, set only by setItems.
	 */
	private String itemCount;
	public XinCangYundiAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * Keeps the caller's list, not a copy. The list must not be null because size() is called on
	 * it.
	 */
	public void setItems(List<XinCangDanYundiTdBean.XinCangDanYundiTdItem> items) {
		this.items = items;
		itemCount = String.valueOf(this.items.size());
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
		// Every row reports id 0.
		return 0;
	}

	private static class XinCangYundiHolder{
		public TextView boxNumText;
		public TextView startTimeText;
		public TextView arrivedTimeText;
		public TextView huizhiTimeText;
		public TextView huizhiDescribeText;
		public TextView xhText;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		XinCangYundiHolder xinCangYundiHolder = new XinCangYundiHolder();
		// Views are looked up only when the row is newly inflated. Recycled rows get the holder
		// back from the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.d_item_xin_cang_yundi_tidan, null);
			xinCangYundiHolder.xhText =  (TextView) convertView.findViewById(R.id.d_foregin_xincang_start_xh);
			xinCangYundiHolder.boxNumText = (TextView) convertView.findViewById(R.id.d_foregin_xincang_box_num);
			xinCangYundiHolder.startTimeText = (TextView) convertView.findViewById(R.id.d_foregin_xincang_start_time);
			xinCangYundiHolder.arrivedTimeText = (TextView) convertView.findViewById(R.id.d_foregin_xincang_arrived_time);
			xinCangYundiHolder.huizhiTimeText = (TextView) convertView.findViewById(R.id.d_foregin_xincang_huizhi_time);
			xinCangYundiHolder.huizhiDescribeText = (TextView) convertView.findViewById(R.id.d_foregin_xincang_huizhi_describe);
			convertView.setTag(xinCangYundiHolder);
		}else{
			xinCangYundiHolder =  (XinCangYundiHolder) convertView.getTag();
		}
		
		final XinCangDanYundiTdBean.XinCangDanYundiTdItem item = items.get(position);
		
		xinCangYundiHolder.boxNumText.setText(item.getXH());
		// The time fields are shown exactly as the item holds them, with no parsing or formatting.
		xinCangYundiHolder.startTimeText.setText(item.getIMPORT_TIME());
		xinCangYundiHolder.arrivedTimeText.setText(item.getXHDDDSJ());
		xinCangYundiHolder.huizhiTimeText.setText(item.getHZSJ());
		xinCangYundiHolder.huizhiDescribeText.setText(item.getHZMS());
		// For example, the sixth of 6 rows reads "6/6".
		xinCangYundiHolder.xhText.setText(String.valueOf(position + 1) + "/" + itemCount);
		convertView.setClickable(true);
		// The row takes the tap itself, so an item click listener on the list is not reached.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

}
