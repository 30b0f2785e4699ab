/*
 * Shows a header of shipment fields above a read-only list, serving two hosts chosen by the
 * "exportOrZz" argument. onCreateView reads that argument, casts the activity to the matching
 * type, and takes a list plus two header strings from it, then calls initViews. initViews fills
 * the first and fourth header fields from those strings, fills the remaining header fields from
 * the first list item, and gives the whole list to the adapter. The argument therefore decides
 * both which activity type is expected and which getters supply the data. Pull-to-refresh is
 * switched off.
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

import com.norrolin.adapter.TradeOutXinLoadPassListAdapter;
import com.norrolin.bean.TradeOutXinLoadPassListBean;
import com.norrolin.imp.NewForeignBoxOutActivity;
import com.norrolin.imp.NewForeignBoxZzActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Lint is silenced for the Context constructor; a framework recreation uses the no-argument
 * constructor, where context is null.
 */
@SuppressLint("ValidFragment")
public class LoadPassFragment extends TextFragment {

    private Context context;
    private View rootView;
    private TextView matouNameView;
    private TextView billNoView;
    private TextView englishNameView;
    private TextView shipCnNameView;
    private TextView exportsNumView;
    private TextView daimaView;
    private TextView imoView;
    private TradeOutXinLoadPassListAdapter adapter;
    private PullToRefreshListView listView;
    private List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> items;

    /**
     * Set by whichever branch runs in onCreateView, and shown in the header in place of values
     * from the list.
     */
    private String matouName;
    private String shipCnName;

    /*用于区分出口还是中转的标记：1：出口 2：中转*/
    private String exportOrZzFlag;
    
    
    public LoadPassFragment(Context context) {
        this.context = context;
    }

    public LoadPassFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the inflated root keeps its layout_ attributes unresolved against
        // the container.
        rootView = inflater.inflate(R.layout.fragment_box_out_load_pass, null);
        // Arguments must be set and contain this key: a null bundle or a missing key makes the
        // equals calls below throw NullPointerException.
        exportOrZzFlag = getArguments().getString("exportOrZz");
        // For "1", the host must be NewForeignBoxOutActivity, and the header strings come from
        // getVoyageNumber and getContainerNumber.
        if (exportOrZzFlag.equals("1")){
            items = ((NewForeignBoxOutActivity) getActivity()).getXinLoadPassList();
            matouName = ((NewForeignBoxOutActivity) getActivity()).getVoyageNumber();
            shipCnName = ((NewForeignBoxOutActivity) getActivity()).getContainerNumber();
        }else if (exportOrZzFlag.equals("2")){
            items = ((NewForeignBoxZzActivity)getActivity()).getXinLoadPassItems();
            matouName = ((NewForeignBoxZzActivity) getActivity()).getSourceFlag();
            shipCnName = ((NewForeignBoxZzActivity) getActivity()).getSecondaryFlag();
        }
        initViews();
        return rootView;
    }

    /**
     * Relies on onCreateView having set rootView, items and both strings.
     */
    private void initViews() {
        matouNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_matou_name);
        billNoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_english_name);
        shipCnNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_exports_num);
        daimaView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_daima);
        imoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_imo);

        matouNameView.setText(matouName);
        // Both activity types return the same item type, so the header reads getTDH and getHCHC
        // identically in either mode; element 0 must exist.
        billNoView.setText(items.get(0).getTDH());
        englishNameView.setText(items.get(0).getYWCM());
        shipCnNameView.setText(shipCnName);
        exportsNumView.setText(items.get(0).getHCHC());
        daimaView.setText(items.get(0).getGQDM());
        imoView.setText(items.get(0).getCIMO());

        //禁用listView的上拉下拉
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_out_load_pass);
        // DISABLED keeps either pull gesture from starting a refresh.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeOutXinLoadPassListAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.setItems(items);

        // Any refresh that starts is ended immediately, since nothing is reloaded.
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
