/*
 * Shows a six-field header and a list of TradeInShuGangListItem records, fetched from one of two
 * host activities picked by the "importOrZz" argument: "1" is NewForeignBoxInActivity and "2" is
 * NewForeignBoxZzActivity. onCreateView inflates the layout, takes the list from the chosen host
 * and then calls initViews. Unlike the other two-host fragments here, every header value comes
 * from the first record and none from the host. initViews then binds all records to a
 * pull-to-refresh list with pulling disabled.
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

import com.norrolin.adapter.BoxInShuGangAdapter;
import com.norrolin.bean.TradeInShuGangListBean;
import com.norrolin.imp.NewForeignBoxInActivity;
import com.norrolin.imp.NewForeignBoxZzActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 外贸进口 进口 或 中转 熟港放行fragment
 */
@SuppressLint("ValidFragment")
public class DockDivertFragment extends TextFragment {

    /**
     * Stored only by the Context constructor; null after the no-argument constructor.
     */
    private Context context;
    private View rootView;

    private TextView matouNameView, tidanhaoView, englishNameView, shipCnNameView, exportsNumView, imoView;

    private PullToRefreshListView listView;
    private BoxInShuGangAdapter adapter;
    private List<TradeInShuGangListBean.TradeInShuGangListItem> items;

    /**
     * Holds the "importOrZz" argument, "1" or "2", which decides which host activity supplies the
     * list.
     */
    private String importType;


    public DockDivertFragment(Context context) {
        this.context = context;
    }

    /**
     * The public no-argument constructor is what Android uses to re-create the fragment.
     */
    public DockDivertFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_in_shugang, null);
        // Arguments must exist and contain "importOrZz"; a missing bundle or key leads to a
        // NullPointerException.
        importType = getArguments().getString("importOrZz");
        //判断是中转进口还是外贸进口  1：外贸；2：中转
        if(importType.equals("1")) {
            // The cast must match the hosting activity, or it throws ClassCastException.
            items = ((NewForeignBoxInActivity) getActivity()).getShuGangList();
        }else if (importType.equals("2")) {
            items = ((NewForeignBoxZzActivity) getActivity()).getShuGangItems();
        }

        // If the argument is neither "1" nor "2", items is still null and initViews throws
        // NullPointerException at items.get(0).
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

        // All six header values come from element 0, so the list must not be empty or get(0)
        // throws IndexOutOfBoundsException.
        matouNameView.setText(items.get(0).getMTMC());
        tidanhaoView.setText(items.get(0).getTDH());
        englishNameView.setText(items.get(0).getYWCM());
        shipCnNameView.setText(items.get(0).getZWCM());
        exportsNumView.setText(items.get(0).getHCHBBH());
        imoView.setText(items.get(0).getCIMO());

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_in_shugang);
        // DISABLED turns off both pull gestures; the records are shown once.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new BoxInShuGangAdapter(getActivity());

        listView.setAdapter(adapter);
        // The adapter is set on the list first and then handed every record, the first included.
        adapter.setItems(items);

        // Both callbacks simply end any refresh state right away without loading data.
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
