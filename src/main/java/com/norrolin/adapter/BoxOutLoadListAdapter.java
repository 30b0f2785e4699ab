/*
 * Shows load-list rows for export containers in a ListView. setItems takes the rows, caches their
 * count as text and triggers a redraw. getView inflates a row or reuses one through its tagged
 * holder, copies the bean's values into the row's text views and writes the row's place as
 * n/total. The thirteen views of a row are looked up only when the row is first inflated, and a
 * reused row gets its texts rewritten from the bean now at its index.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.ZxdLoadListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 出口装柜状态的装柜单
 */
public class BoxOutLoadListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Empty until setItems, so the list reports no rows at first. setItems swaps in the caller's
     * list itself, not a copy.
     */
    private List<ZxdLoadListBean.ZxdListItem> items = new ArrayList< ZxdLoadListBean.ZxdListItem>();

    /**
     * Total as text, set in setItems and reused by every row's counter. It stays null while the
     * list is empty before the first setItems call.
     */
    private String countText;

    /**
     * Row views cached in the row's tag. Without the tag, every getView on a reused row would
     * repeat all the findViewById calls.
     */
    private static class BoxOutLoadListViewHolder {
        public TextView boxNum;     //箱号
        public TextView splitNum;
        public TextView  billNo;
        public TextView matouName;
        public TextView shipName;
        public TextView sizeType;
        public TextView owner;
        public TextView state;
        public TextView position;
        public TextView englishName;
        public TextView code;
        public TextView exportsNum;
        public TextView cargoType;
    }

    public BoxOutLoadListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passing null throws at once on size(). Changes made to the same list afterwards show in
     * getCount but not in countText until this method runs again.
     */
    public void setItems(List<ZxdLoadListBean.ZxdListItem> items) {
        this.items = items;
        countText = String.valueOf(this.items.size());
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
        BoxOutLoadListViewHolder holder = new BoxOutLoadListViewHolder();

        // Inflation and lookups happen only for a new row. A reused row already carries its holder
        // from an earlier call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_out_load_list, null);
            holder.position = (TextView)convertView.findViewById(R.id.box_out_loadlist_xh);
            holder.matouName = (TextView)convertView.findViewById(R.id.trade_out_loadlist_head_matou_name);
            holder.billNo = (TextView)convertView.findViewById(R.id.trade_out_loadlist_head_tidanhao);
            holder.englishName = (TextView)convertView.findViewById(R.id.trade_out_loadlist_head_english_name);
            holder.shipName = (TextView)convertView.findViewById(R.id.trade_out_loadlist_head_ship_cnname);
            holder.exportsNum = (TextView)convertView.findViewById(R.id.trade_out_loadlist_head_exports_num);
            holder.code = (TextView)convertView.findViewById(R.id.trade_out_loadlist_head_daima);
            holder.cargoType = (TextView)convertView.findViewById(R.id.trade_out_loadlist_head_xiehuo);
            holder.boxNum = (TextView)convertView.findViewById(R.id.box_out_loadlist_box_num);
            holder.splitNum = (TextView)convertView.findViewById(R.id.box_out_loadlist_fendan);
            holder.sizeType = (TextView)convertView.findViewById(R.id.box_out_loadlist_sizetype);
            holder.owner = (TextView)convertView.findViewById(R.id.box_out_loadlist_belone);
            holder.state = (TextView)convertView.findViewById(R.id.box_out_loadlist_state);
            convertView.setTag(holder);
        } else {
            holder = (BoxOutLoadListViewHolder) convertView.getTag();
        }

        // The bean at this index is the source for every text set below. The index comes from the
        // list and lies within getCount.
        final  ZxdLoadListBean.ZxdListItem item = items.get(position);
        holder.matouName.setText(item.getMTMC());
        holder.billNo.setText(item.getTDH());
        holder.englishName.setText(item.getYWCM());
        holder.shipName.setText(item.getZWCM());
        holder.exportsNum.setText(item.getHCHC());
        holder.code.setText(item.getXZDM());
        holder.cargoType.setText(item.getXHGM());
        holder.boxNum.setText(item.getXH());     //箱号
        holder.splitNum.setText(item.getTDH());; //分单
        // Slash-joined pair. A null on either side appears as the text null.
        holder.sizeType.setText(item.getCC()+"/"+item.getXX());          //尺寸/箱型
        holder.owner.setText(item.getXSGSM());       //归属公司
        // One-based counter, for example index 0 of 5 rows shows 1/5.
        holder.position.setText((position + 1) + "/" + countText);

        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }
}
