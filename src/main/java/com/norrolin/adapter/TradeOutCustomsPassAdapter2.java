/*
 * Binds customs pass records to ListView rows. setItems stores the list, caches its size for an
 * "n/total" counter and asks for a redraw. getView fills nine text fields per row, reusing
 * recycled rows through a holder kept in the view tag. It also turns WAREHOUSE_CODE into a state
 * label through a fixed lookup with four entries. Taps on rows are consumed by an empty listener.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeOutCustomsPassListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class TradeOutCustomsPassAdapter2 extends BaseAdapter {

    /**
     * Starts as an empty list, so the ListView shows nothing before setItems is called.
     */
    private List<TradeOutCustomsPassListBean.TradeOutCustomsPassListItem> items = new ArrayList<>();
    private Context context;
    private String itemCount;

    public TradeOutCustomsPassAdapter2(Context context) {
        super();
        this.context = context;
    }

    public void setItems(List<TradeOutCustomsPassListBean.TradeOutCustomsPassListItem> items) {
        this.items = items;
        // Computed once here, so later changes to the same list object do not change the total
        // shown in the counters.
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
        TradeOutCustomsPassViewHolder viewHolder = new TradeOutCustomsPassViewHolder();
        // A null convertView means no recycled row exists. Inflate one, look up its nine views and
        // store them in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_out_custom_pass, null);
            viewHolder.position = (TextView) convertView.findViewById(R.id.box_out_customs_pass_fendan_xh);
            viewHolder.billNum = (TextView) convertView.findViewById(R.id.box_out_customs_pass_billnum);
            viewHolder.splitNum = (TextView) convertView.findViewById(R.id.box_out_customs_pass_fendan_num);
            viewHolder.time = (TextView) convertView.findViewById(R.id.box_out_customs_pass_time);
            viewHolder.passNum = (TextView) convertView.findViewById(R.id.box_out_customs_pass_pass_num);
            viewHolder.boxNum = (TextView) convertView.findViewById(R.id.box_out_customs_pass_boxnum);
            viewHolder.clearWeight = (TextView) convertView.findViewById(R.id.box_out_customs_pass_clear_weight);
            viewHolder.unclearWeight = (TextView) convertView.findViewById(R.id.box_out_customs_pass_unclear_weight);
            viewHolder.state = (TextView) convertView.findViewById(R.id.box_out_customs_pass_state);
            convertView.setTag(viewHolder);

        } else {
            // Reused rows take back the holder saved when they were first inflated.
            viewHolder = (TradeOutCustomsPassViewHolder) convertView.getTag();
        }
        final TradeOutCustomsPassListBean.TradeOutCustomsPassListItem item = items.get(position);
        viewHolder.billNum.setText(item.getENTRY_ID());
        viewHolder.splitNum.setText(item.getBILL_NO());
        viewHolder.time.setText(item.getR_DATE());
        viewHolder.passNum.setText(item.getPASS_PACK_NO());
        viewHolder.boxNum.setText(item.getCONTA_ID());
        viewHolder.clearWeight.setText(item.getNET_WT());
        viewHolder.unclearWeight.setText(item.getGROS_WT());
        // Numbering starts at 1, so the third row of ten reads "3/10".
        viewHolder.position.setText(String.valueOf((position + 1))+"/"+itemCount );

        // A null code throws on equals. An unlisted code clears the state text.
        String warehouse_CODE = item.getWAREHOUSE_CODE();
        if (warehouse_CODE.equals("A")){
            viewHolder.state.setText("放行");
        }else if (warehouse_CODE.equals("C")){
            viewHolder.state.setText("查验");
        }else if (warehouse_CODE.equals("D")){
            viewHolder.state.setText("删除");
        }else if (warehouse_CODE.equals("R")){
            viewHolder.state.setText("审核放行");
        }else {
            // Writing "" rather than skipping the call removes a state label left on a recycled
            // row.
            viewHolder.state.setText("");
        }

        // A clickable row with its own listener handles the tap itself, so ListView item-click
        // callbacks do not fire for it.
        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  仅拦截点击，不做处理
            }
        });
        return convertView;
    }


    private static class TradeOutCustomsPassViewHolder{
        public TextView billNum;
        public TextView splitNum;
        public TextView time;
        public TextView passNum;
        public TextView boxNum;
        public TextView clearWeight;
        public TextView unclearWeight;
        public TextView state;
        public TextView position;
    }
}
