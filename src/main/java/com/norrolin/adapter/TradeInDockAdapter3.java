/*
 * Binds dock container records to ListView rows and opens a detail screen when a row is tapped.
 * setItems stores the list, caches its size for the "n/total" counter and asks for a redraw.
 * getView reuses recycled rows through a holder kept in the view tag, writes seven record fields
 * and the counter, then attaches a fresh click listener. That listener passes the row's record and
 * a fixed "jinchu" value of "2" to BoxOutDockDetailActivity.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.imp.BoxOutDockDetailActivity;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class TradeInDockAdapter3 extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 and no row is bound before setItems.
     */
    private List<TradeInDockListBean.TradeInDockListItem> items = new ArrayList<>();
    /**
     * Used both to inflate rows and to start the detail activity from a tap.
     */
    private Context context;
    private String itemCount;

    public TradeInDockAdapter3(Context context) {
        super();
        this.context = context;
    }

    public void setItems(List<TradeInDockListBean.TradeInDockListItem> items) {
        this.items = items;
        // Cached once, so with four items the last row reads "4/4" until setItems is called again.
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
        TradeInDockViewHolder viewHolder = new TradeInDockViewHolder();
        // No recycled row: inflate one and look up its eight views once, keeping them in the tag
        // for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_out_matou, null);
            viewHolder.position = (TextView) convertView.findViewById(R.id.box_out_matou_xh);
            viewHolder.boxNum = (TextView) convertView.findViewById(R.id.box_out_matou_box_num);
            viewHolder.owner = (TextView) convertView.findViewById(R.id.box_out_matou_owner);
            viewHolder.sizeType = (TextView) convertView.findViewById(R.id.box_out_matou_size_type);
            viewHolder.sealNum = (TextView) convertView.findViewById(R.id.box_out_matou_qianfeng_num);
            viewHolder.cargoType = (TextView) convertView.findViewById(R.id.box_out_matou_huozhong);
            viewHolder.state = (TextView) convertView.findViewById(R.id.box_out_matou_state);
            viewHolder.days = (TextView) convertView.findViewById(R.id.box_out_matou_day);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (TradeInDockViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture it. A new listener is set on
        // every bind, so a recycled row opens the record it currently shows rather than the one it
        // was first built for.
        final TradeInDockListBean.TradeInDockListItem item = items.get(position);
        viewHolder.boxNum.setText(item.getXH());
        viewHolder.owner.setText(item.getXSGSM());
        viewHolder.sizeType.setText(item.getCC() + "/" + item.getXX());
        viewHolder.sealNum.setText(item.getQFH1());
        viewHolder.cargoType.setText(item.getMZ());
        viewHolder.state.setText(item.getDQZTMC());
        viewHolder.days.setText(item.getDCT());
        viewHolder.position.setText(String.valueOf((position + 1)) + "/" + itemCount);

        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BoxOutDockDetailActivity.class);
                // The record is passed under "dataList", so its type must be one that putExtra
                // accepts, such as Serializable or Parcelable.
                intent.putExtra("dataList", item);
                intent.putExtra("jinchu", "2");
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    private static class TradeInDockViewHolder {
        public TextView boxNum;
        public TextView owner;
        public TextView sizeType;
        public TextView sealNum;
        public TextView cargoType;
        public TextView state;
        public TextView days;
        public TextView position;
    }

}
