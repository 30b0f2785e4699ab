/*
 * Supplies a ListView with one row per DomesticOutBackAgainItem. The caller passes a list to
 * setItems, which stores the list size as text and asks the list view to redraw. getView then
 * fills a new or recycled row from the item at that position. Each row carries a "position/total"
 * label built from the stored size, so a new list must go through setItems before its rows are
 * drawn.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.DomesticOutBackAgainBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class DomesticOutBackAgainAdapter2 extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until setItems runs; setItems then keeps the caller's
     * list by reference.
     */
    private List<DomesticOutBackAgainBean.DomesticOutBackAgainItem> items = new ArrayList<>();
    private Context context;
    /**
     * Total as text, computed only inside setItems and appended to every row's position label.
     */
    private String count;

    public DomesticOutBackAgainAdapter2(Context context) {
        this.context = context;
    }

    /**
     * The list must not be null, because its size is read at once; notifyDataSetChanged makes the
     * list view call getCount and getView again.
     */
    public void setItems(List<DomesticOutBackAgainBean.DomesticOutBackAgainItem> items) {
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
        // With no view to recycle, the layout is inflated and its text views are looked up once
        // and kept in the tag, so a recycled row skips the lookups.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_domestic_out_back_again,null);
            holder.num= (TextView) view.findViewById(R.id.domestic_out_back_again_num);
            holder.xuhao = (TextView) view.findViewById(R.id.domestic_out_back_again_xuhao);
            holder.sizeType = (TextView) view.findViewById(R.id.domestic_out_back_again_size_type);
            holder.flag = (TextView) view.findViewById(R.id.domestic_out_back_again_biaozhi);
            holder.qianfeng = (TextView) view.findViewById(R.id.domestic_out_back_again_qianfeng);
            holder.time = (TextView) view.findViewById(R.id.domestic_out_back_again_time);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        DomesticOutBackAgainBean.DomesticOutBackAgainItem item = items.get(i);
        holder.num.setText(item.getXH());
        // The position is zero-based, so with 4 items the first row reads 1/4 and the last reads
        // 4/4.
        holder.xuhao.setText((i+1)+"/"+count);
        holder.sizeType.setText(item.getBY1()+"/"+item.getBY2());
        // CLBZ "Y" shows as 是 and "N" as 否.
        if(item.getCLBZ().equals("Y")){
            holder.flag.setText("是");
        }else if(item.getCLBZ().equals("N")){
            holder.flag.setText("否");
        }
        holder.qianfeng.setText(item.getQFH1());
        holder.time.setText(item.getLRSJ());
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
        public TextView flag;
        public TextView qianfeng;
        public TextView time;
    }
}
