/*
 * Shows yard records (CzXxBean items) for an import or transfer shipment, using the same steps as
 * the dock view. The "importOrZz" argument selects which host activity supplies the list, the
 * first record fills six header text views, and a BoxInCzAdapter lists every record with pull
 * gestures off. Data comes only from the host activity; no request is made here.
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

import com.norrolin.adapter.BoxInCzAdapter;
import com.norrolin.bean.CzXxBean;
import com.norrolin.imp.NewForeignBoxInActivity;
import com.norrolin.imp.NewForeignBoxZzActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * The lint suppression allows the Context constructor beside the no-argument one; framework
 * re-creation uses the latter and leaves context null.
 */
@SuppressLint("ValidFragment")
public class YardInfoFragment extends TextFragment {
    private Context context;
    private View rootView;
    private PullToRefreshListView listView;
    private BoxInCzAdapter adapter;
    private String importType;//1：进口  2：转运
    private List<CzXxBean.CzXxBeanListItem> items;//场站信息列表
    private TextView matouNameText;
    private TextView billNoText;
    private TextView englishNameText;
    private TextView shipNameText;
    private TextView exportsNumText;
    private TextView changzhanText;

    public YardInfoFragment() {
    }

    public YardInfoFragment(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.boxin_czxx_fragment, null);
        // An arguments Bundle with "importOrZz" is required; without the Bundle or the key, a
        // NullPointerException is thrown here.
        Bundle arguments = getArguments();
        importType = arguments.getString("importOrZz");
        // "1" reads NewForeignBoxInActivity.getCzXxList and "2" reads
        // NewForeignBoxZzActivity.getCzXxItems. Any other value leaves items null, so initView
        // fails on items.get(0). A host of the wrong type makes the cast throw.
        if (importType.equals("1")){
            items = ((NewForeignBoxInActivity)getActivity()).getCzXxList();
        }else if (importType.equals("2")){
            items = ((NewForeignBoxZzActivity)getActivity()).getCzXxItems();
        }
        initView();
        return rootView;
    }

    private void initView(){
        // The header view ids use the same names as in the dock view. Each value is read from
        // items.get(0), so an empty list throws IndexOutOfBoundsException.
        matouNameText = (TextView)rootView.findViewById(R.id.matou_in_head_matou_name);
        billNoText = (TextView)rootView.findViewById(R.id.matou_in_head_tidanhao);
        englishNameText = (TextView)rootView.findViewById(R.id.matou_in_head_english_name);
        shipNameText = (TextView)rootView.findViewById(R.id.matou_in_head_ship_cnname);
        exportsNumText = (TextView)rootView.findViewById(R.id.matou_in_head_exports_num);
        changzhanText = (TextView)rootView.findViewById(R.id.matou_in_head_changzhan);
        matouNameText.setText(items.get(0).getMTMC());
        billNoText.setText(items.get(0).getTDH());
        englishNameText.setText(items.get(0).getJKYWCM());
        shipNameText.setText(items.get(0).getJKZWCM());
        exportsNumText.setText(items.get(0).getJKHC());
        changzhanText.setText(items.get(0).getXZDM());

        listView = (PullToRefreshListView)rootView.findViewById(R.id.listView_box_in_cz);
        // Pull gestures are off, and the listeners only call onRefreshComplete to end any refresh
        // at once.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new BoxInCzAdapter(getActivity());
        listView.setAdapter(adapter);
        // The adapter receives the activity's list object itself; no copy is made here.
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
