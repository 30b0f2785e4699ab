/*
 * Shows dock records for either an import or a transfer shipment. The arguments Bundle chooses
 * which host activity supplies the list, the first record fills six header text views, and the
 * whole list feeds a BoxInDockAdapter in a list with pull gestures off. onCreateView must pick the
 * source before initView runs, because initView reads items straight away.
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

import com.norrolin.adapter.BoxInDockAdapter;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.imp.NewForeignBoxInActivity;
import com.norrolin.imp.NewForeignBoxZzActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * The Context constructor sits beside the no-argument one the framework uses when it re-creates
 * the fragment; on that path context stays null.
 */
@SuppressLint("ValidFragment")
public class DockInfoFragment3 extends TextFragment {

    private Context context;
    private View rootView;
    private PullToRefreshListView listView;
    private BoxInDockAdapter adapter;
    private String importType;//1：进口  2：转运
    private List<TradeInDockListBean.TradeInDockListItem> items;//码头信息列表
    private TextView matouNameText;
    private TextView billNoText;
    private TextView englishNameText;
    private TextView shipNameText;
    private TextView exportsNumText;
    private TextView changzhanText;

    public DockInfoFragment3(Context context) {
        this.context = context;
    }

    public DockInfoFragment3() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_in_matou, null);
        // The fragment must be created with an arguments Bundle that holds "importOrZz"; a missing
        // Bundle or key throws NullPointerException here.
        Bundle arguments = getArguments();
        importType = arguments.getString("importOrZz");
        // Only "1" (NewForeignBoxInActivity.getDockList) and "2"
        // (NewForeignBoxZzActivity.getDockItems) pick a source. Any other value leaves items null,
        // and items.get(0) in initView then fails. The host must be of the matching type or the
        // cast throws.
        if (importType.equals("1")){
            items = ((NewForeignBoxInActivity)getActivity()).getDockList();
        }else if (importType.equals("2")){
            items = ((NewForeignBoxZzActivity)getActivity()).getDockItems();
        }
        initView();
        return rootView;
    }

    private void initView(){
        matouNameText = (TextView)rootView.findViewById(R.id.matou_in_head_matou_name);
        billNoText = (TextView)rootView.findViewById(R.id.matou_in_head_tidanhao);
        englishNameText = (TextView)rootView.findViewById(R.id.matou_in_head_english_name);
        shipNameText = (TextView)rootView.findViewById(R.id.matou_in_head_ship_cnname);
        exportsNumText = (TextView)rootView.findViewById(R.id.matou_in_head_exports_num);
        changzhanText = (TextView)rootView.findViewById(R.id.matou_in_head_changzhan);
        // All six header fields come from the first record, so the list needs at least one
        // element; an empty list throws IndexOutOfBoundsException.
        matouNameText.setText(items.get(0).getMTMC());
        billNoText.setText(items.get(0).getTDH());
        englishNameText.setText(items.get(0).getJKYWCM());
        shipNameText.setText(items.get(0).getJKZWCM());
        exportsNumText.setText(items.get(0).getJKHC());
        changzhanText.setText(items.get(0).getXZDM());

        listView = (PullToRefreshListView)rootView.findViewById(R.id.listView_box_in_matou);
        // Pull gestures are off, and both listeners just end any refresh at once with
        // onRefreshComplete.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new BoxInDockAdapter(getActivity());
        listView.setAdapter(adapter);
        // The adapter gets the activity's list object itself, not a copy.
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
