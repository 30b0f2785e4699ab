/*
 * Shows one bill-of-lading manifest: a header filled from the first manifest item, and a list of
 * all items that never refreshes. onCreateView reads the "importOrZz" argument to pick which host
 * activity to cast to and which of its getters supply the list and the header name. initViews then
 * binds the views to that data. The list always comes from the host activity and is never fetched
 * here, so the host must hold it before this fragment's view is created.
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

import com.norrolin.adapter.TradeInCangdanAdapter;
import com.norrolin.bean.TradeInCangdanListBean;
import com.norrolin.imp.NewForeignBoxInActivity;
import com.norrolin.imp.NewForeignBoxZzActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 功能：舱单信息
 */

@SuppressLint("ValidFragment")
public class CangdanFragment extends TextFragment{

    private View rootView;
    private Context context;
    private TextView matouNameText;
    private TextView tidanhaoText;
    private TextView enNameText;
    private TextView shipCnNameText;
    private TextView exportsNumText;

    private PullToRefreshListView listView;
    private TradeInCangdanAdapter adapter;

    private String importOrZzType;
    private String matouName;

    private List<TradeInCangdanListBean.TradeInCangdanListItem> tidanList;

    public CangdanFragment(Context context) {
        this.context = context;
    }

    /**
     * No-argument form, used when the system recreates the fragment; context then stays null.
     */
    public CangdanFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_in_cangdan, null);
        // The argument bundle must carry "importOrZz". "1" means the host is
        // NewForeignBoxInActivity and "2" means NewForeignBoxZzActivity; each offers different
        // getters for the same two pieces of data.
        importOrZzType = getArguments().getString("importOrZz");
        if(importOrZzType.equals("1")) {
            tidanList = ((NewForeignBoxInActivity)getActivity()).getCangdanList();
            matouName = ((NewForeignBoxInActivity)getActivity()).getVoyageNumber();
        }else if(importOrZzType.equals("2")){
            tidanList = ((NewForeignBoxZzActivity)getActivity()).getCangdanItems();
            matouName = ((NewForeignBoxZzActivity)getActivity()).getSourceFlag();
        }
        initViews();
        return rootView;
    }


    private void initViews() {
        matouNameText = (TextView)rootView.findViewById(R.id.cangdan_head_matou_name);
        tidanhaoText = (TextView)rootView.findViewById(R.id.cangdan_head_tidanhao);
        enNameText = (TextView)rootView.findViewById(R.id.cangdan_head_english_name);
        shipCnNameText = (TextView)rootView.findViewById(R.id.cangdan_head_ship_cnname);
        exportsNumText = (TextView)rootView.findViewById(R.id.cangdan_head_exports_num);
        matouNameText.setText(matouName);

        // All header fields come from item 0, so tidanList must hold at least one item when this
        // runs.
        tidanhaoText.setText(tidanList.get(0).getMAIN_BILL_NO());
        enNameText.setText(tidanList.get(0).getVESSEL_NAME_EN());
        shipCnNameText.setText(tidanList.get(0).getVESSEL_NAME_CN());
        exportsNumText.setText(tidanList.get(0).getVOYAGE_NUMBER());


        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_in_cangdan);
        // With the mode disabled, pulls do nothing, and the listener below only closes any refresh
        // indicator at once. The list therefore shows exactly the items handed in just above.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeInCangdanAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.setItems(tidanList);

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
