/*
 * Supplies a list widget with customs pass rows: entry id, bill number, date, pass pack number,
 * container id, net and gross weight, a state label and a running counter. setItems installs the
 * caller's list, caches its size as the counter total and notifies the widget. getView inflates a
 * row once, stores its text views in a holder kept as the view's tag, and rebinds them for each
 * requested position. The state text is chosen from WAREHOUSE_CODE by a four-way match.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeOutCustomsPassListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 出口报关放行单查询
 */
public class TradeOutCustomsPassAdapter extends BaseAdapter {

	private List<TradeOutCustomsPassListBean.TradeOutCustomsPassListItem> items = new ArrayList<TradeOutCustomsPassListBean.TradeOutCustomsPassListItem>();
	private String countText ;
	private Context context;
	
	public TradeOutCustomsPassAdapter(Context context){
		this.context=context;

	}
	
	/**
	 * Takes the caller's list as is, with no copy. countText is assigned only here, so the total
	 * in each counter reflects the size at the last setItems call. A null list throws at size().
	 */
	public void setItems(List<TradeOutCustomsPassListBean.TradeOutCustomsPassListItem> items) {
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
		// A new row gets inflated and its nine views looked up. A recycled row returns its holder
		// through getTag instead, and all fields below are set again so no text from the previous
		// record remains.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_customs_out_pass,null);
			
			holder.seqNo = (TextView) convertView.findViewById(R.id.foregin_customs_out_fendan_xh);
			holder.entryId = (TextView) convertView.findViewById(R.id.foregin_customs_out_billnum);
			holder.billNo = (TextView) convertView.findViewById(R.id.foregin_customs_out_fendan_num);
			holder.date = (TextView) convertView.findViewById(R.id.foregin_customs_out_time);
			holder.passPackNo = (TextView) convertView.findViewById(R.id.foregin_customs_out_pass_num);
			holder.containerId = (TextView) convertView.findViewById(R.id.foregin_customs_out_boxnum);
			holder.netWeight = (TextView) convertView.findViewById(R.id.foregin_customs_out_clear_weight);
			holder.grossWeight = (TextView) convertView.findViewById(R.id.foregin_customs_out_unclear_weight);
			holder.state = (TextView) convertView.findViewById(R.id.foregin_customs_out_state);

			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		TradeOutCustomsPassListBean.TradeOutCustomsPassListItem item = items.get(position);
		
		// Each record field goes to its view unchanged. The weights are shown exactly as the
		// getters return them.
		holder.entryId.setText(item.getENTRY_ID());
		holder.billNo.setText(item.getBILL_NO());
		holder.date.setText(item.getR_DATE());
		holder.passPackNo.setText(item.getPASS_PACK_NO());
		holder.containerId.setText(item.getCONTA_ID());
		holder.netWeight.setText(item.getNET_WT());
		holder.grossWeight.setText(item.getGROS_WT());
		// The counter is 1-based: position 6 of 20 records shows "7/20".
		holder.seqNo.setText(String.valueOf(position+1)+"/"+countText);
		// The state label is taken from WAREHOUSE_CODE. A null code throws on equals. Codes other
		// than A, C, D and R clear the label.
		String warehouse_CODE = item.getWAREHOUSE_CODE();
		// Matching is exact and case-sensitive: "R" selects the fourth label, while "r" falls to
		// the else branch. That branch blanks the state so a recycled row does not show the last
		// record's label.
		if(warehouse_CODE.equals("A")){
			holder.state.setText("放行");
		}else if(warehouse_CODE.equals("C")){
			holder.state.setText("查验");
		}else if(warehouse_CODE.equals("D")){
			holder.state.setText("删除");
		}else if(warehouse_CODE.equals("R")){
			holder.state.setText("审核放行");
		}else {
			holder.state.setText("");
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
	 * Holds the nine text views of one row for reuse, attached to the row view with setTag.
	 */
	private static class ViewHolder {
		private TextView entryId;
		private TextView billNo;
		private TextView date;
		private TextView passPackNo;
		private TextView containerId;
		private TextView netWeight;
		private TextView grossWeight;
		private TextView state;
		private TextView seqNo;
	}

}
