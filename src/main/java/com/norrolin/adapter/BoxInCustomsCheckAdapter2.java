/*
 * Binds customs-check records to ListView rows, with one inflated row layout per record and the
 * row's TextViews cached in a holder. Callers hand over the whole list through setItems, which
 * caches its size and asks for a redraw. The list view then calls getCount and getView to build
 * each row. Each row shows a bill number, a size and type pair, a flow label, entry and exit times
 * and a running counter such as "2/5".
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.BoxInCustomsCheckListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class BoxInCustomsCheckAdapter2 extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 and no row is built before setItems is first called.
     */
    private List<BoxInCustomsCheckListBean.BoxInCustomsCheckListItem> items = new ArrayList<>();
    private Context context;
    private String itemCount;

    public BoxInCustomsCheckAdapter2(Context context) {
        super();
        this.context = context;
    }

    public void setItems(List<BoxInCustomsCheckListBean.BoxInCustomsCheckListItem> items) {
        this.items = items;
        // The size is captured once here. The "n/total" labels therefore reflect the list as of
        // the last setItems call, not later changes made to the same list object.
        itemCount = String.valueOf(this.items.size());
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        BoxInCustomsCheckViewHolder viewHolder = new BoxInCustomsCheckViewHolder();
        // A null convertView means there is no recycled row to reuse, so one is inflated and its
        // looked-up views are stored in the tag. Otherwise the holder stored earlier is taken back
        // and the new one built above is dropped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_out_custom_check, null);
            viewHolder.position = (TextView) convertView.findViewById(R.id.box_out_customs_check_size_xh);
            viewHolder.billNum = (TextView) convertView.findViewById(R.id.box_out_customs_check_billnum);
            viewHolder.sizeType = (TextView) convertView.findViewById(R.id.box_out_customs_check_size_type);
            viewHolder.flowType = (TextView) convertView.findViewById(R.id.box_out_customs_check_liuxiang_type);
            viewHolder.inTime = (TextView) convertView.findViewById(R.id.box_out_customs_check_in_time);
            viewHolder.outTime = (TextView) convertView.findViewById(R.id.box_out_customs_check_out_time);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (BoxInCustomsCheckViewHolder) convertView.getTag();
        }
        final BoxInCustomsCheckListBean.BoxInCustomsCheckListItem item = items.get(position);
        viewHolder.billNum.setText(item.getXH());
        // CC and XX are joined with a slash; Java string concatenation prints a null part as the
        // text "null".
        viewHolder.sizeType.setText(item.getCC()+"/"+item.getXX());
        viewHolder.flowType.setText(item.getLXLBMC());
        viewHolder.inTime.setText(item.getSJRGSJ());
        viewHolder.outTime.setText(item.getSJCGSJ());
        // Rows are numbered from 1, so with three items the row at position 1 reads "2/3".
        viewHolder.position.setText(String.valueOf((position + 1))+"/"+itemCount );

        // A clickable row with its own listener consumes the tap itself, so ListView item-click
        // callbacks do not fire for these rows.
        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  仅拦截点击，不做处理
            }
        });
        return convertView;
    }

    private static class BoxInCustomsCheckViewHolder {
        public TextView billNum;
        public TextView sizeType;
        public TextView flowType;
        public TextView inTime;
        public TextView outTime;
        public TextView position;
    }

}
