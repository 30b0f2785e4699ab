/*
 * Fills a read-only detail screen for one dock record. The record arrives in the launching Intent
 * as the Serializable extra "dataList", and the "jinchu" extra chooses the direction. onCreate
 * reads both extras before initViews, which binds every view and writes the record's fields,
 * turning single-letter codes into Chinese labels. Flags "2" and "1" swap the labels of the two
 * time rows and which timestamp each row shows, and only "1" shows the CGMX row. Any other flag
 * leaves those rows as the layout defines them. The back button is the only click handled.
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

/**
 * 码头关注信息 详情
 */
public class BoxInDetialActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * 标题
	 */
	private TextView titleText;

	/**
	 * 左边按钮
	 */
	private ImageButton backButton;

	/**
	 * 右边按钮
	 */
	private ImageButton rightButton;

	/**
	 * Must be non-null with non-null code fields, since initViews dereferences it and calls equals
	 * on FXBZ, RGLB, CGLB and NWM.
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
	/**
	 * 尺寸类型
	 */
	private TextView sizeTypeText;
	/**
	 * 铅封号
	 */
	private TextView qianfengNumText;
	/**
	 * 毛重
	 */
	private TextView allWeightText;
	/**
	 * 空重
	 */
	private TextView clearWeightText;
	/**
	 * 卸货港名称
	 */
	private TextView xiehuoNameText;
	/**
	 * Shows 是 for FXBZ "Y" and 否 for "N"; any other value leaves the layout text.
	 */
	private TextView passNyText;
	/**
	 * 当前状态
	 */
	private TextView stateText;
	/**
	 * Filled from the RGLB code table in initViews.
	 */
	private TextView importTypeText;
	/**
	 * 进口时间
	 */
	private TextView importTimeText;
	/**
	 * Filled from the CGLB code table, which uses the same letters as RGLB but outbound wording.
	 */
	private TextView outTypeText;
	/**
	 * 装船时间/卸船时间
	 */
	private TextView loadTimeText;
	/**
	 * Shows DCT as received, with no formatting.
	 */
	private TextView saveDayText;
	/**
	 * 特殊装载需求
	 */
	private TextView needText;
	/**
	 * 内贸/外贸
	 */
	private TextView inOutText;

	/**
	 * Read from the "jinchu" extra; it must be present, because initViews calls equals on it.
	 */
	private String inOutFlag;

	private TextView rgTimeText;
	private TextView shipTimeText;

	private RelativeLayout cgmxLayout;
	private TextView cgmxText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.box_in_detial);

		Intent intent = getIntent();
		item = (TradeInDockListBean.TradeInDockListItem) intent.getSerializableExtra("dataList");
		inOutFlag = intent.getStringExtra("jinchu");

		initViews();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.bt_title_left);
		rightButton = (ImageButton) findViewById(R.id.bt_title_right);
		// INVISIBLE hides the button but keeps its space in the title bar.
		rightButton.setVisibility(View.INVISIBLE);
		titleText = (TextView) findViewById(R.id.title_text);

		rgTimeText = (TextView) findViewById(R.id.rg_time); // 入港时间or出港时间
		shipTimeText = (TextView) findViewById(R.id.xc_time); // 卸船时间or装船时间
		importTimeText = (TextView) findViewById(R.id.box_in_import_time); // 进口时间
		loadTimeText = (TextView) findViewById(R.id.box_in_load_time);

		cgmxLayout = (RelativeLayout) findViewById(R.id.relativelayout_cgmx);
		cgmxText = (TextView) findViewById(R.id.box_in_cgmx);

		// Flag "2" puts the entry time (SJRGSJ) in the first row and the departure time (SJCGSJ)
		// in the second; flag "1" swaps both the labels and the two values.
		if (inOutFlag.equals("2")) {
			titleText.setText("码头信息详情");
			rgTimeText.setText("入港时间");
			shipTimeText.setText("装船时间");

			// INVISIBLE rather than GONE, so the hidden row still occupies its place in the
			// layout; its text is cleared as well.
			cgmxLayout.setVisibility(View.INVISIBLE);
			cgmxText.setText("");
			importTimeText.setText(item.getSJRGSJ());
			loadTimeText.setText(item.getSJCGSJ());
		} else if (inOutFlag.equals("1")) {
			titleText.setText("码头信息详情");
			rgTimeText.setText("出港时间");
			shipTimeText.setText("卸船时间");

			cgmxLayout.setVisibility(View.VISIBLE);
			cgmxText.setText(item.getCGMX());
			importTimeText.setText(item.getSJCGSJ());
			loadTimeText.setText(item.getSJRGSJ());
		}

		boxNumText = (TextView) findViewById(R.id.box_in_box_num); // 箱号
		ownerText = (TextView) findViewById(R.id.box_in_owner); // 所有人
		sizeTypeText = (TextView) findViewById(R.id.box_in_size_type); // 尺寸类型
		qianfengNumText = (TextView) findViewById(R.id.box_in_qianfeng_num); // 铅封号
		allWeightText = (TextView) findViewById(R.id.box_in_all_weight); // 毛重
		clearWeightText = (TextView) findViewById(R.id.box_in_clear_weight); // 空重
		xiehuoNameText = (TextView) findViewById(R.id.box_in_xiehuo_name);
		// 卸货港名称
		passNyText = (TextView) findViewById(R.id.box_in_pass_ny);
		stateText = (TextView) findViewById(R.id.box_in_state);
		importTypeText = (TextView) findViewById(R.id.box_in_import_tpye);
		outTypeText = (TextView) findViewById(R.id.box_in_out_tpye);

		saveDayText = (TextView) findViewById(R.id.box_in_save_day);
		needText = (TextView) findViewById(R.id.box_in_need);
		inOutText = (TextView) findViewById(R.id.box_in_inout);
		// Only the time and CGMX views were bound before the block above, so the lookups just
		// above must stay ahead of these setText calls.
		boxNumText.setText(item.getXH());
		ownerText.setText(item.getXSGSM());
		// Joins size and type with a slash, e.g. CC "40" and XX "HC" give "40/HC"; a null part
		// prints as "null".
		sizeTypeText.setText(item.getCC() + "/" + item.getXX());
		qianfengNumText.setText(item.getQFH1());
		allWeightText.setText(item.getMZ());
		clearWeightText.setText(item.getKZ());
		xiehuoNameText.setText(item.getXHGYM());// 卸货
		String passString = item.getFXBZ();
		if (passString.equals("Y")) {
			passNyText.setText("是");
		} else if (passString.equals("N")) {
			passNyText.setText("否");
		}
		stateText.setText(item.getDQZTMC());
		String importTypeString = item.getRGLB();
		// An unmatched code such as "X" leaves importTypeText with its layout text instead of
		// clearing it.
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

		String outTypeString = item.getCGLB();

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
		needText.setText(item.getTSZZXQMC());

		/**
		 * inOutText字段 nwm（内外贸）:'W'-外贸；'N'-内贸。
		 */
		String nwmString = item.getNWM();
		// Only "N" and "W" are mapped; anything else leaves the view unchanged.
		if (nwmString.equals("N")) {
			inOutText.setText("内贸");
		} else if (nwmString.equals("W")) {
			inOutText.setText("外贸");
		}
		// rightButton gets no listener, so only the back button reacts to clicks.
		backButton.setOnClickListener(this);
	}

	/**
	 * Finishes on the back button and ignores any other id.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.bt_title_left:
			finish();
			break;

		default:
			break;
		}

	}

}
