/*
 * Shows a six-field header and a list of TradeInFenLiuPassListItem records, taking data from one
 * of two host activities picked by the "importOrZz" argument: "1" means NewForeignBoxInActivity
 * and "2" means NewForeignBoxZzActivity. onCreateView inflates the layout, takes the record list
 * and two header strings from the chosen host and then calls initViews. initViews fills four
 * header fields from the first record and two from the host strings, then binds every record to a
 * pull-to-refresh list with pulling turned off. It reuses the header view ids of
 * DivertArrivalFragment, inflated from a different layout.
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

import com.norrolin.adapter.BoxInFenLiuPassAdapter;
import com.norrolin.bean.TradeInFenLiuPassListBean;
import com.norrolin.imp.NewForeignBoxInActivity;
import com.norrolin.imp.NewForeignBoxZzActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 外贸进口 进口 中转 分流放行fragment
 */

@SuppressLint("ValidFragment")
public class DivertReleaseFragment extends TextFragment {

    /**
     * Set only by the Context constructor; it stays null when the no-argument constructor is used.
     */
    private Context context;
    private View rootView;

    private TextView matouNameView, tidanhaoView, englishNameView, shipCnNameView, exportsNumView, imoView;

    private PullToRefreshListView listView;
    private BoxInFenLiuPassAdapter adapter;
    private List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> items;

    /**
     * importType holds the "importOrZz" argument; matouName and shipName are header strings read
     * from the host activity.
     */
    private String importType,matouName,shipName;

    public DivertReleaseFragment(Context context) {
        this.context = context;
    }

    /**
     * Android re-creates a fragment through its public no-argument constructor.
     */
    public DivertReleaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_in_fen_liu_pass, null);
        // getArguments() must be non-null and hold "importOrZz"; otherwise a NullPointerException
        // is thrown, by this line or by equals() below.
        importType = getArguments().getString("importOrZz");
        //判断是中转进口还是外贸进口  1：外贸；2：中转
        if(importType.equals("1")) {
            // The cast must match the real host: a "1" argument inside NewForeignBoxZzActivity, or
            // the reverse, throws ClassCastException.
            items = ((NewForeignBoxInActivity) getActivity()).getFenLiuPassList();
            // The "1" branch takes the header strings from getVoyageNumber() and
            // getContainerNumber(), the "2" branch from getSourceFlag() and getSecondaryFlag().
            matouName = ((NewForeignBoxInActivity) getActivity()).getVoyageNumber();
            shipName = ((NewForeignBoxInActivity) getActivity()).getContainerNumber();
        }else if (importType.equals("2")) {
            items = ((NewForeignBoxZzActivity) getActivity()).getFenLiuPassItems();
            matouName = ((NewForeignBoxZzActivity) getActivity()).getSourceFlag();
            shipName = ((NewForeignBoxZzActivity) getActivity()).getSecondaryFlag();
        }
        // With any other argument value items stays null and initViews throws NullPointerException
        // on items.get(0).
        initViews();
        return rootView;
    }

    private void initViews() {
        matouNameView = (TextView) rootView.findViewById(R.id.trade_in_shugang_head_matou_name);
        tidanhaoView = (TextView) rootView.findViewById(R.id.trade_in_shugang_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.trade_in_shugang_head_english_name);
        shipCnNameView = (TextView) rootView.findViewById(R.id.trade_in_shugang_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.trade_in_shugang_head_exports_num);
        imoView = (TextView) rootView.findViewById(R.id.trade_in_shugang_head_imo);

        matouNameView.setText(matouName);
        // The header reads element 0 four times, so an empty list throws IndexOutOfBoundsException
        // here.
        tidanhaoView.setText(items.get(0).getTDH());
        englishNameView.setText(items.get(0).getYWCM());
        shipCnNameView.setText(shipName);
        // HCHC fills this view, whereas DivertArrivalFragment fills the same view id with HCHBBH.
        exportsNumView.setText(items.get(0).getHCHC());
        imoView.setText(items.get(0).getCIMO());

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_in_fenliu);
        // DISABLED turns off both pull gestures, so the list is never reloaded from here.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new BoxInFenLiuPassAdapter(getActivity());

        listView.setAdapter(adapter);
        // Set after setAdapter, so the adapter already attached to the list receives every record.
        adapter.setItems(items);

        // Each callback just ends the refresh state at once; neither fetches data.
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
