/*
 * Displays TradeOutLoadListListBean items as rows of a list widget, each row inflated from
 * item_box_out_load_list. setItems replaces the data, turns its size into the total for the
 * "n/total" label, and tells the widget to refresh. The widget then calls getCount for the row
 * count and getView for each visible row. getView inflates only when there is no row to recycle,
 * and keeps that row's TextViews in a ViewHolder set as its tag. Later binds of the same row only
 * rewrite the text.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeOutLoadListListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class TradeOutLoadListAdapter2 extends BaseAdapter {
    /**
     * Starts empty so no row is requested before setItems. From then on it is the list the caller
     * passed in.
     */
    private List<TradeOutLoadListListBean.TradeOutLoadListListItem> items = new ArrayList<>();
    private Context context;
    /**
     * Total item count as text, set by setItems and shared by every row's serial label.
     */
    private String count;

    public TradeOutLoadListAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Sets the total before notifying, so rebinding after the notification shows the new count.
     */
    public void setItems(List<TradeOutLoadListListBean.TradeOutLoadListListItem> items) {
        this.items = items;
        count = String.valueOf(this.items.size());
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
    public View getView(int position, View convertView, ViewGroup parent) {
         ViewHolder viewHolder;

        // Only a newly inflated row needs the thirteen findViewById lookups; a recycled row reuses
        // the holder saved through setTag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_out_load_list, null);

            viewHolder.serialNo = (TextView) convertView.findViewById(R.id.box_out_loadlist_xh);
            viewHolder.vesselName = (TextView) convertView.findViewById(R.id.trade_out_loadlist_head_matou_name);
            viewHolder.billNo = (TextView) convertView.findViewById(R.id.trade_out_loadlist_head_tidanhao);
            viewHolder.englishName = (TextView) convertView.findViewById(R.id.trade_out_loadlist_head_english_name);
            viewHolder.shipChineseName = (TextView) convertView.findViewById(R.id.trade_out_loadlist_head_ship_cnname);
            viewHolder.exportsNum = (TextView) convertView.findViewById(R.id.trade_out_loadlist_head_exports_num);
            viewHolder.code = (TextView) convertView.findViewById(R.id.trade_out_loadlist_head_daima);
            viewHolder.cargoType = (TextView) convertView.findViewById(R.id.trade_out_loadlist_head_xiehuo);
            viewHolder.boxNum = (TextView) convertView.findViewById(R.id.box_out_loadlist_box_num);
            viewHolder.split = (TextView) convertView.findViewById(R.id.box_out_loadlist_fendan);
            viewHolder.sizeType = (TextView) convertView.findViewById(R.id.box_out_loadlist_sizetype);
            viewHolder.belongsTo = (TextView) convertView.findViewById(R.id.box_out_loadlist_belone);
            viewHolder.state = (TextView) convertView.findViewById(R.id.box_out_loadlist_state);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

       // Index is always below getCount, because the widget only requests positions in that range.
       TradeOutLoadListListBean.TradeOutLoadListListItem item = items.get(position);

        // Recycled rows hold the previous item's text, so every field bound here is reset on each
        // call.
        viewHolder.vesselName.setText(item.getMTMC());
        viewHolder.billNo.setText(item.getTDH());
        viewHolder.englishName.setText(item.getYWCM());
        viewHolder.shipChineseName.setText(item.getZWCM());
        viewHolder.exportsNum.setText(item.getHCHC());
        viewHolder.code.setText(item.getXZDM());
        viewHolder.cargoType.setText(item.getXHGM());
        viewHolder.boxNum.setText(item.getXH());
        viewHolder.split.setText(item.getTDH());
        // Shows the two getters joined by a slash, so "x" and "y" become "x/y". A null field
        // appears as the text "null".
        viewHolder.sizeType.setText(item.getCC() + "/" + item.getXX());
        viewHolder.belongsTo.setText(item.getXSGSM());

        // One-based serial over the total; position 0 of 5 items gives "1/5".
        viewHolder.serialNo.setText((position+1)+"/"+count);
        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * One instance per inflated row, holding that row's TextViews for reuse on rebinding.
     */
    private static class ViewHolder {
        public TextView serialNo;
        public TextView vesselName;
        public TextView billNo;
        public TextView englishName;
        public TextView shipChineseName;
        public TextView exportsNum;
        public TextView code;
        public TextView cargoType;
        public TextView boxNum;
        public TextView split;
        public TextView sizeType;
        public TextView belongsTo;
        public TextView state;
    }
}
