/*
 * Lets the user pick a trade direction with a radio group and a query type ("1" or "2") from a
 * drop-down popup, then posts the bill number typed into the edit box through HttpRequests,
 * tagging the reply with what-code 323 or 324. TradeHandler receives the reply on a weak reference
 * to the activity and dismisses the loading dialog. It maps codes 500 to 511 to toasts or screen
 * changes. For a found result it opens one of three detail activities, chosen from tradeType or,
 * while that is still "NONE", from the reply's jckType. An incoming "tdh" extra prefills the
 * number and fires the query at once.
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

import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.norrolin.util.HttpRequests;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ForeignTradeActivity extends AppCompatActivity implements View.OnClickListener {
	private LoadingDialog progressDialog;
	private BaseApplication app;

	private RadioGroup tradeTypeGroup;
	private RadioButton importRadio;
	private RadioButton exportRadio;
	private RadioButton transitRadio;
	/**
	 * Stays "NONE" until a radio is checked; while it does, the result handler lets the server's
	 * jckType pick the detail screen instead of this value.
	 */
	private String tradeType = "NONE";
	private String tdhNumber;
	private EditText billIdEdit;
	private String billNumber;
	/**
	 * "1" selects a main-bill query (tdhType ZTDH, what-code 323) and "2" a sub-bill query (FTDH,
	 * 324); "" shows a prompt, and any other value makes the query button do nothing.
	 */
	private String queryType = "";
	private TextView queryTypeText;
	private LinearLayout listTypeLayout;
	/**
	 * Rebuilt on each tap of listTypeLayout by showPopupWindow; the item clicks dismiss whichever
	 * instance is current.
	 */
	private PopupWindow popupWindow;
	private TextView mainBillNumView;
	private TextView fenBillNumView;
	private ImageView listTypeArrow;

	private ImageButton titleLeftButton;
	private ImageButton titleRightButton;
	private TextView titleText;
	private Button queryButton;

	/**
	 * Built during field initialisation with this instance, so replies to requests posted from
	 * here reach the activity that sent them.
	 */
	private Handler handler = new TradeHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foreign_trade);
		app = (BaseApplication) getApplication();
		// Must run before the intent is read, because it assigns billIdEdit, queryTypeText and
		// queryButton and sets the default queryType "1" that the branch below overrides.
		initViews();// 初始化界面
		Intent i = getIntent();
		tdhNumber = i.getStringExtra("tdh");
		if (tdhNumber != null) {
			billIdEdit.setText(tdhNumber);
			// Read only when a "tdh" extra is present; "1" keeps the main-bill label, and any
			// other value shows the sub-bill label and is stored unchanged, so only "2" leads to
			// the sub-bill request.
			queryType = i.getStringExtra("isZhuOrFen");
			if (queryType.equals("1")) {
				queryTypeText.setText("主单号");
			} else {
				queryTypeText.setText("分提单号");
			}
			// Goes through the same onClick path as a user tap, so the prefilled number is posted
			// right away with tradeType still "NONE".
			queryButton.performClick();

		}
	}

	private void initViews() {
		progressDialog = new LoadingDialog(ForeignTradeActivity.this);
		queryTypeText = (TextView) this
				.findViewById(R.id.foreign_trade_query_type);
		queryTypeText.setText("主单号");
		// Matches the label just set, so a query works without opening the popup.
		queryType = "1";
		listTypeLayout = (LinearLayout) findViewById(R.id.list_type_linearlayout);
		listTypeArrow = (ImageView) findViewById(R.id.list_bill_type_imageview);
		importRadio = (RadioButton) this.findViewById(R.id.radio_bt_import);

		exportRadio = (RadioButton) this.findViewById(R.id.radio_bt_export);
		transitRadio = (RadioButton) this.findViewById(R.id.radio_bt_zhongzhuan);
		tradeTypeGroup = (RadioGroup) findViewById(R.id.foregin_trade_radiogp);
		// Maps each radio id to the code sent as jckType; there is no unchecked case, so once a
		// radio is chosen the value never returns to "NONE".
		tradeTypeGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						switch (checkedId) {
						case R.id.radio_bt_import:
							tradeType = "JK";
							break;
						case R.id.radio_bt_export:
							tradeType = "CK";
							break;
						case R.id.radio_bt_zhongzhuan:
							tradeType = "ZZ";
							break;
						}
					}

				});
		billIdEdit = (EditText) findViewById(R.id.foreign_trade_bill_id_edit);
		titleLeftButton = (ImageButton) this.findViewById(R.id.bt_title_left);
		titleRightButton = (ImageButton) this.findViewById(R.id.bt_title_right);
		titleText = (TextView) this.findViewById(R.id.title_text);
		titleText.setText("XXCT、XXCTU、XXCTN单票");
		queryButton = (Button) this.findViewById(R.id.foreign_trade_query);
		titleLeftButton.setOnClickListener(this);
		titleRightButton.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		// The popup's two items are registered on this same onClick later, in showPopupWindow.
		listTypeLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.list_type_linearlayout:
			// showPopupWindow has just built a new window, so it is not yet showing; the arrow
			// flips down and the popup opens under listTypeLayout, offset 2 px right and 1 px
			// down.
			showPopupWindow();
			if (popupWindow.isShowing() == false) {
				listTypeArrow.setImageResource(R.mipmap.login_more_down1);
				popupWindow.showAsDropDown(listTypeLayout, 2, 1);
			}
			break;
		case R.id.foreign_trade_query:

			// Kept on the activity because TradeHandler reads it later to pass as the "num" extra.
			billNumber = billIdEdit.getText().toString();
			if (queryType.equals("")) {
				ToastUtils.showToast(ForeignTradeActivity.this, "请选择查询条件");
			} else if (queryType.equals("1")) {
				if (billNumber.equals("")) {
					ToastUtils.showToast(ForeignTradeActivity.this, "请选择输入提单号");
				} else {
					// Non-cancelable, so the dialog stays until TradeHandler dismisses it when a
					// reply arrives.
					progressDialog.showLoading();
					progressDialog.setCancelable(false);
					// Keys and values pair by position: tdhType=ZTDH, jckType=tradeType (possibly
					// "NONE"), value=billNumber; 323 is the what-code the reply message carries
					// back.
					HttpRequests.postRequest(app.getRequestQueue(),
							"http://track.harbor.example/logistics/wmdp/queryWmdp?",
							new String[] { "tdhType", "jckType", "value" },
							new String[] { "ZTDH", tradeType, billNumber },
							handler, 323);
				}
			} else if (queryType.equals("2")) {
				if (billNumber.equals("")) {
					ToastUtils.showToast(ForeignTradeActivity.this, "请选择输入提单号");
				} else {
					progressDialog.showLoading();
					progressDialog.setCancelable(false);
					// Same request with FTDH; the 324 code sends the reply to the sub-bill branch
					// of the handler.
					HttpRequests.postRequest(app.getRequestQueue(),
							"http://track.harbor.example/logistics/wmdp/queryWmdp?",
							new String[] { "tdhType", "jckType", "value" },
							new String[] { "FTDH", tradeType, billNumber },
							handler, 324);
				}
			}
			break;
		case R.id.bt_title_left:
			finish();
			break;
		// These two ids belong to the popup layout and reach this method only because
		// showPopupWindow registers this activity on them.
		case R.id.main_bill_num:
			queryTypeText.setText("主单号");
			queryType = "1";
			popupWindow.dismiss();
			break;
		case R.id.fen_bill_num:
			queryTypeText.setText("分单号");
			queryType = "2";
			popupWindow.dismiss();
			break;
		default:
			break;
		}

	}


	/**
	 * Inflates the two-item layout and sizes the popup to listTypeLayout's current width and
	 * wrap-content height (-2). It makes the popup focusable with a background drawable set, which
	 * lets outside taps dismiss it; the dismiss listener flips the arrow back and restores full
	 * window alpha.
	 */
	private void showPopupWindow() {

		// 加载弹出框的布局
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupWindowHeader = inflater.inflate(
				R.layout.popwindow_foregin_trade_, null);

		mainBillNumView = (TextView) popupWindowHeader
				.findViewById(R.id.main_bill_num);
		fenBillNumView = (TextView) popupWindowHeader
				.findViewById(R.id.fen_bill_num);
		mainBillNumView.setOnClickListener(this);
		fenBillNumView.setOnClickListener(this);
		int width = listTypeLayout.getWidth();
		popupWindow = new PopupWindow(popupWindowHeader, width, -2);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 取得焦点
		popupWindow.setFocusable(true);
		// 透明背景
		ColorDrawable cd = new ColorDrawable(0x000000);
		popupWindow.setBackgroundDrawable(cd);
		// 设置dismiss 监听
		popupWindow
				.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						listTypeArrow
								.setImageResource(R.mipmap.login_more_up1);
						// Resets window dimming to fully opaque.
						setWindowAlpha(1f);
						System.out.println("popWindow消失");
					}
				});

	}

	/**
	 * Writes the value into the window's layout params and reapplies them; 1f means fully opaque
	 * and lower values fade the whole activity window.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels requests tagged "JSON" on the app-wide queue so none finishes after the screen
		// is gone.
		app.getRequestQueue().cancelAll("JSON");
	}

	/**
	 * Static, holding only a weak reference, so a pending reply does not keep a finished activity
	 * alive; if the activity has been collected the message is dropped.
	 */
	public static class TradeHandler extends Handler {
		private WeakReference<ForeignTradeActivity> activityRef;

		public TradeHandler(ForeignTradeActivity activity) {
			activityRef = new WeakReference<ForeignTradeActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ForeignTradeActivity activity = activityRef.get();
			if (activity != null) {
				String errorJson = "";
				// Every code except 500 dismisses the dialog here, including unknown codes; 500
				// dismisses it inside its own case.
				if (msg.what != 500) {
					activity.progressDialog.dismiss();
				}
				switch (msg.what) {
				case 500: // 网络连接失败
					errorJson = (String) msg.obj;
					ToastUtils.showToast(activity, "网络连接失败");
					activity.progressDialog.dismiss();
					break;
				case 501: // 未登录
					ToastUtils.showToast(activity, "请先登陆");
					activity.startActivity(new Intent(activity,
							LoginActivity.class));
					break;
				case 510: // 账号锁定
					ToastUtils.showToast(activity, "该账号已被锁定！");
					break;
				case 507: // 未实名认证
					ToastUtils.showToast(activity, "未实名认证！");
					activity.startActivity(new Intent(activity,
							RealNameAuthenticationActivity.class));
					break;
				case 511: // 鉴权失败
					ToastUtils.showToast(activity, "鉴权失败！");
					break;
				case 509: // 未开通子系统
					ToastUtils.showToast(activity, "操作失败，未开通子系统，请到用户中心开通！");
					break;
				case 323: // 主单号查询结果

					// A literal "false" reply means the lookup failed. Otherwise the body must be
					// a JSON object with a hasResult string, and any parse error or missing key is
					// caught and only printed, leaving the screen unchanged.
					if (msg.obj.equals("false")) {
						ToastUtils.showToast(activity, "获取失败");
					} else {
						final Gson gson = new Gson();
						String objText = (String) msg.obj;
						try {
							JSONObject jo = new JSONObject(objText);
							String hasResult = jo.getString("hasResult");

							// hasResult values other than "true" or "false" fall through with no
							// toast and no navigation.
							if (hasResult.equals("false")) {
								ToastUtils.showToast(activity, "暂时没有数据");
							} else if (hasResult.equals("true")) {
								// With no direction picked, the reply's jckType chooses the
								// screen: for example tradeType "NONE" with jckType "CK" opens
								// NewTradeOutActivity. A picked tradeType "JK" opens
								// NewTradeInActivity whatever jckType says. Each screen gets
								// isZhuOrFen "1", the raw JSON as "data" and billNumber as "num".
								if (activity.tradeType.equals("NONE")) {
									String jckType = jo.getString("jckType");
									if (jckType.equals("JK")) {
										Intent intent = new Intent(activity,
												NewTradeInActivity.class);
										intent.putExtra("isZhuOrFen", "1");
										intent.putExtra("data", objText);
										intent.putExtra("num",
												activity.billNumber);
										activity.startActivity(intent);
									} else if (jckType.equals("CK")) {
										Intent intent = new Intent(activity,
												NewTradeOutActivity.class);
										intent.putExtra("isZhuOrFen", "1");
										intent.putExtra("data", objText);
										intent.putExtra("num",
												activity.billNumber);
										activity.startActivity(intent);
									} else if (jckType.equals("ZZ")) {
										Intent intent = new Intent(activity,
												NewTradeZzActivity.class);
										intent.putExtra("isZhuOrFen", "1");
										intent.putExtra("data", objText);
										intent.putExtra("num",
												activity.billNumber);
										activity.startActivity(intent);
									} else if (jckType.equals("NONE")) {
										ToastUtils.showToast(activity, "暂时没有数据");
									}
								} else if (activity.tradeType.equals("JK")) {
									Intent intent = new Intent(activity,
											NewTradeInActivity.class);
									intent.putExtra("isZhuOrFen", "1");
									intent.putExtra("data", objText);
									intent.putExtra("num", activity.billNumber);
									activity.startActivity(intent);
								} else if (activity.tradeType.equals("CK")) {
									Intent intent = new Intent(activity,
											NewTradeOutActivity.class);
									intent.putExtra("isZhuOrFen", "1");
									intent.putExtra("data", objText);
									intent.putExtra("num", activity.billNumber);
									activity.startActivity(intent);
								} else if (activity.tradeType.equals("ZZ")) {
									Intent intent = new Intent(activity,
											NewTradeZzActivity.class);
									intent.putExtra("isZhuOrFen", "1");
									intent.putExtra("data", objText);
									intent.putExtra("num", activity.billNumber);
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
				// Same routing as case 323, but passes isZhuOrFen "2" so the detail screen
				// receives the sub-bill query type.
				case 324: // 分单号查询结果

					if (msg.obj.equals("false")) {
						ToastUtils.showToast(activity, "获取失败");
					} else {
						String objText = (String) msg.obj;
						try {
							JSONObject jo = new JSONObject(objText);
							String hasResult = jo.getString("hasResult");
							if (hasResult.equals("false")) {
								ToastUtils.showToast(activity, "暂时没有数据");
							} else if (hasResult.equals("true")) {

								if (activity.tradeType.equals("NONE")) {
									String jckType = jo.getString("jckType");
									if (jckType.equals("JK")) {
										Intent intent = new Intent(activity,
												NewTradeInActivity.class);
										intent.putExtra("isZhuOrFen", "2");
										intent.putExtra("data", objText);
										intent.putExtra("num",
												activity.billNumber);
										activity.startActivity(intent);
									} else if (jckType.equals("CK")) {
										Intent intent = new Intent(activity,
												NewTradeOutActivity.class);
										intent.putExtra("isZhuOrFen", "2");
										intent.putExtra("data", objText);
										intent.putExtra("num",
												activity.billNumber);
										activity.startActivity(intent);
									} else if (jckType.equals("ZZ")) {
										Intent intent = new Intent(activity,
												NewTradeZzActivity.class);
										intent.putExtra("isZhuOrFen", "2");
										intent.putExtra("data", objText);
										intent.putExtra("num",
												activity.billNumber);
										activity.startActivity(intent);
									} else if (jckType.equals("NONE")) {
										ToastUtils.showToast(activity, "暂时没有数据");
									}
								} else if (activity.tradeType.equals("JK")) {
									Intent intent = new Intent(activity,
											NewTradeInActivity.class);
									intent.putExtra("isZhuOrFen", "2");
									intent.putExtra("data", objText);
									intent.putExtra("num", activity.billNumber);
									activity.startActivity(intent);
								} else if (activity.tradeType.equals("CK")) {
									Intent intent = new Intent(activity,
											NewTradeOutActivity.class);
									intent.putExtra("isZhuOrFen", "2");
									intent.putExtra("data", objText);
									intent.putExtra("num", activity.billNumber);
									activity.startActivity(intent);
								} else if (activity.tradeType.equals("ZZ")) {
									Intent intent = new Intent(activity,
											NewTradeZzActivity.class);
									intent.putExtra("isZhuOrFen", "2");
									intent.putExtra("data", objText);
									intent.putExtra("num", activity.billNumber);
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
