/*
 * Fills rows of a list widget from JgdtListBean items, inflating item_cargo_port_list for each new
 * row. setItems stores the list, records its size as text for the "n/total" label, and notifies
 * the widget, which then calls getCount and getView. Each inflated row carries a ViewHolder in its
 * tag, so a reused row is rebound without repeating the view lookups. The adapter only displays
 * data; nothing in it changes the items.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.JgdtListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class CargoPortListAdapter extends BaseAdapter {
    /**
     * Empty at construction, so the widget requests no rows until setItems supplies data. After
     * that it references the caller's list directly.
     */
    private List<JgdtListBean.JgdtListItem> items = new ArrayList<>();
    private Context context;
    /**
     * Item total as text, fixed when setItems runs and used by every row's position label.
     */
    private String count;

    public CargoPortListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The size is read before the redraw request, so rows bound after the notification get the new
     * total.
     */
    public void setItems(List<JgdtListBean.JgdtListItem> items) {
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

        // Inflation and the findViewById calls happen only for a brand-new row. A reused row gets
        // its holder back from the tag, which is why setTag must follow the lookups.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cargo_port_list, null);

            viewHolder.serialNo = (TextView) convertView.findViewById(R.id.cargolist_xh);
            viewHolder.startTime = (TextView) convertView.findViewById(R.id.cargolist_kaishi);
            viewHolder.endTime = (TextView) convertView.findViewById(R.id.cargolist_jieshu);
            viewHolder.station = (TextView) convertView.findViewById(R.id.cargolist_station);
            viewHolder.company = (TextView) convertView.findViewById(R.id.cargilist_company);
            viewHolder.boxArea = (TextView) convertView.findViewById(R.id.cargolist_box_area);
            viewHolder.jiajiTime = (TextView) convertView.findViewById(R.id.cargolist_jiaji_time);
            viewHolder.vessel = (TextView) convertView.findViewById(R.id.cargolist_matou);
            viewHolder.billNo = (TextView) convertView.findViewById(R.id.cargolist_tidanhao);
            viewHolder.englishChineseName = (TextView) convertView.findViewById(R.id.cargolist_en_cn_name);
            viewHolder.exportHc = (TextView) convertView.findViewById(R.id.cargolist_export_hc);
            viewHolder.companyName = (TextView) convertView.findViewById(R.id.cargolist_company);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The widget only asks for positions below getCount, so this get stays within the list.
        JgdtListBean.JgdtListItem item = items.get(position);

        // A reused row keeps the text of whatever item it showed before, so each bound field is
        // set on every call.
        viewHolder.startTime.setText(item.getSXKSSJ());
        viewHolder.endTime.setText(item.getSXJSSJ());
        viewHolder.station.setText(item.getXZDM());
        viewHolder.company.setText(item.getCGSM());
        viewHolder.jiajiTime.setText(item.getJJJZSJ());
        viewHolder.vessel.setText(item.getMTDM());
        viewHolder.billNo.setText(item.getCMDM());
        // Joins the two name fields with a slash; "A" and "B" give "A/B". String concatenation
        // turns a null field into the text "null".
        viewHolder.englishChineseName.setText(item.getZWCM() + "/" + item.getYWCM());
        viewHolder.exportHc.setText(item.getCKHC());
        viewHolder.companyName.setText(item.getXSGSM());

        // One-based label; the third of 8 items (position 2) shows "3/8".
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
     * Holds one row's TextViews so binding needs no repeated view searches.
     */
    private static class ViewHolder {
        public TextView startTime;
        public TextView endTime;
        public TextView station;
        public TextView company;
        public TextView boxArea;
        public TextView jiajiTime;
        public TextView vessel;
        public TextView billNo;
        public TextView englishChineseName;
        public TextView exportHc;
        public TextView companyName;
        public TextView serialNo;
    }
}
