/*
 * Binds LinerPlanListItem records to ListView rows. setItems stores the list, caches its size as
 * text and triggers a redraw. getView inflates or reuses a row and copies item fields into twelve
 * TextViews. A few fields are joined or mapped: two time values share one view, and a
 * single-letter code becomes one of two labels. Each row also shows its 1-based index over the
 * total.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.LinerPlanListBean.LinerPlanListItem;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class LinerPlanListAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Empty until setItems, so the list shows no rows before data arrives; setItems keeps the
	 * caller's reference, not a copy.
	 */
	private List<LinerPlanListItem> items=new ArrayList<LinerPlanListItem>();
	/**
	 * Set only in setItems and read by every bind for the "n/total" index.
	 */
	private String countText;
	
	public LinerPlanListAdapter(Context context){
		this.context=context;
	}
	
	public void setItems(List<LinerPlanListItem> items){
		this.items=items;
		// Size is read after assignment, so a null list throws here; with 20 items the value is
		// "20".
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
		LinerPlanViewHolder holder=new LinerPlanViewHolder();
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.item_liner_plan_list, null);
			holder.sequenceNo=(TextView) convertView.findViewById(R.id.sailinglist_xh);
			holder.etaEtd=(TextView) convertView.findViewById(R.id.sailinglist_eta_etd);
			holder.startTime=(TextView) convertView.findViewById(R.id.sailinglist_start_time);
			holder.endTime=(TextView) convertView.findViewById(R.id.sailinglist_end_time);
			holder.people=(TextView) convertView.findViewById(R.id.sailinglist_people);
			holder.route=(TextView) convertView.findViewById(R.id.sailinglist_route);
			holder.station=(TextView) convertView.findViewById(R.id.sailinglist_station);
			holder.state=(TextView) convertView.findViewById(R.id.sailinglist_state);
			holder.agentName=(TextView) convertView.findViewById(R.id.sailinglist_daili_name);
			holder.inOut=(TextView) convertView.findViewById(R.id.sailinglist_in_out);
			holder.customsArea=(TextView) convertView.findViewById(R.id.sailinglist_guan_area);
			holder.cimo=(TextView) convertView.findViewById(R.id.sailinglist_cimo);
			convertView.setTag(holder);
		} else {
			holder=(LinerPlanViewHolder) convertView.getTag();
		}
		// Position is below getCount, so get stays in range.
		LinerPlanListItem item=items.get(position);
		// Joins two getters with a slash, e.g. "0800" and "1730" give "0800/1730"; by string
		// concatenation a null value appears as the text "null".
		holder.etaEtd.setText(item.getETA()+"/"+item.getETD());
		holder.startTime.setText(item.getSXKSSJ());
		holder.endTime.setText(item.getSXJSSJ());
		holder.people.setText(item.getCYR());
		holder.route.setText(item.getHXMC());
		holder.station.setText(item.getBWDMI());
		holder.state.setText(item.getDGBZMC());
		holder.agentName.setText(item.getJKDLMC());
		// Position 4 of 20 items shows "5/20".
		holder.sequenceNo.setText(String.valueOf(position+1)+"/"+countText);
		// Values other than "N" or "W", including null, clear the label.
		String NWM=item.getNWM();
		// Calling equals on the literal lets a null NWM fall through to the final else without
		// throwing.
		if ("N".equals(NWM)) {
			holder.inOut.setText("内贸");
		} else if ("W".equals(NWM)) {
			holder.inOut.setText("外贸");
		} else {
			// Clearing matters because a recycled row would otherwise keep the previous row's
			// label.
			holder.inOut.setText("");
		}
		holder.customsArea.setText(item.getGQDM());
		holder.cimo.setText(item.getCIMO());
		
		// Runs on every bind; setOnClickListener replaces whatever listener the recycled view
		// held.
		convertView.setClickable(true);
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}
	/**
	 * Caches the twelve TextViews found at inflation; it is stored as the row's tag so reused rows
	 * skip the lookups.
	 */
	private static class LinerPlanViewHolder{
		public TextView etaEtd;
		public TextView startTime;
		public TextView endTime;
		public TextView people;
		public TextView route;
		public TextView station;
		public TextView state;
		public TextView agentName;
		public TextView inOut;
		public TextView customsArea;
		public TextView cimo;
		public TextView sequenceNo;
	}
}
