/*
 * Supplies a ListView with one row per DomesticOutEntryItem. setItems keeps the list, stores its
 * size as text and requests a redraw. getView fills a row with the item's TDH, SQSJ and JS values
 * and a "position/total" label. The total in that label comes from the size saved in setItems.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.DomesticOutEntryBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class DomesticOutEntryAdapter extends BaseAdapter {
    /**
     * Empty until setItems runs, which keeps getCount at 0 before data arrives.
     */
    private List<DomesticOutEntryBean.DomesticOutEntryItem> items = new ArrayList<>();
    private Context context;
    /**
     * Saved only in setItems and used as the denominator of each row's label.
     */
    private String count;

    public DomesticOutEntryAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept by reference; it must be non-null because size() is read here.
     */
    public void setItems(List<DomesticOutEntryBean.DomesticOutEntryItem> items) {
        this.items = items;
        count = String.valueOf(this.items.size());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        // A fresh row is inflated and its text views are cached in the tag; a recycled row gets
        // the cached views back.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_domestic_out_entry,null);
            holder.xh = (TextView) view.findViewById(R.id.domestic_out_entry_xh);
            holder.billNum = (TextView) view.findViewById(R.id.domestic_out_entry_fen_billnum);
            holder.time = (TextView) view.findViewById(R.id.domestic_out_entry_time);
            holder.count = (TextView) view.findViewById(R.id.domestic_out_entry_count);
            holder.weight = (TextView) view.findViewById(R.id.domestic_out_entry_weight);
            holder.volume = (TextView) view.findViewById(R.id.domestic_out_entry_tiji);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        DomesticOutEntryBean.DomesticOutEntryItem item = items.get(i);
        holder.billNum.setText(item.getTDH());
        holder.time.setText(item.getSQSJ());
        holder.count.setText(item.getJS());
        // With 6 items, position 0 shows 1/6 and position 5 shows 6/6.
        holder.xh.setText((i+1)+"/"+count);
        // A clickable row with its own listener handles taps itself instead of passing them to the
        // ListView.
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    private static class ViewHolder{
        public TextView billNum;
        public TextView time;
        public TextView count;
        public TextView weight;
        public TextView volume;
        public TextView xh;
    }
}
