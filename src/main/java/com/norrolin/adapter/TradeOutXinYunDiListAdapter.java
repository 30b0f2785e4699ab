/*
 * Fills a list widget with TradeOutXinYunDiListBean items, inflating item_box_out_yun_di for each
 * new row. setItems stores the list, turns its size into the total used by every row's "n/total"
 * label, and triggers a redraw. The widget then calls getView for each visible position. When a
 * row is reused, the ViewHolder in its tag provides the five data TextViews and the serial
 * TextView without new lookups.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeOutXinYunDiListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class TradeOutXinYunDiListAdapter extends BaseAdapter {
    /**
     * Empty until setItems, so getCount returns 0 and no row is bound without data. Afterwards it
     * is the caller's own list.
     */
    private List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem> items = new ArrayList<>();
    private Context context;
    /**
     * Total as text, written only in setItems.
     */
    private String count;

    public TradeOutXinYunDiListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reads the size before notifying, so the rows redrawn next show the matching total.
     */
    public void setItems(List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem> items) {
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

        // Only a new row is inflated and searched; for a reused row the holder comes back from the
        // tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_out_yun_di, null);

            viewHolder.serialNo = (TextView) convertView.findViewById(R.id.box_out_xincang_start_xh);
            viewHolder.boxNum = (TextView) convertView.findViewById(R.id.box_out_xincang_box_num);
            viewHolder.startTime = (TextView) convertView.findViewById(R.id.box_out_xincang_start_time);
            viewHolder.arrivedTime = (TextView) convertView.findViewById(R.id.box_out_xincang_arrived_time);
            viewHolder.feedbackTime = (TextView) convertView.findViewById(R.id.box_out_xincang_huizhi_time);
            viewHolder.feedbackDescription = (TextView) convertView.findViewById(R.id.box_out_xincang_huizhi_describe);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every bound field is set again on each call, because recycled rows otherwise keep the
        // previous item's text.
        TradeOutXinYunDiListBean.TradeOutXinYunDiListItem item = items.get(position);

        viewHolder.boxNum.setText(item.getXH());
        viewHolder.startTime.setText(item.getIMPORT_TIME());
        viewHolder.arrivedTime.setText(item.getXHDDDSJ());
        viewHolder.feedbackTime.setText(item.getHZSJ());
        viewHolder.feedbackDescription.setText(item.getHZMS());



        // Counts from one; position 6 of 7 items reads "7/7".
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
     * Holds one row's TextViews, one instance per inflated row.
     */
    private static class ViewHolder {
        public TextView boxNum;
        public TextView startTime;
        public TextView arrivedTime;
        public TextView feedbackTime;
        public TextView feedbackDescription;
        public TextView serialNo;
    }
}
