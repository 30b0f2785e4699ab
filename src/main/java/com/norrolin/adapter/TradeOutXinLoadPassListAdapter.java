/*
 * Shows TradeOutXinLoadPassListBean items as rows of a list widget, one item_box_out_load_pass row
 * per item. The caller supplies data through setItems, which stores it, saves the size as the
 * total in each row's "n/total" label, and notifies the widget. The widget then requests rows
 * through getView. New rows are inflated once and keep their TextViews in a ViewHolder tag;
 * recycled rows are only given fresh text.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeOutXinLoadPassListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class TradeOutXinLoadPassListAdapter extends BaseAdapter {
    /**
     * Empty at first, so no row is bound before setItems. After that it is the caller's list.
     */
    private List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> items = new ArrayList<>();
    private Context context;
    /**
     * Total shown after the slash in each serial label; set by setItems.
     */
    private String count;

    public TradeOutXinLoadPassListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The total is fixed before notifyDataSetChanged so the redrawn rows agree with the new list.
     */
    public void setItems(List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> items) {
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

        // Lookups run only for newly inflated rows; the tag gives a reused row its existing
        // holder.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_out_load_pass, null);

            viewHolder.serialNo = (TextView) convertView.findViewById(R.id.box_out_load_pass_xh);
            viewHolder.boxNum = (TextView) convertView.findViewById(R.id.box_out_load_pass_boxnum);
            viewHolder.type = (TextView) convertView.findViewById(R.id.box_out_load_pass_type);
            viewHolder.time = (TextView) convertView.findViewById(R.id.box_out_load_pass_time);
            viewHolder.order = (TextView) convertView.findViewById(R.id.box_out_load_pass_order);
            viewHolder.accept = (TextView) convertView.findViewById(R.id.box_out_load_pass_accept);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // All five item fields are rewritten on each bind so a recycled row drops its old values.
        TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem item = items.get(position);

        viewHolder.boxNum.setText(item.getXH());
        viewHolder.type.setText(item.getFXLBMC());
        viewHolder.time.setText(item.getRDATE());
        viewHolder.order.setText(item.getSCBZMC());
        viewHolder.accept.setText(item.getIMPORT_TIME());



        // One-based label; position 1 of 3 items shows "2/3".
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
     * Per-row cache of TextViews kept in the row's tag.
     */
    private static class ViewHolder {
        public TextView boxNum;
        public TextView type;
        public TextView time;
        public TextView order;
        public TextView accept;
        public TextView serialNo;
    }
}
