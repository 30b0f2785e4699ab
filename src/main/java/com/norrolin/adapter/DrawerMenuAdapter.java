/*
 * Supplies a fixed five-entry drawer menu. getView chooses each row's icon and label from its
 * position alone, and highlights the row whose position equals selectedIndex. setSelectedIndex
 * moves the highlight and redraws the list.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.imp.R;

public class DrawerMenuAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Row 1 is highlighted before any call to setSelectedIndex; any value outside 0..4 leaves no
	 * row highlighted.
	 */
	private int selectedIndex=1;
	
	public DrawerMenuAdapter(Context context){
		this.context=context;
	}
	
	@Override
	public int getCount() {
		// Five rows match the four explicit branches plus the final else; positions above 3 all
		// land in that else, so raising this count would repeat its entry.
		return 5;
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
		Log.e("测试", "111111111111111111111111111111");
		DrawerViewHolder holder = new DrawerViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_port_sailing, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.port_drawer_image);
			holder.label = (TextView) convertView
					.findViewById(R.id.port_drawer_text);
			holder.arrowIcon = (ImageView) convertView
					.findViewById(R.id.port_drawer_image1);
			convertView.setTag(holder);
		} else {
			holder = (DrawerViewHolder) convertView.getTag();
		}

		// Both branches set selected, pressed and text colour, because a recycled view keeps
		// whatever state its previous position left on it.
		if (position == selectedIndex) {
			convertView.setSelected(true);
			convertView.setPressed(true);
			holder.label.setTextColor(Color.parseColor("#237BC5"));
		} else {
			convertView.setSelected(false);
			convertView.setPressed(false);
			holder.label.setTextColor(context.getResources().getColor(R.color.white));
		}

		// Positions 0 to 3 each have their own branch, and everything else gets the last icon and
		// label.
		if (position == 0) {
			holder.icon.setImageResource(R.mipmap.home);
			holder.label.setText("首页");
		} else if (1==position) {
			holder.icon.setImageResource(R.mipmap.port_sailing);
			holder.label.setText("班轮作业计划查询");
        } else if (2==position) {
        	holder.icon.setImageResource(R.mipmap.single_ship_information);
        	holder.label.setText("单船信息查询");
        } else if (3==position) {
        	holder.icon.setImageResource(R.mipmap.ship_company);
        	holder.label.setText("船公司船期查询");
        } else {
        	holder.icon.setImageResource(R.mipmap.receiving_box);
        	holder.label.setText("收箱截货计划查询");
        }
		return convertView;
	}

	/**
	 * notifyDataSetChanged makes the list rebind its rows, so the old and the new selected rows
	 * repaint with their colours.
	 */
	public void setSelectedIndex(int index){
		selectedIndex=index;
		notifyDataSetChanged();
	}
	
	private static class DrawerViewHolder {
		public ImageView icon;
		public TextView label;
		public ImageView arrowIcon;
	}
}
