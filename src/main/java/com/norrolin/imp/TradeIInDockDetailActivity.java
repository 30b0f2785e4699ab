/*
 * Detail screen for one container record passed in by intent, showing its fields as labelled text.
 * The record arrives serialized under "dataList" and the direction string under "jinchu".
 * initViews uses the direction to choose the labels, which time goes in which slot and whether the
 * cargo detail row shows. It then fills the shared fields and turns single-letter codes into
 * Chinese labels. Nothing is loaded from the network, and the only interaction is the back button.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolin.bean.TradeInDockListBean;

public class TradeIInDockDetailActivity extends AppCompatActivity implements OnClickListener {
    private TextView titleText,boxNumText,ownerText,sizeTypeText,sealNumText,grossWeightText,
            netWeightText,cargoNameText,passTimeText,stateText,importTypeText,importTimeText,exportTypeText,
            loadTimeText,saveDayText,agentText,needText,inOutText,rgTimeText,xcTimeText,customsText,cargoDetailText,loadPortText;
    private ImageButton backButton,rightButton;
    private TradeInDockListBean.TradeInDockListItem item;
    private String direction;
    private RelativeLayout cargoDetailLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_in_dock_detail);
        Intent intent = getIntent();
        // Both extras are required. item is dereferenced for every field and direction is compared
        // with equals, so a missing extra throws when initViews runs.
        item = (TradeInDockListBean.TradeInDockListItem) intent.getSerializableExtra("dataList");
        direction = intent.getStringExtra("jinchu");
        initViews();
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.bt_title_left);
        rightButton = (ImageButton) findViewById(R.id.bt_title_right);
        // INVISIBLE rather than GONE, so the right button keeps its space in the title bar.
        rightButton.setVisibility(View.INVISIBLE);
        titleText = (TextView) findViewById(R.id.title_text);
        rgTimeText = (TextView) findViewById(R.id.rg_time);
        xcTimeText = (TextView) findViewById(R.id.xc_time);
        agentText = (TextView) findViewById(R.id.trade_in_detail_save_dlwz);
        importTimeText = (TextView) findViewById(R.id.trade_in_detail_import_time);
        loadTimeText = (TextView) findViewById(R.id.trade_in_detail_load_time);
        cargoDetailLayout = (RelativeLayout) findViewById(R.id.relativelayout_cgmx);
        cargoDetailText = (TextView) findViewById(R.id.trade_in_detail_cgmx);
        loadPortText = (TextView) findViewById(R.id.zxg);
        cargoNameText = (TextView) findViewById(R.id.trade_in_detail_xiehuo_name);
        customsText = (TextView) findViewById(R.id.haiguan);

        // For direction "2", SJRGSJ fills the first time slot and SJCGSJ the second, the port row
        // shows XHGYM, and the cargo detail row is removed from the layout. Any value other than
        // "1" or "2" leaves these views with their layout defaults.
        if (direction.equals("2")){
            titleText.setText("码头信息详情");
            rgTimeText.setText("入港时间");
            xcTimeText.setText("装船时间");
            cargoDetailLayout.setVisibility(View.GONE);
            cargoDetailText.setText("");
            importTimeText.setText(item.getSJRGSJ());
            loadTimeText.setText(item.getSJCGSJ());
            loadPortText.setText("卸货港");
            cargoNameText.setText(item.getXHGYM());
            customsText.setText("码头放行");
        }else if (direction.equals("1")){
            titleText.setText("码头信息详情");
            rgTimeText.setText("出港时间");
            xcTimeText.setText("卸船时间");
            cargoDetailLayout.setVisibility(View.VISIBLE);
            cargoDetailText.setText(item.getCGMX());
            importTimeText.setText(item.getSJCGSJ());
            loadTimeText.setText(item.getSJRGSJ());
            loadPortText.setText("装货港");
            cargoNameText.setText(item.getZHGYM());
            customsText.setText("海关放行");
        }
        boxNumText = (TextView) findViewById(R.id.trade_in_detail_box_num);
        ownerText = (TextView) findViewById(R.id.trade_in_detail_owner);
        sizeTypeText = (TextView) findViewById(R.id.trade_in_detail_size_type);
        sealNumText = (TextView) findViewById(R.id.trade_in_detail_qianfeng_num);
        grossWeightText = (TextView) findViewById(R.id.trade_in_detail_all_weight);
        netWeightText = (TextView) findViewById(R.id.trade_in_detail_clear_weight);
        passTimeText = (TextView) findViewById(R.id.trade_in_detail_pass_ny);
        stateText = (TextView) findViewById(R.id.trade_in_detail_state);
        importTypeText = (TextView) findViewById(R.id.trade_in_detail_import_tpye);
        exportTypeText = (TextView) findViewById(R.id.trade_in_detail_out_tpye);
        saveDayText = (TextView) findViewById(R.id.trade_in_detail_save_day);
        needText = (TextView) findViewById(R.id.trade_in_detail_need);
        inOutText = (TextView) findViewById(R.id.trade_in_detail_inout);

        boxNumText.setText(item.getXH());
        ownerText.setText(item.getXSGSM());

        // Two item values joined by a slash, so values a and b appear as a/b.
        sizeTypeText.setText(item.getCC()+"/"+item.getXX());
        sealNumText.setText(item.getQFH1());
        grossWeightText.setText(item.getMZ());
        netWeightText.setText(item.getKZ());
        // FXBZ Y shows 是 and N shows 否. Any other value leaves the field as laid out, and a null
        // value throws because equals is called on it.
        String fxbz = item.getFXBZ();
        if (fxbz.equals("Y")){
            passTimeText.setText("是");
        }else if (fxbz.equals("N")){
            passTimeText.setText("否");
        }
        stateText.setText(item.getDQZTMC());
        // RGLB letters V, B, R, T, U and Z map to six inbound labels; an unknown letter leaves the
        // text as laid out.
        String rglb = item.getRGLB();
        if (rglb.equals("V")){
            importTypeText.setText("卸船");
        }else if (rglb.equals("B")){
            importTypeText.setText("驳船");
        }else if (rglb.equals("R")){
            importTypeText.setText("卸火车");
        }else if (rglb.equals("T")){
            importTypeText.setText("闸口收箱");
        }else if (rglb.equals("U")){
            importTypeText.setText("CFS装箱");
        }else if (rglb.equals("Z")){
            importTypeText.setText("转堆");
        }
        // CGLB uses the same six letters but maps them to the outbound labels; for example, V
        // reads 装船 here where RGLB V reads 卸船.
        String cglb = item.getCGLB();
        if (cglb.equals("V")){
            exportTypeText.setText("装船");
        }else if (cglb.equals("B")){
            exportTypeText.setText("驳船");
        }else if (cglb.equals("R")){
            exportTypeText.setText("装火车");

        }else if (cglb.equals("T")){
            exportTypeText.setText("闸口提箱");
        }else if (cglb.equals("U")){
            exportTypeText.setText("CFS拆箱");
        }else if (cglb.equals("Z")){
            exportTypeText.setText("转堆");
        }
        saveDayText.setText(item.getDCT());
        agentText.setText(item.getGLDWMC());
        needText.setText(item.getTSZZXQMC());
        // NWM N and W select 内贸 and 外贸; any other value sets nothing.
        String nwm = item.getNWM();
        if (nwm.equals("N")){
            inOutText.setText("内贸");
        }else if (nwm.equals("W")){
            inOutText.setText("外贸");
        }
        // Attached last, after all fields are filled; onClick only reacts to the left title
        // button.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_title_left:
                finish();
                break;
        }
    }
}
