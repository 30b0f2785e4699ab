/*
 * Shows a header and a list of TradeInYunDiListItem rows for one of two host activities, chosen by
 * the "importOrZz" argument. With "1" the items and two header strings come from
 * NewTradeInActivity, and with "2" from NewTradeZzActivity. initViews then fills the header from
 * those strings and from the first list item. The list goes to a TradeInYunDiAdapter with pull to
 * refresh turned off. The fragment needs both the argument and a matching host activity before its
 * view is created.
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

import com.norrolin.adapter.TradeInYunDiAdapter;
import com.norrolin.bean.TradeInYunDiListBean;
import com.norrolin.imp.NewTradeInActivity;
import com.norrolin.imp.NewTradeZzActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

@SuppressLint("ValidFragment")
public class FenboYundiFragment extends TextFragment {
    private View rootView;
    private Context context;
    private TradeInYunDiAdapter adapter;
    private PullToRefreshListView listView;
    private List<TradeInYunDiListBean.TradeInYunDiListItem> items;
    private TextView matouNameView;
    private TextView billNoView;
    private TextView englishNameView;
    private TextView shipCnNameView;
    private TextView exportsNumView;
    private TextView imoView;

    private String importOrZz;
    private String matouName;
    private String shipCnName;

    public FenboYundiFragment(Context context) {
        this.context = context;
    }

    public FenboYundiFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trade_in_shugang, null);
        // getArguments must be non-null and hold "importOrZz". A missing bundle throws
        // NullPointerException here, and a missing key throws one on the equals call below.
        importOrZz = getArguments().getString("importOrZz");
        // For "1", matouName takes getPrimaryFlag and shipCnName takes getImportNote, so the
        // labels show those values.
        if (importOrZz.equals("1")) {
            items = ((NewTradeInActivity) getActivity()).getYunDiItems();
            matouName = ((NewTradeInActivity) getActivity()).getPrimaryFlag();
            shipCnName = ((NewTradeInActivity) getActivity()).getImportNote();
        } else if (importOrZz.equals("2")) {
            items = ((NewTradeZzActivity) getActivity()).getYunDiItems();
            matouName = ((NewTradeZzActivity) getActivity()).getVoyageNo();
            shipCnName = ((NewTradeZzActivity) getActivity()).getShipName();
        }
        // Any value other than "1" or "2" leaves items null. initViews then throws
        // NullPointerException at its first items.get call.
        initViews();
        return rootView;
    }

    private void initViews() {
        matouNameView = (TextView) rootView.findViewById(R.id.trade_in_shugang_head_matou_name);
        billNoView = (TextView) rootView.findViewById(R.id.trade_in_shugang_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.trade_in_shugang_head_english_name);
        shipCnNameView = (TextView) rootView.findViewById(R.id.trade_in_shugang_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.trade_in_shugang_head_exports_num);
        imoView = (TextView) rootView.findViewById(R.id.trade_in_shugang_head_imo);

        matouNameView.setText(matouName);
        // Header fields that do not come from the activity read items.get(0), so the list must
        // hold at least one item.
        billNoView.setText(items.get(0).getTDH());
        englishNameView.setText(items.get(0).getYWCM());
        shipCnNameView.setText(shipCnName);
        exportsNumView.setText(items.get(0).getHCHBBH());
        imoView.setText(items.get(0).getCIMO());

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_trade_in_shugang);
        // Pull gestures are disabled. The listener below only ends a refresh immediately.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeInYunDiAdapter(getActivity());
        listView.setAdapter(adapter);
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
