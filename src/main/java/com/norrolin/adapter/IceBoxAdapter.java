/*
 * Binds IceBoxItem records to ListView rows. setItems stores the list, caches its size as text and
 * triggers a redraw. getView inflates a row, or reuses a recycled one through its tagged holder,
 * and fills six TextViews from the item at that position. The filled text includes a temperature
 * with its unit sign replaced, an amount with a currency prefix, and a 1-based index over the
 * total.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.IceBoxBean.IceBoxItem;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class IceBoxAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Empty until setItems, so getCount is 0 and getView is never asked for a row before then.
	 */
	private List<IceBoxItem> items=new ArrayList<IceBoxItem>();
	private String countText;
	
	public IceBoxAdapter(Context context){
		this.context=context;
	}
	
	public void setItems(List<IceBoxItem> items){
		this.items=items;
		// Cached once per setItems so every bind reuses it; with 8 items, position 2 shows "3/8".
		countText=String.valueOf(this.items.size());
		notifyDataSetChanged();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		IceBoxViewHolder holder=new IceBoxViewHolder();
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.item_ice_box_list, null);
			holder.sizeNo=(TextView) convertView.findViewById(R.id.ice_box_size_xh);
			holder.boxNum=(TextView) convertView.findViewById(R.id.ice_box_box_num);
			holder.sizeType=(TextView) convertView.findViewById(R.id.ice_box_size_type);
			holder.settingTemperature=(TextView) convertView.findViewById(R.id.ice_box_setting_temperature);
			holder.testingTemperature=(TextView) convertView.findViewById(R.id.ice_box_testing_temperature);
			holder.cost=(TextView) convertView.findViewById(R.id.ice_box_cost);
			
			convertView.setTag(holder);
		} else {
			holder=(IceBoxViewHolder) convertView.getTag();
		}
		// The ListView only requests positions below getCount, so the index is within items.
		IceBoxItem iceBoxItem=items.get(position);
		holder.boxNum.setText(iceBoxItem.getXH());
		holder.sizeType.setText(iceBoxItem.getCC()+"/"+iceBoxItem.getXX());
		// The set value is shown unchanged, while the measured value below goes through replace,
		// which throws if getJCWD returns null; e.g. "5C" becomes "5℃".
		holder.settingTemperature.setText(iceBoxItem.getSDWD());
		// show the measured temperature with the degree-Celsius sign
		String JCWDText=iceBoxItem.getJCWD().replace("C", "℃");
		holder.testingTemperature.setText(JCWDText);
		// The raw string is only prefixed with the yuan sign, with no number formatting: "350"
		// shows "￥350".
		holder.cost.setText("￥"+iceBoxItem.getSSJE());
		holder.sizeNo.setText(String.valueOf(position+1)+"/"+countText);
		return convertView;
	}
	
	/**
	 * Holds the six TextViews looked up once at inflation; it is kept as the row's tag for reuse.
	 */
	private static class IceBoxViewHolder{
		public TextView sizeNo;
		public TextView boxNum;
		public TextView sizeType;
		public TextView settingTemperature;
		public TextView testingTemperature;
		public TextView cost;
	}

}
