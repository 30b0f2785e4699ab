/*
 * Supplies a list widget with one row per record, showing a box value, port, guanqu, message type,
 * feedback note, feedback time and a running counter. setItems installs the caller's list, caches
 * its size as the counter total and notifies the widget. getView builds or reuses a row, then
 * fills it from the record at that position. Two values are turned into labels: XHDDM through a
 * fixed table of port codes, and BWLX through two message-type codes. Unmatched values are shown
 * as they are.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInYunDiListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼箱转关运抵列表查询
 */
public class TradeInYunDiAdapter extends BaseAdapter {

	private List<TradeInYunDiListBean.TradeInYunDiListItem> items = new ArrayList<TradeInYunDiListBean.TradeInYunDiListItem>();
	private String countText ;
	private Context context;
	
	public TradeInYunDiAdapter(Context context){
		this.context=context;

	}
	
	/**
	 * Stores the given list without copying it. The counter total comes only from this call, so
	 * changes made to the list afterwards do not reach the "n/total" text until setItems is called
	 * again. Passing null throws at size().
	 */
	public void setItems(List<TradeInYunDiListBean.TradeInYunDiListItem> items) {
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
		// Inflation and view lookup happen once per new row. Recycled rows get their holder back
		// via getTag, and the bindings below overwrite the old record's text.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_trade_in_yun_di,null);
			holder.seqNo = (TextView) convertView.findViewById(R.id.foregin_yundi_xihuo_xh);
			holder.xh = (TextView) convertView.findViewById(R.id.foregin_yundi_box_num);
			holder.port = (TextView) convertView.findViewById(R.id.foregin_yundi_xihuo_name);
			holder.guanqu = (TextView) convertView.findViewById(R.id.foregin_yundi_xihuo_guanqu);
			holder.baowenType = (TextView) convertView.findViewById(R.id.foregin_yundi_baowen_type);
			holder.startTime = (TextView) convertView.findViewById(R.id.foregin_yundi_start_time);
			holder.feedbackNote = (TextView) convertView.findViewById(R.id.foregin_yundi_huizhi_shuoming);
			holder.feedbackTime = (TextView) convertView.findViewById(R.id.foregin_yundi_huizhi_time);

			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		TradeInYunDiListBean.TradeInYunDiListItem item = items.get(position);
		
		// The xh holder field is bound to the box-number view and shows XH as returned.
		holder.xh.setText(item.getXH());
		
		// A null XHDDM throws on the first equals. Known codes map to fixed labels. Any other code
		// shows the code value as is.
		String xhddm = item.getXHDDM();
		// Uses the same code table as the flow type in TradeInShuGangAdapter, written out
		// separately. Editing one copy does not change the other.
		if(xhddm.equals("1831")){
			holder.port.setText("1831青岛润海");
		}else if(xhddm.equals("1824")){
			holder.port.setText("1824大港");
		}else if(xhddm.equals("1462")){
			holder.port.setText("462QQCT三期");
		}else if(xhddm.equals("1453")){
			holder.port.setText("453物流铁路港站");
		}else if(xhddm.equals("1468")){
			holder.port.setText("1468物流危险品库");
		}else if(xhddm.equals("1451")){
			holder.port.setText("451QQCT二期");
		}else if(xhddm.equals("1405")){
			holder.port.setText("1405QQCTU");
		}else if(xhddm.equals("1431")){
			holder.port.setText("1431黄岛润海");
		}else{
			holder.port.setText(xhddm);
		}
		
		// guanqu shows XHDGQDM without any mapping.
		holder.guanqu.setText(item.getXHDGQDM());
		
		// A null BWLX throws here. Only FLYD and FBYD have labels; any other value shows the
		// value as is.
		String bwlx = item.getBWLX();
		// Comparison is case-sensitive: "FBYD" gets its label, but "flyd" matches neither branch
		// and is shown as "flyd".
		if(bwlx.equals("FLYD")){
			holder.baowenType.setText("分流放行");
		}else if(bwlx.equals("FBYD")){
			holder.baowenType.setText("分拨放行");
		}else{
			holder.baowenType.setText(bwlx);
		}
		
		holder.feedbackNote.setText(item.getHZMS());
		holder.feedbackTime.setText(item.getHZSJ());
		// Position 0 of 3 records shows "1/3".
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
	 * Caches the text views of one row so recycled rows skip findViewById, linked to the row
	 * through setTag.
	 */
	private static class ViewHolder {
		private TextView xh;
		private TextView port;
		private TextView guanqu;
		private TextView baowenType;
		private TextView startTime;
		private TextView feedbackNote;
		private TextView feedbackTime;
		private TextView seqNo;
	}

}
