/*
 * Shows a six-field header and a list of TradeInYunDiListItem records, taking its data from one of
 * two host activities chosen by the "importOrZz" argument: "1" reads NewForeignBoxInActivity and
 * "2" reads NewForeignBoxZzActivity. onCreateView inflates the layout, picks the record list and
 * two header strings from that host, then calls initViews. initViews fills four header fields from
 * the first record and two from the host strings, and binds all records to a pull-to-refresh list
 * whose pulling is disabled.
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

import com.norrolin.adapter.TradeInYunDiAdapter2;
import com.norrolin.bean.TradeInYunDiListBean;
import com.norrolin.imp.NewForeignBoxInActivity;
import com.norrolin.imp.NewForeignBoxZzActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 外贸进口 进口 或 中转 分流到港fragment
 */

@SuppressLint("ValidFragment")
public class DivertArrivalFragment extends TextFragment {
    /**
     * Set only by the Context constructor; the no-argument constructor leaves it null.
     */
    private Context context;
    private View rootView;

    private TextView matouNameView, tidanhaoView, englishNameView, shipCnNameView, exportsNumView, imoView;

    private PullToRefreshListView listView;
    private TradeInYunDiAdapter2 adapter;
    private List<TradeInYunDiListBean.TradeInYunDiListItem> items;

    /**
     * matouName and shipName come from the host, not from the records, and go to matouNameView and
     * shipCnNameView.
     */
    private String importType, matouName, shipName;

    public DivertArrivalFragment(Context context) {
        this.context = context;
    }

    /**
     * Android re-creates fragments through this public no-argument constructor.
     */
    public DivertArrivalFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_box_in_yun_di, null);
        // Arguments must be set and carry "importOrZz"; a missing bundle or key ends in a
        // NullPointerException before any view is filled.
        importType = getArguments().getString("importOrZz");
        //判断是中转进口还是外贸进口  1：外贸；2：中转
        if (importType.equals("1")) {
            // Each branch casts the host to its own class, so the argument has to match the
            // activity that really hosts the fragment, or the cast throws ClassCastException.
            items = ((NewForeignBoxInActivity) getActivity()).getYunDiList();
            // For "1" the two header strings are getVoyageNumber() and getContainerNumber(); for
            // "2" they are getSourceFlag() and getSecondaryFlag().
            matouName = ((NewForeignBoxInActivity) getActivity()).getVoyageNumber();
            shipName = ((NewForeignBoxInActivity) getActivity()).getContainerNumber();
        } else if (importType.equals("2")) {
            items = ((NewForeignBoxZzActivity) getActivity()).getYunDiItems();
            matouName = ((NewForeignBoxZzActivity) getActivity()).getSourceFlag();
            shipName = ((NewForeignBoxZzActivity) getActivity()).getSecondaryFlag();
        }
        // Any value other than "1" or "2" leaves items null, so initViews throws
        // NullPointerException on items.get(0).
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
        // Four header fields read element 0, so the chosen list must not be empty, or get(0)
        // throws IndexOutOfBoundsException.
        tidanhaoView.setText(items.get(0).getTDH());
        englishNameView.setText(items.get(0).getYWCM());
        shipCnNameView.setText(shipName);
        // This header field is filled with HCHBBH here, while DivertReleaseFragment fills the same
        // view id with HCHC.
        exportsNumView.setText(items.get(0).getHCHBBH());
        imoView.setText(items.get(0).getCIMO());

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_in_yun_di);
        // DISABLED turns off both pull gestures; the data is shown once as fetched.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new TradeInYunDiAdapter2(getActivity());

        listView.setAdapter(adapter);
        // The adapter is attached before it is handed the full record list, first record included.
        adapter.setItems(items);

        // Both callbacks only close the refresh state straight away and reload nothing.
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
