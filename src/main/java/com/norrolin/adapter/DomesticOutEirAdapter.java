/*
 * Supplies a ListView with one row per DomesticOutEirItem. setItems stores the list, saves its
 * size as text and triggers a redraw. getView reuses or inflates a row and writes the item's
 * fields into it. EIRID goes to the num view and XH to the box view, and SYBS is shown as 是 or 否.
 * A "position/total" label built from the size saved by setItems appears on each row.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.DomesticOutEirBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class DomesticOutEirAdapter extends BaseAdapter{
    /**
     * Empty at first, so getCount is 0 until setItems supplies data.
     */
    private List<DomesticOutEirBean.DomesticOutEirItem> items = new ArrayList<>();
    private Context context;
    /**
     * The text total appended to each row's position label; it changes only in setItems.
     */
    private String count;

    public DomesticOutEirAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reads size() at once, so the list must not be null; notifyDataSetChanged asks the list view
     * to redraw with the new list.
     */
    public void setItems(List<DomesticOutEirBean.DomesticOutEirItem> items) {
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
        // Only a newly inflated row has its seven text views looked up and stored in the tag;
        // recycled rows take them from getTag.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_domestic_out_eir,null);
            holder.xuhao = (TextView) view.findViewById(R.id.domestic_out_eir_xuhao);
            holder.num = (TextView) view.findViewById(R.id.domestic_out_eir_num);
            holder.sizeType = (TextView) view.findViewById(R.id.domestic_out_eir_size_type);
            holder.owner = (TextView) view.findViewById(R.id.domestic_out_eir_owner);
            holder.isUsed = (TextView) view.findViewById(R.id.domestic_out_eir_is_used);
            holder.boxNum = (TextView) view.findViewById(R.id.domestic_out_eir_box_num);
            holder.useTime = (TextView) view.findViewById(R.id.domestic_out_eir_use_time);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        DomesticOutEirBean.DomesticOutEirItem item = items.get(i);
        // A zero-based position plus one over the total, e.g. position 2 of 10 items reads 3/10.
        holder.xuhao.setText((i+1)+"/"+count);
        holder.num.setText(item.getEIRID());
        holder.sizeType.setText(item.getCC()+"/"+item.getXX());
        holder.owner.setText(item.getXSGSM());
        // SYBS "Y" maps to 是 and "N" to 否.
        if(item.getSYBS().equals("Y")){
            holder.isUsed.setText("是");
        }else if(item.getSYBS().equals("N")){
            holder.isUsed.setText("否");
        }

        holder.boxNum.setText(item.getXH());
        holder.useTime.setText(item.getSJRGSJ());
        // The row consumes its own taps through this listener, so they do not reach a ListView
        // item-click listener.
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    private static class ViewHolder{
        public TextView xuhao;
        public TextView num;
        public TextView sizeType;
        public TextView owner;
        public TextView isUsed;
        public TextView boxNum;
        public TextView useTime;
    }
}
