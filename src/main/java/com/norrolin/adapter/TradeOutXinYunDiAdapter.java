/*
 * Shows arrival receipt rows for export containers in a ListView. setItems stores the rows, caches
 * their count as text and requests a redraw. getView inflates or reuses a row with a tagged
 * holder, writes the bean's values into five text views and adds an n/total counter. The row's
 * click listener does nothing.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeOutXinYunDiListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 出口运抵回执列表
 */
public class TradeOutXinYunDiAdapter extends BaseAdapter {

    private Context context;

    /**
     * Empty at first so getCount is 0. setItems substitutes the caller's own list, not a copy.
     */
    private List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem> items = new ArrayList< TradeOutXinYunDiListBean.TradeOutXinYunDiListItem >();

    /**
     * Total rows as text, set only in setItems. Null before the first call, when no row can be
     * drawn.
     */
    private String countText;

    /**
     * Six views of a row, stored in its tag after the first inflation.
     */
    private static class TradeOutXinYunDiViewHolder {
        public TextView boxNum;     //箱号
        public TextView startTime; //起运时间
        public TextView arrivedTime;   //到达时间
        public TextView returnTime; //回执时间
        public TextView returnDescribe;   //回执信息描述
        public TextView position;
    }

    public TradeOutXinYunDiAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list throws on size(). Edits made to the list later are seen by getCount but not by
     * the cached countText.
     */
    public void setItems(List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem> items) {
        this.items = items;
        countText = String.valueOf(this.items.size());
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        TradeOutXinYunDiViewHolder holder = new TradeOutXinYunDiViewHolder();

        // New rows inflate the layout and look up views once. Reused rows read their holder from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_xin_cang_dan, null);
            holder.position = (TextView)convertView.findViewById(R.id.foregin_xincang_start_xh);
            holder.boxNum = (TextView)convertView.findViewById(R.id.foregin_xincang_box_num);
            holder.startTime = (TextView)convertView.findViewById(R.id.foregin_xincang_start_time);
            holder.arrivedTime = (TextView)convertView.findViewById(R.id.foregin_xincang_arrived_time);
            holder.returnTime = (TextView)convertView.findViewById(R.id.foregin_xincang_huizhi_time);
            holder.returnDescribe = (TextView)convertView.findViewById(R.id.foregin_xincang_huizhi_describe);
            convertView.setTag(holder);
        } else {
            holder = (TradeOutXinYunDiViewHolder) convertView.getTag();
        }

        final TradeOutXinYunDiListBean.TradeOutXinYunDiListItem item = items.get(position);
        holder.boxNum.setText(item.getXH());      //箱号
        holder.startTime.setText(item.getIMPORT_TIME());  //起运时间
        holder.arrivedTime.setText(item.getXHDDDSJ());    //到达时间
        holder.returnTime.setText(item.getHZSJ());        //回执时间
        holder.returnDescribe.setText(item.getHZMS());    //回执描述
        // One-based counter, for example index 2 of 6 shows 3/6.
        holder.position.setText((position + 1) + "/" + countText);

        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }
}
