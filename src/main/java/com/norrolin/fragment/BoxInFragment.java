/*
 * Shows the import tracking screen for one container as eleven fixed rows, each row a stage that
 * either has no data or has data with a time. onCreateView reads the box number from the host
 * activity. initViews then looks up every row's views, files them in five maps under one shared
 * slot index from 0 to 10, and resets each slot to the empty state. loadData fetches eleven lists
 * from the same activity and turns on each slot whose list is not empty. updateItem is the one
 * place that styles a slot and needs the maps filled first; tapping an active row sends a fixed
 * integer back to the host activity through IntCallback.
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
import com.norrolin.bean.TradeInCangdanListBean;
import com.norrolin.bean.TradeInCustomsPassListBean;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.bean.TradeInFenLiuPassListBean;
import com.norrolin.bean.TradeInGuoJianPassListBean;
import com.norrolin.bean.TradeInShuGangListBean;
import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.bean.TradeInYunDiListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.NewForeignBoxInActivity;
import com.norrolin.imp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进口流程跟踪
 */
@SuppressLint("ValidFragment")
public class BoxInFragment extends TextFragment implements View.OnClickListener {
    /**
     * Header view that shows the box number after a fixed label.
     */
    private TextView boxNoText;

    /**
     * Read from the host activity's getBillNumber in onCreateView, before initViews writes it into
     * the header.
     */
    private String boxNo;

    /**
     * Maps slot index 0 to 10 to a row layout. Slot order is not layout id order: slot 2 is
     * itemLayout9, slot 8 is itemLayout10, slot 9 is itemLayout8 and slot 10 is itemLayout11.
     */
    private Map<Integer, RelativeLayout> layoutMap = new HashMap<Integer, RelativeLayout>();
    /**
     * Uses the same slot-to-row order as layoutMap, so all five maps point at views of the same
     * row for a given index.
     */
    private Map<Integer, TextView> titleMap = new HashMap<Integer, TextView>();
    private Map<Integer, TextView> updateTextMap = new HashMap<Integer, TextView>();
    private Map<Integer, TextView> dateTextMap = new HashMap<Integer, TextView>();
    private Map<Integer, ImageView> imageMap = new HashMap<Integer, ImageView>();
    // 进口流程跟踪
    private TextView titleView1, titleView2, titleView3, titleView4, titleView5, titleView6, titleView7, titleView8, titleView9, titleView10, titleView11;
    private TextView updateText1, updateText2, updateText3, updateText4, updateText5, updateText6, updateText7, updateText8, updateText9, updateText10, updateText11;
    private TextView dateText1, dateText2, dateText3, dateText4, dateText5, dateText6, dateText7, dateText8, dateText9, dateText10, dateText11;
    private ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11;
    private RelativeLayout itemLayout1, itemLayout2, itemLayout3, itemLayout4, itemLayout5, itemLayout6, itemLayout7, itemLayout8, itemLayout9, itemLayout10, itemLayout11;
    /**
     * Icons for slots that have data, indexed by slot index, not by layout number. For example,
     * slot 2 (itemLayout9) takes the third entry. Both icon arrays need eleven entries, because
     * updateItem indexes them directly with the slot index.
     */
    private int[] activeIcons = {R.mipmap.l01, R.mipmap.l02, R.mipmap.l04, R.mipmap.l05, R.mipmap.l06, R.mipmap.l07, R.mipmap.l08, R.mipmap.l09, R.mipmap.l010, R.mipmap.l011, R.mipmap.l03};
    /**
     * Icons for slots with no data, in the same slot order as activeIcons.
     */
    private int[] inactiveIcons = {R.mipmap.l11, R.mipmap.l12, R.mipmap.l14, R.mipmap.l15, R.mipmap.l16, R.mipmap.l17, R.mipmap.l18, R.mipmap.l19, R.mipmap.l010, R.mipmap.l111, R.mipmap.l13};

    /**
     * Raw map keyed by slot index. loadData puts the placeholder time text here only for slots 1,
     * 2, 6, 7, 8 and 9, and only when their time is missing.
     */
    private Map timeMap = new HashMap<Integer, String>();

    /**
     * Set only by the one-argument constructor.
     */
    private Context context;
    /**
     * Inflated layout. Every findViewById in initViews searches this view, so it must be set
     * before initViews runs.
     */
    private View rootView;

    /**
     * No-argument constructor that the system uses when it recreates the fragment; context stays
     * null in that case.
     */
    public BoxInFragment() {
    }

    public BoxInFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so nothing is attached here; the fragment manager adds the
        // returned view to its container.
        rootView = inflater.inflate(R.layout.new_fragment_box_in_list, null);
        // Requires the host to be NewForeignBoxInActivity; any other activity makes this cast
        // throw ClassCastException.
        boxNo = ((NewForeignBoxInActivity) getActivity()).getBillNumber();
        // Must run before loadData, because loadData calls updateItem, which reads the maps that
        // initViews fills.
        initViews();// 初始化页面
        loadData();
        return rootView;
    }

    // 初始化页面
    private void initViews() {
        // Finds each row's views in rootView, registers them in the maps under their slot index,
        // and makes this fragment the click listener of every row.
        boxNoText = (TextView) rootView.findViewById(R.id.box_in_head);
        boxNoText.setText("箱号：" + boxNo);

        itemLayout1 = (RelativeLayout) rootView.findViewById(R.id.box_in_relativelayout1);
        itemLayout2 = (RelativeLayout) rootView.findViewById(R.id.box_in_relativelayout2);
        itemLayout3 = (RelativeLayout) rootView.findViewById(R.id.box_in_relativelayout3);
        itemLayout4 = (RelativeLayout) rootView.findViewById(R.id.box_in_relativelayout4);
        itemLayout5 = (RelativeLayout) rootView.findViewById(R.id.box_in_relativelayout5);
        itemLayout6 = (RelativeLayout) rootView.findViewById(R.id.box_in_relativelayout6);
        itemLayout7 = (RelativeLayout) rootView.findViewById(R.id.box_in_relativelayout7);
        itemLayout8 = (RelativeLayout) rootView.findViewById(R.id.box_in_relativelayout8);
        itemLayout9 = (RelativeLayout) rootView.findViewById(R.id.box_in_relativelayout9);
        itemLayout10 = (RelativeLayout) rootView.findViewById(R.id.box_in_relativelayout10);
        itemLayout11 = (RelativeLayout) rootView.findViewById(R.id.box_in_relativelayout11);

        // Slot order is: 0 layout1, 1 layout2, 2 layout9, 3 to 7 layout3 to layout7, 8 layout10, 9
        // layout8, 10 layout11. titleMap, imageMap, updateTextMap and dateTextMap repeat exactly
        // this pattern.
        layoutMap.put(0, itemLayout1);
        layoutMap.put(1, itemLayout2);
        layoutMap.put(2, itemLayout9);
        layoutMap.put(3, itemLayout3);
        layoutMap.put(4, itemLayout4);
        layoutMap.put(5, itemLayout5);
        layoutMap.put(6, itemLayout6);
        layoutMap.put(7, itemLayout7);
        layoutMap.put(8, itemLayout10);
        layoutMap.put(9, itemLayout8);
        layoutMap.put(10, itemLayout11);

        titleView1 = (TextView) rootView.findViewById(R.id.box_in_titie_1);
        titleView2 = (TextView) rootView.findViewById(R.id.box_in_titie_2);
        titleView3 = (TextView) rootView.findViewById(R.id.box_in_titie_3);
        titleView4 = (TextView) rootView.findViewById(R.id.box_in_titie_4);
        titleView5 = (TextView) rootView.findViewById(R.id.box_in_titie_5);
        titleView6 = (TextView) rootView.findViewById(R.id.box_in_titie_6);
        titleView7 = (TextView) rootView.findViewById(R.id.box_in_titie_7);
        titleView8 = (TextView) rootView.findViewById(R.id.box_in_titie_8);
        titleView9 = (TextView) rootView.findViewById(R.id.box_in_titie_9);
        titleView10 = (TextView) rootView.findViewById(R.id.box_in_titie_10);
        titleView11 = (TextView) rootView.findViewById(R.id.box_in_titie_11);

        titleMap.put(0, titleView1);
        titleMap.put(1, titleView2);
        titleMap.put(2, titleView9);
        titleMap.put(3, titleView3);
        titleMap.put(4, titleView4);
        titleMap.put(5, titleView5);
        titleMap.put(6, titleView6);
        titleMap.put(7, titleView7);
        titleMap.put(8, titleView10);
        titleMap.put(9, titleView8);
        titleMap.put(10, titleView11);

        imageView1 = (ImageView) rootView.findViewById(R.id.box_in_image1);
        imageView2 = (ImageView) rootView.findViewById(R.id.box_in_image2);
        imageView3 = (ImageView) rootView.findViewById(R.id.box_in_image3);
        imageView4 = (ImageView) rootView.findViewById(R.id.box_in_image4);
        imageView5 = (ImageView) rootView.findViewById(R.id.box_in_image5);
        imageView6 = (ImageView) rootView.findViewById(R.id.box_in_image6);
        imageView7 = (ImageView) rootView.findViewById(R.id.box_in_image7);
        imageView8 = (ImageView) rootView.findViewById(R.id.box_in_image8);
        imageView9 = (ImageView) rootView.findViewById(R.id.box_in_image9);
        imageView10 = (ImageView) rootView.findViewById(R.id.box_in_image10);
        imageView11 = (ImageView) rootView.findViewById(R.id.box_in_image11);

        imageMap.put(0, imageView1);
        imageMap.put(1, imageView2);
        imageMap.put(2, imageView9);
        imageMap.put(3, imageView3);
        imageMap.put(4, imageView4);
        imageMap.put(5, imageView5);
        imageMap.put(6, imageView6);
        imageMap.put(7, imageView7);
        imageMap.put(8, imageView10);
        imageMap.put(9, imageView8);
        imageMap.put(10, imageView11);

        // Every row gets the listener, but updateItem turns clicking off for empty slots, so only
        // rows with data respond.
        itemLayout1.setOnClickListener(this);
        itemLayout2.setOnClickListener(this);
        itemLayout3.setOnClickListener(this);
        itemLayout4.setOnClickListener(this);
        itemLayout5.setOnClickListener(this);
        itemLayout6.setOnClickListener(this);
        itemLayout7.setOnClickListener(this);
        itemLayout8.setOnClickListener(this);
        itemLayout9.setOnClickListener(this);
        itemLayout10.setOnClickListener(this);
        itemLayout11.setOnClickListener(this);

        updateText1 = (TextView) rootView.findViewById(R.id.box_in_gengxin);
        updateText2 = (TextView) rootView.findViewById(R.id.box_in_gengxin2);
        updateText3 = (TextView) rootView.findViewById(R.id.box_in_gengxin3);
        updateText4 = (TextView) rootView.findViewById(R.id.box_in_gengxin4);
        updateText5 = (TextView) rootView.findViewById(R.id.box_in_gengxin5);
        updateText6 = (TextView) rootView.findViewById(R.id.box_in_gengxin6);
        updateText7 = (TextView) rootView.findViewById(R.id.box_in_gengxin7);
        updateText8 = (TextView) rootView.findViewById(R.id.box_in_gengxin8);
        updateText9 = (TextView) rootView.findViewById(R.id.box_in_gengxin9);
        updateText10 = (TextView) rootView.findViewById(R.id.box_in_gengxin10);
        updateText11 = (TextView) rootView.findViewById(R.id.box_in_gengxin11);
        updateTextMap.put(0, updateText1);
        updateTextMap.put(1, updateText2);
        updateTextMap.put(2, updateText9);
        updateTextMap.put(3, updateText3);
        updateTextMap.put(4, updateText4);
        updateTextMap.put(5, updateText5);
        updateTextMap.put(6, updateText6);
        updateTextMap.put(7, updateText7);
        updateTextMap.put(8, updateText10);
        updateTextMap.put(9, updateText8);
        updateTextMap.put(10, updateText11);

        dateText1 = (TextView) rootView.findViewById(R.id.new_box_in_date);
        dateText2 = (TextView) rootView.findViewById(R.id.new_box_in_date2);
        dateText3 = (TextView) rootView.findViewById(R.id.new_box_in_date3);
        dateText4 = (TextView) rootView.findViewById(R.id.new_box_in_date4);
        dateText5 = (TextView) rootView.findViewById(R.id.new_box_in_date5);
        dateText6 = (TextView) rootView.findViewById(R.id.new_box_in_date6);
        dateText7 = (TextView) rootView.findViewById(R.id.new_box_in_date7);
        dateText8 = (TextView) rootView.findViewById(R.id.new_box_in_date8);
        dateText9 = (TextView) rootView.findViewById(R.id.new_box_in_date9);
        dateText10 = (TextView) rootView.findViewById(R.id.new_box_in_date10);
        dateText11 = (TextView) rootView.findViewById(R.id.new_box_in_date11);
        dateTextMap.put(0, dateText1);
        dateTextMap.put(1, dateText2);
        dateTextMap.put(2, dateText9);
        dateTextMap.put(3, dateText3);
        dateTextMap.put(4, dateText4);
        dateTextMap.put(5, dateText5);
        dateTextMap.put(6, dateText6);
        dateTextMap.put(7, dateText7);
        dateTextMap.put(8, dateText10);
        dateTextMap.put(9, dateText8);
        dateTextMap.put(10, dateText11);

        // Puts all eleven slots in the empty state first, so every row starts with the same gray
        // look before loadData runs.
        for (int i = 0; i < 11; i++) {
            updateItem(i, "0", "");
        }

    }

    /**
     * Maps the tapped row's view id to a fixed integer and passes it to the host activity, which
     * must implement IntCallback or the cast throws ClassCastException. The cases are keyed by
     * layout id rather than slot index, so changing the slot order in the maps does not change the
     * value a row sends.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.box_in_relativelayout1:
                ((IntCallback) getActivity()).onValue(52);
                break;
            case R.id.box_in_relativelayout2:
                ((IntCallback) getActivity()).onValue(53);
                break;
            case R.id.box_in_relativelayout11:
                ((IntCallback) getActivity()).onValue(328);
                break;
            case R.id.box_in_relativelayout9:
                ((IntCallback) getActivity()).onValue(66);
                break;
            case R.id.box_in_relativelayout3:
                ((IntCallback) getActivity()).onValue(54);
                break;
            case R.id.box_in_relativelayout4:
                ((IntCallback) getActivity()).onValue(55);
                break;
            case R.id.box_in_relativelayout5:
                ((IntCallback) getActivity()).onValue(56);
                break;
            case R.id.box_in_relativelayout6:
                ((IntCallback) getActivity()).onValue(57);
                break;
            case R.id.box_in_relativelayout7:
                ((IntCallback) getActivity()).onValue(64);
                break;
            case R.id.box_in_relativelayout10:
                ((IntCallback) getActivity()).onValue(67);
                break;
            case R.id.box_in_relativelayout8:
                ((IntCallback) getActivity()).onValue(65);
                break;
        }
    }

    /**
     * item更新状态
     * status:状态(0:无数据、1:数据已更新)
     */
    public void updateItem(int index, String status, String time) {
        // A status other than "0" or "1" changes nothing, and a null status throws
        // NullPointerException. The index must be 0 to 10; outside that range the maps return null
        // and the icon arrays throw. For example, updateItem(2, "1", t) styles itemLayout9, shows
        // activeIcons[2] and writes t into dateText9.
        if (status.equals("0")) {
            titleMap.get(index).setTextColor(getActivity().getResources().getColor(R.color.gray));
            // Turning clicking off here keeps onClick from firing for stages that have no data.
            layoutMap.get(index).setClickable(false);
            imageMap.get(index).setImageDrawable(getActivity().getResources().getDrawable(inactiveIcons[index]));
            updateTextMap.get(index).setText("暂时无数据");
            updateTextMap.get(index).setTextColor(getActivity().getResources().getColor(R.color.gray));
            // Clears any time left from an earlier active state of the same slot.
            dateTextMap.get(index).setText("");
            dateTextMap.get(index).setTextColor(getActivity().getResources().getColor(R.color.gray));
        } else if (status.equals("1")) {
            titleMap.get(index).setTextColor(getActivity().getResources().getColor(R.color.new_blue));
            layoutMap.get(index).setClickable(true);
            imageMap.get(index).setImageDrawable(getActivity().getResources().getDrawable(activeIcons[index]));
            updateTextMap.get(index).setText("数据已更新，请点击查看");
            updateTextMap.get(index).setTextColor(getActivity().getResources().getColor(R.color.gray));
            dateTextMap.get(index).setText(time);
            dateTextMap.get(index).setTextColor(getActivity().getResources().getColor(R.color.text_orange));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads all eleven stage lists from the host activity and sets each slot from the first
     * element of its list. An empty list gives the empty state; otherwise the slot turns active
     * with that element's INSERTSJ as its time. A list returned as null would throw
     * NullPointerException at its size() check.
     */
    private void loadData() {
        List<TradeInDockListBean.TradeInDockListItem> list = ((NewForeignBoxInActivity) getActivity()).getDockList();// 进港
        List<TradeInTallyListBean.TradeInTallyListItem> list1 = ((NewForeignBoxInActivity) getActivity()).getTallyList();// 理货
        List<TradeInShuGangListBean.TradeInShuGangListItem> list2 = ((NewForeignBoxInActivity) getActivity()).getShuGangList();// 属港
        List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> list3 = ((NewForeignBoxInActivity) getActivity()).getFenLiuPassList();// 分流口岸放行
        List<TradeInYunDiListBean.TradeInYunDiListItem> list4 = ((NewForeignBoxInActivity) getActivity()).getYunDiList();// 运抵
        List<TradeInCustomsPassListBean.TradeInCustomsPassListItem> list5 = ((NewForeignBoxInActivity) getActivity()).getCustomsPassList();// 海关通关放行
        List<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem> list6 = ((NewForeignBoxInActivity) getActivity()).getGuoJianPassList();// 国检通关放行
        List<TradeInCangdanListBean.TradeInCangdanListItem> list7 = ((NewForeignBoxInActivity) getActivity()).getCangdanList();// 舱单
        // Has no inline label; this list feeds slot 2.
        List<BoxInGenZongListBean.BoxInGenZongListItem> list8 = ((NewForeignBoxInActivity) getActivity()).getBoxInGenZongList();
        List<BoxInCustomsCheckListBean.BoxInCustomsCheckListItem> list9 = ((NewForeignBoxInActivity) getActivity()).getBoxInCustomsCheckList();// 海关通关查验
        // Has no inline label; this list feeds slot 10.
        List<CzXxBean.CzXxBeanListItem> list10 = ((NewForeignBoxInActivity) getActivity()).getCzXxList();

        // 舱单
        if (list7.size() == 0) {
            // Slot 0 is the first row, itemLayout1.
            updateItem(0, "0", "");
        } else {
            String insertsj = list7.get(0).getINSERTSJ();
            // When INSERTSJ is null, the row still turns active but shows placeholder text saying
            // the time was not obtained.
            updateItem(0, "1", insertsj == null ? "未获取到时间" : insertsj);
        }

        // Handled right after slot 0 and out of slot order. The order of these blocks does not
        // matter, because each block sets its own slot independently.
        if (list10.size() == 0) {
            updateItem(10, "0", "");
        } else {
            String insertsj = list10.get(0).getINSERTSJ();
            updateItem(10, "1", insertsj == null ? "未获取到时间" : insertsj);
        }

        // 进港
        if (list.size() == 0) {
            updateItem(1, "0", "");
        } else {
            // Only the first dock entry is read. Its three fields go to the host activity's
            // setters before the slot is updated, so the activity holds the values of this first
            // entry.
            String tdh = list.get(0).getTDH();
            String mtmc = list.get(0).getMTMC();
            String jkzwcm = list.get(0).getJKZWCM();
            ((NewForeignBoxInActivity) getActivity()).setContainerNumber(jkzwcm);
            ((NewForeignBoxInActivity) getActivity()).setKeyword(tdh);
            ((NewForeignBoxInActivity) getActivity()).setVoyageNumber(mtmc);
            String insertsj = list.get(0).getINSERTSJ();
            // Unlike slot 0, this slot also stores the placeholder in timeMap under its slot
            // index.
            if (insertsj == null) {
                timeMap.put(1, "未获取到时间");
                insertsj = "未获取到时间";
            }
            updateItem(1, "1", insertsj);
        }

        // Slot 2 is itemLayout9, so this list turns on the ninth layout even though it fills the
        // third slot.
        if (list8.size() == 0) {
            updateItem(2, "0", "");
        } else {
            String insertsj = list8.get(0).getINSERTSJ();
            if (insertsj == null) {
                timeMap.put(2, "未获取到时间");
                insertsj = "未获取到时间";
            }
            updateItem(2, "1", insertsj);
        }

        // 理货
        if (list1.size() == 0) {
            // Slots 3 to 7 map straight to itemLayout3 to itemLayout7.
            updateItem(3, "0", "");
        } else {
            String insertsj = list1.get(0).getINSERTSJ();
            updateItem(3, "1", insertsj == null ? "未获取到时间" : insertsj);
        }

        // 属港
        if (list2.size() == 0) {
            updateItem(4, "0", "");
        } else {
            String insertsj = list2.get(0).getINSERTSJ();
            updateItem(4, "1", insertsj == null ? "未获取到时间" : insertsj);
        }

        // 分流口岸
        if (list3.size() == 0) {
            updateItem(5, "0", "");
        } else {
            String insertsj = list3.get(0).getINSERTSJ();
            updateItem(5, "1", insertsj == null ? "未获取到时间" : insertsj);
        }

        // 运抵
        if (list4.size() == 0) {
            updateItem(6, "0", "");
        } else {
            String insertsj = list4.get(0).getINSERTSJ();
            if (insertsj == null) {
                timeMap.put(6, "未获取到时间");
                insertsj = "未获取到时间";
            }
            updateItem(6, "1", insertsj);
        }

        // 海关查验
        if (list9.size() == 0) {
            // Slot 7 is itemLayout7; its missing time is also recorded in timeMap.
            updateItem(7, "0", "");
        } else {
            String insertsj = list9.get(0).getINSERTSJ();
            if (insertsj == null) {
                timeMap.put(7, "未获取到时间");
                insertsj = "未获取到时间";
            }
            updateItem(7, "1", insertsj);
        }

        // 海关
        if (list5.size() == 0) {
            // Slot 8 is itemLayout10.
            updateItem(8, "0", "");
        } else {
            String insertsj = list5.get(0).getINSERTSJ();
            if (insertsj == null) {
                timeMap.put(8, "未获取到时间");
                insertsj = "未获取到时间";
            }
            updateItem(8, "1", insertsj);
        }

        // 国检
        if (list6.size() == 0) {
            // Slot 9 is itemLayout8, the last slot this method sets.
            updateItem(9, "0", "");
        } else {
            String insertsj = list6.get(0).getINSERTSJ();
            if (insertsj == null) {
                timeMap.put(9, "未获取到时间");
                insertsj = "未获取到时间";
            }
            updateItem(9, "1", insertsj);
        }
    }
}
