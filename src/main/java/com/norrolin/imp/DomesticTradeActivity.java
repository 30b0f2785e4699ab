/*
 * Lets the user pick import (JK) or export (CK), choose main or sub bill from a drop-down, type a
 * bill number and post a query, then routes the reply that MessageHandler receives by its what
 * code. Validation in onClick decides which of three parameter sets is sent, all to the same query
 * URL with handler and 326 passed along. The fields tradeType, queryType and billNumber are shared
 * by the click path and the handler, which reads them when the reply arrives to choose the next
 * screen and fill its extras. The listed failure codes show a toast, and two of them also open the
 * login or real-name screen.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norrolin.bean.DomesticInBoxDynamicBean;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大港董家口（内贸）  初始查询
 * 
 */
public class DomesticTradeActivity extends AppCompatActivity implements View.OnClickListener{
	private ImageButton leftButton;
	private ImageButton rightButton;
	private TextView titleText;
	private Button queryButton;
	private ImageView arrowImage;
	private EditText billIdEdit;
	private RadioGroup tradeRadioGroup;
	private RadioButton importRadio;
	private RadioButton exportRadio;
	private LinearLayout typeLayout;
	private TextView queryTypeText;
	private TextView option1Text;
	private TextView option2Text;
	private LoadingDialog loadingDialog;
	
	/**
	 * Application object that supplies the request queue used by every query and cancelled in
	 * onDestroy.
	 */
	private BaseApplication app;
	private String billNumber;
	/**
	 * Empty until a radio button is checked; onCheckedChanged then sets "JK" for import or "CK"
	 * for export, and onClick refuses to query while it is still empty.
	 */
	private String tradeType = "";
	/**
	 * Query kind: "1" for main bill, "2" for sub bill; initViews sets "1" and the two drop-down
	 * items in onClick switch it.
	 */
	private String queryType = "";
	/**
	 * Built during field initialisation with this activity, so it is bound to the looper of the
	 * thread constructing the activity and handles replies there.
	 */
	private Handler handler = new MessageHandler(this);
	/**
	 * Filled by the handler from the mtxxList array of an import reply; only its size is checked
	 * here, and the raw reply is what gets passed on.
	 */
	private List<DomesticInBoxDynamicBean.DomesticInBoxDynamicItem> dataList;
	
    private PopupWindow popupWindow;  
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_domestic_trade);
		app = (BaseApplication) this.getApplication();
		initViews();
	}
	
	private void initViews(){
		loadingDialog = new LoadingDialog(this);
		queryTypeText = (TextView)findViewById(R.id.domestic_trade_query_type);
		queryTypeText.setText("主单号");
		queryType = "1";//默认查询主单号
		
		typeLayout = (LinearLayout)findViewById(R.id.domestic_trade_type_linearlayout);
		arrowImage = (ImageView)findViewById(R.id.domestic_trade_type_imageview);

		importRadio = (RadioButton)findViewById(R.id.domestic_trade_radio_bt_import);
		exportRadio = (RadioButton)findViewById(R.id.domestic_trade_radio_bt_export);
		
		
		tradeRadioGroup = (RadioGroup)findViewById(R.id.domestic_trade_radiogp);
		// Maps the checked radio to the jckType value sent with the query; any other id leaves
		// tradeType unchanged.
		tradeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
					case R.id.domestic_trade_radio_bt_import:
						tradeType = "JK";
						break;
					case R.id.domestic_trade_radio_bt_export:
						tradeType = "CK";
						break;
					default:
						break;
				}
			}
		});
		
		billIdEdit = (EditText)findViewById(R.id.domestic_trade_bill_id_edit);
		leftButton = (ImageButton)findViewById(R.id.bt_title_left);
		rightButton = (ImageButton)findViewById(R.id.bt_title_right);
		titleText = (TextView)findViewById(R.id.title_text);
		titleText.setText("大港董家口单票");
		queryButton = (Button)findViewById(R.id.domestic_trade_query);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		// Tapping the type row opens the main/sub bill drop-down handled in onClick.
		typeLayout.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.domestic_trade_type_linearlayout:
			 
	        // showPopupWindow builds a new PopupWindow on each tap, so the isShowing check below
	        // sees that new window and shows it under typeLayout, shifted 2 px right and 1 px
	        // down.
	        showPopupWindow();
	        
	        if (!popupWindow.isShowing()) {
	        	// The arrow switches to the down image while the list is open; onDismiss puts the
	        	// up image back.
	        	arrowImage.setImageResource(R.mipmap.login_more_down1);
	            popupWindow.showAsDropDown(typeLayout, 2, 1);
	        }
	        
			break;
		case R.id.domestic_trade_query:
			
			billNumber = billIdEdit.getText().toString();
			// Import accepts only main-bill queries: queryType "2" is rejected with a toast, and
			// "1" needs a non-empty bill number before anything is sent.
			if(tradeType.equals("JK")){
				if(queryType.equals("")){
					ToastUtils.showToast(DomesticTradeActivity.this, "请选择查询条件");
				}else if(queryType.equals("1")){
					if(billNumber.equals("")){
						ToastUtils.showToast(DomesticTradeActivity.this, "请选择输入提单号");
					}else{
						// Made non-cancelable so it stays up until MessageHandler dismisses it
						// when a reply code arrives.
						loadingDialog.showLoading();
						loadingDialog.setCancelable(false);
		                // Sends tdhType=ZTDH, jckType=JK and value=billNumber, handing over
		                // handler and 326 so the result comes back to MessageHandler.
		                HttpRequests.postRequest(
		                		app.getRequestQueue(), "http://track.harbor.example/logistics/nmdp/query/queryNmdp?", //ZTDH
		                		new String[]{ "tdhType", "jckType","value" }, 
								new String[]{ "ZTDH", "JK", billNumber }, 
								handler, 326);
					}
				}else if(queryType.equals("2")){
					ToastUtils.showToast(DomesticTradeActivity.this, "进口只能选择主提单进行查询！");
				}
			}else if(tradeType.equals("CK")){
				if(billNumber.equals("")){
					ToastUtils.showToast(DomesticTradeActivity.this, "请选择输入提单号");
				}else if(queryType.equals("")){
					ToastUtils.showToast(DomesticTradeActivity.this, "请选择查询条件");
				}else{
					if(queryType.equals("1")){//主提单号查询
						loadingDialog.showLoading();
						loadingDialog.setCancelable(false);
		                HttpRequests.postRequest(
		                		app.getRequestQueue(), "http://track.harbor.example/logistics/nmdp/query/queryNmdp?", //ZTDH
		                		new String[]{ "tdhType", "jckType","value" }, 
								new String[]{ "ZTDH", "CK", billNumber }, 
								handler, 326);
					}else if(queryType.equals("2")){//分提单号查询
						loadingDialog.showLoading();
						loadingDialog.setCancelable(false);
		                HttpRequests.postRequest(
		                		app.getRequestQueue(), "http://track.harbor.example/logistics/nmdp/query/queryNmdp?",
		                		new String[]{ "tdhType", "jckType","value" }, 
								new String[]{ "FTDH", "CK", billNumber }, 
								handler, 326);
					}
				}
			}else if(tradeType.equals("") || tradeType == null){
				ToastUtils.showToast(DomesticTradeActivity.this, "请选择进出口");
			}
			break;
		case R.id.bt_title_left:
			DomesticTradeActivity.this.finish();
			break;
		// Both drop-down items use this activity as listener; each sets the label and queryType,
		// then dismisses the popup, which fires onDismiss.
		case R.id.text_view_1://主单号
			queryTypeText.setText("主单号");
			queryType = "1";//设置主单号
			popupWindow.dismiss();
			break;
		case R.id.text_view_2://分单号
			queryTypeText.setText("分单号");
			queryType = "2";//设置分单号
			popupWindow.dismiss();
			break;
		}
	}
	
	//显示下拉选择框
    private void showPopupWindow() {
 
        // 一个自定义的布局，作为显示的内容  
        LayoutInflater inflater = (LayoutInflater) this  
                .getSystemService(LAYOUT_INFLATER_SERVICE);  
        // Inflated without a parent; its two item views get this activity as click listener so a
        // pick lands in onClick.
        View contentView = inflater.inflate(  
                R.layout.popwindow_list_common, null);  
 
        option1Text = (TextView) contentView.findViewById(R.id.text_view_1);
        option2Text = (TextView) contentView.findViewById(R.id.text_view_2);
        option1Text.setOnClickListener(this);  
        option2Text.setOnClickListener(this);
        option1Text.setText("主提单");
        option2Text.setText("分提单");
        // Read at tap time, after layout, so the popup takes the type row's measured width.
        int popupWidth = typeLayout.getWidth();   
        
        popupWindow = new PopupWindow(contentView, popupWidth,   
                LinearLayout.LayoutParams.WRAP_CONTENT);  
 
        // 设置背景颜色
        DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Focusable together with a transparent background lets a tap outside the popup or the
        // back key close it.
        popupWindow.setFocusable(true);  
	    ColorDrawable dw = new ColorDrawable(0);  
	    popupWindow.setBackgroundDrawable(dw);
	    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Runs however the popup closes, by a pick or an outside tap, restoring the
				// closed-state arrow and full window opacity.
				arrowImage.setImageResource(R.mipmap.login_more_up1);
				setWindowAlpha(1.0f);
				System.out.println("popWindow消失");
			}
		});
    }
    
    /**
     * Sets the alpha of the whole activity window, 0.0 transparent to 1.0 opaque, by writing it
     * back into the window's layout params.
     */
    public void setWindowAlpha(float alpha){
	    WindowManager.LayoutParams params = getWindow().getAttributes();
	    params.alpha=alpha;
	    getWindow().setAttributes(params);
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged "JSON" in the shared queue when this screen is destroyed.
        app.getRequestQueue().cancelAll("JSON");
    }
    
	/**
	 * Static and holding only a weak reference, so queued messages do not keep a finished activity
	 * alive; if it has been collected the message is dropped.
	 */
	public static class MessageHandler extends Handler {
        private WeakReference<DomesticTradeActivity> activityRef;

        public MessageHandler(DomesticTradeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DomesticTradeActivity activity = activityRef.get();

            if (activity != null) {
                switch (msg.what) {
                // Each listed code is a failure: it closes the loading dialog and shows a toast,
                // and 501 and 507 also open the login or real-name screen.
                case 500:
                	if(activity.loadingDialog.isShowing()){
                		activity.loadingDialog.dismiss();
                	}
                    ToastUtils.showToast(activity, "网络连接失败");

                    break;
                case 501:
                	activity.loadingDialog.dismiss();
                	ToastUtils.showToast(activity, "请先登陆");
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(loginIntent);
                    
                    break;
                case 510:
                	activity.loadingDialog.dismiss();
                	ToastUtils.showToast(activity, "该账号已被锁定！");
                    
                    break;
                case 511:
                	activity.loadingDialog.dismiss();
                	ToastUtils.showToast(activity, "鉴权失败！");
                	break;
                case 507:
                	activity.loadingDialog.dismiss();
                	ToastUtils.showToast(activity, "未实名认证！");
                	Intent authIntent = new Intent(activity, RealNameAuthenticationActivity.class);
                    activity.startActivity(authIntent);
                	break;
                case 509:
                	activity.loadingDialog.dismiss();
                	ToastUtils.showToast(activity, "操作失败，未开通子系统，请到用户中心开通！");
                	break;
                // Any other code carries the response body in msg.obj as a String, where the
                // literal "false" means the request failed.
                default:
                	activity.loadingDialog.dismiss();
                	String returnString = (String) msg.obj;
                    
                    if(returnString.equals("false")){
                    	ToastUtils.showToast(activity, "获取失败");
                    }else{
                    	Gson gson = new Gson();
                    	try {
                            //首先获取hasResult的值，判断是否有数据，没有则提示暂无数据
                            JSONObject jo = new JSONObject(returnString);
                            // Read as a string, so a JSON boolean becomes "true" or "false"; a
                            // missing key throws JSONException, which is only printed and leaves
                            // the user with no message.
                            String hasResultString = jo.getString("hasResult");
                            
                            if(hasResultString.equals("false")){
                            	ToastUtils.showToast(activity, "暂时没有数据");
                            }else if(hasResultString.equals("true")){
                            	// tradeType is read at reply time to pick which screen opens next.
                            	if(activity.tradeType.equals("JK")){
                            		String jsonString = jo.getString("mtxxList"); 
                                    // TypeToken keeps the generic List type so Gson builds
                                    // DomesticInBoxDynamicItem objects instead of maps.
                                    Type personListType = new TypeToken<List<DomesticInBoxDynamicBean.DomesticInBoxDynamicItem>>() {}.getType();
                                    activity.dataList=gson.fromJson(jsonString, personListType);
                                    // An empty array gives the no-data toast instead of opening
                                    // the detail screen.
                                    if(activity.dataList.size() == 0){
                                    	ToastUtils.showToast(activity, "暂时没有数据");
                                    }else{
                                    	Intent intent = new Intent(activity, DomesticInBoxDynamicActivity.class);//跳转到内贸进箱动态 
                                        intent.putExtra("isZhuOrFen", activity.queryType);
                                        intent.putExtra("num", activity.billNumber);
                                        // The raw reply string is passed on; dataList itself is
                                        // not sent.
                                        intent.putExtra("data", returnString);
                                        activity.startActivity(intent);
                                    }
                            	}else if(activity.tradeType.equals("CK")){
                            		// Export replies must carry jckType, which is forwarded as an
                            		// extra; export has no empty-list check like import.
                            		String jckType = jo.getString("jckType");
                            		Intent intent = new Intent(activity, NewDomesticTradeOutActivity.class);//跳转到出口提单
                                    intent.putExtra("isZhuOrFen", activity.queryType);
                                    intent.putExtra("num", activity.billNumber);
                                    intent.putExtra("data", returnString);
                                    intent.putExtra("jckType", jckType);
                                    activity.startActivity(intent);
                            	}
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        }
    }

	
}
