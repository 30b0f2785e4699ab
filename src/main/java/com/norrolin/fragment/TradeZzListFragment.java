/*
 * A screen that shows seven status rows for one document number, which it reads from the host
 * NewTradeZzActivity. onCreateView inflates the layout and binds each row's title, icon, status
 * text and date views into maps keyed by row index 0 to 6. It then asks the host for seven lists
 * and sets each row to either the empty or the updated state through updateItem, using the first
 * item's INSERTSJ as the shown date. Clicking an updated row sends a fixed integer to the host
 * through IntCallback, so the host must implement both NewTradeZzActivity and IntCallback.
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
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.bean.TradeInFenLiuPassListBean;
import com.norrolin.bean.TradeInShuGangListBean;
import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.bean.TradeInYunDiListBean;
import com.norrolin.bean.TradeOutXinLoadPassListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.NewTradeZzActivity;
import com.norrolin.imp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lint suppression is needed because the class declares a constructor with arguments; when
 * Android recreates a fragment it uses the no-argument constructor, which leaves the context field
 * null.
 */
@SuppressLint("ValidFragment")
public class TradeZzListFragment extends TextFragment implements View.OnClickListener {


    /**
     * Root of the inflated layout; every findViewById in initViews searches under it, so it must
     * be set before initViews runs.
     */
    private View rootView;

    private TextView tidanNumText;
    private String tidanNum;

    private RelativeLayout layoutItem1;
    private RelativeLayout layoutItem2;
    private RelativeLayout layoutItem3;
    private RelativeLayout layoutItem4;
    private RelativeLayout layoutItem5;
    private RelativeLayout layoutItem6;
    private RelativeLayout layoutItem7;
    /**
     * Row containers keyed by row index 0 to 6; updateItem looks rows up here by position, as it
     * does in the title, status, date and image maps below, so all five maps must hold the same
     * seven keys.
     */
    private Map<Integer,RelativeLayout> layoutMap=new HashMap<Integer,RelativeLayout>();

    private TextView titleText1;
    private TextView titleText2;
    private TextView titleText3;
    private TextView titleText4;
    private TextView titleText5;
    private TextView titleText6;
    private TextView titleText7;
    private Map<Integer,TextView> titleMap = new HashMap<Integer,TextView>();

    private TextView updateText1;
    private TextView updateText2;
    private TextView updateText3;
    private TextView updateText4;
    private TextView updateText5;
    private TextView updateText6;
    private TextView updateText7;
    private Map<Integer,TextView> updateMap=new HashMap<Integer,TextView>();

    private TextView dateText1;
    private TextView dateText2;
    private TextView dateText3;
    private TextView dateText4;
    private TextView dateText5;
    private TextView dateText6;
    private TextView dateText7;
    private Map<Integer,TextView> dateMap = new HashMap<Integer, TextView>();

    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    private ImageView imageView5;
    private ImageView imageView6;
    private ImageView imageView7;
    private Map<Integer,ImageView> imageMap = new HashMap<Integer,ImageView>();


    /**
     * Set only by the one-argument constructor and never filled on the no-argument path.
     */
    private Context context;

    /**
     * Icons shown for rows with data, indexed by row position, so entry 3 (R.mipmap.l04) belongs
     * to the fourth row; there must be one entry per row.
     */
    private int[] updatedIcons={R.mipmap.l01,R.mipmap.l02,R.mipmap.l03,R.mipmap.l04,R.mipmap.l05,R.mipmap.l06,R.mipmap.l07};
    /**
     * Icons for rows without data, indexed the same way as updatedIcons.
     */
    private int[] emptyIcons={R.mipmap.l11,R.mipmap.l12,R.mipmap.l13,R.mipmap.l14,R.mipmap.l15,R.mipmap.l16,R.mipmap.l17};
    public TradeZzListFragment(Context context) {
        this.context=context;
    }

    public TradeZzListFragment() {
    }

    /**
     * Raw map keyed by row index; loadListData stores the missing-time placeholder here for rows
     * 1, 2 and 6 when their first item has no INSERTSJ.
     */
    private Map timeMap = new HashMap();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters are not applied and the
        // view is not attached here; the fragment manager attaches the returned view.
        rootView=inflater.inflate(R.layout.new_fragment_trade_zz_list,null);
        // Casts the host activity, so hosting this fragment in any other activity throws
        // ClassCastException; the value must be read before initViews, which puts it in the header
        // text.
        tidanNum = ((NewTradeZzActivity)getActivity()).getDocNum();
        // initViews must run before loadListData, because updateItem reads the view maps that
        // initViews fills and would get null from them otherwise.
        initViews();
        loadListData();
        return rootView;
    }

    private void initViews() {
        tidanNumText = (TextView) rootView.findViewById(R.id.trade_zz_head_tidan_num);
        tidanNumText.setText("提单号："+tidanNum);

        layoutItem1 = (RelativeLayout) rootView.findViewById(R.id.trade_zz_relativelayout1);
        layoutItem2 = (RelativeLayout) rootView.findViewById(R.id.trade_zz_relativelayout2);
        layoutItem3 = (RelativeLayout) rootView.findViewById(R.id.trade_zz_relativelayout3);
        layoutItem4 = (RelativeLayout) rootView.findViewById(R.id.trade_zz_relativelayout4);
        layoutItem5 = (RelativeLayout) rootView.findViewById(R.id.trade_zz_relativelayout5);
        layoutItem6 = (RelativeLayout) rootView.findViewById(R.id.trade_zz_relativelayout6);
        layoutItem7 = (RelativeLayout) rootView.findViewById(R.id.trade_zz_relativelayout7);

        layoutMap.put(0,layoutItem1);
        layoutMap.put(1,layoutItem2);
        layoutMap.put(2,layoutItem3);
        layoutMap.put(3,layoutItem4);
        layoutMap.put(4,layoutItem5);
        layoutMap.put(5,layoutItem6);
        layoutMap.put(6,layoutItem7);


        titleText1 = (TextView) rootView.findViewById(R.id.titie_zz1);
        titleText2 = (TextView) rootView.findViewById(R.id.titie_zz2);
        titleText3 = (TextView) rootView.findViewById(R.id.titie_zz3);
        titleText4 = (TextView) rootView.findViewById(R.id.titie_zz4);
        titleText5 = (TextView) rootView.findViewById(R.id.titie_zz5);
        titleText6 = (TextView) rootView.findViewById(R.id.titie_zz6);
        titleText7 = (TextView) rootView.findViewById(R.id.titie_zz7);

        titleMap.put(0,titleText1);
        titleMap.put(1,titleText2);
        titleMap.put(2,titleText3);
        titleMap.put(3,titleText4);
        titleMap.put(4,titleText5);
        titleMap.put(5,titleText6);
        titleMap.put(6,titleText7);

        imageView1 = (ImageView) rootView.findViewById(R.id.trade_zz_image1);
        imageView2 = (ImageView) rootView.findViewById(R.id.trade_zz_image2);
        imageView3 = (ImageView) rootView.findViewById(R.id.trade_zz_image3);
        imageView4 = (ImageView) rootView.findViewById(R.id.trade_zz_image4);
        imageView5 = (ImageView) rootView.findViewById(R.id.trade_zz_image5);
        imageView6 = (ImageView) rootView.findViewById(R.id.trade_zz_image6);
        imageView7 = (ImageView) rootView.findViewById(R.id.trade_zz_image7);

        imageMap.put(0,imageView1);
        imageMap.put(1,imageView2);
        imageMap.put(2,imageView3);
        imageMap.put(3,imageView4);
        imageMap.put(4,imageView5);
        imageMap.put(5,imageView6);
        imageMap.put(6,imageView7);

        // setOnClickListener also makes each row clickable, so the listeners are set before the
        // reset loop below, which turns clickability off again for rows without data.
        layoutItem1.setOnClickListener(this);
        layoutItem2.setOnClickListener(this);
        layoutItem3.setOnClickListener(this);
        layoutItem4.setOnClickListener(this);
        layoutItem5.setOnClickListener(this);
        layoutItem6.setOnClickListener(this);
        layoutItem7.setOnClickListener(this);

        updateText1 = (TextView) rootView.findViewById(R.id.trade_zz_gengxin);
        updateText2 = (TextView) rootView.findViewById(R.id.trade_zz_gengxin2);
        updateText3 = (TextView) rootView.findViewById(R.id.trade_zz_gengxin3);
        updateText4 = (TextView) rootView.findViewById(R.id.trade_zz_gengxin4);
        updateText5 = (TextView) rootView.findViewById(R.id.trade_zz_gengxin5);
        updateText6 = (TextView) rootView.findViewById(R.id.trade_zz_gengxin6);
        updateText7 = (TextView) rootView.findViewById(R.id.trade_zz_gengxin7);

        updateMap.put(0,updateText1);
        updateMap.put(1,updateText2);
        updateMap.put(2,updateText3);
        updateMap.put(3,updateText4);
        updateMap.put(4,updateText5);
        updateMap.put(5,updateText6);
        updateMap.put(6,updateText7);

        dateText1= (TextView) rootView.findViewById(R.id.new_trade_zz_date);
        dateText2= (TextView) rootView.findViewById(R.id.new_trade_zz_date2);
        dateText3= (TextView) rootView.findViewById(R.id.new_trade_zz_date3);
        dateText4= (TextView) rootView.findViewById(R.id.new_trade_zz_date4);
        dateText5= (TextView) rootView.findViewById(R.id.new_trade_zz_date5);
        dateText6= (TextView) rootView.findViewById(R.id.new_trade_zz_date6);
        dateText7= (TextView) rootView.findViewById(R.id.new_trade_zz_date7);

        dateMap.put(0,dateText1);
        dateMap.put(1,dateText2);
        dateMap.put(2,dateText3);
        dateMap.put(3,dateText4);
        dateMap.put(4,dateText5);
        dateMap.put(5,dateText6);
        dateMap.put(6,dateText7);

        // Puts every row in the empty state first; loadListData then overwrites each row that has
        // data.
        for(int i=0;i<7;i++){
            updateItem(i, "0","");
        }
    }

    @Override
    public void onClick(View view) {
        // Each row forwards its own fixed value to the host, which decides what to open; rows in
        // the empty state are not clickable, so only rows with data reach this switch.
        switch (view.getId()){
            case R.id.trade_zz_relativelayout1:
                ((IntCallback) getActivity()).onValue(149);
                break;
            case R.id.trade_zz_relativelayout2:
                ((IntCallback) getActivity()).onValue(150);
                break;
            case R.id.trade_zz_relativelayout3:
                ((IntCallback) getActivity()).onValue(151);
                break;
            case R.id.trade_zz_relativelayout4:
                ((IntCallback) getActivity()).onValue(152);
                break;
            case R.id.trade_zz_relativelayout5:
                ((IntCallback) getActivity()).onValue(153);
                break;
            case R.id.trade_zz_relativelayout6:
                ((IntCallback) getActivity()).onValue(256);
                break;
            case R.id.trade_zz_relativelayout7:
                ((IntCallback) getActivity()).onValue(257);
                break;
        }
    }

    /**
     * 按状态码刷新某一项：0 为无数据，1 为已更新
     */
    public void updateItem(int position, String code, String date){
        // Codes other than "0" and "1" leave the row unchanged, and a null code throws here;
        // position must be 0 to 6, since the maps return null and the icon arrays throw for any
        // other index. The fragment must also be attached, because getActivity is used to load
        // colours and drawables.
        if(code.equals("0")){
            titleMap.get(position).setTextColor(getActivity().getResources().getColor(R.color.gray));
            // Turning clickability off is what stops onClick from firing for a row with no data.
            layoutMap.get(position).setClickable(false);
            imageMap.get(position).setImageDrawable(getActivity().getResources().getDrawable(emptyIcons[position]));
            updateMap.get(position).setText("暂时无数据");
            updateMap.get(position).setTextColor(getActivity().getResources().getColor(R.color.gray));
            dateMap.get(position).setText("");
            dateMap.get(position).setTextColor(getActivity().getResources().getColor(R.color.gray));
        }else if(code.equals("1")){
            titleMap.get(position).setTextColor(getActivity().getResources().getColor(R.color.new_blue));
            // Re-enables clicks so that onClick can forward this row's value; for example,
            // updateItem(3, "1", d) makes the fourth row clickable, shows updatedIcons[3] and
            // shows d in orange.
            layoutMap.get(position).setClickable(true);
            imageMap.get(position).setImageDrawable(getActivity().getResources().getDrawable(updatedIcons[position]));
            updateMap.get(position).setText("数据已更新，请点击查看");
            updateMap.get(position).setTextColor(getActivity().getResources().getColor(R.color.gray));
            dateMap.get(position).setText(date);
            dateMap.get(position).setTextColor(getActivity().getResources().getColor(R.color.text_orange));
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
     * 加载数据，并更新列表item
     */
    private void loadListData() {

        // Each getter's result is used through size(), so none of the seven lists may be null.
        // Only the first element of a non-empty list is read, so the shown date and dock values
        // come from index 0 whatever the list length.
        List<TradeInDockListBean.TradeInDockListItem> dockItems = ((NewTradeZzActivity)getActivity()).getDockItems();
        List<TradeInTallyListBean.TradeInTallyListItem> tallyItems = ((NewTradeZzActivity)getActivity()).getTallyItems();
        List<TradeInShuGangListBean.TradeInShuGangListItem> shuGangItems = ((NewTradeZzActivity)getActivity()).getShuGangItems();
        List<TradeInFenLiuPassListBean.TradeInFenLiuPassListItem> fenLiuPassItems = ((NewTradeZzActivity)getActivity()).getFenLiuPassItems();
        List<TradeInYunDiListBean.TradeInYunDiListItem> yunDiItems = ((NewTradeZzActivity)getActivity()).getYunDiItems();
        List<TradeInCangdanListBean.TradeInCangdanListItem> cangdanItems = ((NewTradeZzActivity)getActivity()).getCangdanItems();
        List<TradeOutXinLoadPassListBean.TradeOutXinLoadPassListItem> zzPassItems = ((NewTradeZzActivity)getActivity()).getZzPassItems();

        //仓单
        if(cangdanItems.size() == 0) updateItem(0,"0","");
        else{
            // With two items in the list, only item 0's INSERTSJ is shown; item 1 is ignored.
            String date = cangdanItems.get(0).getINSERTSJ();
            // A missing time still marks the row as updated, so the row stays clickable and shows
            // the placeholder text in place of a date.
            if(date==null) date="未获取到时间";
            updateItem(0,"1",date);
        }

        //靠链
        if(dockItems.size() == 0) updateItem(1,"0","");
        else{
            // These three values come from the first dock item and are handed to the host's
            // setters before the row is redrawn, so other screens can read them from the activity
            // after this runs.
            String voyageno = dockItems.get(0).getMTMC();
            String shipno = dockItems.get(0).getTDH();
            String shipname = dockItems.get(0).getJKZWCM();
            ((NewTradeZzActivity)getActivity()).setVoyageNo(voyageno);
            ((NewTradeZzActivity)getActivity()).setShipNo(shipno);
            ((NewTradeZzActivity)getActivity()).setShipName(shipname);
            ((NewTradeZzActivity)getActivity()).setVoyageNo(voyageno);
            String date = dockItems.get(0).getINSERTSJ();
            if(date==null) {
                // Only this row and rows 2 and 6 record the missing time in timeMap; the other
                // rows just substitute the placeholder text.
                timeMap.put(1,"未获取到时间");
                date="未获取到时间";
            }
            updateItem(1,"1",date);
        }

        //计数计重
        if(tallyItems.size() == 0) updateItem(2,"0","");
        else{
            String date = tallyItems.get(0).getINSERTSJ();
            if(date==null) {
                timeMap.put(2,"未获取到时间");
                date="未获取到时间";
            }
            updateItem(2,"1",date);
        }

        //数港
        if(shuGangItems.size() == 0) updateItem(3,"0","");
        else{
            String date = shuGangItems.get(0).getINSERTSJ();
            if(date==null) date="未获取到时间";
            updateItem(3,"1",date);
        }

        //分流闸口放行单
        if(fenLiuPassItems.size() == 0) updateItem(4,"0","");
        else{
            String date = fenLiuPassItems.get(0).getINSERTSJ();
            if(date==null) date="未获取到时间";
            updateItem(4,"1",date);
        }

        //运抵数据
        if(yunDiItems.size() == 0) updateItem(5,"0","");
        else{
            String date = yunDiItems.get(0).getINSERTSJ();
            if(date==null) date="未获取到时间";
            updateItem(5,"1",date);
        }

        //分流出闸口放行单
        if(zzPassItems.size() == 0) updateItem(6,"0","");
        else{
            // Row index 6 is the last entry in every view map and icon array, so this is the
            // highest position updateItem accepts.
            String date = zzPassItems.get(0).getINSERTSJ();
            if(date==null) {
                timeMap.put(6,"未获取到时间");
                date="未获取到时间";
            }
            updateItem(6,"1",date);
        }
    }

}
