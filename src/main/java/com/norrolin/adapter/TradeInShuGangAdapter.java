/*
 * Supplies a list widget with one row per record, showing port, flow type, cargo number, position,
 * feedback note, feedback time and a running counter. setItems installs the caller's list, caches
 * its size as the counter total and notifies the widget. getView then builds or reuses a row and
 * fills it from the record at that position. The flow type runs FLDDM through a fixed table of
 * code labels, and any code outside the table is shown as is.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInShuGangListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼箱署港滞报拒绝列表
 */
public class TradeInShuGangAdapter extends BaseAdapter {

	private List<TradeInShuGangListBean.TradeInShuGangListItem> items = new ArrayList<TradeInShuGangListBean.TradeInShuGangListItem>();
	private String countText ;
	private Context context;
	
	public TradeInShuGangAdapter(Context context){
		this.context=context;

	}
	
	/**
	 * Stores the caller's list reference, not a copy. The counter total is refreshed only here, so
	 * later changes to that list show in getCount but not in the "n/total" text until setItems is
	 * called again. Passing null throws at size().
	 */
	public void setItems(List<TradeInShuGangListBean.TradeInShuGangListItem> items) {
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
		// A new row is inflated and its text views looked up once. A recycled row hands back its
		// existing holder through getTag, and the fields below overwrite whatever the previous
		// record left.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shu_gang,null);
			holder.seqNo = (TextView) convertView.findViewById(R.id.foregin_shugang_xh);
			holder.port = (TextView) convertView.findViewById(R.id.foregin_shugang_xiehuodi_name);
			holder.flowType = (TextView) convertView.findViewById(R.id.foregin_shugang_fenliu);
			holder.cargoNumber = (TextView) convertView.findViewById(R.id.foregin_shugang_guanqu_num);
			holder.position = (TextView) convertView.findViewById(R.id.foregin_shugang_postion);
			holder.feedbackNote = (TextView) convertView.findViewById(R.id.foregin_shugang_huizhi_shuoming);
			holder.feedbackTime = (TextView) convertView.findViewById(R.id.foregin_shugang_huizhi_time);

			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		TradeInShuGangListBean.TradeInShuGangListItem item = items.get(position);
		
		// The port shows XHDDM unmapped, unlike the flow type below, which goes through the label
		// table.
		holder.port.setText(item.getXHDDM());
		
		// A null FLDDM throws on the first equals. Each known code maps to a fixed label. Any
		// other code shows the code value as is.
		String flddm = item.getFLDDM();
		// Matching is exact and case-sensitive: "1824" gets its fixed label, while " 1824" with a
		// space or an unlisted code such as "9999" reaches the final else and is shown unchanged.
		if(flddm.equals("1831")){
			holder.flowType.setText("1831青岛润海");
		}else if(flddm.equals("1824")){
			holder.flowType.setText("1824大港");
		}else if(flddm.equals("1462")){
			holder.flowType.setText("462QQCT三期");
		}else if(flddm.equals("1453")){
			holder.flowType.setText("453物流铁路港站");
		}else if(flddm.equals("1468")){
			holder.flowType.setText("1468物流危险品库");
		}else if(flddm.equals("1451")){
			holder.flowType.setText("451QQCT二期");
		}else if(flddm.equals("1405")){
			holder.flowType.setText("1405QQCTU");
		}else if(flddm.equals("1431")){
			holder.flowType.setText("1431黄岛润海");
		}else{
			holder.flowType.setText(flddm);
		}
		
		holder.cargoNumber.setText(item.getCARGO_NUMBER());
		holder.position.setText(item.getDLWZ());
		holder.feedbackNote.setText(item.getHZMS());
		holder.feedbackTime.setText(item.getHZSJ());
		// For the last of 5 records, position 4 gives "5/5".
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
	 * Caches the seven text views of one row so a recycled row skips findViewById. It is tied to
	 * its row view through setTag.
	 */
	private static class ViewHolder {
		private TextView port;
		private TextView flowType;
		private TextView cargoNumber;
		private TextView position;
		private TextView feedbackNote;
		private TextView feedbackTime;
		private TextView seqNo;
	}

}
