/*
 * Shows TradeInFenLiuPassListItem rows in an Android list view. setItems replaces the list and
 * stores the count as text for the "n/total" label. getView fills each recycled row with the
 * item's fields and turns the FXLB code into one of two Chinese state labels. Rows are clickable,
 * but the tap listener does nothing.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInFenLiuPassListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class FenLiuPassAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount is 0 until setItems runs.
	 */
	private List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> items = new ArrayList<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem>();
	private Context context;
	/**
	 * Row total as text; only setItems refreshes it.
	 */
	private String itemCount;
	public FenLiuPassAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * Keeps the caller's list, not a copy. A null list would throw here at size().
	 */
	public void setItems(List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> items) {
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
		return 0;
	}

	private static class FenLiuPassHolder{
		public TextView boxNumText;
		public TextView passTimeText;
		public TextView stateText;
		public TextView typeShuomingText;
		public TextView xhText;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FenLiuPassHolder fenLiuPassHolder = new FenLiuPassHolder();
		// Views are looked up only on a fresh inflate. A recycled row returns its holder through
		// the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fen_liu_pass, null);
			fenLiuPassHolder.xhText =  (TextView) convertView.findViewById(R.id.foregin_fenliu_pass_xh);
			fenLiuPassHolder.boxNumText = (TextView) convertView.findViewById(R.id.foregin_fenliu_box_num);
			fenLiuPassHolder.passTimeText = (TextView) convertView.findViewById(R.id.foregin_fenliu_pass_time);
			fenLiuPassHolder.stateText = (TextView) convertView.findViewById(R.id.foregin_fenliu_state);
			fenLiuPassHolder.typeShuomingText = (TextView) convertView.findViewById(R.id.foregin_fenliu_type_shuoming);
			convertView.setTag(fenLiuPassHolder);
		}else{
			fenLiuPassHolder =  (FenLiuPassHolder) convertView.getTag();
		}
		
		final TradeInFenLiuPassListBean.TradeInFenLiuPassListItem item = items.get(position);
		
		fenLiuPassHolder.boxNumText.setText(item.getXH());
		fenLiuPassHolder.passTimeText.setText(item.getRDATE());


		// FXLB is compared as text, so both the zero-padded and the plain form are listed. "01"
		// and "1" both give 分流放行, but "001" gives an empty label.
		String docType = item.getFXLB();
		// Only codes 1 and 2 set the state text. Any other value clears it.
		fenLiuPassHolder.stateText.setText("");
		if (docType.equals("01") || docType.equals("1")) {
			fenLiuPassHolder.stateText.setText("分流放行");
		} else if (docType.equals("02") || docType.equals("2")) {
			fenLiuPassHolder.stateText.setText("分拨放行");
		}
		fenLiuPassHolder.typeShuomingText.setText(item.getYWLXMC());
		// For example, the second of 7 rows reads "2/7".
		fenLiuPassHolder.xhText.setText(String.valueOf(position + 1) + "/" + itemCount);
		convertView.setClickable(true);
		// The row handles its own taps, so they do not reach an item click listener on the list.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

}
