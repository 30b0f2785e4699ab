/*
 * Supplies a ListView with one row per DomesticOutBeiBoxItem. setItems stores the caller's list,
 * saves its size as text and triggers a redraw. getView fills each row from the item at that
 * position: identifiers, a time, a slash-joined CC/XX label, owner, seal and vehicle fields. Every
 * row also shows a "position/total" label that depends on the size saved by setItems.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.DomesticOutBeiBoxBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class DomesticOutBeiBoxAdapter extends BaseAdapter {
    /**
     * An empty list until setItems runs, so getCount is 0 and no rows are requested before data
     * arrives.
     */
    private List<DomesticOutBeiBoxBean.DomesticOutBeiBoxItem> items = new ArrayList<>();
    private Context context;
    /**
     * Set only in setItems, so the total shown in rows is the list size at that call.
     */
    private String count;

    public DomesticOutBeiBoxAdapter(Context context) {
        this.context = context;
    }

    /**
     * Calls size() right away, so a null list is not accepted; notifyDataSetChanged makes the list
     * view rebuild its visible rows.
     */
    public void setItems(List<DomesticOutBeiBoxBean.DomesticOutBeiBoxItem> items) {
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
        // Inflates and caches the text views in the tag only for a fresh row; a recycled row gets
        // them back from getTag.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_domestic_out_bei_box,null);
            holder.num= (TextView) view.findViewById(R.id.domestic_out_bei_box_num);
            holder.xuhao = (TextView) view.findViewById(R.id.domestic_out_bei_box_xuhao);
            holder.time = (TextView) view.findViewById(R.id.domestic_out_bei_box_time);
            holder.sizeType = (TextView) view.findViewById(R.id.domestic_out_bei_box_size_type);
            holder.owner = (TextView) view.findViewById(R.id.domestic_out_bei_box_owner);
            holder.qianfeng = (TextView) view.findViewById(R.id.domestic_out_bei_box_qianfeng);
            holder.carNum = (TextView) view.findViewById(R.id.domestic_out_bei_box_car_num);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        DomesticOutBeiBoxBean.DomesticOutBeiBoxItem item = items.get(i);
        holder.num.setText(item.getXH());
        // With 7 items, position 0 shows 1/7 and position 6 shows 7/7.
        holder.xuhao.setText((i+1)+"/"+count);
        holder.time.setText(item.getJCCSJ());
        holder.sizeType.setText(item.getCC()+"/"+item.getXX());
        holder.owner.setText(item.getXSGSM());
        holder.qianfeng.setText(item.getQFH());
        holder.carNum.setText(item.getKCPH());
        // Because the row is clickable and owns a listener, a tap is handled by the row itself
        // rather than reaching a ListView item-click listener.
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
        public TextView time;
        public TextView sizeType;
        public TextView owner;
        public TextView qianfeng;
        public TextView carNum;
    }
}
