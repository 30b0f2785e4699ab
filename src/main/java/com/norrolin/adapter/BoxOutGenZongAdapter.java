/*
 * Shows a list of BoxInGenZongListBean items as rows in a list widget, using one inflated
 * item_box_out_genzong row per item. The caller passes the data to setItems, which also fixes the
 * total used in every row's "n/total" label and then asks the widget to redraw. The widget calls
 * getCount and then getView for each visible position. Rows are recycled: a ViewHolder saved as
 * each row's tag keeps its looked-up TextViews, so later binds skip the lookups.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.BoxInGenZongListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class BoxOutGenZongAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so getCount returns 0 and no row is bound before setItems runs.
     * After setItems it points to the caller's own list rather than a copy.
     */
    private List<BoxInGenZongListBean.BoxInGenZongListItem> items = new ArrayList<>();
    private Context context;
    /**
     * Holds the item total as text and is written only in setItems. It is null until then, but no
     * row is bound while the list is still empty.
     */
    private String count;

    public BoxOutGenZongAdapter(Context context) {
        this.context = context;
    }

    /**
     * Computes the label total before notifyDataSetChanged, so the rebinding that the notification
     * triggers already sees the new total.
     */
    public void setItems(List<BoxInGenZongListBean.BoxInGenZongListItem> items) {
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

        // A null convertView means the widget has no old row to reuse, so a new row is inflated
        // and its views are found once. Otherwise the holder stored in the tag is reused.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_out_genzong, null);

            viewHolder.moveSerial = (TextView) convertView.findViewById(R.id.box_out_genzong_move_xh);
            viewHolder.boxNum = (TextView) convertView.findViewById(R.id.box_out_genzong_box_num);
            viewHolder.moveData = (TextView) convertView.findViewById(R.id.box_out_genzong_move_data);
            viewHolder.moveType = (TextView) convertView.findViewById(R.id.box_out_genzong_move_type);
            viewHolder.moveOutCompany = (TextView) convertView.findViewById(R.id.box_out_genzong_move_out_company);
            viewHolder.moveInCompany = (TextView) convertView.findViewById(R.id.box_out_genzong_move_in_company);
            viewHolder.qianfengNum = (TextView) convertView.findViewById(R.id.box_out_genzong_qianfeng_num);
            viewHolder.weight = (TextView) convertView.findViewById(R.id.box_out_genzong_weight);
            viewHolder.carNum = (TextView) convertView.findViewById(R.id.box_out_genzong_car_num);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A recycled row still shows the previous item's text, so each field bound below is
        // overwritten on every call.
        BoxInGenZongListBean.BoxInGenZongListItem item = items.get(position);

        viewHolder.boxNum.setText(item.getXH());
        viewHolder.moveData.setText(item.getJCCSJ());
        viewHolder.moveType.setText(item.getJCCLBMC());
        viewHolder.moveOutCompany.setText(item.getCCDWMC());
        viewHolder.moveInCompany.setText(item.getJCDWMC());
        viewHolder.qianfengNum.setText(item.getQFH());
        viewHolder.weight.setText(item.getMZ());
        viewHolder.carNum.setText(item.getKCPH());

        // Shows a one-based position over the total; position 0 of 12 items reads "1/12".
        viewHolder.moveSerial.setText((position+1)+"/"+count);
        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * Keeps one inflated row's TextViews; each row has its own instance, reached through the row's
     * tag.
     */
    private static class ViewHolder {
        public TextView boxNum;
        public TextView moveData;
        public TextView moveType;
        public TextView moveOutCompany;
        public TextView moveInCompany;
        public TextView qianfengNum;
        public TextView weight;
        public TextView carNum;
        public TextView moveSerial;
    }
}
