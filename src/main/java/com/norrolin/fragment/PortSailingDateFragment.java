/*
 * Ship-schedule query screen: the user fills Chinese ship name, English ship name, import voyage
 * and export voyage, helped by two auto-complete boxes. A successful query opens LinerPlanList
 * with the results. onCreateView sends one tip request (code 295) whose reply seeds both
 * suggestion adapters. The query button sends the schedule request (code 113) only after all four
 * fields pass validation. The static QueryHandler handles both replies plus the shared status
 * codes, reading the four query strings back from the fragment's fields, and onDestroy cancels
 * queued requests tagged "JSON".
 */
package com.norrolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrolin.adapter.TipQueryAdapter;
import com.norrolin.adapter.TipSuggestAdapter;
import com.norrolin.bean.LinerPlanListBean;
import com.norrolin.bean.TiShiBean;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.HomeActivity;
import com.norrolin.imp.LinerPlanList;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：船期查询
 */

public class PortSailingDateFragment extends TextFragment implements View.OnClickListener, PopupWindow.OnDismissListener{

    private View rootView;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private TextView titleText;

    private BaseApplication app;
    private LoadingDialog loadingDialog;

    private Button queryButton;

    private AutoCompleteTextView cnNameEdit;
    private AutoCompleteTextView enNameEdit;
    private EditText importNumEdit;
    private EditText exportNumEdit;

    private TipQueryAdapter cnNameAdapter;
    private TipSuggestAdapter enNameAdapter;

    /**
     * Copied from the inputs when the query is sent and read again by QueryHandler for the 113
     * reply, so they must keep the values that were sent.
     */
    private String cnNameText;
    private String enNameText;
    private String importNumText;
    private String exportNumText;

    /**
     * Initialised together with the fragment, so it exists before onCreateView posts the tip
     * request. It holds the fragment weakly.
     */
    private Handler handler = new QueryHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_liner_plan, null);
        app = (BaseApplication)getActivity().getApplication();
        initViews();
        // Sent without showing the loading dialog. The 295 case in QueryHandler passes the
        // returned rows to both tip adapters.
        HttpRequests.postRequest(app.getRequestQueue(), "http://track.harbor.example/logistics/sxjh/query/tips?", new String[]{"ZWCM"}, new String[]{"%"}, handler, 295);
        Log.e("测试", "11111111111111111111111111111");
        return rootView;
    }


    private void initViews() {
        loadingDialog = new LoadingDialog(getActivity());
        leftButton = (ImageButton)rootView.findViewById(R.id.bt_title_left);
        leftButton.setVisibility(View.INVISIBLE);
        rightButton = (ImageButton)rootView.findViewById(R.id.bt_title_right);
        rightButton.setVisibility(View.INVISIBLE);
        queryButton = (Button)rootView.findViewById(R.id.liner_plan_query);
        titleText = (TextView)rootView.findViewById(R.id.title_text);
        titleText.setText("船期查询");
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);

        importNumEdit = (EditText)rootView.findViewById(R.id.import_num_edit);
        exportNumEdit = (EditText)rootView.findViewById(R.id.export_num_edit);

        //中文船名模糊查询
        cnNameEdit = (AutoCompleteTextView)rootView.findViewById(R.id.plan_cn_name_edit);
        cnNameAdapter = new TipQueryAdapter(getActivity(), app, cnNameEdit);
        cnNameEdit.setAdapter(cnNameAdapter);
        // Suggestions for the Chinese name start after two typed characters.
        cnNameEdit.setThreshold(2);
        cnNameEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TiShiBean.TiShiBeanItem item = (TiShiBean.TiShiBeanItem)cnNameAdapter.getItem(i);
                cnNameEdit.setText(item.getZWCM());
                enNameEdit.setText(item.getYWCM());
                importNumEdit.setText(item.getJKHC());
                exportNumEdit.setText(item.getCKHC());
            }
        });


        //英文船名模糊查询
        enNameEdit = (AutoCompleteTextView)rootView.findViewById(R.id.plan_english_name_edit);
        enNameAdapter = new TipSuggestAdapter(getActivity(), app, enNameEdit);
        enNameEdit.setAdapter(enNameAdapter);
        // The English name needs four typed characters before suggestions appear.
        enNameEdit.setThreshold(4);
        enNameEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same fill as in the Chinese box, so picking the same item from either box yields
                // the same four values.
                TiShiBean.TiShiBeanItem item = (TiShiBean.TiShiBeanItem)enNameAdapter.getItem(i);
                cnNameEdit.setText(item.getZWCM());
                enNameEdit.setText(item.getYWCM());
                importNumEdit.setText(item.getJKHC());
                exportNumEdit.setText(item.getCKHC());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.liner_plan_query:
                    // Values are read into fields rather than locals because the handler later
                    // passes them on to LinerPlanList.
                    cnNameText = cnNameEdit.getText().toString();
                    enNameText = enNameEdit.getText().toString();
                    importNumText = importNumEdit.getText().toString();
                    exportNumText = exportNumEdit.getText().toString();
                    // Checks run in the order Chinese name, English name, import voyage, export
                    // voyage, and only the first empty one is reported. For example, a filled
                    // Chinese name with a blank English name shows "英文船名不能为空" and sends nothing.
                    // Only the empty string is rejected, so whitespace-only input counts as
                    // filled.
                    if(cnNameText.equals("")){
                        ToastUtils.showToast(getActivity(), "中文船名不能为空");
                    }else{
                        if(enNameText.equals("")){
                            ToastUtils.showToast(getActivity(), "英文船名不能为空");
                        }else{
                            if(importNumText.equals("")){
                                ToastUtils.showToast(getActivity(), "进口航次不能为空");
                            }else{
                                if(exportNumText.equals("")){
                                    ToastUtils.showToast(getActivity(), "出口航次不能为空");
                                }else{
                                    // Only the schedule request shows the dialog. It is not
                                    // cancellable and is closed by the 113 reply or by a
                                    // status-code case.
                                    loadingDialog.showLoading();
                                    loadingDialog.setCancelable(false);
                                    HttpRequests.postRequest(app.getRequestQueue(), "http://track.harbor.example/logistics/singleship/query/mtcqxx?", new String[]{"ZWCM", "YWCM", "JKHC", "CKHC"}, new String[]{cnNameText, enNameText, importNumText, exportNumText}, handler, 113);
                                }
                            }
                        }
                    }
                break;
            case R.id.bt_title_left:
                getActivity().finish();
                break;
            case R.id.bt_title_right:
                break;
        }
    }

    /**
     * Required by PopupWindow.OnDismissListener; no action is taken.
     */
    @Override
    public void onDismiss() {
    }


    /**
     * Static with a WeakReference, so queued replies do not hold a destroyed fragment. If the
     * fragment has been collected, the message is dropped.
     */
    public static class QueryHandler extends Handler {
        private WeakReference<PortSailingDateFragment> fragmentRef;
        public QueryHandler(PortSailingDateFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PortSailingDateFragment fragment = fragmentRef.get();
            if(fragment != null) {
                switch (msg.what) {
                    case 500: // 网络连接失败
                        // The isShowing check matters because a network failure can come from the
                        // tip request, which never showed the dialog.
                        if (fragment.loadingDialog.isShowing()) {
                            fragment.loadingDialog.dismiss();
                        }
                        ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
                        break;
                    case 501: // 未登录
                        fragment.loadingDialog.dismiss();
                        // Uses the application context for the toast and the intent. Then, when
                        // the host is HomeActivity, it switches to the rb_main tab through the
                        // static selectTab.
                        ToastUtils.showToast(BaseApplication.getAppContext(), "请先登陆");
                        Intent intent1 = new Intent(BaseApplication.getAppContext(), LoginActivity.class);
                        fragment.getActivity().startActivity(intent1);
                        if (fragment.getActivity() instanceof HomeActivity) {
                            HomeActivity.selectTab(R.id.rb_main);
                        }
                        break;
                    case 510: // 账号已锁定
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "该账号已被锁定！");
                        break;
                    case 511: // 鉴权失败
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "鉴权失败！");
                        break;
                    case 507: // 未实名认证
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "未实名认证！");
                        Intent intent2 = new Intent(fragment.getActivity(), RealNameAuthenticationActivity.class);
                        fragment.getActivity().startActivity(intent2);
                        // Same tab switch as in the 501 case, done after opening real-name
                        // authentication.
                        if (fragment.getActivity() instanceof HomeActivity) {
                            HomeActivity.selectTab(R.id.rb_main);
                        }
                        break;
                    case 509: // 未开通子系统
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "操作失败，未开通子系统，请到用户中心开通！");
                        break;
                    default:
                        // A reply body of the literal string "false" marks failure. Otherwise the
                        // inner switch picks the parser by reply code; codes other than 295 and
                        // 113 do nothing.
                        if (!msg.obj.equals("false")) {
                            String s = null;
                            switch (msg.what) {
                                case 295: // 船名提示
                                    Gson gson = new Gson();
                                    s = (String) msg.obj;
                                    try {
                                        JSONObject jsonObj = new JSONObject(s);
                                        // Both replies put their list under "rows". Gson builds
                                        // TiShiBeanItem objects from it using the TypeToken's
                                        // generic type.
                                        List<TiShiBean.TiShiBeanItem> tiItemList = gson.fromJson(jsonObj.getString("rows"), new TypeToken<List<TiShiBean.TiShiBeanItem>>() {
                                        }.getType());
                                        // An empty tip list leaves both adapters with whatever
                                        // sources they already had.
                                        if(tiItemList.size() != 0){
                                            fragment.cnNameAdapter.setSourceItems(tiItemList);
                                            fragment.enNameAdapter.setSourceItems(tiItemList);
                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    break;
                                case 113: // 船期查询
                                    // The dialog is dismissed before parsing, so a parse error
                                    // still closes it.
                                    fragment.loadingDialog.dismiss();
                                    gson = new Gson();
                                    s = (String) msg.obj;
                                    try {
                                        JSONObject jsonObj = new JSONObject(s);
                                        List<LinerPlanListBean.LinerPlanListItem> planItemList = gson.fromJson(jsonObj.getString("rows"), new TypeToken<List<LinerPlanListBean.LinerPlanListItem>>() {
                                        }.getType());
                                        if (planItemList.size() == 0) {
                                            ToastUtils.showToast(fragment.getActivity(), "暂时没有数据");
                                        } else {
                                            Intent intent = new Intent(fragment.getActivity(), LinerPlanList.class);
                                            intent.putExtra("cn_name", fragment.cnNameText);
                                            intent.putExtra("en_name", fragment.enNameText);
                                            intent.putExtra("import_hc", fragment.importNumText);
                                            intent.putExtra("export_hc", fragment.exportNumText);
                                            // The parsed list goes as a Serializable extra,
                                            // together with the four query strings taken from the
                                            // fields. An empty list only shows a toast and stays
                                            // on this screen.
                                            intent.putExtra("dataList", (Serializable) planItemList);
                                            fragment.startActivity(intent);
                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    break;
                            }
                        } else if (msg.what == 113) {
                            fragment.loadingDialog.dismiss();
                        }
                        break;
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged "JSON" in the queue shared through BaseApplication,
        // including requests sent by other screens.
        app.getRequestQueue().cancelAll("JSON");
    }
}
