/*
 * Shows cargo-collection pass records for either export or transshipment. The exportOrZz fragment
 * argument decides whether onCreateView reads from a NewTradeOutActivity or a NewTradeZzActivity
 * host; initViews then fills the header and hands the list to a TradeOutXinLoadPassAdapter. Three
 * header texts come from host getters and four from the first record. Refresh gestures are
 * disabled, so the data stays fixed once the view exists.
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

import com.norrolin.bean.TradeOutXinLoadPassListBean;
import com.norrolin.adapter.TradeOutXinLoadPassAdapter;
import com.norrolin.imp.NewTradeOutActivity;
import com.norrolin.imp.NewTradeZzActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 进出口--集港信息
 */
@SuppressLint("ValidFragment")
public class ForeignOutXincangdanLoadFragment extends TextFragment{

    private Context context;

    /**
     * Assigned only here; it is null when the framework re-creates the fragment through the
     * no-argument constructor.
     */
    public ForeignOutXincangdanLoadFragment(Context context){
        this.context = context;
    }

    public ForeignOutXincangdanLoadFragment(){
    }

    private View rootView;

    private PullToRefreshListView listView;
    private TradeOutXinLoadPassAdapter adapter;
    private String exportType;//1=出口 2=中转

    private List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> items;

    private String matouName;
    private String tidanhao;
    private String shipCnName;

    //头部
    private TextView matouNameView;
    private TextView tidanhaoView;
    private TextView englishNameView;
    private TextView shipCnNameView;
    private TextView exportsNumView;
    private TextView daimaView;
    private TextView imoView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trade_out_custom_pass,null);

        // getArguments must be non-null and hold exportOrZz; a missing key yields null, and the
        // equals call below then throws NullPointerException.
        exportType = getArguments().getString("exportOrZz");
        // "1" expects a NewTradeOutActivity host and "2" a NewTradeZzActivity host; a mismatched
        // host throws ClassCastException, and any other value leaves items null, so initViews
        // fails at items.get(0).
        if(exportType.equals("1")){
            items = ((NewTradeOutActivity)getActivity()).getZzPassItems();
            matouName = ((NewTradeOutActivity)getActivity()).getShipName();
            tidanhao = ((NewTradeOutActivity)getActivity()).getVoyageNo();
            shipCnName = ((NewTradeOutActivity)getActivity()).getShipNo();
        }else if(exportType.equals("2")){
            items = ((NewTradeZzActivity)getActivity()).getZzPassItems();
            // This branch maps getters to the header differently from the "1" branch: voyage
            // number goes to the first field, ship number to the second and ship name to the
            // ship-name field, while the "1" branch puts ship name, voyage number and ship number
            // there.
            matouName = ((NewTradeZzActivity)getActivity()).getVoyageNo();
            tidanhao = ((NewTradeZzActivity)getActivity()).getShipNo();
            shipCnName = ((NewTradeZzActivity)getActivity()).getShipName();
        }
        initViews();
        return rootView;
    }

    private void initViews(){
        matouNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_matou_name);
        tidanhaoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_english_name);
        shipCnNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_exports_num);
        daimaView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_daima);
        imoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_imo);


        matouNameView.setText(matouName);
        tidanhaoView.setText(tidanhao);
        // The English name, voyage, customs code and IMO fields come from items.get(0), so
        // whichever host is chosen must supply a non-empty list or IndexOutOfBoundsException is
        // thrown.
        englishNameView.setText(items.get(0).getYWCM());
        shipCnNameView.setText(shipCnName);
        exportsNumView.setText(items.get(0).getHCHC());
        daimaView.setText(items.get(0).getGQDM());
        imoView.setText(items.get(0).getCIMO());

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_trade_out_custompass);
        // Disabled mode plus a listener that only completes the refresh means pulls never reload
        // the list.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new TradeOutXinLoadPassAdapter(getActivity());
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
