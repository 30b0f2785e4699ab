/*
 * Binds tally report records to ListView rows. setItems stores the list, caches its size and asks
 * for a redraw. getView fills ten text fields per row, including an "n/total" counter, and reuses
 * recycled rows through a holder kept in the view tag. Rows take taps with an empty listener, so
 * nothing happens when one is pressed.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class TradeInTallyAdapter2 extends BaseAdapter {

    /**
     * Starts empty, so no rows are built until setItems supplies a list.
     */
    private List<TradeInTallyListBean.TradeInTallyListItem> items = new ArrayList<>();
    private Context context;
    private String itemCount;

    public TradeInTallyAdapter2(Context context) {
        super();
        this.context = context;
    }

    public void setItems(List<TradeInTallyListBean.TradeInTallyListItem> items) {
        this.items = items;
        // The total is computed once per setItems call. Changing the stored list afterwards
        // without calling setItems leaves the counters showing the old total.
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
        TradeInTallyViewHolder viewHolder = new TradeInTallyViewHolder();
        // A fresh row is inflated only when the ListView has none to recycle. Its ten views are
        // found once and kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_in_tally_report, null);
            viewHolder.xh = (TextView) convertView.findViewById(R.id.box_in_lihuo_xh);
            viewHolder.boxNum = (TextView) convertView.findViewById(R.id.box_in_lihuo_box_num);
            viewHolder.pieceCount = (TextView) convertView.findViewById(R.id.box_in_lihuo_jianshu);
            viewHolder.weight = (TextView) convertView.findViewById(R.id.box_in_lihuo_weight);
            viewHolder.volume = (TextView) convertView.findViewById(R.id.box_in_lihuo_tiji);
            viewHolder.startTime = (TextView) convertView.findViewById(R.id.box_in_lihuo_starttime);
            viewHolder.feedbackRemark = (TextView) convertView.findViewById(R.id.box_in_lihuo_huizhi_shuoming);
            viewHolder.feedbackTime = (TextView) convertView.findViewById(R.id.box_in_lihuo_huizhi_time);
            viewHolder.remark = (TextView) convertView.findViewById(R.id.box_in_lihuo_shuoming);
            viewHolder.deleteLabel = (TextView) convertView.findViewById(R.id.box_in_lihuo_delete);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (TradeInTallyViewHolder) convertView.getTag();
        }
        final TradeInTallyListBean.TradeInTallyListItem item = items.get(position);
        // Every field is written on each bind, which keeps a recycled row from showing values left
        // over from its previous record.
        viewHolder.boxNum.setText(item.getCONT_NO());
        viewHolder.pieceCount.setText(item.getCARGO_NUMBER());
        viewHolder.weight.setText(item.getCARGO_TOTAL_GROSS_WEIGHT());
        viewHolder.volume.setText(item.getCARGO_CUBE());
        viewHolder.startTime.setText(item.getEDI_FILE_READ_TIME());
        viewHolder.feedbackRemark.setText(item.getRESPONSE_CONT_MSG());
        viewHolder.feedbackTime.setText(item.getRESPONSE_CONT_FILE_TIME());
        // Counting starts at 1, so position 0 in a list of five reads "1/5".
        viewHolder.xh.setText(String.valueOf((position + 1)) + "/" + itemCount);
        viewHolder.remark.setText(item.getLHLB());
        viewHolder.deleteLabel.setText(item.getBWZL());

        // Making the row clickable with its own listener consumes taps there, so any ListView
        // item-click callback never receives them.
        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  仅拦截点击，不做处理
            }
        });
        return convertView;
    }


    private static class TradeInTallyViewHolder {
        public TextView xh;
        public TextView boxNum;
        public TextView pieceCount;
        public TextView weight;
        public TextView volume;
        public TextView startTime;
        public TextView feedbackRemark;
        public TextView feedbackTime;
        public TextView remark;
        public TextView deleteLabel;
    }
}
