/*
 * Lists inbound containers in a ListView and opens a detail screen when a row is tapped. setItems
 * stores the rows, caches their count as text and triggers a redraw. getView inflates or reuses a
 * row through its tagged holder, fills nine text views from the bean at that index, including an
 * n/total counter. It also sets a click listener that starts BoxInDetialActivity with that bean
 * and the inOut value given to the constructor.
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
import com.norrolin.imp.BoxInDetialActivity;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 进口靠泊状态的列表
 */
public class TradeInDockAdapter2 extends BaseAdapter {

    private Context context;

    /**
     * Not read by the adapter itself. It is passed unchanged to the detail screen under the extra
     * key jinchu.
     */
    private String inOut;

    /**
     * Starts empty, so nothing is drawn before setItems. setItems then uses the caller's list by
     * reference.
     */
    private List<TradeInDockListBean.TradeInDockListItem> items = new ArrayList< TradeInDockListBean.TradeInDockListItem >();

    /**
     * Text of the row total, fixed in setItems and shared by every row's counter.
     */
    private String countText;

    /**
     * The nine views of one row, tagged on the row to avoid repeated lookups when it is reused.
     */
    private static class TradeInDockViewHolder {
        public TextView boxNum;     //箱号
        public TextView owner;     //所属公司
        public TextView state; //当前状态
        public TextView sizeType;   //尺寸/箱型
        public TextView location;   //当前状态对应的地点
        public TextView cargoType; //货种
        public TextView sealNo;    //铅封号
        public TextView day;       //抵场天
        public TextView position;
    }

    /**
     * context is later used to start an Activity. The intent has no new-task flag, so the context
     * is expected to be an Activity.
     */
    public TradeInDockAdapter2(Context context, String inOut) {
        this.context = context;
        this.inOut = inOut;
    }

    /**
     * The list must not be null, because size() runs at once. Later edits to it change getCount
     * but not countText.
     */
    public void setItems(List<TradeInDockListBean.TradeInDockListItem> items) {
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
        TradeInDockViewHolder holder = new TradeInDockViewHolder();

        // A row without convertView is inflated and its views found once. A reused row gets the
        // holder back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_foreign_matou, null);
            holder.position = (TextView)convertView.findViewById(R.id.foregin_matou_xh);
            holder.boxNum = (TextView)convertView.findViewById(R.id.foregin_matou_box_num);
            holder.owner = (TextView)convertView.findViewById(R.id.foregin_matou_owner);
            holder.sizeType = (TextView)convertView.findViewById(R.id.foregin_matou_size_type);
            holder.sealNo = (TextView)convertView.findViewById(R.id.foregin_matou_qianfeng_num);
            holder.cargoType = (TextView)convertView.findViewById(R.id.foregin_matou_huozhong);
            holder.state = (TextView)convertView.findViewById(R.id.foregin_matou_state);
            holder.day = (TextView)convertView.findViewById(R.id.foregin_matou_day);
            holder.location = (TextView)convertView.findViewById(R.id.foregin_matou_dlwz);
            convertView.setTag(holder);
        } else {
            holder = (TradeInDockViewHolder) convertView.getTag();
        }

        // Final so the listener below captures this row's bean. A new listener is set on every
        // call, so a reused row always opens the item it currently shows.
        final TradeInDockListBean.TradeInDockListItem item = items.get(position);
        holder.boxNum.setText(item.getXH());      //箱号
        holder.owner.setText(item.getXSGSM());    //所属公司
        // A slash joins the two values, and a null one prints as null.
        holder.sizeType.setText(item.getCC()+"/"+item.getXX());           //尺寸/箱型
        holder.sealNo.setText(item.getQFH1());    //铅封号
        holder.cargoType.setText(item.getMZ());   //货种
        holder.state.setText(item.getDQZTMC());          //当前状态
        holder.day.setText(item.getDCT());        //抵场天
        holder.location.setText(item.getGLDWMC()); //当前状态对应的地点
        // One-based place over the total, for example index 9 of 20 gives 10/20.
        holder.position.setText((position + 1) + "/" + countText);

        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) { //跳转详情界面
                Intent intent = new Intent(context, BoxInDetialActivity.class);
                // This putExtra overload compiles only if the bean is Serializable or Parcelable.
                // The detail screen reads it back under the key dataList.
                intent.putExtra("dataList", item);
                intent.putExtra("jinchu", inOut);
                context.startActivity(intent);

            }
        });

        return convertView;
    }
}
