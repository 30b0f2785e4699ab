package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 码头列表；没有调用方给它数据，所以列表为空。
 */
public class DockAdapter extends BaseAdapter {

	private Context context;
	private List<Object> items = new ArrayList<Object>();

	public DockAdapter(Context context){
		this.context=context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.item_single_ship_inout, null);
		}
		return convertView;
	}

}
