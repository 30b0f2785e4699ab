/*
 * Shows eight fixed status rows for one bill number, each enabled or greyed out depending on
 * whether the hosting NewTradeInActivity holds data for it. onCreateView reads the bill number
 * from the activity, wires the views in initViews, then fills them in bindData, which reads eight
 * lists from the activity and passes each row's state to updateItem. The five index maps filled in
 * initViews are the state these steps share: updateItem finds a row's views by index 0 to 7, so it
 * can only run after initViews. A click on an enabled row sends that row's integer code back to
 * the activity through IntCallback.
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

import com.norrolin.bean.TradeInCangdanListBean;
import com.norrolin.bean.TradeInCustomsPassListBean;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.bean.TradeInFenLiuPassListBean;
import com.norrolin.bean.TradeInGuoJianPassListBean;
import com.norrolin.bean.TradeInShuGangListBean;
import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.bean.TradeInYunDiListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.NewTradeInActivity;
import com.norrolin.imp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lint check is suppressed because a constructor taking a Context is kept beside the public
 * no-argument constructor that the framework's own re-creation of a fragment needs.
 */
@SuppressLint("ValidFragment")
public class TradeInListFragment extends TextFragment implements View.OnClickListener {
    /**
     * Inflated in onCreateView; every findViewById call goes through it, so it is null until then.
     */
    private View rootView;
    /**
     * Each numbered view field is looked up once and then copied into the matching index map,
     * where field N sits under key N-1.
     */
    private RelativeLayout itemLayout1, itemLayout2, itemLayout3, itemLayout4, itemLayout5, itemLayout6, itemLayout7, itemLayout8;
    private TextView titleText1, titleText2, titleText3, titleText4, titleText5, titleText6, titleText7, titleText8;
    private TextView updateText1, updateText2, updateText3, updateText4, updateText5, updateText6, updateText7, updateText8;
    private TextView dateText1, dateText2, dateText3, dateText4, dateText5, dateText6, dateText7, dateText8;
    private ImageView iconImage1, iconImage2, iconImage3, iconImage4, iconImage5, iconImage6, iconImage7, iconImage8;
    /**
     * Read from the activity's getBillNumber before initViews, because initViews writes it into
     * the header text.
     */
    private String tidanNum;
    private TextView tidanNumText;

    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    private Context context;

    /**
     * Keys 0 to 7 map a row index to that row's views, so updateItem can address any row by number
     * instead of by its own field.
     */
    private Map<Integer, RelativeLayout> itemLayouts = new HashMap<>();
    private Map<Integer, TextView> titleTexts = new HashMap<>();
    private Map<Integer, TextView> updateTexts = new HashMap<>();
    private Map<Integer, TextView> dateTexts = new HashMap<>();
    private Map<Integer, ImageView> iconImages = new HashMap<>();
    /**
     * Indexed by the same row index as the maps; updateItem picks enabledIcons[i] for a row with
     * data and disabledIcons[i] for one without, so both arrays must keep eight entries in row
     * order.
     */
    private int[] enabledIcons = new int[]{R.mipmap.l01, R.mipmap.l02, R.mipmap.l03, R.mipmap.l04, R.mipmap.l05, R.mipmap.l06, R.mipmap.l07, R.mipmap.l08};
    private int[] disabledIcons = new int[]{R.mipmap.l11, R.mipmap.l12, R.mipmap.l13, R.mipmap.l14, R.mipmap.l15, R.mipmap.l16, R.mipmap.l17, R.mipmap.l18};

    // item indices whose first entry had no insert time
    private Map unknownTimes = new HashMap();

    public TradeInListFragment(Context context) {
        this.context = context;
    }

    public TradeInListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.new_fragment_trade_in_list, null);
        // The cast requires the host to be a NewTradeInActivity; any other host makes this throw
        // ClassCastException.
        tidanNum = ((NewTradeInActivity) getActivity()).getBillNumber();
        // initViews must run before bindData, since bindData calls updateItem, which reads the
        // maps that initViews fills.
        initViews();
        bindData();
        return rootView;
    }

    private void initViews() {
        tidanNumText = ((TextView) rootView.findViewById(R.id.trade_in_head_tidan_num));
        // String concatenation turns a null bill number into the text "null" rather than failing.
        tidanNumText.setText("提单号：" + tidanNum);
        itemLayout1 = (RelativeLayout) rootView.findViewById(R.id.trade_in_relativelayout1);
        itemLayout2 = (RelativeLayout) rootView.findViewById(R.id.trade_in_relativelayout2);
        itemLayout3 = (RelativeLayout) rootView.findViewById(R.id.trade_in_relativelayout3);
        itemLayout4 = (RelativeLayout) rootView.findViewById(R.id.trade_in_relativelayout4);
        itemLayout5 = (RelativeLayout) rootView.findViewById(R.id.trade_in_relativelayout5);
        itemLayout6 = (RelativeLayout) rootView.findViewById(R.id.trade_in_relativelayout6);
        itemLayout7 = (RelativeLayout) rootView.findViewById(R.id.trade_in_relativelayout7);
        itemLayout8 = (RelativeLayout) rootView.findViewById(R.id.trade_in_relativelayout8);
        // Keys are zero-based while the layout ids and fields are one-based: key 0 holds
        // trade_in_relativelayout1.
        itemLayouts.put(0, itemLayout1);
        itemLayouts.put(1, itemLayout2);
        itemLayouts.put(2, itemLayout3);
        itemLayouts.put(3, itemLayout4);
        itemLayouts.put(4, itemLayout5);
        itemLayouts.put(5, itemLayout6);
        itemLayouts.put(6, itemLayout7);
        itemLayouts.put(7, itemLayout8);

        titleText1 = (TextView) rootView.findViewById(R.id.titie_1);
        titleText2 = (TextView) rootView.findViewById(R.id.titie_2);
        titleText3 = (TextView) rootView.findViewById(R.id.titie_3);
        titleText4 = (TextView) rootView.findViewById(R.id.titie_4);
        titleText5 = (TextView) rootView.findViewById(R.id.titie_5);
        titleText6 = (TextView) rootView.findViewById(R.id.titie_6);
        titleText7 = (TextView) rootView.findViewById(R.id.titie_7);
        titleText8 = (TextView) rootView.findViewById(R.id.titie_8);
        titleTexts.put(0, titleText1);
        titleTexts.put(1, titleText2);
        titleTexts.put(2, titleText3);
        titleTexts.put(3, titleText4);
        titleTexts.put(4, titleText5);
        titleTexts.put(5, titleText6);
        titleTexts.put(6, titleText7);
        titleTexts.put(7, titleText8);

        iconImage1 = (ImageView) rootView.findViewById(R.id.trade_in_image1);
        iconImage2 = (ImageView) rootView.findViewById(R.id.trade_in_image2);
        iconImage3 = (ImageView) rootView.findViewById(R.id.trade_in_image3);
        iconImage4 = (ImageView) rootView.findViewById(R.id.trade_in_image4);
        iconImage5 = (ImageView) rootView.findViewById(R.id.trade_in_image5);
        iconImage6 = (ImageView) rootView.findViewById(R.id.trade_in_image6);
        iconImage7 = (ImageView) rootView.findViewById(R.id.trade_in_image7);
        iconImage8 = (ImageView) rootView.findViewById(R.id.trade_in_image8);
        iconImages.put(0, iconImage1);
        iconImages.put(1, iconImage2);
        iconImages.put(2, iconImage3);
        iconImages.put(3, iconImage4);
        iconImages.put(4, iconImage5);
        iconImages.put(5, iconImage6);
        iconImages.put(6, iconImage7);
        iconImages.put(7, iconImage8);

        // Listeners are set before the reset loop below on purpose: setOnClickListener makes a
        // view clickable, so running it after updateItem would undo the setClickable(false) of
        // rows with no data.
        itemLayout1.setOnClickListener(this);
        itemLayout2.setOnClickListener(this);
        itemLayout3.setOnClickListener(this);
        itemLayout4.setOnClickListener(this);
        itemLayout5.setOnClickListener(this);
        itemLayout6.setOnClickListener(this);
        itemLayout7.setOnClickListener(this);
        itemLayout8.setOnClickListener(this);

        updateText1 = (TextView) rootView.findViewById(R.id.trade_in_gengxin);
        updateText2 = (TextView) rootView.findViewById(R.id.trade_in_gengxin2);
        updateText3 = (TextView) rootView.findViewById(R.id.trade_in_gengxin3);
        updateText4 = (TextView) rootView.findViewById(R.id.trade_in_gengxin4);
        updateText5 = (TextView) rootView.findViewById(R.id.trade_in_gengxin5);
        updateText6 = (TextView) rootView.findViewById(R.id.trade_in_gengxin6);
        updateText7 = (TextView) rootView.findViewById(R.id.trade_in_gengxin7);
        updateText8 = (TextView) rootView.findViewById(R.id.trade_in_gengxin8);
        updateTexts.put(0, updateText1);
        updateTexts.put(1, updateText2);
        updateTexts.put(2, updateText3);
        updateTexts.put(3, updateText4);
        updateTexts.put(4, updateText5);
        updateTexts.put(5, updateText6);
        updateTexts.put(6, updateText7);
        updateTexts.put(7, updateText8);

        dateText1 = (TextView) rootView.findViewById(R.id.new_trade_in_date);
        dateText2 = (TextView) rootView.findViewById(R.id.new_trade_in_date2);
        dateText3 = (TextView) rootView.findViewById(R.id.new_trade_in_date3);
        dateText4 = (TextView) rootView.findViewById(R.id.new_trade_in_date4);
        dateText5 = (TextView) rootView.findViewById(R.id.new_trade_in_date5);
        dateText6 = (TextView) rootView.findViewById(R.id.new_trade_in_date6);
        dateText7 = (TextView) rootView.findViewById(R.id.new_trade_in_date7);
        dateText8 = (TextView) rootView.findViewById(R.id.new_trade_in_date8);
        dateTexts.put(0, dateText1);
        dateTexts.put(1, dateText2);
        dateTexts.put(2, dateText3);
        dateTexts.put(3, dateText4);
        dateTexts.put(4, dateText5);
        dateTexts.put(5, dateText6);
        dateTexts.put(6, dateText7);
        dateTexts.put(7, dateText8);

        // Puts every row into the no-data state first; bindData then overwrites all eight rows
        // with their real state.
        for (int i = 0; i < 8; i++) {
            updateItem(i, "0", "");
        }
    }

    @Override
    public void onClick(View v) {
        // Each row sends a fixed code to the activity, for example a click on the second row sends
        // 25; the codes are not consecutive (24, 25, then 32 to 37), and an id not listed here
        // does nothing.
        switch (v.getId()) {
            case R.id.trade_in_relativelayout1:
                ((IntCallback) getActivity()).onValue(24);
                break;

            case R.id.trade_in_relativelayout2:
                ((IntCallback) getActivity()).onValue(25);
                break;

            case R.id.trade_in_relativelayout3:
                ((IntCallback) getActivity()).onValue(32);
                break;

            case R.id.trade_in_relativelayout4:
                ((IntCallback) getActivity()).onValue(33);
                break;

            case R.id.trade_in_relativelayout5:
                ((IntCallback) getActivity()).onValue(34);
                break;

            case R.id.trade_in_relativelayout6:
                ((IntCallback) getActivity()).onValue(35);
                break;

            case R.id.trade_in_relativelayout7:
                ((IntCallback) getActivity()).onValue(36);
                break;

            case R.id.trade_in_relativelayout8:
                ((IntCallback) getActivity()).onValue(37);
                break;
        }
    }

    /**
     * Sets one row's look from a state flag: "0" greys the title, makes the row unclickable, shows
     * the disabled icon and the no-data text, and clears the date; "1" turns the title blue, makes
     * the row clickable, shows the enabled icon and the updated text, and shows the date in
     * orange. For example, updateItem(3, "1", "x") enables the fourth row with icon
     * enabledIcons[3] and date "x".
     */
    public void updateItem(int i, String num, String date) {
        // A null num throws NullPointerException here; any value other than "0" or "1" matches
        // neither branch and leaves the row's views unchanged.
        if (num.equals("0")) {
            // An index outside 0 to 7 gets null from the map, so this line fails before
            // disabledIcons[i] is read; the fragment must also be attached, since getActivity()
            // supplies the resources.
            titleTexts.get(i).setTextColor(getActivity().getResources().getColor(R.color.gray));
            itemLayouts.get(i).setClickable(false);
            iconImages.get(i).setImageDrawable(getActivity().getResources().getDrawable(disabledIcons[i]));
            updateTexts.get(i).setText("暂时无数据");
            updateTexts.get(i).setTextColor(getActivity().getResources().getColor(R.color.gray));
            dateTexts.get(i).setText("");
            dateTexts.get(i).setTextColor(getActivity().getResources().getColor(R.color.gray));
        } else if (num.equals("1")) {
            titleTexts.get(i).setTextColor(getActivity().getResources().getColor(R.color.new_blue));
            itemLayouts.get(i).setClickable(true);
            iconImages.get(i).setImageDrawable(getActivity().getResources().getDrawable(enabledIcons[i]));
            updateTexts.get(i).setText("数据已更新，请点击查看");
            updateTexts.get(i).setTextColor(getActivity().getResources().getColor(R.color.gray));
            // The date is shown as passed in; callers substitute a placeholder text when an entry
            // has no insert time.
            dateTexts.get(i).setText(date);
            dateTexts.get(i).setTextColor(getActivity().getResources().getColor(R.color.text_orange));
        }
    }

    /**
     * Adds no teardown of its own; if the view is created again, initViews puts the same eight
     * keys back into each map, so entries are replaced rather than added.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 数据与界面绑定
     */
    private void bindData() {

        // The eight lists come from the activity and must not be null, since size() is called on
        // each without a check; rows map in order cangdan 0, dock 1, tally 2, shuGang 3, fenLiu 4,
        // yunDi 5, customs 6, nationalCheck 7.
        List<TradeInDockListBean.TradeInDockListItem> dockItems = ((NewTradeInActivity) getActivity()).getDockItems();
        List<TradeInTallyListBean.TradeInTallyListItem> tallyItems = ((NewTradeInActivity) getActivity()).getTallyItems();
        List<TradeInShuGangListBean.TradeInShuGangListItem> shuGangItems = ((NewTradeInActivity) getActivity()).getShuGangItems();
        List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> fenLiuPassItems = ((NewTradeInActivity) getActivity()).getFenLiuPassItems();
        List<TradeInYunDiListBean.TradeInYunDiListItem> yunDiItems = ((NewTradeInActivity) getActivity()).getYunDiItems();
        List<TradeInCustomsPassListBean.TradeInCustomsPassListItem> customsPassItems = ((NewTradeInActivity) getActivity()).getCustomsPassItems();
        List<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem> nationalCheckItems = ((NewTradeInActivity) getActivity()).getNationalCheckItems();
        List<TradeInCangdanListBean.TradeInCangdanListItem> cangdanItems = ((NewTradeInActivity) getActivity()).getCangdanItems();

        //update cangdan title
        if (cangdanItems.size() == 0) {
            updateItem(0, "0", "");
        } else {
            // Only the first entry of each list decides its row; later entries do not affect the
            // row.
            String insertsj = cangdanItems.get(0).getINSERTSJ();
            updateItem(0, "1", insertsj == null ? "未获取到时间" : insertsj);
        }

        //update dock items
        if (dockItems.size() == 0) {
            updateItem(1, "0", "");
        } else {
            // Only for the dock row, the first entry's MTMC, TDH and JKZWCM values are handed to
            // the activity before the row is updated; when the dock list is empty none of the
            // three setters is called.
            String mtmc = dockItems.get(0).getMTMC();
            String tdh = dockItems.get(0).getTDH();
            String jkzwcm = dockItems.get(0).getJKZWCM();
            ((NewTradeInActivity) getActivity()).setPrimaryFlag(mtmc);
            ((NewTradeInActivity) getActivity()).setSecondaryFlag(tdh);
            ((NewTradeInActivity) getActivity()).setImportNote(jkzwcm);
            String insertsj = dockItems.get(0).getINSERTSJ();
            if (insertsj==null){
                // Rows 1, 2, 6 and 7 record the missing time in unknownTimes under their row
                // index; rows 0, 3, 4 and 5 substitute the same placeholder without recording it.
                // For example, a dock list whose first entry has a null INSERTSJ leaves
                // unknownTimes holding {1: placeholder}, and the row is still enabled.
                unknownTimes.put(1,"未获取到时间");
                insertsj="未获取到时间";
            }
            updateItem(1, "1", insertsj);
        }

        //update tally items
        if (tallyItems.size() == 0) {
            updateItem(2, "0", "");
        } else {
            String insertsj = tallyItems.get(0).getINSERTSJ();
            if (insertsj==null){
                unknownTimes.put(2,"未获取到时间");
                insertsj="未获取到时间";
            }
            updateItem(2, "1", insertsj);
        }

        //update shugang items
        if (shuGangItems.size() == 0) {
            updateItem(3, "0", "");
        } else {
            String insertsj = shuGangItems.get(0).getINSERTSJ();
            // A row with entries is enabled even when its time is missing; only an empty list
            // disables it.
            updateItem(3, "1", insertsj == null ? "未获取到时间" : insertsj);
        }

        //fenliu items
        if (fenLiuPassItems.size() == 0) {
            updateItem(4, "0", "");
        } else {
            String insertsj = fenLiuPassItems.get(0).getINSERTSJ();
            updateItem(4, "1", insertsj == null ? "未获取到时间" : insertsj);
        }

        //yunDi items
        if (yunDiItems.size() == 0) {
            updateItem(5, "0", "");
        } else {
            String insertsj = yunDiItems.get(0).getINSERTSJ();
            updateItem(5, "1", insertsj == null ? "未获取到时间" : insertsj);
        }

        //customs info items
        if (customsPassItems.size() == 0) {
            updateItem(6, "0", "");
        } else {
            String insertsj = customsPassItems.get(0).getINSERTSJ();
            if (insertsj==null){
                unknownTimes.put(6,"未获取到时间");
                insertsj="未获取到时间";
            }
            updateItem(6, "1", insertsj);
        }

        //guojian items
        if (nationalCheckItems.size() == 0) {
            updateItem(7, "0", "");
        } else {
            String insertsj = nationalCheckItems.get(0).getINSERTSJ();
            // The last row follows the same rule as the customs row: a null time is recorded under
            // key 7 and replaced before the row is enabled.
            if (insertsj==null){
                unknownTimes.put(7,"未获取到时间");
                insertsj="未获取到时间";
            }
            updateItem(7, "1", insertsj);
        }
    }

    @Override
    public void onDestroy() {
        // Only delegates to the superclass; unknownTimes and the index maps stay in the fields
        // until the fragment object itself is released.
        super.onDestroy();
    }

}
