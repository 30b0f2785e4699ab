/*
 * Supplies a ListView with one row per DomesticOutDockLoadItem. setItems keeps the caller's list,
 * saves its size as text and asks for a redraw. getView builds or reuses a row and writes eight
 * text views from the item at that position, including a CC/XX label joined by a slash and two
 * time fields. Every row's "position/total" label uses the size saved by setItems, so list changes
 * go through that method.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.DomesticOutDockLoadBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class DomesticOutDockLoadAdapter extends BaseAdapter{
    /**
     * Empty until setItems runs, so the list view asks for no rows before data is supplied.
     */
    private List<DomesticOutDockLoadBean.DomesticOutDockLoadItem> items = new ArrayList<>();
    private Context context;
    /**
     * The total shown in each row, recomputed only when setItems is called.
     */
    private String count;

    public DomesticOutDockLoadAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept as passed, not copied; it must be non-null since size() is read here, and
     * notifyDataSetChanged then triggers getCount and getView.
     */
    public void setItems(List<DomesticOutDockLoadBean.DomesticOutDockLoadItem> items) {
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
        // A fresh row has its layout inflated and all eight text views found once and stored in
        // the tag; a recycled row fetches them back instead.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_domestic_out_dock_load,null);
            holder.num= (TextView) view.findViewById(R.id.domestic_out_dock_load_num);
            holder.xuhao = (TextView) view.findViewById(R.id.domestic_out_dock_load_xuhao);
            holder.sizeType = (TextView) view.findViewById(R.id.domestic_out_dock_load_size_type);
            holder.owner = (TextView) view.findViewById(R.id.domestic_out_dock_load_owner);
            holder.qianfeng = (TextView) view.findViewById(R.id.domestic_out_dock_load_qianfeng);
            holder.xiehuo = (TextView) view.findViewById(R.id.domestic_out_dock_load_xiehuo);
            holder.arrivedTime = (TextView) view.findViewById(R.id.domestic_out_dock_load_arrived_time);
            holder.shipTime = (TextView) view.findViewById(R.id.domestic_out_dock_load_ship_time);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        DomesticOutDockLoadBean.DomesticOutDockLoadItem item = items.get(i);
        holder.num.setText(item.getXH());
        // Position i is zero-based; with 3 items the rows read 1/3, 2/3 and 3/3.
        holder.xuhao.setText((i+1)+"/"+count);
        holder.sizeType.setText(item.getCC()+"/"+item.getXX());
        holder.owner.setText(item.getXSGSM());
        holder.qianfeng.setText(item.getQFH1());
        holder.xiehuo.setText(item.getXHGYM());
        // SJRGSJ fills the arrived-time view and SJCGSJ the ship-time view.
        holder.arrivedTime.setText(item.getSJRGSJ());
        holder.shipTime.setText(item.getSJCGSJ());
        // A clickable row with its own listener takes the tap itself, so a ListView item-click
        // listener is not reached.
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    private static class ViewHolder{
        public TextView num;
        public TextView xuhao;
        public TextView sizeType;
        public TextView owner;
        public TextView qianfeng;
        public TextView xiehuo;
        public TextView arrivedTime;
        public TextView shipTime;
    }
}
