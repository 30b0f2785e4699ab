/*
 * Shows a dialog with three linked wheels for province, city and district, and fetches each lower
 * level from a remote service whenever the level above changes. The caller passes the province
 * names and beans, and initDialogView must run before the dialog is used: it builds the views,
 * obtains the application's request queue and creates the confirm button that setConfirmListener
 * needs. A province change posts a city request, whose reply in AddressHandler refills the city
 * wheel, selects its first entry and posts a district request. The district reply refills the last
 * wheel and selects its first district, and the getters read back the chosen names and codes.
 */
package com.norrolin.imp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norrolin.bean.NowAddressBean;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceCityDialog extends Dialog implements OnWheelChangedListener {
	private  BaseApplication app;
	private Activity activity;
	
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView areaWheel;
	private  Button confirmButton;//确认按钮
	
	private LoadingDialog loadingDialog;	
	
	/** 所有省 */
	protected String[] provinceNames;
	/** 所有市 */
	protected String[] cityNames;
	/** 所有区 */
	protected String[] areaNames;
	/** 当前区的名称 */
	protected String selectedArea = "";
	/** 区名称到区的映射 */
	private LinkedHashMap<String , NowAddressBean.Area>areaMap = new LinkedHashMap<>();
	/** 当前省的名称 */
	protected String selectedProvince;

	/** 当前市的名称 */
	protected String selectedCity;

	/**
	 * Maps each name on the city wheel to its bean, so a wheel index, turned into a name through
	 * cityNames, yields the city code; a repeated name keeps only the last bean.
	 */
	private LinkedHashMap<String, NowAddressBean.City>cityMap = new LinkedHashMap<>();
	/**
	 * Supplied by the caller and keyed by province name; onProvinceChanged looks up the selected
	 * wheel name here, so every entry of provinceNames needs a key.
	 */
	private LinkedHashMap<String, NowAddressBean.Province>provinceMap = new LinkedHashMap<>();
	
	/**
	 * Codes of the current selection; cityCode and areaCode become null when a reply lists no
	 * cities or no districts.
	 */
	private String cityCode;
	private String areaCode;
	private String provinceCode;
	
	private List<NowAddressBean.Province> provinceList ;
	protected String defaultProvince;
	/**
	 * Created with the dialog, so it uses the Looper of the thread that constructs the dialog, and
	 * it receives the HTTP replies tagged by the request methods.
	 */
	private Handler handler = new AddressHandler(this);
	
	
	/**
	 * Only stores the caller's province data; no view, application reference or loading dialog
	 * exists until initDialogView runs.
	 */
	public ProvinceCityDialog(Activity context, String[] provinceNames,LinkedHashMap<String, NowAddressBean.Province> provinceMap, String defaultProvince, List<NowAddressBean.Province> provinceList) {
		super(context);
		this.activity =context;
		this.provinceNames = provinceNames;
		this.provinceMap = provinceMap;
		this.defaultProvince =defaultProvince;
		this.provinceList = provinceList;
		
	}
	
	
	public String getSelectedArea() {
		return selectedArea;
	}
	public String getSelectedCity() {
		return selectedCity;
	}
	public String getSelectedProvince() {
		return selectedProvince;
	}
	
	public String getCityCode2() {
		return cityCode;
	}
	public String getAreaCode2() {
		return areaCode;
	}
	public String getProvinceCode2() {
		return provinceCode;
	}
	/** 初始化对话框界面 */
	public void initDialogView() {
		
		// Inflated without a parent, so the view is attached only by the super.setContentView call
		// at the end of this method.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_province, null);
		// The application is fetched here rather than in the constructor, so requestCities and
		// requestAreas only work after this method has run.
		this.app = (BaseApplication) activity.getApplication();
		loadingDialog = new LoadingDialog(activity);
		
		provinceWheel = (WheelView) view.findViewById(R.id.id_province);
		cityWheel = (WheelView) view.findViewById(R.id.id_city);
		areaWheel = (WheelView) view.findViewById(R.id.id_district);
		confirmButton = (Button) view.findViewById(R.id.btn_confirm);
		
		// 添加change事件
		provinceWheel.a(this);
		// 添加change事件
		cityWheel.a(this);
		// 添加change事件
		areaWheel.a(this);
		provinceWheel
				.setViewAdapter(new ArrayWheelAdapter<String>(activity, provinceNames));
		// 设置可见条目数量
		provinceWheel.setVisibleItems(7);
		// Loads the cities for the province at wheel index 0 before any default province is
		// applied.
		onProvinceChanged();
		
		// Moves the province wheel to the index whose name equals defaultProvince, and with
		// duplicate names the last match wins; the index comes from provinceList, so provinceList
		// must be in the same order as provinceNames.
		if (!defaultProvince.equals("")) {
			for (int i = 0; i < provinceList.size(); i++) {
				if (provinceList.get(i).getCnName().equals(defaultProvince)) {
					provinceWheel.setCurrentItem(i);
				}
			}
		}
		
		// Calls the parent directly because this class's own setContentView overrides discard
		// their arguments.
		super.setContentView(view);
	}

	/**
	 * Outside calls cannot change the content, so the layout built in initDialogView stays in
	 * place.
	 */
	@Override
	public void setContentView(int layoutResID) {	
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		
	}

	@Override
	public void setContentView(View view) {
		
	}
	
	/**
	 * confirmButton is only assigned in initDialogView, so this must be called after it.
	 */
	public void setConfirmListener(android.view.View.OnClickListener onClickListener) {
		this.confirmButton.setOnClickListener(onClickListener);
	}
	
	//当前城市改变同时改变区下拉列表
	private void onCityChanged() {
		// The city wheel index is turned into a name through cityNames, and then into a code
		// through cityMap; that code drives the district request.
		int currentCity = cityWheel.getCurrentItem();
		selectedCity = cityNames[currentCity];
		cityCode = cityMap.get(selectedCity).getCityCode();
		requestAreas(cityCode);
	}

	/**
	 * 当前省改变同时改变市下拉列表
	 */
	private void onProvinceChanged() {
		int currentProvince = provinceWheel.getCurrentItem();
		selectedProvince = provinceNames[currentProvince];
		provinceCode = provinceMap.get(selectedProvince).getProvinceCode();
			
		requestCities(provinceCode);
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Dispatches by wheel identity: province and city changes start a new network request,
		// while a district change only updates the selection from areaNames and areaMap.
		if (wheel == provinceWheel) {	
			onProvinceChanged();
		}else if (wheel == cityWheel) {
			onCityChanged();
		}else if (wheel == areaWheel) {
			selectedArea = areaNames[newValue];
			areaCode =areaMap.get(selectedArea).getAreaCode();
		}
		
	}
	
	/** 根据省编码获取获取城市列表*/
	private void requestCities(String provinceCode) {
		// Tags the reply with 321 so that AddressHandler routes it to the city branch.
		HttpRequests.postRequest(app.getRequestQueue(), "http://service.example/location/findCitiesByProvinceCode?", new String[] { "provinceCode" }, new String[] {provinceCode }, handler,
				321);
	}
	
	/** 根据市编码获取区域列表*/
	private void requestAreas(String cityCode) {
		// Tags the reply with 322 so that AddressHandler routes it to the district branch.
		HttpRequests.postRequest(app.getRequestQueue(), "http://service.example/location/findAreasByCityCode?", new String[] { "cityCode" }, new String[] {cityCode }, handler,
				322);
	}

	/**
	 * Static, and holds the dialog only through a WeakReference, so queued replies do not keep the
	 * dialog alive; once the dialog is collected, messages are dropped.
	 */
	public static class AddressHandler extends Handler {
		private WeakReference<ProvinceCityDialog> dialogRef;

		public AddressHandler(ProvinceCityDialog dialog) {
			dialogRef = new WeakReference<ProvinceCityDialog>(dialog);
		}

		@Override
		public void handleMessage(Message msg) {
			final ProvinceCityDialog dialog = dialogRef.get();
			if (dialog != null) {
				switch (msg.what) {
				// Dismisses the loading dialog only if it is showing, then shows a network-failure
				// toast.
				case 500:
					if (dialog.loadingDialog.isShowing()) {
						dialog.loadingDialog.dismiss();
					}
					
					String obj = (String) msg.obj;
					ToastUtils.showToast(dialog.activity, "网络连接失败");
					break;

				// After the toast, this branch also starts LoginActivity from the dialog's
				// activity.
				case 501:
					dialog.loadingDialog.dismiss();
					ToastUtils.showToast(dialog.activity, "请先登陆");
					Intent intent = new Intent(dialog.activity, LoginActivity.class);
					dialog.activity.startActivity(intent);
					break;
				case 510:
					dialog.loadingDialog.dismiss();
					ToastUtils.showToast(dialog.activity, "该账号已被锁定！");
					break;
				case 511:
					dialog.loadingDialog.dismiss();
					ToastUtils.showToast(dialog.activity, "鉴权失败！");
					break;

				// Any other code first closes the loading dialog, then is dispatched again on the
				// same value to the province, city or district branch.
				default:
					if (dialog.loadingDialog.isShowing()) {
						dialog.loadingDialog.dismiss();
					}
					
					switch (msg.what) {// 省
					case 320:
						// Each data branch treats a payload equal to "false" as a failure;
						// otherwise it parses a JSON object and uses Gson to turn its rows field
						// into a list of beans.
						if (msg.obj.equals("false")) {// 没有获取到省
							ToastUtils.showToast(dialog.activity, "获取省份下拉数据失败");
						} else {// 获取成功
							Gson gson = new Gson();
							String _json = (String) msg.obj;
							try {
								JSONObject jsonObject = new JSONObject(_json);
								String _jsonRows = jsonObject.getString("rows");
								Type type = new TypeToken<List<NowAddressBean.Province>>() {}.getType();
								List<NowAddressBean.Province> provinceList = gson.fromJson(_jsonRows, type);
								// An empty province list clears all three maps and name arrays;
								// only the stored data changes, and the wheels keep their
								// adapters.
								if (provinceList.size() == 0) {
									dialog.provinceMap.clear();
									dialog.cityMap.clear();
									dialog.areaMap.clear();
									dialog.provinceNames = new String[] {};
									dialog.cityNames = new String[] {};
									dialog.areaNames = new String[] {};
								}else {// 获取到省
						
									
									// Rebuilds provinceNames and provinceMap in reply order, so
									// rows for P1 and P2 give provinceNames {P1, P2}.
									dialog.provinceNames = new String[provinceList.size()];
									dialog.provinceMap.clear();
									for (int i = 0; i < provinceList.size(); i++) {
										NowAddressBean.Province province = provinceList.get(i);
										String cnProvinceName = province.getCnName();
										dialog.provinceNames[i] = cnProvinceName;
										dialog.provinceMap.put(cnProvinceName, province);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							} catch(Exception e){
								e.printStackTrace();
							}
						}
						break;
					case 321:
						if (msg.obj.equals("false")) {// 没有获取到市
							ToastUtils.showToast(dialog.activity, "获取市下拉数据失败");
						} else {// 获取成功
							Gson gson = new Gson();
							String _json = (String) msg.obj;
							try {
								JSONObject jsonObject = new JSONObject(_json);
								String _jsonRows = jsonObject.getString("rows");
								Type type = new TypeToken<List<NowAddressBean.City>>() {}.getType();
								List<NowAddressBean.City> cityList = gson.fromJson(_jsonRows, type);
								// With no cities, both wheels show a single blank entry. The maps
								// are empty, so the selected city, district and their codes are cleared.
								if (cityList.size() == 0) {
									dialog.cityMap.clear();
									dialog.areaMap.clear();
									dialog.cityNames = new String[] {""};
									dialog.areaNames = new String[] {""};
									dialog.selectedCity = "";
									dialog.cityCode = null;
									dialog.selectedArea = "";
									dialog.areaCode = null;
									dialog.cityWheel
											.setViewAdapter(new ArrayWheelAdapter<String>(dialog.activity, dialog.cityNames));
									dialog.areaWheel
											.setViewAdapter(new ArrayWheelAdapter<String>(dialog.activity, dialog.areaNames));
								}else {
									// For three cities A, B and C, cityNames becomes {A, B, C},
									// the wheel shows three visible items with A at index 0, and
									// onCityChanged then sets selectedCity to A and requests A's
									// districts.
									dialog.cityNames = new String[cityList.size()];
									dialog.cityMap.clear();
									for (int i = 0; i < cityList.size(); i++) {
										NowAddressBean.City city = cityList.get(i);
										String cnCityName = city.getCnName();
										dialog.cityNames[i] = cnCityName;
										dialog.cityMap.put(cnCityName, city);
									}
									dialog.cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(dialog.activity, dialog.cityNames));
									dialog.cityWheel.setVisibleItems(cityList.size());
									dialog.cityWheel.setCurrentItem(0);
									// Called directly, so the district request follows the new
									// city list without waiting for a wheel event.
									dialog.onCityChanged();
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
							} catch(Exception e){
								e.printStackTrace();
							}
						}
						break;
					case 322://区
						if (msg.obj.equals("false")) {// 没有获取到区
							ToastUtils.showToast(dialog.activity, "获取区下拉数据失败");
						} else {// 获取成功
							Gson gson = new Gson();
							String _json = (String) msg.obj;
							try {
								JSONObject jsonObject = new JSONObject(_json);
								String _jsonRows = jsonObject.getString("rows");
								Type type = new TypeToken<List<NowAddressBean.Area>>() {}.getType();
								List<NowAddressBean.Area> areaList = gson.fromJson(_jsonRows, type);
								
								// A single blank entry keeps the wheel non-empty while the
								// selected district and its code are cleared.
								if (areaList.size() == 0) {
									dialog.areaMap.clear();
									dialog.areaNames = new String[] {""};
									dialog.selectedArea = "";
									dialog.areaCode = null;
									dialog.areaWheel
											.setViewAdapter(new ArrayWheelAdapter<String>(dialog.activity, dialog.areaNames));
								}else {
									dialog.areaNames = new String[areaList.size()];
									dialog.areaMap.clear();
									for (int i = 0; i < areaList.size(); i++) {
										NowAddressBean.Area area = areaList.get(i);
										String cnAreaName = area.getCnName();
										dialog.areaNames[i] = cnAreaName;
										dialog.areaMap.put(cnAreaName, area);
									}
									dialog.areaWheel.setViewAdapter(new ArrayWheelAdapter<String>(dialog.activity, dialog.areaNames));
									dialog.areaWheel.setVisibleItems(areaList.size());
									dialog.areaWheel.setCurrentItem(0);
									
									// The first district is stored directly, so the getters report
									// it even if the user never moves the district wheel.
									dialog.selectedArea = dialog.areaNames[0];
									dialog.areaCode = dialog.areaMap.get(dialog.selectedArea).getAreaCode();
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
							} catch(Exception e){
								e.printStackTrace();
							}
						}
						break;
						
					

					default:
						break;
					}

					break;
				}
			}
		}
	}
	
}
