/*
 * Shows TradeInCangdanListItem rows in an Android list view, one recycled row per container
 * record. setItems replaces the list, stores the count as text and triggers a redraw. getView
 * copies the item's container, seal, cargo and bill fields into the row's text views, joins size
 * and type with a slash, and prints the row's place as "n/total". Unlike the pass adapters, no
 * code is mapped to a label here. The tap listener does nothing.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInCangdanListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class ForeignCangdanAdapter extends BaseAdapter {
	/**
	 * Starts empty, so nothing is drawn before setItems.
	 */
	private List<TradeInCangdanListBean.TradeInCangdanListItem> items = new ArrayList<TradeInCangdanListBean.TradeInCangdanListItem>();
	private Context context;
	/**
	 * Row total as text for the "n/total" label, set only in setItems.
	 */
	private String itemCount;
	public ForeignCangdanAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * Keeps the caller's list rather than a copy. It must not be null, since size() is called at
	 * once.
	 */
	public void setItems(List<TradeInCangdanListBean.TradeInCangdanListItem> items) {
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

	private static class ForeignCangdanHolder{
		public TextView boxNumText;
		public TextView weightText;
		public TextView sizeTypeText;
		public TextView qianfengNumText;
		public TextView countText;
		public TextView huozhongText;
		public TextView tijiText;
		public TextView oldOrNewText;
		public TextView xhText;
		public TextView boxFenNumText;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ForeignCangdanHolder foreignCangdanHolder = new ForeignCangdanHolder();
		// findViewById runs only for a freshly inflated row. The holder stored in the tag serves
		// recycled rows.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_foreign_cangdan, null);
			foreignCangdanHolder.xhText =  (TextView) convertView.findViewById(R.id.foregin_cangdan_xh);
			foreignCangdanHolder.boxNumText = (TextView) convertView.findViewById(R.id.foregin_cangdan_box_num);
			foreignCangdanHolder.weightText = (TextView) convertView.findViewById(R.id.foregin_cangdan_weight);
			foreignCangdanHolder.sizeTypeText = (TextView) convertView.findViewById(R.id.foregin_cangdan_size_type);
			foreignCangdanHolder.qianfengNumText = (TextView) convertView.findViewById(R.id.foregin_cangdan_qianfeng_num);
			foreignCangdanHolder.countText = (TextView) convertView.findViewById(R.id.foregin_cangdan_count);
			foreignCangdanHolder.huozhongText = (TextView) convertView.findViewById(R.id.foregin_cangdan_huozhong);
			foreignCangdanHolder.tijiText = (TextView) convertView.findViewById(R.id.foregin_cangdan_tiji);
			// 新旧舱单

			foreignCangdanHolder.oldOrNewText = (TextView) convertView.findViewById(R.id.foregin_cangdan_oldornew);

			foreignCangdanHolder.boxFenNumText = (TextView) convertView.findViewById(R.id.foregin_cangdan_box_fen_num);
			convertView.setTag(foreignCangdanHolder);
		}else{
			foreignCangdanHolder =  (ForeignCangdanHolder) convertView.getTag();
		}
		
		final TradeInCangdanListBean.TradeInCangdanListItem item = items.get(position);
		
		foreignCangdanHolder.boxNumText.setText(item.getCONTAINER_NO());
		// weightText is filled from FULL_EMPTY_ID.
		foreignCangdanHolder.weightText.setText(item.getFULL_EMPTY_ID());
		// For example, a size of "20" and a type of "GP" show as "20/GP".
		foreignCangdanHolder.sizeTypeText.setText(item.getCONTAINER_SIZE() + "/" + item.getCONTAINER_TYPE());
		foreignCangdanHolder.qianfengNumText.setText(item.getSEAL_NO());
		foreignCangdanHolder.countText.setText(item.getCARGO_QUANTITY());
		foreignCangdanHolder.huozhongText.setText(item.getTOTAL_GROSS_WEIGHT());
		foreignCangdanHolder.tijiText.setText(item.getTOTAL_VOLUMN());
		// boxFenNumText shows BILL_OF_LADING_NO.
		foreignCangdanHolder.boxFenNumText.setText(item.getBILL_OF_LADING_NO());
		// For example, the tenth of 30 rows reads "10/30".
		foreignCangdanHolder.xhText.setText(String.valueOf(position + 1) + "/" + itemCount);

		convertView.setClickable(true);
		// The row consumes the tap itself, so an item click listener on the list is not called.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

}
