/*
 * Supplies a list widget with pass records, one row per record showing container number, bill
 * number, pass time, a running counter and a state label. setItems installs the caller's list,
 * turns its size into the counter total and notifies the widget. getCount and getView then read
 * that same list. getView builds a row view once, keeps its text views in a holder stored as the
 * view's tag, and refills them for whichever position the widget asks for.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInGuoJianPassListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼箱国检放行列表
 */
public class TradeInGuoJianPassAdapter extends BaseAdapter {

	private List<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem> items = new ArrayList<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem>();
	private String countText ;
	private Context context;
	
	public TradeInGuoJianPassAdapter(Context context){
		this.context=context;

	}
	
	/**
	 * Keeps the caller's list itself, not a copy. countText is set only here, so records added to
	 * that list later raise getCount but leave the old total in every counter until setItems runs
	 * again. A null list throws at size().
	 */
	public void setItems(List<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem> items) {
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
		// Inflation and view lookup run only for a brand-new row. A recycled row returns its
		// holder through getTag, so the same text views are refilled without searching the layout
		// again.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_guo_jian_pass,null);
			holder.seqNo = (TextView) convertView.findViewById(R.id.foregin_guojian_fen_xh);
			holder.boxNum = (TextView) convertView.findViewById(R.id.foregin_guojian_box_num);
			holder.billNum = (TextView) convertView.findViewById(R.id.foregin_guojian_fen_billnum);
			holder.passTime = (TextView) convertView.findViewById(R.id.foregin_guojian_time);
			holder.state = (TextView) convertView.findViewById(R.id.foregin_guojian_state);

			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		TradeInGuoJianPassListBean.TradeInGuoJianPassListItem item = items.get(position);
		
		holder.boxNum.setText(item.getCONTAINER_NO());
		holder.billNum.setText(item.getCARRIER_NOTE_NO());
		holder.passTime.setText(item.getPASS_TIME());
		// The counter is 1-based against the cached total: position 0 of 12 records shows "1/12".
		holder.seqNo.setText(String.valueOf(position+1)+"/"+countText);
		
		// A null check code throws here. Codes other than "F" and "C" clear the
		// state label.
		holder.state.setText("");
		if(item.getIF_CHECK().equals("F")){
			holder.state.setText("放行");
		}else if(item.getIF_CHECK().equals("C")){
			holder.state.setText("查验");
		}

		convertView.setClickable(true);
		convertView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

	/**
	 * Holds the looked-up text views of one row so recycled rows skip findViewById. One holder
	 * belongs to each row view through its tag.
	 */
	private static class ViewHolder {
		private TextView boxNum;
		private TextView billNum;
		private TextView passTime;
		private TextView state;
		private TextView seqNo;
	}

}
