/*
 * Lists ReportPassListItem rows, and a mode string decides which WAREHOUSE_CODE values get a
 * Chinese state label. setItemsAndMode swaps the list, the count text and the mode together, then
 * redraws. getView fills each recycled row, prints "n/total", and clears the state before mapping
 * the code. The tap listener See holds the context and the item, but onClick does nothing.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.ReportPassListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class ReportPassAdapter extends BaseAdapter {
	private List<ReportPassListBean.ReportPassListItem> items = new ArrayList<ReportPassListBean.ReportPassListItem>();
	private Context context;
	/**
	 * "2" selects the wider code mapping, and any other value selects the narrower one. getView
	 * calls mode.equals, so the mode must not be null.
	 */
	private String mode;
	/**
	 * Row total as text; it is set only by setItemsAndMode.
	 */
	private String itemCount;
	public ReportPassAdapter(Context context,String mode){
		this.context = context;
		this.mode = mode;
	}

	/**
	 * The mode is updated before notifyDataSetChanged, so the redraw uses the new mode with the
	 * new list.
	 */
	public void setItemsAndMode(List<ReportPassListBean.ReportPassListItem> items,String mode) {
		this.items = items;
		itemCount = String.valueOf(this.items.size());
		this.mode = mode;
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

	private static class ReportPassHolder{
		public TextView billNumText;
		public TextView fendanNumText;
		public TextView timeText;
		public TextView passNumText;
		public TextView boxNumText;
		public TextView clearWeightText;
		public TextView unclearWeightText;
		public TextView stateText;
		public TextView xhText;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ReportPassHolder reportPassHolder = new ReportPassHolder();
		// Lookups run only for a freshly inflated row. Recycled rows read the holder back from the
		// tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.d_item_report_pass, null);
			reportPassHolder.xhText =  (TextView) convertView.findViewById(R.id.report_pass_fendan_xh);
			reportPassHolder.billNumText = (TextView) convertView.findViewById(R.id.report_pass_billnum);
			reportPassHolder.fendanNumText = (TextView) convertView.findViewById(R.id.report_pass_fendan_num);
			reportPassHolder.timeText = (TextView) convertView.findViewById(R.id.report_pass_time);
			reportPassHolder.passNumText = (TextView) convertView.findViewById(R.id.report_pass_pass_num);
			reportPassHolder.boxNumText = (TextView) convertView.findViewById(R.id.report_pass_boxnum);
			reportPassHolder.clearWeightText = (TextView) convertView.findViewById(R.id.report_pass_clear_weight);
			reportPassHolder.unclearWeightText = (TextView) convertView.findViewById(R.id.report_pass_unclear_weight);
			reportPassHolder.stateText = (TextView) convertView.findViewById(R.id.report_pass_state);
			convertView.setTag(reportPassHolder);
		}else{
			reportPassHolder = (ReportPassHolder) convertView.getTag();
		}
		ReportPassListBean.ReportPassListItem item = items.get(position);
		reportPassHolder.billNumText.setText(item.getENTRY_ID());
		reportPassHolder.fendanNumText.setText(item.getBILL_NO());
		reportPassHolder.timeText.setText(item.getR_DATE());
		reportPassHolder.passNumText.setText(item.getPASS_PACK_NO());
		// The box field shows CONTA_ID here, not XH as in the other adapters.
		reportPassHolder.boxNumText.setText(item.getCONTA_ID());
		reportPassHolder.clearWeightText.setText(item.getNET_WT());
		reportPassHolder.unclearWeightText.setText(item.getGROS_WT());

		// For example, the first of 4 rows reads "1/4".
		reportPassHolder.xhText.setText(String.valueOf(position + 1) + "/" + itemCount);
		// Cleared first because a recycled row keeps its old label, and not every code sets a new
		// one.
		reportPassHolder.stateText.setText("");
		// Mode "2" also maps code "2" to 放行 and code "3" to 撤销. Other modes know only A, C, D and
		// R, so "3" shows an empty label outside mode "2".
		if (mode.equals("2")) {
			String warehouseCode = item.getWAREHOUSE_CODE();
			// Only the codes listed here set the state text. Any other code leaves it empty.
			if (warehouseCode.equals("A")	|| warehouseCode.equals("2")) {
				reportPassHolder.stateText.setText("放行");
			} else if (warehouseCode.equals("C")) {
				reportPassHolder.stateText.setText("查验");
			} else if (warehouseCode.equals("D")) {
				reportPassHolder.stateText.setText("删除");
			} else if (warehouseCode.equals("R")) {
				reportPassHolder.stateText.setText("审核放行");
			}else if (warehouseCode.equals("3")) {
				reportPassHolder.stateText.setText("撤销");
			}
		} else {
			String warehouseCode = item.getWAREHOUSE_CODE();
			if(warehouseCode.equals("A")	){
				reportPassHolder.stateText.setText("放行");
			}else if(warehouseCode.equals("C")){
				reportPassHolder.stateText.setText("查验");
			}else if(warehouseCode.equals("D")){
				reportPassHolder.stateText.setText("删除");
			}else if(warehouseCode.equals("R")){
				reportPassHolder.stateText.setText("审核放行");
			}
		}
		convertView.setClickable(true);
		// A new See is made on each bind, so a recycled row carries the item it now shows.
		convertView.setOnClickListener(new See(context, item));
		return convertView;
	}

	// 监听
	private class See implements View.OnClickListener{
		private Context mContext;
		private ReportPassListBean.ReportPassListItem mItem;
		/**
		 * Stores the context and the item for a tap; onClick reads neither of them.
		 */
		public See(Context context,ReportPassListBean.ReportPassListItem item){
			mContext = context;
			mItem = item;
		}

		@Override
		public void onClick(View v) {
		}

	}

}
