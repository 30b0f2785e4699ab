/*
 * Shows a list of items for one query, taken from the hosting DangerousGoodsActivity when the view
 * is created. The activity supplies the query number, the query name and the item list, and the
 * first item's TDH value becomes the header. Pull-to-refresh is switched off, and both refresh
 * callbacks only end the refresh. ListHandler turns a reply message into a result: codes 500 to
 * 511 dismiss the loading dialog and show a toast, some also opening another screen or popping the
 * fragment. Any other code parses the list under "wxpk" and replaces the header and the adapter
 * contents.
 */
package com.norrolin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.adapter.DangerousGoodsAdapter;
import com.norrolin.bean.DangerousGoodsBean;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.DangerousGoodsActivity;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class DangerousGoodsFragment extends TextFragment{

    private View rootView;
    private BaseApplication app;
    private PullToRefreshListView listView;
    private LoadingDialog loadingDialog;
    private DangerousGoodsAdapter adapter;
    private Context context;
    private String tidanNo;
    private TextView headText;
    private String containerNo;

    public DangerousGoodsFragment(Context context) {
        this.context = context;
    }

    /**
     * Lets the framework re-create the fragment; an instance built this way has a null context
     * field.
     */
    public DangerousGoodsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.fragment_dangerous_goods_list, null);
        app = (BaseApplication) getActivity().getApplication();
        // These casts assume the host is a DangerousGoodsActivity; any other host throws
        // ClassCastException here.
        tidanNo = ((DangerousGoodsActivity)getActivity()).getQueryNo();
        containerNo = ((DangerousGoodsActivity)getActivity()).getQueryName();
        // goodsList comes straight from the activity, and the header line below reads its first
        // element, so the list must hold at least one item or get(0) throws.
        goodsList = ((DangerousGoodsActivity)getActivity()).getItems();
        // initView creates headText and adapter, so it must run before the next two lines use
        // them.
        initView();
        headText.setText(goodsList.get(0).getTDH());
        adapter.setItems(goodsList);
        return rootView;
    }

    private void initView() {
        loadingDialog = new LoadingDialog(getActivity());
        headText = (TextView) rootView.findViewById(R.id.dangerous_head_tidanhao);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_dangerous_goods);
        // DISABLED means no pull gesture starts a refresh; the listener below only ends a refresh
        // so the indicator cannot keep spinning.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new DangerousGoodsAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    listView.onRefreshComplete();
            }
        });
    }

    /**
     * Filled in onCreateView from the host activity and handed to the adapter unchanged.
     */
    private List<DangerousGoodsBean.DangerousGoodsItem> goodsList;
    /**
     * Created during field initialization with this fragment, which the handler holds only weakly.
     */
    private Handler handler = new ListHandler(this);

    /**
     * Static, so the handler keeps no implicit reference to the fragment. A message delivered
     * after the fragment is collected returns at the null check.
     */
    public static class ListHandler extends Handler {
        private WeakReference<DangerousGoodsFragment> fragmentRef;
        public ListHandler(DangerousGoodsFragment reference){
            fragmentRef = new WeakReference<DangerousGoodsFragment>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            DangerousGoodsFragment fragment = fragmentRef.get();
            if(fragment == null) {
                return;
            }
            // msg.what is either a status code with its own case or, in the default branch, a
            // completed fetch whose obj holds the response text.
            switch(msg.what){
                case 500:
                    ToastUtils.showToast(fragment.getActivity(),"网络连接失败");
                    fragment.loadingDialog.dismiss();
                    break;
                case 501://501：该账户未登陆
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "请先登陆");
                    Intent intentLogin = new Intent(fragment.getActivity(), LoginActivity.class);
                    // The login screen is started first, then the host pops this fragment.
                    fragment.getActivity().startActivity(intentLogin);
                    ((DangerousGoodsActivity)fragment.getActivity()).popFragment();
                    break;
                case 510://510：该账号被锁定
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "该账号已被锁定！");
                    break;
                case 511://511：鉴权失败
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "鉴权失败！");
                    break;
                // This code opens the real-name screen but leaves the fragment in place.
                case 507://507：未实名认证
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "未实名认证！");
                    Intent intentReal = new Intent(fragment.getActivity(), RealNameAuthenticationActivity.class);
                    fragment.getActivity().startActivity(intentReal);
                    break;
                case 509://509：未开通子系统
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "操作失败，未开通子系统，请到用户中心开通！");
                    break;
                default:
                    fragment.loadingDialog.dismiss();
                    // The default branch calls equals on msg.obj, so the reply must carry a
                    // non-null obj. A "false" body is a failed fetch: it shows a toast and pops
                    // this fragment.
                    if(msg.obj.equals("false")){
                        ToastUtils.showToast(fragment.getActivity(),"获取失败");
                        ((DangerousGoodsActivity)fragment.getActivity()).popFragment();
                    }else{
                        Gson gson = new Gson();
                        String body = (String) msg.obj;
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(body);
                            // The value under "wxpk" is read as text, and Gson parses that text
                            // into the item list.
                            String bodystr = jsonObject.getString("wxpk");
                            List<DangerousGoodsBean.DangerousGoodsItem> datas = gson.fromJson(bodystr, new TypeToken<List<DangerousGoodsBean.DangerousGoodsItem>>(){}.getType());
                            // An empty result shows a toast and pops the fragment instead of
                            // displaying an empty list.
                            if(datas.size() == 0){
                                ToastUtils.showToast(fragment.getActivity(),"暂时没有数据");
                                ((DangerousGoodsActivity) fragment.getActivity()).popFragment();
                            }else{
                                // Uses the first item's TDH for the header, the same rule
                                // onCreateView applies.
                                fragment.headText.setText(datas.get(0).getTDH());
                                fragment.adapter.setItems(datas);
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
