/*
 * Turns a list of TradeInTallyListBean items into rows of a list widget, each inflated from
 * item_box_out_tally_report. The caller gives the data to setItems, which saves the list, records
 * the total for the "n/total" serial label, and triggers a redraw. getView then reuses rows where
 * it can, finding a row's TextViews once and keeping them in a ViewHolder attached as the row's
 * tag. Most displayed fields are copied straight from the item's getters.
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

public class TradeInTallyListAdapter extends BaseAdapter {
    /**
     * Empty until setItems, so getCount returns 0 and getView is not reached with no data. Later
     * it is the caller's own list.
     */
    private List<TradeInTallyListBean.TradeInTallyListItem> items = new ArrayList<>();
    private Context context;
    /**
     * Text form of the item total, set only by setItems.
     */
    private String count;

    public TradeInTallyListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Records the total before notifyDataSetChanged so the rows redrawn by that call use the
     * matching total.
     */
    public void setItems(List<TradeInTallyListBean.TradeInTallyListItem> items) {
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

        // A new row is inflated and its TextViews are looked up only when the widget has none to
        // reuse; otherwise the tag gives back the saved holder.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_out_tally_report, null);

            viewHolder.serialNo = (TextView) convertView.findViewById(R.id.box_out_lihuo_xh);
            viewHolder.boxNum = (TextView) convertView.findViewById(R.id.box_out_lihuo_box_num);
            viewHolder.pieces = (TextView) convertView.findViewById(R.id.box_out_lihuo_jianshu);
            viewHolder.weight = (TextView) convertView.findViewById(R.id.box_out_lihuo_weight);
            viewHolder.volume = (TextView) convertView.findViewById(R.id.box_out_lihuo_tiji);
            viewHolder.startTime = (TextView) convertView.findViewById(R.id.box_out_lihuo_starttime);
            viewHolder.feedbackNote = (TextView) convertView.findViewById(R.id.box_out_lihuo_huizhi_shuoming);
            viewHolder.feedbackTime = (TextView) convertView.findViewById(R.id.box_out_lihuo_huizhi_time);
            viewHolder.note = (TextView) convertView.findViewById(R.id.box_out_lihuo_shuoming);
            viewHolder.deleteLabel = (TextView) convertView.findViewById(R.id.box_out_lihuo_delete);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Rows are recycled, so each field this method fills must be written again here or it
        // would keep the old row's text.
        TradeInTallyListBean.TradeInTallyListItem item = items.get(position);
        viewHolder.boxNum.setText(item.getCONT_NO());
        viewHolder.pieces.setText(item.getCARGO_NUMBER());
        viewHolder.weight.setText(item.getCARGO_TOTAL_GROSS_WEIGHT());
        viewHolder.volume.setText(item.getCARGO_CUBE());
        viewHolder.startTime.setText(item.getEDI_FILE_READ_TIME());
        viewHolder.feedbackNote.setText(item.getRESPONSE_CONT_MSG());
        viewHolder.feedbackTime.setText(item.getRESPONSE_CONT_FILE_TIME());

        // Serial label counts from one; position 4 of 20 items shows "5/20".
        viewHolder.serialNo.setText((position+1)+"/"+count);
        viewHolder.note.setText(item.getLHLB());
        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * Per-row cache of TextViews, stored in and read back from the row's tag.
     */
    private static class ViewHolder {
        public TextView serialNo;
        public TextView boxNum;
        public TextView pieces;
        public TextView weight;
        public TextView volume;
        public TextView startTime;
        public TextView feedbackNote;
        public TextView feedbackTime;
        public TextView note;
        public TextView deleteLabel;
    }
}
