/*
 * Supplies a ListView with one row per DomesticOutUnLoadPaperItem. setItems keeps the caller's
 * list, stores its size as text and requests a redraw. getView inflates or reuses a row and writes
 * the item's TDH, JS, HZ, TJ, XHGM, TGYYMC, PXYQ and DJRQ values into it. It also turns the FX and
 * ZDXHBZ codes into 是 or 否 and adds a "position/total" label. That total is the size saved by
 * setItems.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.DomesticOutUnLoadPaperBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class DomesticOutUnLoadPaperAdapter extends BaseAdapter {
    /**
     * Empty at construction, so getCount returns 0 until setItems is called.
     */
    private List<DomesticOutUnLoadPaperBean.DomesticOutUnLoadPaperItem> items = new ArrayList<>();
    private Context context;
    /**
     * Recomputed only in setItems; it is the denominator of every row's position label.
     */
    private String count;

    public DomesticOutUnLoadPaperAdapter(Context context) {
        this.context = context;
    }

    /**
     * Calls size() at once, so the list must be non-null; notifyDataSetChanged then redraws the
     * visible rows from the new list.
     */
    public void setItems(List<DomesticOutUnLoadPaperBean.DomesticOutUnLoadPaperItem> items) {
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
        // A new row has its eleven text views looked up once and stored in the tag; a recycled row
        // takes them back from getTag.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_domestic_out_unload_paper,null);
            holder.xh = (TextView) view.findViewById(R.id.domestic_out_unload_paper_xh);
            holder.fenNum = (TextView) view.findViewById(R.id.domestic_out_unload_paper_fen_num);
            holder.count = (TextView) view.findViewById(R.id.domestic_out_unload_paper_count);
            holder.weight = (TextView) view.findViewById(R.id.domestic_out_unload_paper_weight);
            holder.volume = (TextView) view.findViewById(R.id.domestic_out_unload_paper_tiji);
            holder.spec = (TextView) view.findViewById(R.id.domestic_out_unload_paper_xiehuo);
            holder.returnReason = (TextView) view.findViewById(R.id.domestic_out_unload_paper_back);
            holder.requirement = (TextView) view.findViewById(R.id.domestic_out_unload_paper_require);
            holder.direction = (TextView) view.findViewById(R.id.domestic_out_unload_paper_fangxiang);
            holder.boxNumFlag = (TextView) view.findViewById(R.id.domestic_out_unload_paper_box_num);
            holder.time = (TextView) view.findViewById(R.id.domestic_out_unload_paper_time);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        DomesticOutUnLoadPaperBean.DomesticOutUnLoadPaperItem item = items.get(i);
        holder.fenNum.setText(item.getTDH());
        holder.count.setText(item.getJS());
        holder.weight.setText(item.getHZ());
        holder.volume.setText(item.getTJ());
        holder.spec.setText(item.getXHGM());
        holder.returnReason.setText(item.getTGYYMC());
        holder.requirement.setText(item.getPXYQ());
        // For 8 items, position 0 reads 1/8 and position 7 reads 8/8.
        holder.xh.setText((i+1)+"/"+count);
        // FX "Y" shows 是 and "N" shows 否 in the direction view.
        if(item.getFX().equals("Y")){
            holder.direction.setText("是");
        }else if(item.getFX().equals("N")){
            holder.direction.setText("否");
        }
        // ZDXHBZ is converted the same way, "Y" to 是 and "N" to 否.
        if(item.getZDXHBZ().equals("Y")){
            holder.boxNumFlag.setText("是");
        }else if(item.getZDXHBZ().equals("N")){
            holder.boxNumFlag.setText("否");
        }

        holder.time.setText(item.getDJRQ());
        // The row becomes clickable with its own listener, so taps are handled there and do not
        // reach a ListView item-click listener.
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    private static class ViewHolder{
        public TextView fenNum;
        public TextView count;
        public TextView weight;
        public TextView volume;
        public TextView spec;
        public TextView returnReason;
        public TextView requirement;
        public TextView direction;
        public TextView boxNumFlag;
        public TextView time;
        public TextView xh;
    }
}
