/*
 * Backs a list view with one row per CzXxBean.CzXxBeanListItem, inflating item_box_in_cz and
 * filling seventeen text fields from the item's getters. setItems swaps in a whole new list and
 * calls notifyDataSetChanged, which makes the list read getCount again and call getView for each
 * visible row. getView keeps the looked-up TextViews in a ViewHolder stored as the row's tag, so a
 * recycled row skips every findViewById call. Four one-letter codes (FXBZ, RGLB, CGLB, NWM) are
 * shown as fixed Chinese labels rather than as the raw code.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.CzXxBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class BoxInCzAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount returns 0 and no row is built until setItems runs.
	 */
	private List<CzXxBean.CzXxBeanListItem> items = new ArrayList<CzXxBean.CzXxBeanListItem>();
	private Context context;
	private String count;

	/**
	 * Stores the caller's list itself, not a copy, and a null argument throws at size() before any
	 * refresh happens.
	 */
	public void setItems(List<CzXxBean.CzXxBeanListItem> items) {
		this.items = items;
		this.count = String.valueOf(this.items.size());
		notifyDataSetChanged();
	}

	public BoxInCzAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the boxed position, not the row's bean, so callers of getItem get an Integer.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * Every row reports id 0.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new holder is built on every call, but on the recycled path it is replaced by the one
		// kept in the row's tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_box_in_cz, null);
			
			holder.xh = (TextView) convertView.findViewById(R.id.boxin_cz_box_num);
			holder.owner = (TextView) convertView.findViewById(R.id.boxin_cz_owner);
			holder.sizeType = (TextView) convertView.findViewById(R.id.boxin_cz_size_type);
			holder.qianfengNum = (TextView) convertView.findViewById(R.id.boxin_cz_qianfeng_num);
			holder.huozhong = (TextView) convertView.findViewById(R.id.boxin_cz_huozhong);
			holder.kz = (TextView) convertView.findViewById(R.id.boxin_cz_kz);
			holder.mtfx = (TextView) convertView.findViewById(R.id.boxin_cz_mtfx);
			holder.zhg = (TextView) convertView.findViewById(R.id.boxin_cz_zhg);
			holder.sjly = (TextView) convertView.findViewById(R.id.boxin_cz_sjly);
			holder.dqzt = (TextView) convertView.findViewById(R.id.boxin_cz_dqzt);
			holder.ly = (TextView) convertView.findViewById(R.id.boxin_cz_ly);
			holder.xcsj = (TextView) convertView.findViewById(R.id.boxin_cz_xcsj);
			holder.qx = (TextView) convertView.findViewById(R.id.boxin_cz_qx);
			holder.cgsj = (TextView) convertView.findViewById(R.id.boxin_cz_cgsj);
			holder.dcts = (TextView) convertView.findViewById(R.id.boxin_cz_dcts);
			holder.tszzxq = (TextView) convertView.findViewById(R.id.boxin_cz_tszzxq);
			holder.nwm = (TextView) convertView.findViewById(R.id.boxin_cz_nwm);
			
			
			// Ties the holder to this row view so the else branch can reuse the lookups the next
			// time the view is recycled.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The list passes a position in the range 0 to getCount() - 1, so this index is in range
		// as long as the list is not changed without calling setItems.
		final CzXxBean.CzXxBeanListItem item = items.get(position);
		holder.xh.setText(item.getXH());
		holder.owner.setText(item.getXSGSM());
		// Size and type are joined with a slash. For example, CC "40" and XX "HC" give "40/HC",
		// and a null getter prints as "null".
		holder.sizeType.setText(item.getCC() + "/" + item.getXX());
		holder.qianfengNum.setText(item.getQFH1());
		holder.huozhong.setText(item.getMZ());
		holder.kz.setText(item.getKZ());
		// Null is turned into an empty string so that equals below cannot throw. "Y" shows 是 and
		// "N" shows 否.
		String strMTFX = item.getFXBZ() == null ? "" : item.getFXBZ();
		// Any value other than "Y" or "N", including a missing code, clears the field.
		if(strMTFX.equals("Y")){
			holder.mtfx.setText("是");
		}else if(strMTFX.equals("N")){
			holder.mtfx.setText("否");
		}else{
			holder.mtfx.setText("");
		}
		holder.zhg.setText(item.getZHGYM());
		holder.sjly.setText(item.getSSDWMC());
		holder.dqzt.setText(item.getDQZTMC());
		String strLY = item.getRGLB() == null ? "" : item.getRGLB();
		// Unmatched or missing codes clear the origin label.
		if(strLY.equals("V")){
			holder.ly.setText("卸船");
		}else if(strLY.equals("B")){
			holder.ly.setText("驳船");
		}else if(strLY.equals("R")){
			holder.ly.setText("卸火车");
		}else if(strLY.equals("T")){
			holder.ly.setText("闸口收箱");
		}else if(strLY.equals("U")){
			holder.ly.setText("CFS装箱");
		}else if(strLY.equals("Z")){
			holder.ly.setText("转堆");
		}else{
			holder.ly.setText("");
		}
		
		holder.xcsj.setText(item.getSJRGSJ());
		// CGLB uses the same letters as RGLB (V, B, R, T, U, Z) but maps them to the outgoing
		// labels. A null or unmatched code clears the field.
		String strQX = item.getCGLB() == null ? "" : item.getCGLB();
		if(strQX.equals("V")){
			holder.qx.setText("装船");
		}else if(strQX.equals("B")){
			holder.qx.setText("驳船");
		}else if(strQX.equals("R")){
			holder.qx.setText("装火车");
		}else if(strQX.equals("T")){
			holder.qx.setText("闸口提箱");
		}else if(strQX.equals("U")){
			holder.qx.setText("CFS拆箱");
		}else if(strQX.equals("Z")){
			holder.qx.setText("转堆");
		}else{
			holder.qx.setText("");
		}
		holder.cgsj.setText(item.getSJCGSJ());
		holder.dcts.setText(item.getDCT());
		holder.tszzxq.setText(item.getTSZZXQMC());
		// The else branch setting an empty string matters because it clears text left over from
		// the item that last used this recycled row.
		String strNWM = item.getNWM() == null ? "" : item.getNWM();
		if(strNWM.equals("N")){
			holder.nwm.setText("内贸");
		}else if(strNWM.equals("Y")){
			holder.nwm.setText("外贸");
		}else{
			holder.nwm.setText("");
		}
		
		return convertView;
	}

	/**
	 * Holds one TextView per field of the row layout. It is static, so it keeps no reference to
	 * the adapter.
	 */
	private static class ViewHolder {
		private TextView xh;
		private TextView owner;
		private TextView sizeType;
		private TextView qianfengNum;
		private TextView huozhong;
		private TextView kz;
		private TextView mtfx;
		private TextView zhg;
		
		private TextView sjly;
		private TextView dqzt;
		private TextView ly;
		private TextView xcsj;
		private TextView qx;
		private TextView cgsj;
		private TextView dcts;
		private TextView tszzxq;
		private TextView nwm;
		
	}
}
