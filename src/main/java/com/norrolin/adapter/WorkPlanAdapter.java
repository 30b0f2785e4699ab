/*
 * Produces fifteen rows of a fixed layout with no data bound. getView inflates a row, looks up its
 * views and tags it with a holder only when no recycled view is given. A recycled view is returned
 * as it is, except that its click state and listener are set again.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.imp.R;

public class WorkPlanAdapter extends BaseAdapter {
	
	private Context context;
	
	public WorkPlanAdapter(Context context){
		this.context=context;
	}
	
	@Override
	public int getCount() {
		// Fixed count, unrelated to any data; the list always has 15 rows.
		return 15;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		WorkPlanViewHolder holder=new WorkPlanViewHolder();
		// When convertView is not null, its tag is not read, since nothing is written into the
		// views.
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.item_work_plan, null);
			holder.workImage=(ImageView) convertView.findViewById(R.id.work_plan_imageview);
			holder.gotoNextIcon=(ImageView) convertView.findViewById(R.id.work_plan_goto_next);
			holder.planDate=(TextView) convertView.findViewById(R.id.work_plan_date);
			holder.workPlace=(TextView) convertView.findViewById(R.id.work_plan_workplace);
			holder.parkPlace=(TextView) convertView.findViewById(R.id.work_plan_parkplace);
			convertView.setTag(holder);
		}
		// Applied on every bind; setOnClickListener replaces any listener a recycled view carried.
		convertView.setClickable(true);
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}
	
	/**
	 * Holds the views found at inflation; only freshly inflated rows get it as their tag.
	 */
	private static class WorkPlanViewHolder{
		public ImageView workImage;
		public ImageView gotoNextIcon;
		public TextView planDate;
		public TextView workPlace;
		public TextView parkPlace;
	}

}
