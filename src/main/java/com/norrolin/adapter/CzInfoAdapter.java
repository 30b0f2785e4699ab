/*
 * Binds container detail records to a ListView row layout, filling sixteen text fields per row
 * from one record. setItems stores the list and asks for a redraw. getView then reuses recycled
 * rows through a holder kept in the view tag and writes every field. Single-letter codes for FXBZ,
 * RGLB, CGLB and NWM are translated into fixed Chinese labels, while the remaining fields are
 * shown as the record holds them. Unlike the other adapters here, rows carry no position counter
 * and no click listener.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolin.bean.CzXxBean;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class CzInfoAdapter extends BaseAdapter {

    /**
     * Begins empty, so the list shows no rows until setItems supplies data.
     */
    private List<CzXxBean.CzXxBeanListItem> items = new ArrayList<>();
    private Context context;
    private String itemCount;

    public CzInfoAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setItems(List<CzXxBean.CzXxBeanListItem> items) {
        // The list is kept by reference, not copied. A null argument fails at the size call on the
        // next line.
        this.items = items;
        itemCount = String.valueOf(this.items.size());
        // Asks the attached ListView to call getCount and getView again for the rows it shows.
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
        CzInfoViewHolder viewHolder = new CzInfoViewHolder();
        // With no recycled row, a new one is inflated and all sixteen views are looked up once and
        // kept in the tag. A reused row skips those lookups and takes its holder back from the tag
        // instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_box_out_cz, null);
            viewHolder.boxNum = (TextView) convertView.findViewById(R.id.box_out_cz_box_num);
            viewHolder.owner = (TextView) convertView.findViewById(R.id.box_out_cz_owner);
            viewHolder.sizeType = (TextView) convertView.findViewById(R.id.box_out_cz_size_type);
            viewHolder.sealNum = (TextView) convertView.findViewById(R.id.box_out_cz_qianfeng_num);
            viewHolder.cargoType = (TextView) convertView.findViewById(R.id.box_out_cz_huozhong);
            viewHolder.kzCode = (TextView) convertView.findViewById(R.id.box_out_cz_kz);
            viewHolder.fxFlag = (TextView) convertView.findViewById(R.id.box_out_cz_mtfx);
            viewHolder.sourcePort = (TextView) convertView.findViewById(R.id.box_out_cz_sjly);
            viewHolder.currentState = (TextView) convertView.findViewById(R.id.box_out_cz_dqzt);
            viewHolder.loadType = (TextView) convertView.findViewById(R.id.box_out_cz_ly);
            viewHolder.loadTime = (TextView) convertView.findViewById(R.id.box_out_cz_rgsj);
            viewHolder.unloadType = (TextView) convertView.findViewById(R.id.box_out_cz_qx);
            viewHolder.unloadTime = (TextView) convertView.findViewById(R.id.box_out_cz_zcsj);
            viewHolder.dwellDays = (TextView) convertView.findViewById(R.id.box_out_cz_dcts);
            viewHolder.specialPurpose = (TextView) convertView.findViewById(R.id.box_out_cz_tszzxq);
            viewHolder.tradeType = (TextView) convertView.findViewById(R.id.box_out_cz_nwm);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CzInfoViewHolder) convertView.getTag();
        }
        // The ListView only asks for positions below getCount, so this index stays inside the list
        // that setItems last supplied.
        final CzXxBean.CzXxBeanListItem item = items.get(position);
        viewHolder.boxNum.setText(item.getXH());
        viewHolder.owner.setText(item.getXSGSM());
        // CC and XX are joined with a slash, so a missing part shows as the text "null" beside the
        // other.
        viewHolder.sizeType.setText(item.getCC() + "/" + item.getXX());
        viewHolder.sealNum.setText(item.getQFH1());
        viewHolder.cargoType.setText(item.getMZ());
        viewHolder.kzCode.setText(item.getKZ());

        // Only "Y" and "N" set text. Anything else clears the label, and null throws.
        String fxbz = item.getFXBZ();
        // Clearing first matters because rows are recycled. Without it, an unmatched code would
        // leave the label of the record this row showed before.
        viewHolder.fxFlag.setText("");
        if (fxbz.equals("Y")) {
            viewHolder.fxFlag.setText("是");
        } else if (fxbz.equals("N")) {
            viewHolder.fxFlag.setText("否");
        }

        viewHolder.sourcePort.setText(item.getSSDWMC());
        viewHolder.currentState.setText(item.getDQZTMC());  //    当前状态名称

        // The same codes map to inbound labels here and to outbound labels below, e.g. "V" reads
        // 卸船 here and 装船 below. An unlisted code clears the text and null throws.
        String rglb = item.getRGLB();
        // The same reset keeps an unknown RGLB from inheriting the load label of a row that
        // scrolled off screen.
        viewHolder.loadType.setText("");
        if (rglb.equals("V")) {
            viewHolder.loadType.setText("卸船");
        } else if (rglb.equals("B")) {
            viewHolder.loadType.setText("驳船");
        } else if (rglb.equals("R")) {
            viewHolder.loadType.setText("卸火车");
        } else if (rglb.equals("T")) {
            viewHolder.loadType.setText("闸口收箱");
        } else if (rglb.equals("U")) {
            viewHolder.loadType.setText("CFS装箱");
        } else if (rglb.equals("Z")) {
            viewHolder.loadType.setText("转堆");
        }

        // The raw time string is shown as received, with no parsing or formatting.
        viewHolder.loadTime.setText(item.getSJRGSJ());

        // The outbound counterpart of the mapping above, with the same clearing and null rules.
        String cglb = item.getCGLB();
        // Reset for the same recycling reason before the outbound lookup runs.
        viewHolder.unloadType.setText("");
        if (cglb.equals("V")) {
            viewHolder.unloadType.setText("装船");
        } else if (cglb.equals("B")) {
            viewHolder.unloadType.setText("驳船");
        } else if (cglb.equals("R")) {
            viewHolder.unloadType.setText("装火车");
        } else if (cglb.equals("T")) {
            viewHolder.unloadType.setText("闸口提箱");
        } else if (cglb.equals("U")) {
            viewHolder.unloadType.setText("CFS拆箱");
        } else if (cglb.equals("Z")) {
            viewHolder.unloadType.setText("转堆");
        }

        viewHolder.unloadTime.setText(item.getSJCGSJ());
        // Dwell days come straight from DCT as text, so no arithmetic happens here.
        viewHolder.dwellDays.setText(item.getDCT());
        viewHolder.specialPurpose.setText(item.getTSZZXQMC());   //   特殊装载需求名称

        // Only "N" and "Y" are mapped; other values clear the text and null throws.
        String nwm = item.getNWM();  //      内外贸
        // Reset before the trade-type lookup, so a recycled row never keeps the previous record's
        // label when NWM matches neither code.
        viewHolder.tradeType.setText("");
        if (nwm.equals("N")) {
            viewHolder.tradeType.setText("内贸");
        } else if (nwm.equals("Y")) {
            viewHolder.tradeType.setText("外贸");
        }
        return convertView;
    }

    private static class CzInfoViewHolder {
        private TextView boxNum;
        private TextView owner;
        private TextView sizeType;
        private TextView sealNum;
        private TextView cargoType;
        private TextView kzCode;
        private TextView fxFlag;
        private TextView sourcePort;
        private TextView currentState;
        private TextView loadType;
        private TextView loadTime;
        private TextView unloadType;
        private TextView unloadTime;
        private TextView dwellDays;
        private TextView specialPurpose;
        private TextView tradeType;

    }
}
