/*
 * Shows a seven-field header and a list of TradeInTallyListItem records from one of two host
 * activities, chosen by the "importOrZz" argument: "1" is NewForeignBoxInActivity and "2" is
 * NewForeignBoxZzActivity. onCreateView inflates the layout, takes the record list and two header
 * strings from the chosen host and then calls initViews. initViews fills five header fields from
 * the first record and two from the host strings. It then binds every record to a pull-to-refresh
 * list with pulling disabled. The header view ids carry a trade_out_custonpass prefix, though the
 * layout is fragment_box_in_tally_report.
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

import com.norrolin.adapter.TradeInTallyAdapter2;
import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.imp.NewForeignBoxInActivity;
import com.norrolin.imp.NewForeignBoxZzActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 外贸进口 或 中转 理货fragment
 */

@SuppressLint("ValidFragment")
public class LihuoFragment extends TextFragment {

    /**
     * Assigned only by the Context constructor; null when the no-argument constructor is used.
     */
    private Context context;
    private View rootView;

    private TextView matouNameView, billNoView, englishNameView, shipCnNameView, exportsNumView, daimaView, imoView;

    private PullToRefreshListView listView;
    private TradeInTallyAdapter2 adapter;
    private List<TradeInTallyListBean.TradeInTallyListItem> items;

    /**
     * Holds the "importOrZz" argument, "1" or "2", which picks the host activity the data is read
     * from.
     */
    private String importType;
    /**
     * Header string read from the host and shown in matouNameView.
     */
    private String matouName;
    /**
     * Header string read from the host and shown in shipCnNameView.
     */
    private String shipName;

    public LihuoFragment(Context context) {
        this.context = context;
    }

    /**
     * Android re-creates fragments through this public no-argument constructor.
     */
    public LihuoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_in_tally_report, null);
        // The bundle must exist and carry "importOrZz"; otherwise a NullPointerException is thrown
        // here or by equals() below.
        importType = getArguments().getString("importOrZz");
        //判断是中转进口还是外贸进口  1：外贸；2：中转
        if(importType.equals("1")) {
            // Each branch casts the host to its own class; a mismatch between the argument and the
            // real host throws ClassCastException.
            items = ((NewForeignBoxInActivity) getActivity()).getTallyList();
            // For "1" the host strings are getVoyageNumber() and getContainerNumber(); for "2"
            // they are getSourceFlag() and getSecondaryFlag().
            matouName = ((NewForeignBoxInActivity) getActivity()).getVoyageNumber();
            shipName = ((NewForeignBoxInActivity) getActivity()).getContainerNumber();
        }else if (importType.equals("2")) {
            items = ((NewForeignBoxZzActivity) getActivity()).getTallyItems();
            matouName = ((NewForeignBoxZzActivity) getActivity()).getSourceFlag();
            shipName = ((NewForeignBoxZzActivity) getActivity()).getSecondaryFlag();
        }

        // If the argument is neither "1" nor "2", items stays null and initViews throws
        // NullPointerException on items.get(0).
        initViews();

        return rootView;
    }

    private void initViews() {
        matouNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_matou_name);
        billNoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_english_name);
        shipCnNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_exports_num);
        daimaView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_daima);
        imoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_imo);

        matouNameView.setText(matouName);
        // Five header fields read element 0, so the list must not be empty or get(0) throws
        // IndexOutOfBoundsException.
        billNoView.setText(items.get(0).getBILL_NO());
        englishNameView.setText(items.get(0).getTRANSPORT_TOOL_NAME());
        shipCnNameView.setText(shipName);
        // This record type supplies the voyage, customs code and tool code through its own getters
        // rather than the HCHC or CIMO fields used in the other fragments.
        exportsNumView.setText(items.get(0).getVESSEL_VOYAGE_NUMBER());
        daimaView.setText(items.get(0).getDECLARE_CUSTOMS_COD());
        imoView.setText(items.get(0).getTRANSPORT_TOOL_COD());

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_in_lihuo);

        // DISABLED turns off both pull gestures, so the records are shown once.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new TradeInTallyAdapter2(getActivity());

        listView.setAdapter(adapter);
        // The adapter is attached to the list before it receives every record, the header record
        // included.
        adapter.setItems(items);

        // Both callbacks only end the refresh state immediately; neither reloads data.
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
