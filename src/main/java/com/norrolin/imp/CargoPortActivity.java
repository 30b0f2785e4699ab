/*
 * Search form that sends vessel name, voyage and date-range filters to a remote query service and
 * opens a list screen with the rows it returns. On creation it asks for the full suggestion list,
 * which ActivityHandler passes to both name adapters; choosing a suggestion fills all four name
 * and voyage fields. Text watchers on the two date fields keep timeRangeValid current. The query
 * button sends only when both dates are empty or that flag is true. Replies arrive as message code
 * 552: no rows shows a toast, one row opens CargoPortListActivity, and several rows cause up to
 * two narrower resends before the list opens.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrolin.adapter.TipQueryAdapter;
import com.norrolin.adapter.TipSuggestAdapter;
import com.norrolin.bean.JgdtListBean;
import com.norrolin.bean.TiShiBean;
import com.norrolin.util.DateTimeDialog;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.norrolin.util.HttpRequests;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集港动态查询.
 */
public class CargoPortActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView titleText;
    private Button queryButton;
    private ImageButton leftButton;
    /**
     * Lower and upper bound of the box-receiving date range, both in "yyyy-MM-dd" text written by
     * DateTimeDialog.
     */
    private EditText startTimeOneEdit, startTimeTwoEdit;
    private TextView timeShowView;

    /**
     * Result of the latest checkTimeRange run; both date watchers refresh it and the query button
     * reads it, so it always reflects the current text of both fields.
     */
    private Boolean timeRangeValid = false;
    private Boolean inputValid = false;

    private AutoCompleteTextView chineseNameEdit, englishNameEdit;
    private EditText outVoyageEdit, inVoyageEdit;
    private TipQueryAdapter chineseNameAdapter;
    private TipSuggestAdapter englishNameAdapter;
    private LoadingDialog loadingDialog;
    private BaseApplication app;
    /**
     * All three are "yyyy-MM-dd" strings set once by initDates; todayDate is the reference day for
     * both date-distance checks and for the date dialogs.
     */
    private String todayDate, startDate, endDate;
    /**
     * Text of the six form fields in paramKeys order; also passed to the list screen under "cons".
     */
    private String[] queryParams = new String[6];
    /**
     * Slots 0 to 5 mirror paramKeys; slot 6 is reserved for the MTDM filter added on a resend.
     */
    private String[] requestKeys = new String[7];
    private String[] requestValues = new String[7];
    /**
     * Request parameter names; index i names the field stored at queryParams[i].
     */
    private String[] paramKeys = {"ZWCM", "YWCM", "CKHC", "JKHC", "SXKSSJQS", "SXKSSJZZ"};
    /**
     * Every request in this screen reports back through this handler, using the code given as the
     * last postRequest argument.
     */
    private Handler messageHandler = new ActivityHandler(this);
    /**
     * Number of MTDM resends made for the current query; collectParams sets it back to 0.
     */
    int retryCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_port);
        app = (BaseApplication) getApplication();
        initViews();
        // "%" as the Chinese name asks for all suggestions; code 295 routes the reply to the
        // branch that loads both name adapters.
        HttpRequests.postRequest(app.getRequestQueue(), "http://track.harbor.example/logistics/sxjh/query/tips?",
                new String[]{"ZWCM"}, new String[]{"%"}, messageHandler, 295);
    }

    /**
     * 初始化控件.
     */
    public void initViews() {
        loadingDialog = new LoadingDialog(this);
        leftButton = (ImageButton) findViewById(R.id.bt_title_left);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("集港动态查询");
        queryButton = (Button) findViewById(R.id.cargo_port_query);
        timeShowView = (TextView) findViewById(R.id.time_show);
        outVoyageEdit = (EditText) findViewById(R.id.cargo_port_out_voyage_edit);  //出口航次
        inVoyageEdit = (EditText) findViewById(R.id.cargo_port_in_voyage_edit);  //进口航次
        startTimeOneEdit = (EditText) findViewById(R.id.start_time_one_edit);
        startTimeTwoEdit = (EditText) findViewById(R.id.start_time_two_edit);
        startTimeOneEdit.setOnClickListener(this);
        startTimeTwoEdit.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);

        chineseNameEdit = (AutoCompleteTextView) findViewById(R.id.cargo_port_name_edit);
        chineseNameAdapter = new TipQueryAdapter(this, app, chineseNameEdit);
        chineseNameEdit.setAdapter(chineseNameAdapter);
        // Suggestions for the Chinese name appear after 2 typed characters.
        chineseNameEdit.setThreshold(2);
        chineseNameEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Either name list yields the same item type, so picking an entry overwrites both
                // names and both voyages at once.
                TiShiBean.TiShiBeanItem tiShiBean = (TiShiBean.TiShiBeanItem) chineseNameAdapter.getItem(position);
                chineseNameEdit.setText(tiShiBean.getZWCM());
                englishNameEdit.setText(tiShiBean.getYWCM());
                inVoyageEdit.setText(tiShiBean.getJKHC());
                outVoyageEdit.setText(tiShiBean.getCKHC());
            }
        });
        englishNameEdit = (AutoCompleteTextView) findViewById(R.id.cargo_port_enname_edit);
        englishNameAdapter = new TipSuggestAdapter(this, app, englishNameEdit);
        englishNameEdit.setAdapter(englishNameAdapter);
        // The English name needs 4 characters before suggestions appear.
        englishNameEdit.setThreshold(4);
        englishNameEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TiShiBean.TiShiBeanItem tiShiBean = (TiShiBean.TiShiBeanItem) englishNameAdapter.getItem(position);
                chineseNameEdit.setText(tiShiBean.getZWCM());
                englishNameEdit.setText(tiShiBean.getYWCM());
                inVoyageEdit.setText(tiShiBean.getJKHC());
                outVoyageEdit.setText(tiShiBean.getCKHC());
            }
        });
        // Both watchers rerun the full check on both fields, so editing either bound revalidates
        // the whole range.
        startTimeTwoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                timeRangeValid = checkTimeRange(startMillis(startTimeOneEdit), endMillis(startTimeTwoEdit));
            }
        });
        startTimeOneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                timeRangeValid = checkTimeRange(startMillis(startTimeOneEdit), endMillis(startTimeTwoEdit));
            }
        });
        // Runs after the watchers are attached and sets todayDate before clearing the date fields,
        // so any check those clears trigger already has a reference day.
        initDates();
    }

    /**
     * 控件点击事件.
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_time_one_edit:
                //点击后输入收箱开始时间1
                new DateTimeDialog(this, todayDate).show2(startTimeOneEdit);
                break;
            case R.id.start_time_two_edit:
                //第二个收箱时间
                new DateTimeDialog(this, todayDate).show2(startTimeTwoEdit);
                break;
            case R.id.cargo_port_query:
                //点击后进行查询
                String degreeOne = startTimeOneEdit.getText().toString();
                String degreeTwo = startTimeTwoEdit.getText().toString();

                // With both dates blank the range check is skipped entirely and only the text
                // filters are sent.
                if (degreeOne.equals("") && degreeTwo.equals("")) {
                    //若收箱开始时间都为空则直接根据其它条件进行查询
                    if (fillQueryParams()) {
                        collectParams(queryParams);
                        loadingDialog.showLoading();
                        // The dialog cannot be dismissed by the user; only handler branches close
                        // it.
                        loadingDialog.setCancelable(false);
                        HttpRequests.postRequest(app.getRequestQueue(), "http://track.harbor.example/logistics/sxjh/query?",
                                requestKeys, requestValues, messageHandler, 552);
                    }
                } else if (timeRangeValid && fillQueryParams()) {
                    //收箱时间有值时，时间验证通过才填参数并查询
                    collectParams(queryParams);
                    loadingDialog.showLoading();
                    loadingDialog.setCancelable(false);
                    HttpRequests.postRequest(app.getRequestQueue(), "http://track.harbor.example/logistics/sxjh/query?",
                            requestKeys, requestValues, messageHandler, 552);
                } else {
                    // fillQueryParams always returns true, so this branch is reached only when
                    // timeRangeValid is false.
                    if (!timeRangeValid) {
                        ToastUtils.showToast(this, "请检查集港时间");
                    }
                }
                break;
            case R.id.bt_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 填写查询参数.
     *
     * @return 返回true
     */
    public boolean fillQueryParams() {
        // Each slot becomes the field's text, or "" when the field is empty, so no slot is ever
        // null after this call.
        queryParams[0] = String.valueOf(TextUtils.isEmpty(chineseNameEdit.getText()) ? "" : chineseNameEdit.getText());
        queryParams[1] = String.valueOf(TextUtils.isEmpty(englishNameEdit.getText()) ? "" : englishNameEdit.getText());
        queryParams[2] = String.valueOf(TextUtils.isEmpty(outVoyageEdit.getText()) ? "" : outVoyageEdit.getText());
        queryParams[3] = String.valueOf(TextUtils.isEmpty(inVoyageEdit.getText()) ? "" : inVoyageEdit.getText());
        queryParams[4] = String.valueOf(TextUtils.isEmpty(startTimeOneEdit.getText()) ? "" : startTimeOneEdit.getText());
        queryParams[5] = String.valueOf(TextUtils.isEmpty(startTimeTwoEdit.getText()) ? "" : startTimeTwoEdit.getText());
        // No field is required, so the result is always true.
        return true;
    }

    /**
     * 在界面上显示可选开始日期.
     */
    private void initDates() {
        // Worked range: today minus 2 days gives startDate, then plus 6 gives today plus 4 for
        // endDate. These match checkStartDate (at most 2 days back) and checkEndDate (at most 4
        // days ahead).
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        todayDate = simpleDateFormat.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        startDate = simpleDateFormat.format(calendar.getTime());
        calendar.add(Calendar.DATE, 6);
        endDate = simpleDateFormat.format(calendar.getTime());
        timeShowView.setText("收箱开始时间：(" + startDate + "~" + endDate + ")");
        startTimeOneEdit.setText("");
        startTimeTwoEdit.setText("");
    }

    /**
     * 获取开始日期毫秒值.
     *
     * @param editText
     * @return 毫秒值
     */
    public static String startMillis(EditText editText) {
        // The text is parsed as a date at local midnight; if parsing fails, for example on empty
        // text, the calendar keeps the current time. So the result is never an empty string.
        String text = editText.getText().toString();
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(text));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.getTimeInMillis() + "";
    }

    /**
     * 获取结束日期毫秒值.
     *
     * @param editText
     * @return 毫秒值
     */
    public static String endMillis(EditText editText) {
        // Same parsing as startMillis: unparseable text yields the current time in milliseconds.
        String text = editText.getText().toString();
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(text));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.getTimeInMillis() + "";
    }

    /**
     * 验证时间.
     *
     * @param startTime
     * @param endTime
     * @return 判定结果布尔值
     */
    public Boolean checkTimeRange(String startTime, String endTime) {
        Boolean isOk = false;
        // The helpers always return digits, so this guard passes for their output; a null or empty
        // argument gives false.
        if (endTime != null && !"".equals(endTime) && startTime != null && !"".equals(startTime)) {
            // The local startMillis holds the end value and endMillis the start value, so the test
            // rejects a start date later than the end date.
            long startMillis = Long.parseLong(endTime);
            long endMillis = Long.parseLong(startTime);
            if (endMillis > startMillis) {
                ToastUtils.showToast(this, "结束时间不能早于开始时间");
                isOk = false;
            } else {
                // Both distance checks run only when the order is right; each shows its own toast
                // on failure, and an empty field fails its check when parsing.
                if (checkStartDate(todayDate, startTimeOneEdit.getText().toString()) &&
                        checkEndDate(todayDate, startTimeTwoEdit.getText().toString())) {
                    isOk = true;
                } else {
                    isOk = false;
                }
            }
        }
        return isOk;
    }

    /**
     * 验证开始时间与当前时间间隔大小.
     *
     * @param nowTime
     * @param startTime
     * @return 判定结果布尔值
     */
    public Boolean checkStartDate(String nowTime, String startTime) {
        boolean isValid = false;
        SimpleDateFormat smdate = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date now = smdate.parse(nowTime);
            Date plan = smdate.parse(startTime);
            // Whole days from the start date up to today, with integer division truncating. A
            // start 3 days before today gives 3 and fails; a start after today gives a negative
            // number and passes.
            long diffDay = (now.getTime() - plan.getTime()) / (1000 * 60 * 60 * 24);
            if (Integer.valueOf((int) diffDay) > 2) {
                ToastUtils.showToast(this, "开始时间应在今天前3天内");
            } else {
                isValid = true;
            }
            System.out.println(diffDay + "天");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isValid;
    }

    /**
     * 结束时间验证.
     *
     * @param nowTime
     * @param endTime
     * @return 判定结果布尔值
     */
    public Boolean checkEndDate(String nowTime, String endTime) {
        boolean isValid = false;
        SimpleDateFormat smdate = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Here the end date comes first, so diffDay counts days from today forward to the end
            // date.
            Date now = smdate.parse(endTime);
            Date plan = smdate.parse(nowTime);
            long diffDay = (now.getTime() - plan.getTime()) / (1000 * 60 * 60 * 24);
            // An end 5 days after today gives 5 and fails; 4 passes, and any end before today
            // gives a negative number and passes.
            if (Integer.valueOf((int) diffDay) > 4) {
                ToastUtils.showToast(this, "结束时间应在今天后5天内");
            } else {
                isValid = true;
            }
            System.out.println(diffDay + "天");
        } catch (Exception ex) {

        }
        return isValid;
    }

    /**
     * 收集参数.
     *
     * @param params
     */
    public void collectParams(String[] params) {
        // Indices 0 to 5 are filled. Index 6 holds the terminal (MTDM) of a re-query, so a new query
        // clears it and gets its own re-queries. A slot equal to "noValue" keeps whatever key and
        // value it held from an earlier call.
        requestKeys[6] = null;
        retryCount = 0;
        for (int i = 0; i < params.length; i++) {
            // In the shown calls params is queryParams itself, so the tested slot and the copied
            // slot are the same.
            if (!params[i].equals("noValue")) {
                requestKeys[i] = paramKeys[i];
                requestValues[i] = queryParams[i];
            }
        }
    }

    public static class ActivityHandler extends Handler {
        /**
         * A weak reference keeps pending messages from holding a finished activity in memory.
         */
        private WeakReference<CargoPortActivity> activityRef;

        public ActivityHandler(CargoPortActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CargoPortActivity activity = activityRef.get();
            // Messages that arrive after the activity has been collected are dropped without
            // effect.
            if (activity != null) {
                switch (msg.what) {
                    // Each error code first closes the loading dialog, which could not be
                    // cancelled, and then reports the failure.
                    case 500:
                        if (activity.loadingDialog.isShowing()) {
                            activity.loadingDialog.dismiss();
                        }
                        ToastUtils.showToast(activity, "网络连接失败");
                        break;
                    case 501:
                        if (activity.loadingDialog.isShowing()) {
                            activity.loadingDialog.dismiss();
                        }
                        ToastUtils.showToast(activity, "请先登陆");
                        // Login and real-name errors leave this screen for the matching activity
                        // and finish this one.
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                        break;
                    case 507:
                        if (activity.loadingDialog.isShowing()) {
                            activity.loadingDialog.dismiss();
                        }
                        ToastUtils.showToast(activity, "未实名认证！");
                        activity.startActivity(new Intent(activity, RealNameAuthenticationActivity.class));
                        activity.finish();
                        break;
                    case 510:
                        if (activity.loadingDialog.isShowing()) {
                            activity.loadingDialog.dismiss();
                        }
                        ToastUtils.showToast(activity, "该账号已被锁定！");
                        break;
                    case 511:
                        if (activity.loadingDialog.isShowing()) {
                            activity.loadingDialog.dismiss();
                        }
                        ToastUtils.showToast(activity, "鉴权失败！");
                        break;
                    case 509:
                        if (activity.loadingDialog.isShowing()) {
                            activity.loadingDialog.dismiss();
                        }
                        ToastUtils.showToast(activity, "操作失败，未开通子系统，请到用户中心开通！");
                        break;
                    case 295:
                        // The string "false" marks a failed request, and the suggestion reply is
                        // then ignored; otherwise its "rows" array is parsed into suggestion
                        // items.
                        if (!msg.obj.equals("false")) {
                            Gson gson = new Gson();
                            String response = (String) msg.obj;
                            try {
                                JSONObject jo = new JSONObject(response);
                                String Json = jo.getString("rows");
                                List<TiShiBean.TiShiBeanItem> dataList = gson.fromJson(Json, new TypeToken<List<TiShiBean.TiShiBeanItem>>() {
                                }.getType());
                                // An empty row list leaves both adapters with whatever items they
                                // already had.
                                if (dataList.size() != 0) {
                                    activity.chineseNameAdapter.setSourceItems(dataList);
                                    activity.englishNameAdapter.setSourceItems(dataList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        break;
                    case 552:
                        // Failed query: the dialog is dismissed here without checking, since a
                        // query was started with it showing.
                        if (msg.obj.equals("false")) {
                            activity.loadingDialog.dismiss();
                            ToastUtils.showToast(activity, "获取失败");
                        } else {
                            Gson gson = new Gson();
                            String responseStr = (String) msg.obj;
                            try {
                                JSONObject jo = new JSONObject(responseStr);
                                String Json = jo.getString("rows");
                                List<JgdtListBean.JgdtListItem> dataList = gson.fromJson(Json,
                                        new TypeToken<List<JgdtListBean.JgdtListItem>>() {
                                        }.getType());
                                // The row count decides between three outcomes: toast, direct
                                // list, or a narrower resend.
                                int sum = dataList.size();
                                if (sum == 0) {
                                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                                        activity.loadingDialog.dismiss();
                                    }
                                    ToastUtils.showToast(activity, "暂时没有数据");
                                } else if (sum == 1) {
                                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                                        activity.loadingDialog.dismiss();
                                    }
                                    // The list screen receives the form values and the parsed
                                    // rows; the form stays open underneath.
                                    Intent intent = new Intent(activity, CargoPortListActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putStringArray("cons", activity.queryParams);
                                    bundle.putSerializable("dataList", (Serializable) dataList);
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                } else {
                                    // With more than one row, the query is resent with slot 6 of
                                    // the request arrays set to MTDM and the first row's value, at
                                    // most twice per query. After two resends any multi-row result
                                    // opens the list screen.
                                    if (activity.retryCount < 2) {
                                        // 多条结果时按第一条的码头代码重新查询
                                        activity.retryCount++;
                                        activity.requestKeys[6] = "MTDM";
                                        activity.requestValues[6] = dataList.get(0).getMTDM();
                                        // The resend reuses the shared arrays and code 552, so its
                                        // reply comes back to this branch and the loading dialog
                                        // stays up in the meantime.
                                        HttpRequests.postRequest(activity.app.getRequestQueue(), "http://track.harbor.example/logistics/sxjh/query?",
                                                activity.requestKeys, activity.requestValues, activity.messageHandler, 552);
                                    } else {
                                        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                                            activity.loadingDialog.dismiss();
                                        }
                                        Intent intent = new Intent(activity, CargoPortListActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putStringArray("cons", activity.queryParams);
                                        bundle.putSerializable("dataList", (Serializable) dataList);
                                        intent.putExtras(bundle);
                                        activity.startActivity(intent);
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse failure here closes the loading dialog, which was set
                                // non-cancelable.
                                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                                    activity.loadingDialog.dismiss();
                                }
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the shared queue's requests tagged "JSON" so that their replies do not reach
        // this closing screen.
        app.getRequestQueue().cancelAll("JSON");
    }
}
