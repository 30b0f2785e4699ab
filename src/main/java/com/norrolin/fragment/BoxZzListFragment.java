/*
 * Shows eight status rows for one box number. Each row shows whether the host activity already
 * holds records of one kind. onCreateView reads the bill number and eight lists from the host,
 * which must be a NewForeignBoxZzActivity. It then builds index-keyed maps of each row's views in
 * initViews and resets every row to the empty look, and loadData marks rows that have records with
 * their first record's insert time. updateItem is the only method that changes a row's look and
 * clickability, so a row left empty can't be tapped. A tap on an enabled row sends a fixed integer
 * to the host through IntCallback.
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

import com.norrolin.bean.CzXxBean;
import com.norrolin.bean.TradeInCangdanListBean;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.bean.TradeInFenLiuPassListBean;
import com.norrolin.bean.TradeInShuGangListBean;
import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.bean.TradeInYunDiListBean;
import com.norrolin.bean.TradeOutXinLoadPassListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.NewForeignBoxZzActivity;
import com.norrolin.imp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lint's fragment check is suppressed because of the one-argument constructor. When the framework
 * recreates the fragment it calls the no-argument one, and context then stays null.
 */
@SuppressLint("ValidFragment")
public class BoxZzListFragment extends TextFragment implements View.OnClickListener {

    /**
     * Null when the fragment was built through the no-argument constructor.
     */
    private Context context;
    private View rootView;

    private RelativeLayout boxLayout1;
    private RelativeLayout boxLayout2;
    private RelativeLayout boxLayout3;
    private RelativeLayout boxLayout4;
    private RelativeLayout boxLayout5;
    private RelativeLayout boxLayout6;
    private RelativeLayout boxLayout7;
    private RelativeLayout boxLayout8;

    /**
     * This map and the three maps below it share the keys 0 to 7, one per row, and initViews fills
     * them. updateItem looks up each row by that key, so a key outside 0 to 7 returns null and
     * causes a NullPointerException.
     */
    private Map<Integer,RelativeLayout> layoutMap = new HashMap<Integer,RelativeLayout>();

    private TextView headerText;
    private TextView titleText1;
    private TextView titleText2;
    private TextView titleText3;
    private TextView titleText4;
    private TextView titleText5;
    private TextView titleText6;
    private TextView titleText7;
    private TextView titleText8;

    private Map<Integer,TextView> titleMap = new HashMap<Integer,TextView>();

    private TextView updateText1;
    private TextView updateText2;
    private TextView updateText3;
    private TextView updateText4;
    private TextView updateText5;
    private TextView updateText6;
    private TextView updateText7;
    private TextView updateText8;

    private Map<Integer,TextView> updateMap = new HashMap<Integer,TextView>();

    private TextView dateText1;
    private TextView dateText2;
    private TextView dateText3;
    private TextView dateText4;
    private TextView dateText5;
    private TextView dateText6;
    private TextView dateText7;
    private TextView dateText8;
    private Map<Integer,TextView> dateMap = new HashMap<Integer,TextView>();

    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    private ImageView imageView5;
    private ImageView imageView6;
    private ImageView imageView7;
    private ImageView imageView8;

    private Map<Integer,ImageView> imageMap = new HashMap<Integer,ImageView>();

    private String boxNumber;

    /**
     * Row i shows enabledIcons[i] when it has data and disabledIcons[i] when it has none. Both
     * arrays must therefore keep eight entries in row order: for example, index 2 shows l04 or
     * l14.
     */
    private int[] enabledIcons = new int[]{R.mipmap.l01,R.mipmap.l02,R.mipmap.l04,R.mipmap.l05,R.mipmap.l06,
            R.mipmap.l07,R.mipmap.l08,R.mipmap.l03};
    private int[] disabledIcons = new int[]{R.mipmap.l11,R.mipmap.l12,R.mipmap.l14,R.mipmap.l15,R.mipmap.l16,
            R.mipmap.l17,R.mipmap.l18,R.mipmap.l13};

    /**
     * Raw map keyed by row index. It receives the fallback time notice only for rows 1, 2 and 6,
     * and only when their first record has no insert time.
     */
    private Map timeMap = new HashMap();

    /**
     * The Context is kept from the constructor. A default constructor also exists so the
     * framework can recreate this fragment by itself.
     */
    public BoxZzListFragment() {
    }

    public BoxZzListFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the XML root are not resolved against a
        // container. The bill number is read before initViews because the header text is built
        // from it. loadData runs after initViews because updateItem needs the filled maps.
        rootView = inflater.inflate(R.layout.new_fragment_box_zz_list,null);
        // The cast throws ClassCastException if the host activity is not a
        // NewForeignBoxZzActivity; loadData makes the same cast.
        boxNumber = ((NewForeignBoxZzActivity)getActivity()).getBillNumber();
        initViews();
        loadData();
        return rootView;
    }

    private void initViews() {
        //顶部箱号
        headerText = rootView.findViewById(R.id.box_zz_head);
        // The box number is appended to a fixed label. A null bill number shows as the text
        // "null".
        headerText.setText("箱号："+boxNumber);
        //layout
        boxLayout1 = rootView.findViewById(R.id.box_zz_relativelayout1);
        boxLayout2 = rootView.findViewById(R.id.box_zz_relativelayout2);
        boxLayout3 = rootView.findViewById(R.id.box_zz_relativelayout3);
        boxLayout4 = rootView.findViewById(R.id.box_zz_relativelayout4);
        boxLayout5 = rootView.findViewById(R.id.box_zz_relativelayout5);
        boxLayout6 = rootView.findViewById(R.id.box_zz_relativelayout6);
        boxLayout7 = rootView.findViewById(R.id.box_zz_relativelayout7);
        boxLayout8 = rootView.findViewById(R.id.box_zz_relativelayout8);
        // Views are stored in the maps in the same order as their ids, so map key i always means
        // the (i+1)-th row of the layout.
        layoutMap.put(0,boxLayout1);
        layoutMap.put(1,boxLayout2);
        layoutMap.put(2,boxLayout3);
        layoutMap.put(3,boxLayout4);
        layoutMap.put(4,boxLayout5);
        layoutMap.put(5,boxLayout6);
        layoutMap.put(6,boxLayout7);
        layoutMap.put(7,boxLayout8);

        //各个title
        titleText1 = rootView.findViewById(R.id.box_zz_titie_1);
        titleText2 = rootView.findViewById(R.id.box_zz_titie_2);
        titleText3 = rootView.findViewById(R.id.box_zz_titie_3);
        titleText4 = rootView.findViewById(R.id.box_zz_titie_4);
        titleText5 = rootView.findViewById(R.id.box_zz_titie_5);
        titleText6 = rootView.findViewById(R.id.box_zz_titie_6);
        titleText7 = rootView.findViewById(R.id.box_zz_titie_7);
        titleText8 = rootView.findViewById(R.id.box_zz_titie_8);
        titleMap.put(0,titleText1);
        titleMap.put(1,titleText2);
        titleMap.put(2,titleText3);
        titleMap.put(3,titleText4);
        titleMap.put(4,titleText5);
        titleMap.put(5,titleText6);
        titleMap.put(6,titleText7);
        titleMap.put(7,titleText8);

        //图片
        imageView1 = rootView.findViewById(R.id.box_zz_image1);
        imageView2 = rootView.findViewById(R.id.box_zz_image2);
        imageView3 = rootView.findViewById(R.id.box_zz_image3);
        imageView4 = rootView.findViewById(R.id.box_zz_image4);
        imageView5 = rootView.findViewById(R.id.box_zz_image5);
        imageView6 = rootView.findViewById(R.id.box_zz_image6);
        imageView7 = rootView.findViewById(R.id.box_zz_image7);
        imageView8 = rootView.findViewById(R.id.box_zz_image8);
        imageMap.put(0,imageView1);
        imageMap.put(1,imageView2);
        imageMap.put(2,imageView3);
        imageMap.put(3,imageView4);
        imageMap.put(4,imageView5);
        imageMap.put(5,imageView6);
        imageMap.put(6,imageView7);
        imageMap.put(7,imageView8);

        //点击事件
        boxLayout1.setOnClickListener(this);
        boxLayout2.setOnClickListener(this);
        boxLayout3.setOnClickListener(this);
        boxLayout4.setOnClickListener(this);
        boxLayout5.setOnClickListener(this);
        boxLayout6.setOnClickListener(this);
        boxLayout7.setOnClickListener(this);
        boxLayout8.setOnClickListener(this);

        //更新提示文字
        updateText1 = rootView.findViewById(R.id.box_zz_gengxin);
        updateText2 = rootView.findViewById(R.id.box_zz_gengxin2);
        updateText3 = rootView.findViewById(R.id.box_zz_gengxin3);
        updateText4 = rootView.findViewById(R.id.box_zz_gengxin4);
        updateText5 = rootView.findViewById(R.id.box_zz_gengxin5);
        updateText6 = rootView.findViewById(R.id.box_zz_gengxin6);
        updateText7 = rootView.findViewById(R.id.box_zz_gengxin7);
        updateText8 = rootView.findViewById(R.id.box_zz_gengxin8);
        updateMap.put(0,updateText1);
        updateMap.put(1,updateText2);
        updateMap.put(2,updateText3);
        updateMap.put(3,updateText4);
        updateMap.put(4,updateText5);
        updateMap.put(5,updateText6);
        updateMap.put(6,updateText7);
        updateMap.put(7,updateText8);

        //日期
        dateText1 = rootView.findViewById(R.id.new_box_zz_date);
        dateText2 = rootView.findViewById(R.id.new_box_zz_date2);
        dateText3 = rootView.findViewById(R.id.new_box_zz_date3);
        dateText4 = rootView.findViewById(R.id.new_box_zz_date4);
        dateText5 = rootView.findViewById(R.id.new_box_zz_date5);
        dateText6 = rootView.findViewById(R.id.new_box_zz_date6);
        dateText7 = rootView.findViewById(R.id.new_box_zz_date7);
        dateText8 = rootView.findViewById(R.id.new_box_zz_date8);
        dateMap.put(0,dateText1);
        dateMap.put(1,dateText2);
        dateMap.put(2,dateText3);
        dateMap.put(3,dateText4);
        dateMap.put(4,dateText5);
        dateMap.put(5,dateText6);
        dateMap.put(6,dateText7);
        dateMap.put(7,dateText8);

        //默认状态
        for(int i = 0;i<8;i++){
            updateItem(i,"0","");
        }

    }

    @Override
    public void onClick(View view) {
        // Each row sends a fixed code that is not derived from its index: rows 1 to 4 send 262 to
        // 265, rows 5 to 7 send 272 to 274, and row 8 sends 329. Adding a row needs its own case
        // here. Rows in state "0" are not clickable, so they never reach this switch. The host
        // must implement IntCallback or the cast throws.
        switch (view.getId()){
            case R.id.box_zz_relativelayout1:
                ((IntCallback)getActivity()).onValue(262);
                break;
            case R.id.box_zz_relativelayout2:
                ((IntCallback)getActivity()).onValue(263);
                break;
            case R.id.box_zz_relativelayout3:
                ((IntCallback)getActivity()).onValue(264);
                break;
            case R.id.box_zz_relativelayout4:
                ((IntCallback)getActivity()).onValue(265);
                break;
            case R.id.box_zz_relativelayout5:
                ((IntCallback)getActivity()).onValue(272);
                break;
            case R.id.box_zz_relativelayout6:
                ((IntCallback)getActivity()).onValue(273);
                break;
            case R.id.box_zz_relativelayout7:
                ((IntCallback)getActivity()).onValue(274);
                break;
            case R.id.box_zz_relativelayout8:
                ((IntCallback)getActivity()).onValue(329);
                break;
        }
    }

    /**
     * 更新信息
     * @param type 需要更新的条目序号
     * @param state "0" 无数据，"1" 有数据
     */
    public void updateItem(int type, String state, String updateTime) {
        //无记录
        if(state.equals("0")){
            // State "0" greys the title and hint, shows disabledIcons[type], makes the row
            // unclickable and clears the date. A state other than "0" or "1" leaves the row
            // exactly as it was. Every branch dereferences getActivity(), so this public method
            // must only be called while the fragment is attached.
            titleMap.get(type).setTextColor(getActivity().getResources().getColor(R.color.gray));
            layoutMap.get(type).setClickable(false);
            imageMap.get(type).setImageDrawable(getActivity().getResources().getDrawable(disabledIcons[type]));
            updateMap.get(type).setText("暂时无数据");
            updateMap.get(type).setTextColor(getActivity().getResources().getColor(R.color.gray));
            dateMap.get(type).setText("");
            dateMap.get(type).setTextColor(getActivity().getResources().getColor(R.color.gray));
        }else if(state.equals("1")){//有记录
            // State "1" turns the title blue, shows the enabled icon, makes the row clickable and
            // shows updateTime in orange. For example, updateItem(3, "1", t) sets the fourth row's
            // icon to enabledIcons[3], which is l05, and its date to t.
            titleMap.get(type).setTextColor(getActivity().getResources().getColor(R.color.new_blue));
            layoutMap.get(type).setClickable(true);
            imageMap.get(type).setImageDrawable(getActivity().getResources().getDrawable(enabledIcons[type]));
            updateMap.get(type).setText("数据已更新，请点击查看");
            updateMap.get(type).setTextColor(getActivity().getResources().getColor(R.color.gray));
            dateMap.get(type).setText(updateTime);
            dateMap.get(type).setTextColor(getActivity().getResources().getColor(R.color.text_orange));
        }
    }

    @Override
    public void onDestroyView() {
        // Only passes to the base class. When the view is recreated, initViews puts the new views
        // under the same keys, and HashMap.put replaces the old entries.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 从activity中获取数据
     */
    private void loadData() {
        // Reads all eight lists from the host. None may be null, because each list's size is
        // checked. Only the first element of a non-empty list is used, and the others are ignored.
        List<TradeInDockListBean.TradeInDockListItem> dockItems = ((NewForeignBoxZzActivity)getActivity()).getDockItems();
        List<TradeInTallyListBean.TradeInTallyListItem> tallyItems = ((NewForeignBoxZzActivity)getActivity()).getTallyItems();
        List<TradeInShuGangListBean.TradeInShuGangListItem> shuGangItems = ((NewForeignBoxZzActivity)getActivity()).getShuGangItems();
        List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> fenLiuPassItems = ((NewForeignBoxZzActivity)getActivity()).getFenLiuPassItems();
        List<TradeInYunDiListBean.TradeInYunDiListItem> yunDiItems = ((NewForeignBoxZzActivity)getActivity()).getYunDiItems();
        List<TradeInCangdanListBean.TradeInCangdanListItem> cangdanItems = ((NewForeignBoxZzActivity)getActivity()).getCangdanItems();
        List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> xinLoadPassItems = ((NewForeignBoxZzActivity)getActivity()).getXinLoadPassItems();
        List<CzXxBean.CzXxBeanListItem> czXxItems = ((NewForeignBoxZzActivity)getActivity()).getCzXxItems();

        // Row indexes follow a fixed list order: cangdan 0, dock 1, tally 2, shuGang 3, fenLiuPass
        // 4, yunDi 5, xinLoadPass 6, czXx 7. This order must match the icon arrays and the onClick
        // codes, not the order in which the lists are handled here.
        if (cangdanItems.size() == 0) {
            updateItem(0,"0","");
        } else {
            String updateTime = cangdanItems.get(0).getINSERTSJ();
            // A missing insert time still marks the row as having data, with a fixed notice shown
            // where the date would go.
            if(updateTime == null){
                updateTime = "未获取到时间";
            }
            updateItem(0,"1",updateTime);
        }

        // czXx items fill the last row, index 7, even though they are handled second.
        if (czXxItems.size() == 0) {
            updateItem(7,"0","");
        } else {
            String updateTime = czXxItems.get(0).getINSERTSJ();
            if(updateTime == null){
                updateTime = "未获取到时间";
            }
            updateItem(7,"1",updateTime);
        }

        if (dockItems.size() == 0) {
            updateItem(1,"0","");
        } else {
            // From the first dock record, the MTMC value goes to the host as its source flag and
            // JKZWCM as its secondary flag. This happens before the row is updated, and only when
            // the list is non-empty. An empty dock list leaves both flags as the host already had
            // them.
            String type = dockItems.get(0).getMTMC();
            String secondaryType = dockItems.get(0).getJKZWCM();
            ((NewForeignBoxZzActivity)getActivity()).setSecondaryFlag(secondaryType);
            ((NewForeignBoxZzActivity)getActivity()).setSourceFlag(type);
            String updateTime = dockItems.get(0).getINSERTSJ();
            if(updateTime == null){
                // Dock, tally and xinLoadPass rows also store the notice in timeMap under their
                // row index. The other five rows only display it.
                timeMap.put(1,"未获取到时间");
                updateTime = "未获取到时间";
            }
            updateItem(1,"1",updateTime);
        }
        // Tally and the rows after it follow the same pattern. An empty list gives state "0".
        // Otherwise the row gets state "1" with the first record's insert time, or with the notice
        // when that time is null.
        if (tallyItems.size() == 0) {
            updateItem(2,"0","");
        } else {
            String updateTime = tallyItems.get(0).getINSERTSJ();
            if(updateTime == null){
                timeMap.put(2,"未获取到时间");
                updateTime = "未获取到时间";
            }
            updateItem(2,"1",updateTime);
        }
        if (shuGangItems.size() == 0) {
            updateItem(3,"0","");
        } else {
            String updateTime = shuGangItems.get(0).getINSERTSJ();
            if(updateTime == null){
                updateTime = "未获取到时间";
            }
            updateItem(3,"1",updateTime);
        }
        if (fenLiuPassItems.size() == 0) {
            updateItem(4,"0","");
        } else {
            String updateTime = fenLiuPassItems.get(0).getINSERTSJ();
            if(updateTime == null){
                updateTime = "未获取到时间";
            }
            updateItem(4,"1",updateTime);
        }
        if (yunDiItems.size() == 0) {
            updateItem(5,"0","");
        } else {
            String updateTime = yunDiItems.get(0).getINSERTSJ();
            if(updateTime == null){
                updateTime = "未获取到时间";
            }
            updateItem(5,"1",updateTime);
        }
        // xinLoadPass items fill row index 6, the last one handled, after the yunDi row at index
        // 5.
        if (xinLoadPassItems.size() == 0) {
            updateItem(6,"0","");
        } else {
            String updateTime = xinLoadPassItems.get(0).getINSERTSJ();
            if(updateTime == null){
                timeMap.put(6,"未获取到时间");
                updateTime = "未获取到时间";
            }
            updateItem(6,"1",updateTime);
        }
    }

}
