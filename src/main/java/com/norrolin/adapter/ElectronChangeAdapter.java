/*
 * Supplies a ListView with one row per ElectronChangBean.Electron. setItems stores the caller's
 * list, saves its size as text and requests a redraw. getView fills a new or recycled row from the
 * item at that position with XH, YWLX, XZDM, CGMX, XCMHC, XSGSM, XHGM, JSSJ, CLSJ and CLJGSM, each
 * into its own text view, plus a "position/total" label. Rows get no click listener and stay as
 * inflated, so item clicks are left to the ListView.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.ElectronChangBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class ElectronChangeAdapter extends BaseAdapter{
    /**
     * An empty list until setItems runs, so the list view asks for no rows before data is
     * supplied.
     */
    private List<ElectronChangBean.Electron> items = new ArrayList<>();
    private Context context;
    /**
     * The text total used in each row's position label, updated only when setItems is called.
     */
    private String count;

    public ElectronChangeAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference and must not be null, since size() is read at once;
     * notifyDataSetChanged causes getCount and getView to run again.
     */
    public void setItems(List<ElectronChangBean.Electron> items) {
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
        // When no view is passed in, the layout is inflated and its eleven text views are stored
        // in the tag; recycled rows read them back with getTag.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_electron_change_bill,null);
            holder.xh = (TextView) view.findViewById(R.id.electron_change_size_xh);
            holder.boxNum = (TextView) view.findViewById(R.id.electron_change_box_num);
            holder.sizeType = (TextView) view.findViewById(R.id.electron_change_size_type);
            holder.boxStation = (TextView) view.findViewById(R.id.electron_change_box_station);
            holder.oldShipName = (TextView) view.findViewById(R.id.electron_change_old_shipname);
            holder.newShipName = (TextView) view.findViewById(R.id.electron_change_new_shipname);
            holder.company = (TextView) view.findViewById(R.id.electron_change_company);
            holder.xiehuo = (TextView) view.findViewById(R.id.electron_change_xiehuo);
            holder.receiveTime = (TextView) view.findViewById(R.id.electron_change_jieshou_time);
            holder.processTime = (TextView) view.findViewById(R.id.electron_change_chuli_time);
            holder.result = (TextView) view.findViewById(R.id.electron_change_result);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        ElectronChangBean.Electron item = items.get(i);
        holder.boxNum.setText(item.getXH());
        // The YWLX value is written into the view held as sizeType.
        holder.sizeType.setText(item.getYWLX());
        holder.boxStation.setText(item.getXZDM());
        holder.oldShipName.setText(item.getCGMX());
        holder.newShipName.setText(item.getXCMHC());
        holder.company.setText(item.getXSGSM());
        holder.xiehuo.setText(item.getXHGM());
        holder.receiveTime.setText(item.getJSSJ());
        holder.processTime.setText(item.getCLSJ());
        holder.result.setText(item.getCLJGSM());
        // Zero-based position plus one over the total; with 2 items the rows read 1/2 and 2/2.
        holder.xh.setText((i+1)+"/"+count);
        // The row is returned without a click listener, so taps go to the ListView's own
        // item-click handling.
        return view;
    }

    private static class ViewHolder{
        public TextView boxNum;
        public TextView sizeType;
        public TextView boxStation;
        public TextView oldShipName;
        public TextView newShipName;
        public TextView company;
        public TextView xiehuo;
        public TextView receiveTime;
        public TextView processTime;
        public TextView result;
        public TextView xh;
    }
}
