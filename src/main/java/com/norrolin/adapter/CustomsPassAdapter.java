/*
 * Shows TradeInCustomsPassListItem rows in an Android list view, one recycled row per item.
 * setItems replaces the list, stores the count as text and asks the view to redraw. getView then
 * fills the row's fields from the item and prints its 1-based place as "n/total". It also turns
 * the item's WAREHOUSE_CODE into a Chinese state label, and shows FXLBMC in a separate field. Rows
 * are made clickable, but the tap listener does nothing.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInCustomsPassListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class CustomsPassAdapter extends BaseAdapter {
	/**
	 * Starts empty, so no row is drawn before setItems is called.
	 */
	private List<TradeInCustomsPassListBean.TradeInCustomsPassListItem> items = new ArrayList<TradeInCustomsPassListBean.TradeInCustomsPassListItem>();
	private Context context;
	/**
	 * Row total as text for the "n/total" label; only setItems changes it.
	 */
	private String itemCount;
	public CustomsPassAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * Keeps the caller's list, not a copy. The list must not be null, since size() is called on it
	 * straight away.
	 */
	public void setItems(List<TradeInCustomsPassListBean.TradeInCustomsPassListItem> items) {
		this.items = items;
		itemCount  = String.valueOf(this.items.size());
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

	private static class CustomsPassHolder{
		public TextView billNumText;
		public TextView fendanNumText;
		public TextView timeText;
		public TextView passNumText;
		public TextView boxNumText;
		public TextView clearWeightText;
		public TextView unclearWeightText;
		public TextView stateText;
		public TextView passTypeText;
		public TextView xhText;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CustomsPassHolder customsPassHolder = new CustomsPassHolder();
		// Views are looked up only when the row is newly inflated. Recycled rows get their holder
		// back from the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_customs_pass, null);
			customsPassHolder.xhText =  (TextView) convertView.findViewById(R.id.foregin_customs_in_fendan_xh);
			customsPassHolder.billNumText = (TextView) convertView.findViewById(R.id.foregin_customs_in_billnum);
			customsPassHolder.fendanNumText = (TextView) convertView.findViewById(R.id.foregin_customs_in_fendan_num);
			customsPassHolder.timeText = (TextView) convertView.findViewById(R.id.foregin_customs_in_time);
			customsPassHolder.passNumText = (TextView) convertView.findViewById(R.id.foregin_customs_in_pass_num);
			customsPassHolder.boxNumText = (TextView) convertView.findViewById(R.id.foregin_customs_in_boxnum);
			customsPassHolder.clearWeightText = (TextView) convertView.findViewById(R.id.foregin_customs_in_clear_weight);
			customsPassHolder.unclearWeightText = (TextView) convertView.findViewById(R.id.foregin_customs_in_unclear_weight);
			customsPassHolder.stateText = (TextView) convertView.findViewById(R.id.foregin_customs_in_state);
			customsPassHolder.passTypeText = (TextView) convertView.findViewById(R.id.foregin_customs_in_pass_type);
			convertView.setTag(customsPassHolder);
		}else{
			customsPassHolder =  (CustomsPassHolder) convertView.getTag();
		}
		
		final TradeInCustomsPassListBean.TradeInCustomsPassListItem item = items.get(position);
		
		// ENTRY_ID goes to the bill-number field, and BILL_NO goes to the fendan field.
		customsPassHolder.billNumText.setText(item.getENTRY_ID());
		customsPassHolder.fendanNumText.setText(item.getBILL_NO());
		customsPassHolder.timeText.setText(item.getR_DATE());
		customsPassHolder.passNumText.setText(item.getPASS_PACK_NO());
		customsPassHolder.boxNumText.setText(item.getXH());
		customsPassHolder.clearWeightText.setText(item.getNET_WT());
		customsPassHolder.unclearWeightText.setText(item.getGROS_WT());
		// For example, the fifth of 20 rows reads "5/20".
		customsPassHolder.xhText.setText(String.valueOf(position + 1) + "/" + itemCount);
		// Codes are compared exactly and are case-sensitive, so "a" or " A" fall through to the
		// empty label.
		String warehouseCode = item.getWAREHOUSE_CODE();
		// "A" and "2" both show 放行. Only the listed codes set the state text; any other clears it.
		customsPassHolder.stateText.setText("");
		// The chain is checked from the top, and each code matches at most one branch; for
		// example, "R" fails the first three tests and shows 审核放行.
		if (warehouseCode.equals("A")|| warehouseCode.equals("2")) {
			customsPassHolder.stateText.setText("放行");
		} else if (warehouseCode.equals("C")) { // C 查验 D 删除
			customsPassHolder.stateText.setText("查验");
		} else if (warehouseCode.equals("D")) {
			customsPassHolder.stateText.setText("删除");
		} else if (warehouseCode.equals("R")) { // R 审核
			customsPassHolder.stateText.setText("审核放行");
		}else if (warehouseCode.equals("3")) { // 撤销
			customsPassHolder.stateText.setText("撤销");
		}
		// This label comes straight from the item and is independent of the code mapping above.
		customsPassHolder.passTypeText.setText(item.getFXLBMC());
		convertView.setClickable(true);
		// Because this listener is set on the row itself, the row handles the tap, so an item
		// click listener on the list does not receive it.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}


}
