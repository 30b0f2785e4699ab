/*
 * Binds records of TradeInYunDiListItem to ListView rows. setItems stores the list, caches its
 * size for the counter and asks for a redraw. getView reuses recycled rows through a holder kept
 * in the view tag and writes eight text fields. Three of them come from fixed string lookups: the
 * XHDDM code chooses the xihuoName label, BWLX the baowenType label and FSDW the company label.
 * Each lookup falls back to showing the raw code when it finds no match.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.TradeInYunDiListBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class TradeInYunDiAdapter2 extends BaseAdapter {

    /**
     * Empty at first, so getCount reports 0 until setItems runs.
     */
    private List<TradeInYunDiListBean.TradeInYunDiListItem> items = new ArrayList<>();
    private Context context;
    private String itemCount;

    public TradeInYunDiAdapter2(Context context) {
        super();
        this.context = context;
    }

    public void setItems(List<TradeInYunDiListBean.TradeInYunDiListItem> items) {
        this.items = items;
        // Cached size used in every counter label; with two items the rows read "1/2" and "2/2".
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
        TradeInYunDiViewHolder viewHolder = new TradeInYunDiViewHolder();
        // Inflates and looks up the eight views only for a new row; a recycled row brings its
        // holder back through the tag below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_in_yun_di, null);

            viewHolder.xh = (TextView) convertView.findViewById(R.id.box_in_yundi_xihuo_xh);
            viewHolder.boxNum = (TextView) convertView.findViewById(R.id.box_in_yundi_box_num);
            viewHolder.xihuoName = (TextView) convertView.findViewById(R.id.box_in_yundi_xihuo_name);
            viewHolder.guanqu = (TextView) convertView.findViewById(R.id.box_in_yundi_xihuo_guanqu);
            viewHolder.baowenType = (TextView) convertView.findViewById(R.id.box_in_yundi_baowen_type);
            viewHolder.company = (TextView) convertView.findViewById(R.id.box_in_yundi_company);
            viewHolder.feedbackRemark = (TextView) convertView.findViewById(R.id.box_in_yundi_huizhi_shuoming);
            viewHolder.feedbackTime = (TextView) convertView.findViewById(R.id.box_in_yundi_huizhi_time);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (TradeInYunDiViewHolder) convertView.getTag();
        }
        // The record at this position supplies all text for the row; positions come from the
        // ListView and stay below getCount.
        final TradeInYunDiListBean.TradeInYunDiListItem item = items.get(position);
        viewHolder.boxNum.setText(item.getXH());
        viewHolder.xh.setText(String.valueOf((position + 1)) + "/" + itemCount);

        // Eight codes map to fixed labels and any other value is shown unchanged. Every branch
        // calls setText, so a recycled row never keeps its previous label. A null XHDDM throws on
        // equals.
        String xhddm = item.getXHDDM();
        if (xhddm.equals("1831")){
            viewHolder.xihuoName.setText("1831青岛润海");
        }else if (xhddm.equals("1824")){
            viewHolder.xihuoName.setText("1824大港");
        }else if (xhddm.equals("1462")){
            viewHolder.xihuoName.setText("462QQCT三期");
        }else if (xhddm.equals("1453")){
            viewHolder.xihuoName.setText("453物流铁路港站");
        }else if (xhddm.equals("1468")){
            viewHolder.xihuoName.setText("1468物流危险品库");
        }else if (xhddm.equals("1451")){
            viewHolder.xihuoName.setText("451QQCT二期");
        }else if (xhddm.equals("1405")){
            viewHolder.xihuoName.setText("1405QQCTU");
        }else if (xhddm.equals("1431")){
            viewHolder.xihuoName.setText("1431黄岛润海");
        }else {
            viewHolder.xihuoName.setText(xhddm);
        }

        // The area code is shown as received, with no lookup.
        viewHolder.guanqu.setText(item.getXHDGQDM());

        // A null BWLX throws here; codes not listed show the code as is.
        String bwlx = item.getBWLX();
        if (bwlx.equals("FLYD")){
            viewHolder.baowenType.setText("分流放行");
        }else if (bwlx.equals("FBYD")){
            viewHolder.baowenType.setText("分拨放行");
        }else {
            viewHolder.baowenType.setText(bwlx);
        }

        // A null FSDW throws here; codes not listed show the code as is.
        String fsdw = item.getFSDW();
        if (fsdw.equals("RH")){
            viewHolder.company.setText("润海");
        }else if(fsdw.equals("WLGS")){
            viewHolder.company.setText("分拨物流公司");
        }else {
            viewHolder.company.setText(fsdw);
        }

        viewHolder.feedbackRemark.setText(item.getHZMS());
        viewHolder.feedbackTime.setText(item.getHZSJ());

        // The empty listener consumes taps on the row, so ListView item-click callbacks are not
        // reached.
        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  仅拦截点击，不做处理
            }
        });
        return convertView;
    }

    private static class TradeInYunDiViewHolder {
        public TextView xh;
        public TextView boxNum;
        public TextView xihuoName;
        public TextView guanqu;
        public TextView baowenType;
        public TextView company;
        public TextView feedbackRemark;
        public TextView feedbackTime;
    }
}
