/*
 * Shows inbound manifest rows, one container per row, in a ListView. setItems stores the list,
 * caches its size as text and requests a redraw. getView then inflates or reuses a row, keeps its
 * views in a tagged holder and copies the bean's values into them, adding an n/total counter. The
 * click listener set on each row has an empty body.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInCangdanListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 进口舱单
 */
public class TradeInCangdanAdapter extends BaseAdapter {

    private Context context;

    /**
     * Initial empty list keeps getCount at 0 before data arrives. setItems later replaces it with
     * the caller's own list.
     */
    private List<TradeInCangdanListBean.TradeInCangdanListItem> items = new ArrayList< TradeInCangdanListBean.TradeInCangdanListItem >();

    /**
     * Size of the list as text, fixed at setItems time. Null before then, but unused while there
     * are no rows.
     */
    private String countText;

    /**
     * Holder for the nine views of a row, stored as the row's tag after the first inflation.
     */
    private static class TradeInCangdanViewHolder {
        public TextView boxNo;     //箱号
        public TextView sizeType;     //尺寸/箱型
        public TextView sealNo; //铅封号
        public TextView count;   //件数
        public TextView weight;   //重/空
        public TextView cargoType; //货种
        public TextView volume;    //体积
        public TextView billOfLading;
        public TextView position;
    }

    public TradeInCangdanAdapter(Context context) {
        this.context = context;
    }

    /**
     * items must be non-null, since size() is read right away. Later edits to that same list
     * change the row count but leave the n/total counter showing the old total.
     */
    public void setItems(List<TradeInCangdanListBean.TradeInCangdanListItem> items) {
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
        TradeInCangdanViewHolder holder = new TradeInCangdanViewHolder();

        // New rows are inflated and their views found once. Reused rows take the holder back from
        // their tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_in_cang_dan, null);
            holder.position = (TextView) convertView.findViewById(R.id.boxin_cangdan_xh);
            holder.boxNo = (TextView) convertView.findViewById(R.id.boxin_cangdan_box_num);
            holder.weight = (TextView) convertView.findViewById(R.id.boxin_cangdan_weight);
            holder.sizeType = (TextView) convertView.findViewById(R.id.boxin_cangdan_size_type);
            holder.sealNo = (TextView) convertView.findViewById(R.id.boxin_cangdan_qianfeng_num);
            holder.count = (TextView) convertView.findViewById(R.id.boxin_cangdan_count);
            holder.cargoType = (TextView) convertView.findViewById(R.id.boxin_cangdan_huozhong);
            holder.volume = (TextView) convertView.findViewById(R.id.boxin_cangdan_tiji);
            holder.billOfLading = (TextView) convertView.findViewById(R.id.boxin_cangdan_box_fen_num);
            convertView.setTag(holder);
        } else {
            holder = (TradeInCangdanViewHolder) convertView.getTag();
        }

        final TradeInCangdanListBean.TradeInCangdanListItem item = items.get(position);
        holder.boxNo.setText(item.getCONTAINER_NO());                          //箱号
        holder.weight.setText(item.getFULL_EMPTY_ID());                        //重/空
        // Two values joined by a slash. A null getter result prints as null.
        holder.sizeType.setText(item.getCONTAINER_SIZE() + "/" + item.getCONTAINER_TYPE());        //尺寸/箱型
        holder.sealNo.setText(item.getSEAL_NO());                              //铅封号
        holder.count.setText(item.getCARGO_QUANTITY());                        //件数
        holder.cargoType.setText(item.getTOTAL_GROSS_WEIGHT());                //总毛重
        holder.volume.setText(item.getTOTAL_VOLUMN());                         //体积
        // For position 4 of 12 rows this reads 5/12. The total is the cached countText, not a
        // fresh size().
        holder.position.setText((position + 1) + "/" + countText);
        holder.billOfLading.setText(item.getBILL_OF_LADING_NO());                         //提单号

        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }
}
