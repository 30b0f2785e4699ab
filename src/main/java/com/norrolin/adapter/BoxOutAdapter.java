/*
 * Feeds a list of DomesticBoxXinXiItem rows into an Android list view, and opens
 * BoxMtDetialActivity when a row is tapped. A caller passes the rows to setItems, which also
 * stores the row count as text. The list view then calls getCount and getView. getView fills one
 * recycled row layout per item and labels it with its 1-based place in the list. The tap listener
 * See captures the context and the item, and sends the item with a fixed "jinchu" value of "2".
 */
package com.norrolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.DomesticBoxXinXiBean;
import com.norrolin.imp.BoxMtDetialActivity;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class BoxOutAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount is 0 and no row is drawn before setItems runs.
	 */
	private List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> items = new ArrayList<DomesticBoxXinXiBean.DomesticBoxXinXiItem>();
	private Context context;
	/**
	 * Row total as text, used in every "n/total" label; only setItems refreshes it.
	 */
	private String itemCount;
	public BoxOutAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * Keeps the caller's list rather than a copy, so later changes to that list show up at the
	 * next redraw. The list must not be null, because size() is called on it at once.
	 */
	public void setItems(List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> items) {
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
		// Returns the position itself, not the row's item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private static class BoxOutHolder{
		public TextView boxNumText;
		public TextView ownerText;
		public TextView sizeTypeText;
		public TextView qianfengNumText;
		public TextView huozhongText;
		public TextView stateText;
		public TextView dayText;
		public TextView xhText;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BoxOutHolder  boxOutHolder = new BoxOutHolder();
		// The view lookups run only on a freshly inflated row. The holder is stored in the row's
		// tag, so a recycled row skips findViewById.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_box_out_matou, null);
			boxOutHolder.xhText = (TextView) convertView.findViewById(R.id.box_out_matou_xh);
			boxOutHolder.boxNumText = (TextView) convertView.findViewById(R.id.box_out_matou_box_num);
			boxOutHolder.ownerText = (TextView) convertView.findViewById(R.id.box_out_matou_owner);
			boxOutHolder.sizeTypeText = (TextView) convertView.findViewById(R.id.box_out_matou_size_type);
			boxOutHolder.qianfengNumText = (TextView) convertView.findViewById(R.id.box_out_matou_qianfeng_num);
			boxOutHolder.huozhongText = (TextView) convertView.findViewById(R.id.box_out_matou_huozhong);
			boxOutHolder.stateText = (TextView) convertView.findViewById(R.id.box_out_matou_state);
			boxOutHolder.dayText = (TextView) convertView.findViewById(R.id.box_out_matou_day);
			convertView.setTag(boxOutHolder);
		}else{
			boxOutHolder =  (BoxOutHolder) convertView.getTag();
		}
		
		final DomesticBoxXinXiBean.DomesticBoxXinXiItem item = items.get(position);

		boxOutHolder.boxNumText.setText(item.getXH());
		boxOutHolder.ownerText.setText(item.getXSGSM());
		// Joins two fields with a slash; for example, "40" and "HC" become "40/HC".
		boxOutHolder.sizeTypeText.setText(item.getCC() + "/" + item.getXX());
		boxOutHolder.qianfengNumText.setText(item.getQFH1());
		boxOutHolder.huozhongText.setText(item.getMZ());
		boxOutHolder.stateText.setText(item.getDQZTMC());
		boxOutHolder.dayText.setText(item.getDCT());
		// Shows the 1-based place over the total, so the first of 12 rows reads "1/12".
		boxOutHolder.xhText.setText(String.valueOf(position + 1) + "/" + itemCount);

		convertView.setClickable(true);
		// A new listener is set on every bind, so a recycled row opens the item it now shows, not
		// the one it showed before.
		convertView.setOnClickListener(new See(context,item));
		return convertView;
	}

	private class See implements View.OnClickListener{
		private Context mContext;
		private DomesticBoxXinXiBean.DomesticBoxXinXiItem mItem;
		public See(Context context,final DomesticBoxXinXiBean.DomesticBoxXinXiItem item){
			mContext = context;
			mItem = item;
		}

		@Override
		public void onClick(View v) {
			// putExtra only accepts the item if its class is Serializable or Parcelable.
			Intent intent = new Intent(mContext, BoxMtDetialActivity.class);
			intent.putExtra("dataList",mItem);
			// This value is always "2" here; TradeInDockAdapter passes its mode under the same
			// key.
			intent.putExtra("jinchu", "2");
			mContext.startActivity(intent);
		}

	}
}
