/*
 * Binds TradeOutWaiLiListBean items to rows inflated from item_box_out_waili in a list widget.
 * setItems stores the list, saves its size as text for the "n/total" label, and requests a redraw.
 * getView then reuses rows by keeping each row's four TextViews in a ViewHolder stored in the
 * row's tag.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeOutWaiLiListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class TradeOutWaiLiListAdapter extends BaseAdapter {
    /**
     * Empty until setItems is called, so the widget binds no rows before then.
     */
    private List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> items = new ArrayList<>();
    private Context context;
    /**
     * Item total as text, set in setItems.
     */
    private String count;

    public TradeOutWaiLiListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Takes the caller's list as is and fixes the label total before the redraw notice.
     */
    public void setItems(List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> items) {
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

        // A row is inflated and searched only once; a reused row gets its holder from the tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_out_waili, null);

            viewHolder.secondSerial = (TextView) convertView.findViewById(R.id.box_out_waili_second_xh);
            viewHolder.boxNum = (TextView) convertView.findViewById(R.id.box_out_waili_box_num);
            viewHolder.secondNum = (TextView) convertView.findViewById(R.id.box_out_waili_second_num);
            viewHolder.importTime = (TextView) convertView.findViewById(R.id.box_out_waili_time);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each of the three data fields is written on every bind, so a recycled row shows no stale
        // text.
        TradeOutWaiLiListBean.TradeOutWaiLiListItem item = items.get(position);

        viewHolder.boxNum.setText(item.getXH());
        viewHolder.secondNum.setText(item.getBILL_NO());
        viewHolder.importTime.setText(item.getIMPORT_TIME());

        // One-based position with the total; position 9 of 10 items shows "10/10".
        viewHolder.secondSerial.setText((position+1)+"/"+count);
        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * Caches one row's TextViews.
     */
    private static class ViewHolder {
        public TextView boxNum;
        public TextView secondNum;
        public TextView importTime;
        public TextView secondSerial;
    }
}
