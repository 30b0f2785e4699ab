/*
 * Supplies a list widget with tally report rows: container number, pieces, weight, volume, start
 * time, feedback note and time, remark, a delete label and a running counter. setItems installs
 * the caller's list, caches its size as the counter total and notifies the widget. getView
 * inflates a row once, keeps its text views in a holder stored as the view's tag, and rebinds them
 * on every call for the requested position. The delete label is driven by the BWZL value of each
 * record.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 理货报告理货报告
 * 进口理货报告
 * 
 */
public class TradeInTallyAdapter extends BaseAdapter {

	private List<TradeInTallyListBean.TradeInTallyListItem> items = new ArrayList<TradeInTallyListBean.TradeInTallyListItem>();
	private String countText ;
	private Context context;
	
	public TradeInTallyAdapter(Context context){
		this.context=context;

	}
	
	/**
	 * Uses the caller's list directly, without copying. countText is computed only here, so the
	 * total in the counter stays as it was until the next setItems call, even if the list grows or
	 * shrinks. A null list throws at size().
	 */
	public void setItems(List<TradeInTallyListBean.TradeInTallyListItem> items) {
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
		// Only a new row is inflated and searched for its views. A recycled row returns its holder
		// through getTag, so every field below must be set again to overwrite the previous record.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tally_report,null);
			holder.seqNo = (TextView) convertView.findViewById(R.id.foregin_lihuo_xh);
			holder.boxNum = (TextView) convertView.findViewById(R.id.foregin_lihuo_box_num);
			holder.pieces = (TextView) convertView.findViewById(R.id.foregin_lihuo_jianshu);
			holder.weight = (TextView) convertView.findViewById(R.id.foregin_lihuo_weight);
			holder.volume = (TextView) convertView.findViewById(R.id.foregin_lihuo_tiji);
			holder.startTime = (TextView) convertView.findViewById(R.id.foregin_lihuo_starttime);
			holder.feedbackNote = (TextView) convertView.findViewById(R.id.foregin_lihuo_huizhi_shuoming);
			holder.feedbackTime = (TextView) convertView.findViewById(R.id.foregin_lihuo_huizhi_time);
			holder.remark = (TextView) convertView.findViewById(R.id.foregin_lihuo_shuoming);
			holder.deleteLabel = (TextView) convertView.findViewById(R.id.foregin_lihuo_delete);

			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		TradeInTallyListBean.TradeInTallyListItem item = items.get(position);
		
		// Each value is passed to setText exactly as the record's getter returns it. No formatting
		// or unit conversion happens in the adapter.
		holder.boxNum.setText(item.getCONT_NO());
		holder.pieces.setText(item.getCARGO_NUMBER());
		holder.weight.setText(item.getCARGO_TOTAL_GROSS_WEIGHT());
		holder.volume.setText(item.getCARGO_CUBE());
		holder.startTime.setText(item.getEDI_FILE_READ_TIME());
		holder.feedbackNote.setText(item.getRESPONSE_CONT_MSG());
		holder.feedbackTime.setText(item.getRESPONSE_CONT_FILE_TIME());
		// The counter is 1-based: position 2 of 10 records reads "3/10".
		holder.seqNo.setText(String.valueOf(position+1)+"/"+countText);
		// The remark view shows LHLB, not one of the response fields.
		holder.remark.setText(item.getLHLB());
		
		// A null BWZL throws here. Only "3" sets the delete label. For any other value the label
		// is cleared, so a recycled view does not keep it.
		if(item.getBWZL().equals("3")){
			holder.deleteLabel.setText("删除");
		}else {
			holder.deleteLabel.setText("");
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
	 * Holds the ten text views of one row for reuse. The row view carries it as its tag.
	 */
	private static class ViewHolder {
		private TextView boxNum;
		private TextView pieces;
		private TextView weight;
		private TextView volume;
		private TextView startTime;
		private TextView feedbackNote;
		private TextView feedbackTime;
		private TextView remark;
		private TextView deleteLabel;
		private TextView seqNo;
	}

}
