package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrolin.bean.TradeInCangdanListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 外贸出口舱单列表；没有调用方给它数据，所以列表为空。
 */
public class TradeOutCangdanAdapter extends BaseAdapter {
	private List<TradeInCangdanListBean.TradeInCangdanListItem> items = new ArrayList<TradeInCangdanListBean.TradeInCangdanListItem>();
	private Context context;

	public TradeOutCangdanAdapter(Context context){
		this.context = context;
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
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_foreign_cangdan, null);
		}
		return convertView;
	}

}
