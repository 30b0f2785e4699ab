/*
 * Supplies a ListView with one row per DomesticOutLoadListItem, the widest row among these
 * adapters at twelve text views. setItems keeps the caller's list, stores its size as text and
 * asks for a redraw. getView inflates or reuses a row and copies the item's XH, TDH, CC/XX, owner,
 * seal, XHGYM, MDGYM, XPZ, HZ, JS and TJ values into it, plus a "position/total" label. The total
 * in that label is the size saved in setItems, so a changed list must be passed through setItems
 * to keep it right.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.DomesticOutLoadListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class DomesticOutLoadListAdapter extends BaseAdapter {
    /**
     * Empty until setItems runs, so no rows are requested before data is supplied.
     */
    private List<DomesticOutLoadListBean.DomesticOutLoadListItem> items = new ArrayList<>();
    private Context context;
    /**
     * Text form of the list size, written only by setItems and read by every row.
     */
    private String count;

    public DomesticOutLoadListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reads size() right away, so null is not accepted; notifyDataSetChanged makes the list view
     * call getCount and getView again.
     */
    public void setItems(List<DomesticOutLoadListBean.DomesticOutLoadListItem> items) {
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
        // All twelve text views are looked up only for a newly inflated row and kept in the tag;
        // recycled rows reuse them through getTag.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_domestic_out_load_list,null);
            holder.num= (TextView) view.findViewById(R.id.domestic_out_load_list_num);
            holder.xuhao = (TextView) view.findViewById(R.id.domestic_out_load_list_xuhao);
            holder.tidanNum = (TextView) view.findViewById(R.id.domestic_out_load_list_tidan_num);
            holder.sizeType = (TextView) view.findViewById(R.id.domestic_out_load_list_size_type);
            holder.owner = (TextView) view.findViewById(R.id.domestic_out_load_list_owner);
            holder.qianfeng = (TextView) view.findViewById(R.id.domestic_out_dock_load_qianfeng);
            holder.xiehuo = (TextView) view.findViewById(R.id.domestic_out_dock_load_xiehuo);
            holder.destination = (TextView) view.findViewById(R.id.domestic_out_dock_load_mudi);
            holder.boxPiWeight = (TextView) view.findViewById(R.id.domestic_out_load_list_box_piweight);
            holder.cargoWeight = (TextView) view.findViewById(R.id.domestic_out_load_list_huo_weight);
            holder.count = (TextView) view.findViewById(R.id.domestic_out_load_list_count);
            holder.volume = (TextView) view.findViewById(R.id.domestic_out_load_list_tiji);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        DomesticOutLoadListBean.DomesticOutLoadListItem item = items.get(i);
        holder.num.setText(item.getXH());
        // Zero-based position plus one over the total; position 11 of 12 items reads 12/12.
        holder.xuhao.setText((i+1)+"/"+count);
        holder.tidanNum.setText(item.getTDH());
        // CC and XX are joined with a slash into one size/type label.
        holder.sizeType.setText(item.getCC()+"/"+item.getXX());
        holder.owner.setText(item.getXSGSM());
        holder.qianfeng.setText(item.getQFH1());
        holder.xiehuo.setText(item.getXHGYM());
        holder.destination.setText(item.getMDGYM());
        holder.boxPiWeight.setText(item.getXPZ());
        holder.cargoWeight.setText(item.getHZ());
        holder.count.setText(item.getJS());
        holder.volume.setText(item.getTJ());
        // A clickable row with its own listener consumes taps, so a ListView item-click listener
        // does not receive them.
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
        public TextView tidanNum;
        public TextView sizeType;
        public TextView owner;
        public TextView qianfeng;
        public TextView xiehuo;
        public TextView destination;
        public TextView boxPiWeight;
        public TextView cargoWeight;
        public TextView count;
        public TextView volume;
    }
}
