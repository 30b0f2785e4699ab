/*
 * Shows seven status rows for one bill's export trade, each tied to one list held by the host
 * NewTradeOutActivity. onCreateView inflates the layout, initViews finds the views through
 * parallel id arrays and greys every row, and then bindData lights each row whose host list has
 * items, showing the first item's INSERTSJ. A lit row's click passes its rowValues code to the
 * host through IntCallback. Index i means the same row in every array, so they must all keep seven
 * entries in step with the loop bounds.
 */
package com.norrolin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.bean.TradeOutCustomsPassListBean;
import com.norrolin.bean.TradeOutLoadListListBean;
import com.norrolin.bean.TradeOutWaiLiListBean;
import com.norrolin.bean.TradeOutXinLoadPassListBean;
import com.norrolin.bean.TradeOutXinYunDiListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.NewTradeOutActivity;
import com.norrolin.imp.R;

import java.util.List;

/**
 * 出口外贸单票：每行对应 NewTradeOutActivity 的一个列表，有数据的行点亮并可点击。
 */
@SuppressLint("ValidFragment")
public class TradeOutListFragment extends TextFragment implements View.OnClickListener {
    private View rootView;
    private Context context;

    // 码头信息、理货报告、装箱单信息、新舱单运抵报告、海关报关单放行、新舱单装载放行、外理审核放行
    private int[] layoutIds = {R.id.trade_out_relativelayout1, R.id.trade_out_relativelayout2, R.id.trade_out_relativelayout3,
            R.id.trade_out_relativelayout4, R.id.trade_out_relativelayout5, R.id.trade_out_relativelayout6, R.id.trade_out_relativelayout7};
    /**
     * titleIds, imageIds, updateIds and dateIds line up with layoutIds, and initViews reads entry
     * i of each for row i.
     */
    private int[] titleIds = {R.id.trade_out_title1, R.id.trade_out_title2, R.id.trade_out_title3, R.id.trade_out_title4,
            R.id.trade_out_title5, R.id.trade_out_title6, R.id.trade_out_title7};
    private int[] imageIds = {R.id.trade_out_image1, R.id.trade_out_image2, R.id.trade_out_image3, R.id.trade_out_image4,
            R.id.trade_out_image5, R.id.trade_out_image6, R.id.trade_out_image7};
    private int[] updateIds = {R.id.trade_out_gengxin1, R.id.trade_out_gengxin2, R.id.trade_out_gengxin3, R.id.trade_out_gengxin4,
            R.id.trade_out_gengxin5, R.id.trade_out_gengxin6, R.id.trade_out_gengxin7};
    private int[] dateIds = {R.id.trade_out_date1, R.id.trade_out_date2, R.id.trade_out_date3, R.id.trade_out_date4,
            R.id.trade_out_date5, R.id.trade_out_date6, R.id.trade_out_date7};
    /** Codes handled by NewTradeOutActivity.onValue, in row order. */
    private int[] rowValues = {38, 39, 40, 41, 48, 49, 50};
    /**
     * updateItem picks enabledIcons[i] when row i has data and disabledIcons[i] when it has none.
     */
    private int[] enabledIcons = {R.mipmap.l01, R.mipmap.l02, R.mipmap.l03, R.mipmap.l04, R.mipmap.l05, R.mipmap.l06, R.mipmap.l07};
    private int[] disabledIcons = {R.mipmap.l11, R.mipmap.l12, R.mipmap.l13, R.mipmap.l14, R.mipmap.l15, R.mipmap.l16, R.mipmap.l17};

    /**
     * Filled by initViews and used by updateItem, which therefore fails if it runs before
     * initViews.
     */
    private RelativeLayout[] itemLayouts = new RelativeLayout[7];
    private TextView[] titleTexts = new TextView[7];
    private ImageView[] iconImages = new ImageView[7];
    private TextView[] updateTexts = new TextView[7];
    private TextView[] dateTexts = new TextView[7];

    public TradeOutListFragment(Context context) {
        this.context = context;
    }

    /**
     * The no-argument constructor is the one the framework uses when it recreates the fragment;
     * with it, context stays null.
     */
    public TradeOutListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed; the fragment manager attaches the returned view to the container.
        rootView = inflater.inflate(R.layout.new_fragment_trade_out_list, null);
        initViews();
        // bindData runs after initViews, because updateItem writes into the view arrays that
        // initViews fills.
        bindData();
        return rootView;
    }

    private void initViews() {
        TextView tidanNumText = (TextView) rootView.findViewById(R.id.trade_out_head_tidan_num);
        // Throws ClassCastException under any host other than NewTradeOutActivity. The header
        // shows the host's getDocNum value after the label.
        tidanNumText.setText("提单号：" + ((NewTradeOutActivity) getActivity()).getDocNum());
        for (int i = 0; i < 7; i++) {
            itemLayouts[i] = (RelativeLayout) rootView.findViewById(layoutIds[i]);
            titleTexts[i] = (TextView) rootView.findViewById(titleIds[i]);
            iconImages[i] = (ImageView) rootView.findViewById(imageIds[i]);
            updateTexts[i] = (TextView) rootView.findViewById(updateIds[i]);
            dateTexts[i] = (TextView) rootView.findViewById(dateIds[i]);
            // The listener goes on first: setOnClickListener makes a view clickable again.
            itemLayouts[i].setOnClickListener(this);
            // Every row starts grey and unclickable; only bindData can light it.
            updateItem(i, "0", "");
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < 7; i++) {
            // Layout ids are unique, so at most one row matches. For example, a click on
            // trade_out_relativelayout5 sends rowValues[4], which is 48.
            if (v.getId() == layoutIds[i]) {
                ((IntCallback) getActivity()).onValue(rowValues[i]);
            }
        }
    }

    /**
     * "0" 无数据（灰色、不可点击），"1" 数据已更新（蓝色、可点击，显示时间）
     */
    public void updateItem(int i, String num, String date) {
        // Any value other than "0" or "1" leaves the row untouched. The date is shown only for
        // "1", and i must be 0 to 6.
        if (num.equals("0")) {
            titleTexts[i].setTextColor(getActivity().getResources().getColor(R.color.gray));
            itemLayouts[i].setClickable(false);
            iconImages[i].setImageDrawable(getActivity().getResources().getDrawable(disabledIcons[i]));
            updateTexts[i].setText("暂时无数据");
            updateTexts[i].setTextColor(getActivity().getResources().getColor(R.color.gray));
            dateTexts[i].setText("");
            dateTexts[i].setTextColor(getActivity().getResources().getColor(R.color.gray));
        } else if (num.equals("1")) {
            titleTexts[i].setTextColor(getActivity().getResources().getColor(R.color.new_blue));
            itemLayouts[i].setClickable(true);
            iconImages[i].setImageDrawable(getActivity().getResources().getDrawable(enabledIcons[i]));
            updateTexts[i].setText("数据已更新，请点击查看");
            updateTexts[i].setTextColor(getActivity().getResources().getColor(R.color.gray));
            dateTexts[i].setText(date);
            dateTexts[i].setTextColor(getActivity().getResources().getColor(R.color.text_orange));
        }
    }

    /**
     * 数据与界面绑定。A list the host could not parse is null and counts as empty.
     */
    private void bindData() {
        // Each row reads only the first item of its list. For example, a tally list of two items
        // lights row 1 with the first item's INSERTSJ, and a null or empty list leaves its row
        // grey.
        NewTradeOutActivity activity = (NewTradeOutActivity) getActivity();
        List<TradeInDockListBean.TradeInDockListItem> dockItems = activity.getDockItems();
        List<TradeInTallyListBean.TradeInTallyListItem> tallyItems = activity.getTallyItems();
        List<TradeOutLoadListListBean.TradeOutLoadListListItem> loadListItems = activity.getLoadListItems();
        List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem> yunDiItems = activity.getYunDiItems();
        List<TradeOutCustomsPassListBean.TradeOutCustomsPassListItem> customsPassItems = activity.getCustomsPassItems();
        List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> zzPassItems = activity.getZzPassItems();
        List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> waiLiItems = activity.getWaiLiItems();

        //码头信息
        if (!isEmpty(dockItems)) {
            // The detail screens show getShipName as the wharf name, getVoyageNo as the bill
            // number and getShipNo as the ship's Chinese name.
            activity.setShipName(dockItems.get(0).getMTMC());
            activity.setVoyageNo(dockItems.get(0).getTDH());
            activity.setShipNo(dockItems.get(0).getCKZWCM());
            // The three host setters above run only when the dock list has items; otherwise the
            // host keeps its earlier values.
            updateItem(0, "1", timeText(dockItems.get(0).getINSERTSJ()));
        }
        //理货报告
        if (!isEmpty(tallyItems)) updateItem(1, "1", timeText(tallyItems.get(0).getINSERTSJ()));
        //装箱单信息
        if (!isEmpty(loadListItems)) updateItem(2, "1", timeText(loadListItems.get(0).getINSERTSJ()));
        //新舱单运抵报告
        if (!isEmpty(yunDiItems)) updateItem(3, "1", timeText(yunDiItems.get(0).getINSERTSJ()));
        //海关报关单放行
        if (!isEmpty(customsPassItems)) updateItem(4, "1", timeText(customsPassItems.get(0).getINSERTSJ()));
        //新舱单装载放行
        if (!isEmpty(zzPassItems)) updateItem(5, "1", timeText(zzPassItems.get(0).getINSERTSJ()));
        //外理审核放行
        if (!isEmpty(waiLiItems)) updateItem(6, "1", timeText(waiLiItems.get(0).getINSERTSJ()));
    }

    private boolean isEmpty(List<?> items) {
        // null and an empty list both count as no data.
        return items == null || items.size() == 0;
    }

    private String timeText(String insertsj) {
        // Only null is replaced by the placeholder; an empty INSERTSJ shows as a blank date.
        return insertsj == null ? "未获取到时间" : insertsj;
    }
}
