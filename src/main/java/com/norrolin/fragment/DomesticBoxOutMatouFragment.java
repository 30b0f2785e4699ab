/*
 * Shows dock box information held by the host NewDomesticBoxListActivity. It inflates the same
 * fragment_box_out_matou layout, with the same view ids, as ForeignBoxOutMatouFragment.
 * onCreateView fetches the DomesticBoxXinXiItem list and the activity's getExtra() string before
 * initViews runs. initViews fills seven header views, six from the first item and one from that
 * string, and gives the full list to a BoxOutAdapter.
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

import com.norrolin.adapter.BoxOutAdapter;
import com.norrolin.bean.DomesticBoxXinXiBean;
import com.norrolin.imp.NewDomesticBoxListActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

// 国内提箱 码头信息
@SuppressLint("ValidFragment")
public class DomesticBoxOutMatouFragment extends TextFragment {

    /**
     * The Context constructor below is what the ValidFragment lint suppression covers.
     */
    private View rootView;// 缓存Fragment view
    private Context context;

    // 页面控件
    private TextView matouNameText;
    private TextView tidanhaoText;
    private TextView englishNameText;
    private TextView shipCnNameText;
    private TextView exportsNumText;
    private TextView changzhanText;
    private TextView xiehuoNameText;

    private PullToRefreshListView listView;
    private BoxOutAdapter adapter;
    private List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> items;
    /**
     * Holds the host's getExtra() value; initViews puts it in exportsNumText instead of a field
     * read from the list.
     */
    private String titleText;

    public DomesticBoxOutMatouFragment(Context context) {
        this.context = context;
    }

    public DomesticBoxOutMatouFragment() {
    }

    /**
     * The host must be a NewDomesticBoxListActivity, not the foreign activity used by sibling
     * fragments, or the cast throws ClassCastException. Both fields are set before initViews reads
     * them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_out_matou,null);
        items = ((NewDomesticBoxListActivity) getActivity()).getDockBoxInfoList();
        titleText = ((NewDomesticBoxListActivity) getActivity()).getExtra();
        initViews();
        return rootView;
    }

    private void initViews() {
        matouNameText = (TextView) rootView.findViewById(R.id.matou_out_head_matou_name);
        tidanhaoText = (TextView) rootView.findViewById(R.id.matou_out_head_tidanhao);
        englishNameText = (TextView) rootView.findViewById(R.id.matou_out_head_english_name);
        shipCnNameText = (TextView) rootView.findViewById(R.id.matou_out_head_ship_cnname);
        exportsNumText = (TextView) rootView.findViewById(R.id.matou_out_head_exports_num);
        changzhanText = (TextView) rootView.findViewById(R.id.matou_out_head_changzhan);
        xiehuoNameText = (TextView) rootView.findViewById(R.id.matou_out_head_xiehuo_name);

        // 赋值
        matouNameText.setText(items.get(0).getMTMC());
        tidanhaoText.setText(items.get(0).getTDH());
        englishNameText.setText(items.get(0).getCKYWCM());
        shipCnNameText.setText(items.get(0).getCKZWCM());
        exportsNumText.setText(titleText);
        changzhanText.setText(items.get(0).getXZDM());
        xiehuoNameText.setText(items.get(0).getXHGYM());

        // 设置listview
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_out_matou);
        // Pull-to-refresh is off, so the listener below only resets the refresh state.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new BoxOutAdapter(getActivity());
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
