/*
 * Feeds a ListView with inspection rows for inbound containers. The caller hands the rows to
 * setItems, which fixes the total shown in each row's counter and asks the list to redraw. The
 * list then calls getCount and getView. getView inflates a row or reuses one, fills it from the
 * bean at that index and labels it with its place, such as 3/10.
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

/**
 * @Description 进口放行的查验
 */
public class BoxInCustomsCheckAdapter extends BaseAdapter {

    private Context context;

    /**
     * Starts empty, so getCount returns 0 until setItems runs. setItems then replaces it with the
     * caller's list by reference, not by copy.
     */
    private List<BoxInCustomsCheckListBean.BoxInCustomsCheckListItem> items = new ArrayList< BoxInCustomsCheckListBean.BoxInCustomsCheckListItem >();

    /**
     * Row total as text, computed once in setItems. It is null before that, which does no harm
     * because getCount is 0 and no row is drawn.
     */
    private String countText;

    /**
     * Views of one row, kept as the row's tag so a reused row skips the findViewById lookups.
     */
    private static class BoxInCustomsCheckViewHolder {
        public TextView billNum;     //提单号
        public TextView sizeType;  //箱型/尺寸
        public TextView liuxiangType;  //流向类别
        public TextView inTime;    //入港时间
        public TextView outTime;    //出场时间
        public TextView position;
    }

    public BoxInCustomsCheckAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list must not be null, because size() is called on it at once. Adding to or removing
     * from it later changes getCount but leaves countText at the old total until setItems is
     * called again.
     */
    public void setItems(List<BoxInCustomsCheckListBean.BoxInCustomsCheckListItem> items) {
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
        BoxInCustomsCheckViewHolder holder = new BoxInCustomsCheckViewHolder();

        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // views are looked up once. Otherwise the holder stored earlier is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_in_custom_check, null);
            holder.position = (TextView)convertView.findViewById(R.id.box_in_customs_check_size_xh);
            holder.billNum = (TextView)convertView.findViewById(R.id.box_in_customs_check_billnum);
            holder.sizeType = (TextView)convertView.findViewById(R.id.box_in_customs_check_size_type);
            holder.liuxiangType= (TextView)convertView.findViewById(R.id.box_in_customs_check_liuxiang_type);
            holder.inTime = (TextView)convertView.findViewById(R.id.box_in_customs_check_in_time);
            holder.outTime = (TextView)convertView.findViewById(R.id.box_in_customs_check_out_time);
            convertView.setTag(holder);
        } else {
            holder = (BoxInCustomsCheckViewHolder) convertView.getTag();
        }

        final BoxInCustomsCheckListBean.BoxInCustomsCheckListItem item = items.get(position);
        holder.billNum.setText(item.getXH());       //提单号
        // Joins the two getter values with a slash. If either value is null, Java string
        // concatenation shows it as the text null.
        holder.sizeType.setText(item.getCC()+"/"+item.getXX());     //尺寸/箱型
        holder.liuxiangType.setText(item.getLXLBMC());     //流向类别
        holder.inTime.setText(item.getSJRGSJ()); //入港时间
        holder.outTime.setText(item.getSJCGSJ()); //出港时间
        // One-based index over the total. For example, position 2 in a list of 10 gives 3/10.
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
