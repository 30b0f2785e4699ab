/*
 * Shows the details of one container from a dock list, read from the Intent's "dataList" extra as
 * a TradeInDockListItem, with the "jinchu" flag read alongside. The row captions are fixed: SJRGSJ
 * always fills the import-time row, SJCGSJ the load-time row and XHGYM the port row. initViews
 * binds the fields and decodes single-letter codes, and the left title button closes the activity.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrolin.bean.TradeInDockListBean;

//箱详情界面

public class BoxOutDockDetailActivity extends AppCompatActivity implements View.OnClickListener{
	private ImageButton leftButton,rightButton;	
	private TextView titleText,boxNum,owner,sizeType,qianfengNum,
	allWeight,clearWeight,xiehuoName,passFlag,state,importType,importTime,
	outType,loadTime,saveDay,need,inOut;
	/**
	 * Assigned in onCreate; initViews calls methods on it and on the FXBZ, RGLB, CGLB and NWM
	 * values, so all of them must be non-null.
	 */
	private TradeInDockListBean.TradeInDockListItem dockItem;
	/**
	 * Used only to choose the title, and "1" and "2" set the same text; any other value keeps the
	 * layout's title, and a missing extra fails on equals.
	 */
	private String mode;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_box_out_dock_detail);
		Intent intent = getIntent();
		dockItem = (TradeInDockListBean.TradeInDockListItem) intent.getSerializableExtra("dataList");
		mode = intent.getStringExtra("jinchu");
		// Runs after both extras are read, because initViews depends on them.
		initViews();
	}

	private void initViews() {
		// 初始化控件
		leftButton = (ImageButton) this.findViewById(R.id.bt_title_left);		
		rightButton = (ImageButton)findViewById(R.id.bt_title_right);
		// INVISIBLE hides the right button but keeps its space in the title bar, unlike GONE.
		rightButton.setVisibility(View.INVISIBLE);

		titleText = (TextView) this.findViewById(R.id.title_text);
		if (mode.equals("2")) {
			titleText.setText("码头信息详情");
		}else if (mode.equals("1")) {
			titleText.setText("码头信息详情");
		}
		leftButton.setOnClickListener(this);

		boxNum = ((TextView)findViewById(R.id.box_out_detail_box_num));
		owner = ((TextView)findViewById(R.id.box_out_detail_owner));
		sizeType = ((TextView)findViewById(R.id.box_out_detail_size_type));
		qianfengNum = ((TextView)findViewById(R.id.box_out_detail_qianfeng_num));
		allWeight = ((TextView)findViewById(R.id.box_out_detail_all_weight));
		clearWeight = ((TextView)findViewById(R.id.box_out_detail_clear_weight));
		xiehuoName = ((TextView)findViewById(R.id.box_out_detail_xiehuo_name));
		passFlag = ((TextView)findViewById(R.id.box_out_detail_pass_ny));
		state = ((TextView)findViewById(R.id.box_out_detail_state));
		importType = ((TextView)findViewById(R.id.box_out_detail_import_tpye));
		importTime = ((TextView)findViewById(R.id.box_out_detail_import_time));
		outType = ((TextView)findViewById(R.id.box_out_detail_out_tpye));
		loadTime = ((TextView)findViewById(R.id.box_out_detail_load_time));
		saveDay = ((TextView)findViewById(R.id.box_out_detail_save_day));
		need = ((TextView)findViewById(R.id.box_out_detail_need));
		inOut = ((TextView)findViewById(R.id.box_out_detail_inout));

		boxNum.setText(dockItem.getXH());
		owner.setText(dockItem.getXSGSM());
		// CC and XX are joined with a slash, e.g. "20" and "GP" give "20/GP".
		sizeType.setText(dockItem.getCC()+"/"+dockItem.getXX());
		qianfengNum.setText(dockItem.getQFH1());
		allWeight.setText(dockItem.getMZ());
		clearWeight.setText(dockItem.getKZ());
		xiehuoName.setText(dockItem.getXHGYM());


		String fxbz = dockItem.getFXBZ();
		if (fxbz.equals("Y")) {
			passFlag.setText("是");
		}else if (fxbz.equals("N")) {
			passFlag.setText("否");
		}
		state.setText(dockItem.getDQZTMC());
		String rglb = dockItem.getRGLB();
		// Entry category: V, B, R, T, U and Z each map to a label; any other code leaves the
		// layout text as it is.
		if (rglb.equals("V")) {
			importType.setText("卸船");
		}else if (rglb.equals("B")) {
			importType.setText("驳船");
		}else if (rglb.equals("R")) {
			importType.setText("卸火车");
		}else if (rglb.equals("T")) {
			importType.setText("闸口收箱");
		}else if (rglb.equals("U")) {
			importType.setText("CFS装箱");
		}else if (rglb.equals("Z")) {
			importType.setText("转堆");
		}
		importTime.setText(dockItem.getSJRGSJ());

		String cglb = dockItem.getCGLB();
		// The exit category reuses the same six letters with outbound labels, so V shows loading
		// here rather than unloading.
		if (cglb.equals("V")) {
			outType.setText("装船");
		}else if (cglb.equals("B")) {
			outType.setText("驳船");
		}else if (cglb.equals("R")) {
			outType.setText("装火车");
		}else if (cglb.equals("T")) {
			outType.setText("闸口提箱");
		}else if (cglb.equals("U")) {
			outType.setText("CFS拆箱");
		}else if (cglb.equals("Z")) {
			outType.setText("转堆");
		}
		loadTime.setText(dockItem.getSJCGSJ());
		saveDay.setText(dockItem.getDCT());
		need.setText(dockItem.getTSZZXQMC());

		String nwm = dockItem.getNWM();
		if (nwm.equals("N")) {
			inOut.setText("内贸");
		}else if (nwm.equals("W")) {
			inOut.setText("外贸");
		}
	}

	@Override
	public void onClick(View view) {
		// Only bt_title_left has this listener, so other ids do nothing.
		switch(view.getId()){
		case R.id.bt_title_left://标题栏左键
			BoxOutDockDetailActivity.this.finish();
			break;
		default:
			break;
		}
	}
}
