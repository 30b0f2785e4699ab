/*
 * Shows the dock-yard details of one container passed in through the launching Intent. onCreate
 * reads the serialized DomesticBoxXinXiItem under "dataList" and the direction flag under
 * "jinchu", then initViews binds every field to the box_mt layout. The flag decides which time
 * goes in which row, whether the CGMX row is shown, and whether the port row shows XHGYM or ZHGYM.
 * Single-letter codes are turned into display text, and the left title button closes the screen.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolin.bean.DomesticBoxXinXiBean;

/**
 * 码头堆场-箱详情
 */
public class BoxMtDetialActivity extends AppCompatActivity implements View.OnClickListener{	
private ImageButton leftButton,rightButton;	
private TextView titleText;
private TextView boxNum,owner,sizeType,qianfengNum,allWeight,clearWeight,xiehuoName,
                 passFlag,state,importType,importTime,
                 outType,loadTime,saveDay,need,inOut;
private TextView inOutTimeLabel,shipTimeLabel,portLabel,cgmxText;
private RelativeLayout cgmxLayout;

/**
 * Set once in onCreate before initViews runs; every getter below is called on it directly, so the
 * caller must put a non-null item under "dataList".
 */
private DomesticBoxXinXiBean.DomesticBoxXinXiItem item;
/**
 * Only "1" and "2" are handled; any other value leaves the mode-dependent rows with their layout
 * text, and a missing "jinchu" extra fails on the equals call in initViews.
 */
private String mode;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.box_mt);
		Intent intent = getIntent();
		item = (DomesticBoxXinXiBean.DomesticBoxXinXiItem) intent.getSerializableExtra("dataList");
		mode = intent.getStringExtra("jinchu");
		// initViews reads both item and mode, so it has to run after both extras are taken from
		// the Intent.
		initViews();
	}

	private void initViews() {
		// 初始化控件
		leftButton = (ImageButton) this.findViewById(R.id.bt_title_left);		
		rightButton = (ImageButton)findViewById(R.id.bt_title_right);
		rightButton.setVisibility(View.INVISIBLE);
		titleText = (TextView) this.findViewById(R.id.title_text);
		inOutTimeLabel = (TextView)findViewById(R.id.box_out_rg_time);
		shipTimeLabel = (TextView)findViewById(R.id.box_mt_zx_time);
		importTime = ((TextView)findViewById(R.id.box_mt_import_time));
		loadTime = ((TextView)findViewById(R.id.box_mt_load_time));
		cgmxLayout = (RelativeLayout)findViewById(R.id.box_out_relativelayout_cgmx);
		cgmxText = (TextView)findViewById(R.id.box_mt_cgmx);
		xiehuoName = ((TextView)findViewById(R.id.box_mt_xiehuo_name));
		portLabel = (TextView)findViewById(R.id.box_zxg);
		
		// Mode "2" keeps the rows in entry-then-load order: SJRGSJ fills the first time row,
		// SJCGSJ the second, and the CGMX row is hidden and emptied.
		if (mode.equals("2")) {
			titleText.setText("码头信息详情");
			inOutTimeLabel.setText("入港时间");
			shipTimeLabel.setText("装船时间");
			cgmxLayout.setVisibility(View.INVISIBLE);
			cgmxText.setText("");
			importTime.setText(item.getSJRGSJ());//入港时间
			loadTime.setText(item.getSJCGSJ());//装船时间
			portLabel.setText("卸货港");
			xiehuoName.setText(item.getXHGYM());//卸货港
		}else if (mode.equals("1")) {
			titleText.setText("码头信息详情");
			inOutTimeLabel.setText("出港时间");
			shipTimeLabel.setText("卸船时间");
			cgmxLayout.setVisibility(View.VISIBLE);
			cgmxText.setText(item.getCGMX());
			importTime.setText(item.getSJCGSJ());//实际出港时间
			loadTime.setText(item.getSJRGSJ());//实际入港时间
			portLabel.setText("装货港");
			xiehuoName.setText(item.getZHGYM());//装货港
		}
		
		
		
		leftButton.setOnClickListener(this);
		boxNum = ((TextView)findViewById(R.id.box_mt_box_num));
		owner = ((TextView)findViewById(R.id.box_mt_owner));
		sizeType = ((TextView)findViewById(R.id.box_mt_size_type));
		qianfengNum = ((TextView)findViewById(R.id.box_mt_qianfeng_num));
		allWeight = ((TextView)findViewById(R.id.box_mt_all_weight));
		clearWeight = ((TextView)findViewById(R.id.box_mt_clear_weight));
		passFlag = ((TextView)findViewById(R.id.box_mt_pass_ny));
		state = ((TextView)findViewById(R.id.box_mt_state));
		importType = ((TextView)findViewById(R.id.box_mt_import_tpye));
		outType = ((TextView)findViewById(R.id.box_mt_out_tpye));
		saveDay = ((TextView)findViewById(R.id.box_mt_save_day));
		need = ((TextView)findViewById(R.id.box_mt_need));
		inOut = ((TextView)findViewById(R.id.box_mt_inout));
		
		boxNum.setText(item.getXH());
		owner.setText(item.getXSGSM());
		// Size and type are joined with a slash, e.g. CC "40" and XX "HC" give "40/HC"; a null
		// getter result shows as the text "null".
		sizeType.setText(item.getCC()+"/"+item.getXX());
		qianfengNum.setText(item.getQFH1());
		allWeight.setText(item.getMZ());
		clearWeight.setText(item.getKZ());
		// FXBZ must be non-null; any value other than Y or N leaves the row's layout text
		// unchanged.
		String fxbz = item.getFXBZ();
		if (fxbz.equals("Y")) {
			passFlag.setText("是");
		}else if (fxbz.equals("N")) {
			passFlag.setText("否");
		}
		state.setText(item.getDQZTMC());
		// Six one-letter entry codes map to labels, and an unknown code leaves the view untouched;
		// CGLB below reuses the same letters with outbound labels, so V means unloading here and
		// loading there.
		String rglb = item.getRGLB();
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
		
		String cglb = item.getCGLB();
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
		
		saveDay.setText(item.getDCT());//在场天数
		need.setText(item.getTSZZXQMC());//特殊需求
		
		// Only N and W set a trade label; any other NWM value leaves the row as laid out.
		String nwm = item.getNWM();
		if (nwm.equals("N")) {
			inOut.setText("内贸");
		}else if (nwm.equals("W")) {
			inOut.setText("外贸");
		}
		
	}

	@Override
	public void onClick(View view) {
		// Only the left title button is given this listener, so any other id falls through to the
		// empty default.
		switch(view.getId()){
		case R.id.bt_title_left://标题栏左键
			this.finish();
			break;
		default:
			break;
		}
	}
	
}
