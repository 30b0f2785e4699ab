/*
 * Supplies a list widget with rows showing XH, the FXLBMC type, a date, SCBZMC, an import time and
 * a running counter. setItems installs the caller's list, caches its size as the counter total and
 * notifies the widget. getView inflates a row once, keeps its views in a holder stored as the
 * row's tag, and rebinds them for each requested position. Every value is shown as its getter
 * returns it, with no code table.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeOutXinLoadPassListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼箱海关放行通知书出口信息查询
 */
public class TradeOutXinLoadPassAdapter extends BaseAdapter {

	private List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> items = new ArrayList<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem>();
	private String countText ;
	private Context context;
	
	public TradeOutXinLoadPassAdapter(Context context){
		this.context=context;

	}
	
	/**
	 * Keeps the list reference the caller passes, not a copy. countText is computed only here, so
	 * the total shown in each counter is the size at the last setItems call. Passing null throws
	 * at size().
	 */
	public void setItems(List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> items) {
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
		// Inflation and the six view lookups run once per new row. A recycled row brings its
		// holder back through getTag, and the bindings below replace the old record's text.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_xin_cang_dan_load,null);
			holder.seqNo = (TextView) convertView.findViewById(R.id.foregin_cangdan_pass_xh);
			holder.xh = (TextView) convertView.findViewById(R.id.foregin_cangdan_load_boxnum);
			holder.fxlbType = (TextView) convertView.findViewById(R.id.foregin_cangdan_pass_type);
			holder.date = (TextView) convertView.findViewById(R.id.foregin_cangdan_time);
			holder.order = (TextView) convertView.findViewById(R.id.foregin_cangdan_order);
			holder.acceptTime = (TextView) convertView.findViewById(R.id.foregin_cangdan_accept);
			

			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem item = items.get(position);
		
		holder.xh.setText(item.getXH());
		// The type view takes FXLBMC directly, so no code-to-label table applies here, unlike the
		// code mapping in some of the import adapters.
		holder.fxlbType.setText(item.getFXLBMC());
		holder.date.setText(item.getRDATE());
		holder.order.setText(item.getSCBZMC());
		holder.acceptTime.setText(item.getIMPORT_TIME());
		// Position 9 of 10 records shows "10/10".
		holder.seqNo.setText(String.valueOf(position+1)+"/"+countText);
		
		convertView.setClickable(true);
		convertView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

	/**
	 * Caches the six text views of one row so recycled rows skip findViewById. The row keeps it
	 * through setTag.
	 */
	private static class ViewHolder {
		private TextView xh;
		private TextView fxlbType;
		private TextView date;
		private TextView order;
		private TextView acceptTime;
		private TextView seqNo;
	}

}
