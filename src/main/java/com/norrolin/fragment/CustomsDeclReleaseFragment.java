/*
 * Shows a customs-release list for one bill as a header of text views above a list whose pull
 * gestures are turned off, filled once when the view is built. onCreateView takes the list, the
 * voyage number and the keyword from the host NewForeignBoxInActivity, then initView binds them,
 * reading the ship and port header fields from the first list element. Nothing is fetched here, so
 * the activity must already hold its data when this fragment is shown.
 */
package com.norrolin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.adapter.TradeInCustomsPassAdapter;
import com.norrolin.bean.TradeInCustomsPassListBean;
import com.norrolin.imp.NewForeignBoxInActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * The lint suppression allows the extra Context constructor; the framework re-creates fragments
 * through the no-argument constructor, and on that path context stays null.
 */
@SuppressLint("ValidFragment")
public class CustomsDeclReleaseFragment extends TextFragment {
    private Context context;
    private View rootView;
    private PullToRefreshListView listView;
    private TradeInCustomsPassAdapter adapter;
    private List<TradeInCustomsPassListBean.TradeInCustomsPassListItem> items;//海关放行列表
    private TextView matouNameText;
    private TextView billNoText;
    private TextView englishNameText;
    private TextView shipNameText;
    private TextView exportsNumText;
    private TextView codeText;
    private TextView imoText;
    private String matouName;
    private String billNo;

    public CustomsDeclReleaseFragment() {
    }

    public CustomsDeclReleaseFragment(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's XML layout parameters are not
        // resolved against a container.
        rootView = inflater.inflate(R.layout.fragment_box_in_custom_pass, null);
        // The host must be a NewForeignBoxInActivity, otherwise each of these casts throws
        // ClassCastException.
        items = ((NewForeignBoxInActivity)getActivity()).getCustomsPassList();
        matouName = ((NewForeignBoxInActivity)getActivity()).getVoyageNumber();
        billNo = ((NewForeignBoxInActivity)getActivity()).getKeyword();
        initView();

        return rootView;
    }

    private void initView() {
        matouNameText = (TextView)rootView.findViewById(R.id.trade_out_custonpass_head_matou_name);
        billNoText = (TextView)rootView.findViewById(R.id.trade_out_custonpass_head_tidanhao);
        englishNameText = (TextView)rootView.findViewById(R.id.trade_out_custonpass_head_english_name);
        shipNameText = (TextView)rootView.findViewById(R.id.trade_out_custonpass_head_ship_cnname);
        exportsNumText = (TextView)rootView.findViewById(R.id.trade_out_custonpass_head_exports_num);
        codeText = (TextView)rootView.findViewById(R.id.trade_out_custonpass_head_daima);
        imoText = (TextView)rootView.findViewById(R.id.trade_out_custonpass_head_imo);

        // The top two fields come from the activity's voyage number and keyword. The other five
        // come from items.get(0), so items must be non-null and non-empty; an empty list throws
        // IndexOutOfBoundsException here.
        matouNameText.setText(matouName);
        billNoText.setText(billNo);
        englishNameText.setText(items.get(0).getFLAGHT_NO());
        shipNameText.setText(items.get(0).getZWCM());
        exportsNumText.setText(items.get(0).getVOYAGE_NO());
        codeText.setText(items.get(0).getI_E_PORT());
        imoText.setText(items.get(0).getCIMO());

        listView = (PullToRefreshListView)rootView.findViewById(R.id.listView_box_in_custom_pass);
        // DISABLED turns off pull gestures, and the listeners below only call onRefreshComplete,
        // so any refresh that does start ends at once.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new TradeInCustomsPassAdapter(getActivity());
        listView.setAdapter(adapter);
        // The adapter is attached first and then given the same list object the activity returned;
        // no copy is made here.
        adapter.setItems(items);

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
}
