/*
 * Shows the same dock record detail as BoxInDetialActivity, using its own layout, from the
 * "dataList" Serializable extra and the "jinchu" direction flag. Besides the shared fields it
 * shows a location name from GLDWMC, and its port row is filled from ZHGYM. onCreate reads the
 * extras, then initViews binds the views and sets the direction-dependent time labels and values.
 * It then decodes the letter codes for the pass flag, entry type, exit type and trade type. The
 * back button finishes the screen.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolin.bean.TradeInDockListBean;

public class BoxInDockDetailActivity extends AppCompatActivity implements View.OnClickListener {
	private TextView titleText;
	private ImageButton backButton;
	private ImageButton rightButton;

	/**
	 * Dereferenced without checks, so the launching Intent must supply it, and its FXBZ, RGLB,
	 * CGLB and NWM values must be non-null.
	 */
	private TradeInDockListBean.TradeInDockListItem item;

	/**
	 * 箱号TextView
	 */
	private TextView boxNumText;
	/**
	 * 所有人TextView
	 */
	private TextView ownerText;
	private TextView sizeTypeText;
	private TextView qianfengNumText;
	private TextView allWeightText;
	private TextView clearWeightText;
	private TextView xiehuoNameText;
	private TextView passNyText;
	private TextView stateText;
	private TextView importTypeText;
	private TextView importTimeText;
	private TextView outTypeText;
	private TextView loadTimeText;
	private TextView saveDayText;
	private TextView needText;
	private TextView inOutText;

	// 进出标志
	private String inOutFlag;

	private TextView rgTimeText; // 入港时间 or 出港时间
	/**
	 * Labels the second time row: 装船时间 for flag "2" and 卸船时间 for flag "1".
	 */
	private TextView zxTimeText;

	private RelativeLayout cgmxLayout;
	private TextView cgmxText;
	/**
	 * Shows GLDWMC as received.
	 */
	private TextView locationText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_box_in_dock_detail);

		Intent intent = getIntent();
		item = (TradeInDockListBean.TradeInDockListItem) intent.getSerializableExtra("dataList");
		// Must be present, because initViews calls equals on it.
		inOutFlag = intent.getStringExtra("jinchu");
		initViews();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.bt_title_left);
		rightButton = (ImageButton) findViewById(R.id.bt_title_right);
		rightButton.setVisibility(View.INVISIBLE);
		titleText = (TextView) findViewById(R.id.title_text);


		rgTimeText = (TextView) findViewById(R.id.box_in_detail_rg_time);
		zxTimeText = (TextView) findViewById(R.id.box_in_detail_zx_time);
		importTimeText = (TextView) findViewById(R.id.box_in_detail_import_time);
		loadTimeText = (TextView) findViewById(R.id.box_in_detail_load_time);

		cgmxLayout = (RelativeLayout) findViewById(R.id.relativelayout_cgmx);
		cgmxText = (TextView) findViewById(R.id.box_in_detail_cgmx);

		// Flag "2" shows SJRGSJ, then SJCGSJ, under entry and loading labels and hides CGMX; "1"
		// swaps the labels and values and shows CGMX; any other value changes none of these.
		if (inOutFlag.equals("2")) {
			titleText.setText("码头信息详情");
			rgTimeText.setText("入港时间");
			zxTimeText.setText("装船时间");

			// INVISIBLE keeps the row's space; clearing the text also removes any placeholder from
			// the layout.
			cgmxLayout.setVisibility(View.INVISIBLE);
			cgmxText.setText("");

			importTimeText.setText(item.getSJRGSJ());
			loadTimeText.setText(item.getSJCGSJ());
		} else if (inOutFlag.equals("1")) {
			titleText.setText("码头信息详情");
			rgTimeText.setText("出港时间");
			zxTimeText.setText("卸船时间");

			cgmxLayout.setVisibility(View.VISIBLE);
			cgmxText.setText(item.getCGMX());

			importTimeText.setText(item.getSJCGSJ());
			loadTimeText.setText(item.getSJRGSJ());
		}
		// Registered before the remaining views are bound; the order does not matter, since
		// onClick only reads the view id.
		backButton.setOnClickListener(this);

		boxNumText = (TextView) findViewById(R.id.box_in_detail_box_num); // 箱号
		ownerText = (TextView) findViewById(R.id.box_in_detail_owner); // 所有人
		sizeTypeText = (TextView) findViewById(R.id.box_in_detail_size_type);
		qianfengNumText = (TextView) findViewById(R.id.box_in_detail_qianfeng_num); // 铅封号
		allWeightText = (TextView) findViewById(R.id.box_in_detail_all_weight); // 毛重
		clearWeightText = (TextView) findViewById(R.id.box_in_detail_clear_weight);
		locationText = (TextView) findViewById(R.id.box_in_detail_dlwz);
		xiehuoNameText = (TextView) findViewById(R.id.box_in_detail_xiehuo_name);
		// 装货港名称
		passNyText = (TextView) findViewById(R.id.box_in_detail_pass_ny);
		stateText = (TextView) findViewById(R.id.box_in_detail_state);
		importTypeText = (TextView) findViewById(R.id.box_in_detail_import_tpye);

		outTypeText = (TextView) findViewById(R.id.box_in_detail_out_tpye);
		saveDayText = (TextView) findViewById(R.id.box_in_detail_save_day);
		needText = (TextView) findViewById(R.id.box_in_detail_need);
		inOutText = (TextView) findViewById(R.id.box_in_detail_inout);

		boxNumText.setText(item.getXH());
		ownerText.setText(item.getXSGSM());
		// Size and type joined by a slash, e.g. "20" and "GP" give "20/GP".
		sizeTypeText.setText(item.getCC() + "/" + item.getXX());
		qianfengNumText.setText(item.getQFH1());
		allWeightText.setText(item.getMZ());
		clearWeightText.setText(item.getKZ()); // 空重
		// This row reads ZHGYM, matching the loading-port comment above its lookup, whereas
		// BoxInDetialActivity reads XHGYM here.
		xiehuoNameText.setText(item.getZHGYM());// 装货港名称
		String passString = item.getFXBZ();
		// Y maps to 是 and N to 否; any other value keeps the layout text.
		if (passString.equals("Y")) {
			passNyText.setText("是");
		} else if (passString.equals("N")) {
			passNyText.setText("否");
		}
		stateText.setText(item.getDQZTMC());
		String importTypeString = item.getRGLB();
		// 入港类别
		if (importTypeString.equals("V")) {
			importTypeText.setText("卸船");
		} else if (importTypeString.equals("B")) {
			importTypeText.setText("驳船");
		} else if (importTypeString.equals("R")) {
			importTypeText.setText("卸火车");
		} else if (importTypeString.equals("T")) {
			importTypeText.setText("闸口收箱");
		} else if (importTypeString.equals("U")) {
			importTypeText.setText("CFS装箱");
		} else if (importTypeString.equals("Z")) {
			importTypeText.setText("转堆");
		}

		// 出港类别
		String outTypeString = item.getCGLB();
		// Uses the same letters as the entry type but with outbound labels, so "T" here shows 闸口提箱
		// rather than 闸口收箱.
		if (outTypeString.equals("V")) {
			outTypeText.setText("装船");
		} else if (outTypeString.equals("B")) {
			outTypeText.setText("驳船");
		} else if (outTypeString.equals("R")) {
			outTypeText.setText("装火车");
		} else if (outTypeString.equals("T")) {
			outTypeText.setText("闸口提箱");
		} else if (outTypeString.equals("U")) {
			outTypeText.setText("CFS拆箱");
		} else if (outTypeString.equals("Z")) {
			outTypeText.setText("转堆");
		}

		saveDayText.setText(item.getDCT());
		locationText.setText(item.getGLDWMC()); // 定位位置
		needText.setText(item.getTSZZXQMC()); //特殊装载

		/**
		 * inOutText字段 nwm（内外贸）:'W'-外贸；'N'-内贸。
		 */
		String nwmString = item.getNWM();
		// Only N and W are decoded; other values leave the view as laid out.
		if (nwmString.equals("N")) {
			inOutText.setText("内贸");
		} else if (nwmString.equals("W")) {
			inOutText.setText("外贸");
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button has this listener registered, so its id is the only one that
		// arrives here.
		switch (v.getId()) {
		case R.id.bt_title_left:
			finish();
			break;

		default:
			break;
		}
	}
}
