/*
 * Shows customs release rows in a ListView. setItems takes the rows, caches their count as text
 * and asks for a redraw. getView inflates or reuses a row through a tagged holder, copies the
 * bean's values into the text views and writes an n/total counter. It also turns the status code
 * from getWAREHOUSE_CODE into a label through an if-else chain, so that code must be present on
 * every item.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInCustomsPassListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 进口放行
 */
public class TradeInCustomsPassAdapter extends BaseAdapter {

    private Context context;

    /**
     * Empty until setItems, so the list starts with zero rows. After setItems it is the caller's
     * list itself.
     */
    private List<TradeInCustomsPassListBean.TradeInCustomsPassListItem > items = new ArrayList<>();

    /**
     * Cached total for the n/total counter, computed once per setItems call.
     */
    private String countText;

    /**
     * The nine views of one row, kept in the row's tag so reused rows need no lookups.
     */
    private static class TradeInCustomsPassViewHolder {
        public TextView billNum;     //提单号
        public TextView fendanNum;  //分单号
        public TextView time;  //放行日期
        public TextView passPackNum;    //放行件数
        public TextView boxNum;    //总箱量
        public TextView clearWeight;    //清箱毛重
        public TextView unclearWeight;    //非清箱毛重
        public TextView state;    //放行状态
        public TextView position;
    }

    public TradeInCustomsPassAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list throws on size(). If the list is edited afterwards, getCount follows the edit
     * but countText keeps the old total until this is called again.
     */
    public void setItems(List<TradeInCustomsPassListBean.TradeInCustomsPassListItem> items) {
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
        TradeInCustomsPassViewHolder holder = new TradeInCustomsPassViewHolder();

        // Inflate and look up views only when there is no row to reuse. Otherwise read the holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_in_custom_pass, null);
            holder.position = (TextView)convertView.findViewById(R.id.box_in_customs_pass_fendan_xh);
            holder.billNum = (TextView)convertView.findViewById(R.id.box_in_customs_pass_billnum);
            holder.fendanNum = (TextView)convertView.findViewById(R.id.box_in_customs_pass_fendan_num);
            holder.time = (TextView)convertView.findViewById(R.id.box_in_customs_pass_time);
            holder.passPackNum = (TextView)convertView.findViewById(R.id.box_in_customs_pass_pass_num);
            holder.boxNum = (TextView)convertView.findViewById(R.id.box_in_customs_pass_boxnum);
            holder.clearWeight = (TextView)convertView.findViewById(R.id.box_in_customs_pass_clear_weight);
            holder.unclearWeight = (TextView)convertView.findViewById(R.id.box_in_customs_pass_unclear_weight);
            holder.state = (TextView)convertView.findViewById(R.id.box_in_customs_pass_state);
            convertView.setTag(holder);
        } else {
            holder = (TradeInCustomsPassViewHolder) convertView.getTag();
        }

        final TradeInCustomsPassListBean.TradeInCustomsPassListItem item = items.get(position);
        holder.billNum.setText(item.getENTRY_ID());       //提单号
        holder.fendanNum.setText(item.getBILL_NO());     //分单号
        holder.time.setText(item.getR_DATE()); //放行日期
        holder.passPackNum.setText(item.getPASS_PACK_NO()); //放行件数
        holder.boxNum.setText(item.getXH());     //总箱量
        holder.clearWeight.setText(item.getNET_WT()); //清箱毛重
        holder.unclearWeight.setText(item.getGROS_WT()); //非清箱毛重
        // Counter is one-based, for example position 0 of 8 gives 1/8.
        holder.position.setText((position + 1) + "/" + countText);

        // Turns the status code into a label. "A" and "2" both mean released. Any other code
        // clears the text, so a recycled row does not keep the label it showed before.
        String state = item.getWAREHOUSE_CODE();
        // Calling equals on the code means a null code throws here. The matches are exact and
        // case-sensitive, so a lowercase a also falls through to the blank label.
        if(state.equals("A") || state.equals("2")){
            holder.state.setText("放行");
        }else if(state.equals("C")){
            holder.state.setText("查验");
        }else if(state.equals("D")){
            holder.state.setText("删除");
        }else if(state.equals("R")){
            holder.state.setText("审核放行");
        }else if(state.equals("3")){
            holder.state.setText("撤销");
        }else{
            holder.state.setText("");
        }

        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }
}
