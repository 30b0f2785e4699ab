/*
 * Shows ten status rows for one box's export process, each tied to one list held by the host
 * NewForeignBoxOutActivity. onCreateView inflates the layout, initViews finds the views through
 * parallel id arrays and greys every row, and then loadData lights each row whose host list has
 * items, showing the first item's INSERTSJ. Clicking a lit row sends that row's code from
 * rowValues to the host through IntCallback. Index i means the same row in every array, so all
 * arrays must keep ten entries in the same order.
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

import com.norrolin.bean.BoxInCustomsCheckListBean;
import com.norrolin.bean.BoxInGenZongListBean;
import com.norrolin.bean.CzXxBean;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.bean.TradeOutCustomsPassListBean;
import com.norrolin.bean.TradeOutLoadListListBean;
import com.norrolin.bean.TradeOutWaiLiListBean;
import com.norrolin.bean.TradeOutXinLoadPassListBean;
import com.norrolin.bean.TradeOutXinYunDiListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.NewForeignBoxOutActivity;
import com.norrolin.imp.R;

import java.util.List;

/**
 * 出口流程跟踪：每行对应 NewForeignBoxOutActivity 的一个列表，有数据的行点亮并可点击。
 */
@SuppressLint("ValidFragment")
public class BoxOutListFragment extends TextFragment implements View.OnClickListener {
    private View rootView;
    private Context context;

    // 装箱单信息、码头信息、箱跟踪、新舱单运抵报告、海关查验、海关报关单放行、新舱单装载放行、外理审核放行、外理理货报告、场站信息
    private int[] layoutIds = {R.id.box_out_relativelayout1, R.id.box_out_relativelayout2, R.id.box_out_relativelayout3,
            R.id.box_out_relativelayout4, R.id.box_out_relativelayout5, R.id.box_out_relativelayout6, R.id.box_out_relativelayout7,
            R.id.box_out_relativelayout8, R.id.box_out_relativelayout9, R.id.box_out_relativelayout10};
    /**
     * titleIds, imageIds, updateIds and dateIds run parallel to layoutIds; initViews looks up
     * entry i of each for row i, and the loop bound of 10 assumes every array has ten entries.
     */
    private int[] titleIds = {R.id.box_out_title1, R.id.box_out_title2, R.id.box_out_title3, R.id.box_out_title4, R.id.box_out_title5,
            R.id.box_out_title6, R.id.box_out_title7, R.id.box_out_title8, R.id.box_out_title9, R.id.box_out_title10};
    private int[] imageIds = {R.id.box_out_image1, R.id.box_out_image2, R.id.box_out_image3, R.id.box_out_image4, R.id.box_out_image5,
            R.id.box_out_image6, R.id.box_out_image7, R.id.box_out_image8, R.id.box_out_image9, R.id.box_out_image10};
    private int[] updateIds = {R.id.box_out_gengxin1, R.id.box_out_gengxin2, R.id.box_out_gengxin3, R.id.box_out_gengxin4,
            R.id.box_out_gengxin5, R.id.box_out_gengxin6, R.id.box_out_gengxin7, R.id.box_out_gengxin8, R.id.box_out_gengxin9,
            R.id.box_out_gengxin10};
    private int[] dateIds = {R.id.box_out_date1, R.id.box_out_date2, R.id.box_out_date3, R.id.box_out_date4, R.id.box_out_date5,
            R.id.box_out_date6, R.id.box_out_date7, R.id.box_out_date8, R.id.box_out_date9, R.id.box_out_date10};
    /** Codes handled by NewForeignBoxOutActivity.onValue, in row order. */
    private int[] rowValues = {0x44, 0x45, 0x46, 0x47, 0x48, 0x49, 0x50, 0x51, 0x52, 0x150};
    /**
     * updateItem shows enabledIcons[i] for a row with data and disabledIcons[i] for a row without;
     * both arrays follow row order.
     */
    private int[] enabledIcons = {R.mipmap.l01, R.mipmap.l02, R.mipmap.l03, R.mipmap.l04, R.mipmap.l05, R.mipmap.l06, R.mipmap.l07,
            R.mipmap.l08, R.mipmap.l09, R.mipmap.l011};
    private int[] disabledIcons = {R.mipmap.l11, R.mipmap.l12, R.mipmap.l13, R.mipmap.l14, R.mipmap.l15, R.mipmap.l16, R.mipmap.l17,
            R.mipmap.l18, R.mipmap.l19, R.mipmap.l111};

    /**
     * Filled by initViews; updateItem writes into these, so it throws if called before initViews
     * has run.
     */
    private RelativeLayout[] layouts = new RelativeLayout[10];
    private TextView[] titleTexts = new TextView[10];
    private ImageView[] imageViews = new ImageView[10];
    private TextView[] updateTexts = new TextView[10];
    private TextView[] dateTexts = new TextView[10];

    public BoxOutListFragment(Context context) {
        this.context = context;
    }

    /**
     * The framework calls the no-argument constructor when it recreates the fragment; this path
     * leaves context null.
     */
    public BoxOutListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.new_fragment_box_out_list, null);
        initViews();
        // Must follow initViews, because updateItem needs the view arrays that initViews fills.
        loadData();
        return rootView;
    }

    private void initViews() {
        TextView boxNoText = (TextView) rootView.findViewById(R.id.box_out_head);
        // The cast throws ClassCastException under any other host activity. The header shows the
        // host's getBillNumber value after the label.
        boxNoText.setText("箱号：" + ((NewForeignBoxOutActivity) getActivity()).getBillNumber());
        for (int i = 0; i < 10; i++) {
            layouts[i] = (RelativeLayout) rootView.findViewById(layoutIds[i]);
            titleTexts[i] = (TextView) rootView.findViewById(titleIds[i]);
            imageViews[i] = (ImageView) rootView.findViewById(imageIds[i]);
            updateTexts[i] = (TextView) rootView.findViewById(updateIds[i]);
            dateTexts[i] = (TextView) rootView.findViewById(dateIds[i]);
            // The listener goes on first: setOnClickListener makes a view clickable again.
            layouts[i].setOnClickListener(this);
            // Every row starts grey and unclickable, so a row whose list later turns out empty or
            // null stays that way.
            updateItem(i, "0", "");
        }
    }

    @Override
    public void onClick(View view) {
        // Layout ids are unique, so at most one row matches. For example, a click on
        // box_out_relativelayout3 sends rowValues[2], which is 0x46.
        for (int i = 0; i < 10; i++) {
            if (view.getId() == layoutIds[i]) {
                ((IntCallback) getActivity()).onValue(rowValues[i]);
            }
        }
    }

    /**
     * item更新状态
     * status:状态(0:无数据、1:数据已更新)
     */
    public void updateItem(int index, String status, String time) {
        // Only "0" and "1" change anything; any other status leaves the row as it was. The time is
        // shown only for "1", and an index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
        if (status.equals("0")) {
            titleTexts[index].setTextColor(getActivity().getResources().getColor(R.color.gray));
            layouts[index].setClickable(false);
            imageViews[index].setImageDrawable(getActivity().getResources().getDrawable(disabledIcons[index]));
            updateTexts[index].setText("暂时无数据");
            updateTexts[index].setTextColor(getActivity().getResources().getColor(R.color.gray));
            dateTexts[index].setText("");
            dateTexts[index].setTextColor(getActivity().getResources().getColor(R.color.gray));
        } else if (status.equals("1")) {
            titleTexts[index].setTextColor(getActivity().getResources().getColor(R.color.new_blue));
            layouts[index].setClickable(true);
            imageViews[index].setImageDrawable(getActivity().getResources().getDrawable(enabledIcons[index]));
            updateTexts[index].setText("数据已更新，请点击查看");
            updateTexts[index].setTextColor(getActivity().getResources().getColor(R.color.gray));
            dateTexts[index].setText(time);
            dateTexts[index].setTextColor(getActivity().getResources().getColor(R.color.text_orange));
        }
    }

    /**
     * 从activity中获取数据。A list the host could not parse is null and counts as empty.
     */
    private void loadData() {
        // The cast assumes the host type, and each row looks only at the first item of its list.
        // For example, a dock list of three items lights row 1 with the first item's INSERTSJ.
        NewForeignBoxOutActivity activity = (NewForeignBoxOutActivity) getActivity();
        List<TradeOutLoadListListBean.TradeOutLoadListListItem> loadList = activity.getLoadList();
        List<TradeInDockListBean.TradeInDockListItem> dockList = activity.getDockList();
        List<BoxInGenZongListBean.BoxInGenZongListItem> genZongList = activity.getBoxInGenZongList();
        List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem> xinYunDiList = activity.getXinYunDiList();
        List<BoxInCustomsCheckListBean.BoxInCustomsCheckListItem> customsCheckList = activity.getBoxInCustomsCheckList();
        List<TradeOutCustomsPassListBean.TradeOutCustomsPassListItem> customsPassList = activity.getCustomsPassList();
        List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> xinLoadPassList = activity.getXinLoadPassList();
        List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> waiLiList = activity.getWaiLiList();
        List<TradeInTallyListBean.TradeInTallyListItem> tallyList = activity.getTallyList();
        List<CzXxBean.CzXxBeanListItem> czXxList = activity.getCzXxList();

        // 装箱单信息
        if (!isEmpty(loadList)) updateItem(0, "1", timeText(loadList.get(0).getINSERTSJ()));
        // 码头信息
        if (!isEmpty(dockList)) {
            // The detail screens show getVoyageNumber as the wharf name, getKeyword as the bill
            // number and getContainerNumber as the ship's Chinese name.
            activity.setVoyageNumber(dockList.get(0).getMTMC());
            activity.setKeyword(dockList.get(0).getTDH());
            activity.setContainerNumber(dockList.get(0).getCKZWCM());
            // The host setters above run only for a non-empty dock list; with none, the host keeps
            // whatever values it already held.
            updateItem(1, "1", timeText(dockList.get(0).getINSERTSJ()));
        }
        // 箱跟踪
        if (!isEmpty(genZongList)) updateItem(2, "1", timeText(genZongList.get(0).getINSERTSJ()));
        // 新舱单运抵报告
        if (!isEmpty(xinYunDiList)) updateItem(3, "1", timeText(xinYunDiList.get(0).getINSERTSJ()));
        // 海关查验
        if (!isEmpty(customsCheckList)) updateItem(4, "1", timeText(customsCheckList.get(0).getINSERTSJ()));
        // 海关报关单放行
        if (!isEmpty(customsPassList)) updateItem(5, "1", timeText(customsPassList.get(0).getINSERTSJ()));
        // 新舱单装载放行
        if (!isEmpty(xinLoadPassList)) updateItem(6, "1", timeText(xinLoadPassList.get(0).getINSERTSJ()));
        // 外理审核放行
        if (!isEmpty(waiLiList)) updateItem(7, "1", timeText(waiLiList.get(0).getINSERTSJ()));
        // 外理理货报告
        if (!isEmpty(tallyList)) updateItem(8, "1", timeText(tallyList.get(0).getINSERTSJ()));
        // 场站信息
        if (!isEmpty(czXxList)) updateItem(9, "1", timeText(czXxList.get(0).getINSERTSJ()));
    }

    private boolean isEmpty(List<?> items) {
        // Treats null the same as a list with no items, so neither case lights a row.
        return items == null || items.size() == 0;
    }

    private String timeText(String insertsj) {
        // Only null gets the placeholder text; an empty INSERTSJ is passed through and shows as a
        // blank date.
        return insertsj == null ? "未获取到时间" : insertsj;
    }
}
