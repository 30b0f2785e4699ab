/*
 * Shows an eleven-row status screen for one order and lets the user open any row that has data.
 * onCreateView reads the order number and trade type from the host activity, then initViews
 * collects each row's widgets into maps keyed 0 to 10 and greys every row out, and finally
 * loadTradeStatus fills rows from lists the host activity already holds. Trade type "NMCK" drives
 * rows 0 to 7 and shows one section, while "CK" drives rows 8 to 10 and shows the other. Clicking
 * a filled row sends a fixed integer to the host through IntCallback. The host must be a
 * NewDomesticTradeOutActivity that also implements IntCallback, because both casts are unchecked.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolin.bean.DomesticOutBackAgainBean;
import com.norrolin.bean.DomesticOutBackBean;
import com.norrolin.bean.DomesticOutBeiBoxBean;
import com.norrolin.bean.DomesticOutDockLoadBean;
import com.norrolin.bean.DomesticOutEirBean;
import com.norrolin.bean.DomesticOutEntryBean;
import com.norrolin.bean.DomesticOutLoadListBean;
import com.norrolin.bean.DomesticOutUnLoadPaperBean;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.bean.TradeOutLoadListListBean;
import com.norrolin.bean.TradeOutWaiLiListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.NewDomesticTradeOutActivity;
import com.norrolin.imp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lint is silenced because the class has a constructor with arguments. When Android recreates a
 * fragment it uses the no-argument constructor, so context is null in that case.
 */
@SuppressLint("ValidFragment")
public class DomesticOutFragment extends TextFragment implements View.OnClickListener {
    /**
     * This is the inflated layout, and every findViewById in initViews searches inside it, so it
     * must be set before initViews runs.
     */
    private View rootView;
    private Context context;
    /**
     * These are the clickable rows. Field rowLayoutN is stored in rowLayouts under key N-1, and
     * the same numbering is used by every other widget group.
     */
    private RelativeLayout rowLayout1,rowLayout2,rowLayout3,rowLayout4,rowLayout5,rowLayout6,rowLayout7,rowLayout8,rowLayout9,rowLayout10,rowLayout11;
    /**
     * Only one of these two sections is made visible, depending on the trade type.
     */
    private LinearLayout ckSection,nmckSection;
    private TextView headerText,titleText1,titleText2,titleText3,titleText4,titleText5,titleText6,titleText7,titleText8,titleText9,titleText10,titleText11,
                                            updateText1,updateText2,updateText3,updateText4,updateText5,updateText6,updateText7,updateText8,updateText9,updateText10,updateText11,
                                            dateText1,dateText2,dateText3,dateText4,dateText5,dateText6,dateText7,dateText8,dateText9,dateText10,dateText11;
    private ImageView statusImage1,statusImage2,statusImage3,statusImage4,statusImage5,statusImage6,statusImage7,statusImage8,statusImage9,statusImage10,statusImage11;
    /**
     * All five maps are keyed by row position 0 to 10, and setRowState reads all of them. If any
     * map lacks a key, get returns null and the call fails, so initViews fills every map before
     * its first setRowState call.
     */
    private Map<Integer,RelativeLayout> rowLayouts=new HashMap<Integer, RelativeLayout>();
    private Map<Integer,TextView> titleTexts=new HashMap<Integer, TextView>();
    private Map<Integer,TextView> updateTexts=new HashMap<Integer, TextView>();
    private Map<Integer,TextView> dateTexts=new HashMap<Integer, TextView>();
    private Map<Integer,ImageView> statusImages=new HashMap<Integer, ImageView>();
    private String orderNo;
    private String tradeType;
    /**
     * These icons are shown for rows with data, indexed by position. The array length must stay 11
     * to match the maps. Positions 8, 9 and 10 reuse the icons of positions 1, 0 and 2.
     */
    private int[] updatedIcons={R.mipmap.l01,R.mipmap.l02,R.mipmap.l03,R.mipmap.l04,R.mipmap.l05,R.mipmap.l06,R.mipmap.l07,R.mipmap.l08,R.mipmap.l02,R.mipmap.l01,R.mipmap.l03};
    /**
     * These icons are shown for rows without data. They use the same indexing and reuse pattern as
     * updatedIcons, so both arrays must stay in step.
     */
    private int[] emptyIcons={R.mipmap.l11,R.mipmap.l12,R.mipmap.l13,R.mipmap.l14,R.mipmap.l15,R.mipmap.l16,R.mipmap.l17,R.mipmap.l18,R.mipmap.l12,R.mipmap.l11,R.mipmap.l13};
    /**
     * Row positions whose first list entry had a null time are recorded here with the placeholder
     * text. Only rows 1, 2, 6, 7, 8, 9 and 10 write into this map.
     */
    private Map missingTimeMap=new HashMap();

    /**
     * When this constructor is used, context stays null.
     */
    public DomesticOutFragment(){
    }

    /**
     * The given context is stored, but every view and resource lookup in this class goes through
     * getActivity().
     */
    public DomesticOutFragment(Context context){
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so layout parameters declared on its root element
        // are not applied against the container.
        rootView=inflater.inflate(R.layout.new_fragment_domestic_main_list,null);
        // The header shows the value from getBoxNum, and the trade type chosen on the next line
        // decides which rows loadTradeStatus fills. Both must be read before initViews and
        // loadTradeStatus run.
        orderNo=((NewDomesticTradeOutActivity)getActivity()).getBoxNum();
        tradeType=((NewDomesticTradeOutActivity)getActivity()).getTradeType();
        // initViews must come first because loadTradeStatus calls setRowState, which relies on the
        // filled maps and on the two section layouts.
        initViews();
        loadTradeStatus();
        return rootView;
    }

    /**
     * For each widget group, this looks up the eleven views by id and stores each one at its row
     * position. It then resets all rows to the empty state.
     */
    private void initViews(){
        headerText=(TextView) rootView.findViewById(R.id.domestic_out_head);
        // The header is the order number after a fixed label. It reads "null" after the label if
        // the host returned null.
        headerText.setText("提单号："+orderNo);
        ckSection=(LinearLayout) rootView.findViewById(R.id.linearlayout_1);
        nmckSection=(LinearLayout) rootView.findViewById(R.id.linearlayout_2);

        rowLayout1=(RelativeLayout)rootView.findViewById(R.id.domestic_out_relativelayout1);
        rowLayout2=(RelativeLayout)rootView.findViewById(R.id.domestic_out_relativelayout2);
        rowLayout3=(RelativeLayout)rootView.findViewById(R.id.domestic_out_relativelayout3);
        rowLayout4=(RelativeLayout)rootView.findViewById(R.id.domestic_out_relativelayout4);
        rowLayout5=(RelativeLayout)rootView.findViewById(R.id.domestic_out_relativelayout5);
        rowLayout6=(RelativeLayout)rootView.findViewById(R.id.domestic_out_relativelayout6);
        rowLayout7=(RelativeLayout)rootView.findViewById(R.id.domestic_out_relativelayout7);
        rowLayout8=(RelativeLayout)rootView.findViewById(R.id.domestic_out_relativelayout8);
        rowLayout9=(RelativeLayout)rootView.findViewById(R.id.domestic_out_relativelayout9);
        rowLayout10=(RelativeLayout)rootView.findViewById(R.id.domestic_out_relativelayout10);
        rowLayout11=(RelativeLayout)rootView.findViewById(R.id.domestic_out_relativelayout11);
        rowLayouts.put(0,rowLayout1);
        rowLayouts.put(1,rowLayout2);
        rowLayouts.put(2,rowLayout3);
        rowLayouts.put(3,rowLayout4);
        rowLayouts.put(4,rowLayout5);
        rowLayouts.put(5,rowLayout6);
        rowLayouts.put(6,rowLayout7);
        rowLayouts.put(7,rowLayout8);
        rowLayouts.put(8,rowLayout9);
        rowLayouts.put(9,rowLayout10);
        rowLayouts.put(10,rowLayout11);

        titleText1=(TextView)rootView.findViewById(R.id.domestic_out_titie_1);
        titleText2=(TextView)rootView.findViewById(R.id.domestic_out_titie_2);
        titleText3=(TextView)rootView.findViewById(R.id.domestic_out_titie_3);
        titleText4=(TextView)rootView.findViewById(R.id.domestic_out_titie_4);
        titleText5=(TextView)rootView.findViewById(R.id.domestic_out_titie_5);
        titleText6=(TextView)rootView.findViewById(R.id.domestic_out_titie_6);
        titleText7=(TextView)rootView.findViewById(R.id.domestic_out_titie_7);
        titleText8=(TextView)rootView.findViewById(R.id.domestic_out_titie_8);
        titleText9=(TextView)rootView.findViewById(R.id.domestic_out_titie_9);
        titleText10=(TextView)rootView.findViewById(R.id.domestic_out_titie_10);
        titleText11=(TextView)rootView.findViewById(R.id.domestic_out_titie_11);
        titleTexts.put(0,titleText1);
        titleTexts.put(1,titleText2);
        titleTexts.put(2,titleText3);
        titleTexts.put(3,titleText4);
        titleTexts.put(4,titleText5);
        titleTexts.put(5,titleText6);
        titleTexts.put(6,titleText7);
        titleTexts.put(7,titleText8);
        titleTexts.put(8,titleText9);
        titleTexts.put(9,titleText10);
        titleTexts.put(10,titleText11);

        statusImage1=(ImageView)rootView.findViewById(R.id.domestic_outOimage1);
        statusImage2=(ImageView)rootView.findViewById(R.id.domestic_outOimage2);
        statusImage3=(ImageView)rootView.findViewById(R.id.domestic_outOimage3);
        statusImage4=(ImageView)rootView.findViewById(R.id.domestic_outOimage4);
        statusImage5=(ImageView)rootView.findViewById(R.id.domestic_outOimage5);
        statusImage6=(ImageView)rootView.findViewById(R.id.domestic_outOimage6);
        statusImage7=(ImageView)rootView.findViewById(R.id.domestic_outOimage7);
        statusImage8=(ImageView)rootView.findViewById(R.id.domestic_outOimage8);
        statusImage9=(ImageView)rootView.findViewById(R.id.domestic_outOimage9);
        statusImage10=(ImageView)rootView.findViewById(R.id.domestic_outOimage10);
        statusImage11=(ImageView)rootView.findViewById(R.id.domestic_outOimage11);
        statusImages.put(0,statusImage1);
        statusImages.put(1,statusImage2);
        statusImages.put(2,statusImage3);
        statusImages.put(3,statusImage4);
        statusImages.put(4,statusImage5);
        statusImages.put(5,statusImage6);
        statusImages.put(6,statusImage7);
        statusImages.put(7,statusImage8);
        statusImages.put(8,statusImage9);
        statusImages.put(9,statusImage10);
        statusImages.put(10,statusImage11);

        // setOnClickListener also makes a view clickable. That is why the loop at the end of this
        // method must run after these calls: setRowState with "0" switches clickability off again.
        rowLayout1.setOnClickListener(this);
        rowLayout2.setOnClickListener(this);
        rowLayout3.setOnClickListener(this);
        rowLayout4.setOnClickListener(this);
        rowLayout5.setOnClickListener(this);
        rowLayout6.setOnClickListener(this);
        rowLayout7.setOnClickListener(this);
        rowLayout8.setOnClickListener(this);
        rowLayout9.setOnClickListener(this);
        rowLayout10.setOnClickListener(this);
        rowLayout11.setOnClickListener(this);

        updateText1=(TextView)rootView.findViewById(R.id.domestic_out_gengxin);
        updateText2=(TextView)rootView.findViewById(R.id.domestic_out_gengxin2);
        updateText3=(TextView)rootView.findViewById(R.id.domestic_out_gengxin3);
        updateText4=(TextView)rootView.findViewById(R.id.domestic_out_gengxin4);
        updateText5=(TextView)rootView.findViewById(R.id.domestic_out_gengxin5);
        updateText6=(TextView)rootView.findViewById(R.id.domestic_out_gengxin6);
        updateText7=(TextView)rootView.findViewById(R.id.domestic_out_gengxin7);
        updateText8=(TextView)rootView.findViewById(R.id.domestic_out_gengxin8);
        updateText9=(TextView)rootView.findViewById(R.id.domestic_out_gengxin9);
        updateText10=(TextView)rootView.findViewById(R.id.domestic_out_gengxin10);
        updateText11=(TextView)rootView.findViewById(R.id.domestic_out_gengxin11);
        updateTexts.put(0,updateText1);
        updateTexts.put(1,updateText2);
        updateTexts.put(2,updateText3);
        updateTexts.put(3,updateText4);
        updateTexts.put(4,updateText5);
        updateTexts.put(5,updateText6);
        updateTexts.put(6,updateText7);
        updateTexts.put(7,updateText8);
        updateTexts.put(8,updateText9);
        updateTexts.put(9,updateText10);
        updateTexts.put(10,updateText11);

        dateText1=(TextView)rootView.findViewById(R.id.new_domestic_out_date);
        dateText2=(TextView)rootView.findViewById(R.id.new_domestic_out_date2);
        dateText3=(TextView)rootView.findViewById(R.id.new_domestic_out_date3);
        dateText4=(TextView)rootView.findViewById(R.id.new_domestic_out_date4);
        dateText5=(TextView)rootView.findViewById(R.id.new_domestic_out_date5);
        dateText6=(TextView)rootView.findViewById(R.id.new_domestic_out_date6);
        dateText7=(TextView)rootView.findViewById(R.id.new_domestic_out_date7);
        dateText8=(TextView)rootView.findViewById(R.id.new_domestic_out_date8);
        dateText9=(TextView)rootView.findViewById(R.id.new_domestic_out_date9);
        dateText10=(TextView)rootView.findViewById(R.id.new_domestic_out_date10);
        dateText11=(TextView)rootView.findViewById(R.id.new_domestic_out_date11);
        dateTexts.put(0,dateText1);
        dateTexts.put(1,dateText2);
        dateTexts.put(2,dateText3);
        dateTexts.put(3,dateText4);
        dateTexts.put(4,dateText5);
        dateTexts.put(5,dateText6);
        dateTexts.put(6,dateText7);
        dateTexts.put(7,dateText8);
        dateTexts.put(8,dateText9);
        dateTexts.put(9,dateText10);
        dateTexts.put(10,dateText11);

        // Index 10 is included, so all eleven rows start grey, unclickable, and showing the
        // no-data text. This loop must stay after every map is filled, because setRowState reads
        // all five maps.
        for(int i=0;i<=10;i++){
            setRowState(i,"0","");
        }
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to a fixed code passed to the host's onValue: rows 1 to 7 send 83 to
        // 89, row 8 sends 96, and rows 9 to 11 send 323 to 325. Any other id is ignored. Rows left
        // in state "0" are not clickable, so taps on them do not reach this method.
        switch (v.getId()){
            case R.id.domestic_out_relativelayout1:
                ((IntCallback)getActivity()).onValue(83);
                break;
            case R.id.domestic_out_relativelayout2:
                ((IntCallback)getActivity()).onValue(84);
                break;
            case R.id.domestic_out_relativelayout3:
                ((IntCallback)getActivity()).onValue(85);
                break;
            case R.id.domestic_out_relativelayout4:
                ((IntCallback)getActivity()).onValue(86);
                break;
            case R.id.domestic_out_relativelayout5:
                ((IntCallback)getActivity()).onValue(87);
                break;
            case R.id.domestic_out_relativelayout6:
                ((IntCallback)getActivity()).onValue(88);
                break;
            case R.id.domestic_out_relativelayout7:
                ((IntCallback)getActivity()).onValue(89);
                break;
            case R.id.domestic_out_relativelayout8:
                ((IntCallback)getActivity()).onValue(96);
                break;
            case R.id.domestic_out_relativelayout9:
                ((IntCallback)getActivity()).onValue(323);
                break;
            case R.id.domestic_out_relativelayout10:
                ((IntCallback)getActivity()).onValue(324);
                break;
            case R.id.domestic_out_relativelayout11:
                ((IntCallback)getActivity()).onValue(325);
                break;
        }
    }

    // status "0": no data, row greyed out and not clickable; "1": data present, row clickable with its time
    public void setRowState(int position,String status,String dateTimeStr){
        // Any status other than "0" or "1" leaves the row unchanged. A null status throws here,
        // and a position outside 0 to 10 returns null from the maps. For example,
        // setRowState(3,"1","t") turns the title blue, shows icon l04, and prints "t" in orange.
        if(status.equals("0")){
            titleTexts.get(position).setTextColor(getActivity().getResources().getColor(R.color.gray));
            rowLayouts.get(position).setClickable(false);
            statusImages.get(position).setImageDrawable(getActivity().getResources().getDrawable(emptyIcons[position]));
            updateTexts.get(position).setText("暂时无数据");
            updateTexts.get(position).setTextColor(getActivity().getResources().getColor(R.color.gray));
            // The date is cleared so that a row switched from "1" back to "0" does not keep its
            // old time.
            dateTexts.get(position).setText("");
            dateTexts.get(position).setTextColor(getActivity().getResources().getColor(R.color.gray));
        }else if(status.equals("1")){
            titleTexts.get(position).setTextColor(getActivity().getResources().getColor(R.color.new_blue));
            // Only rows in this state respond to taps, so onClick effectively sends codes just for
            // rows that have data.
            rowLayouts.get(position).setClickable(true);
            statusImages.get(position).setImageDrawable(getActivity().getResources().getDrawable(updatedIcons[position]));
            updateTexts.get(position).setText("数据已更新，请点击查看");
            updateTexts.get(position).setTextColor(getActivity().getResources().getColor(R.color.gray));
            // Whatever text the caller passes is shown as-is, including the placeholder that
            // loadTradeStatus substitutes for a null time.
            dateTexts.get(position).setText(dateTimeStr);
            dateTexts.get(position).setTextColor(getActivity().getResources().getColor(R.color.text_orange));
        }
    }

    @Override
    public void onDestroyView() {
        // This only delegates to the superclass. The widget maps are not cleared here.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // This only delegates to the superclass.
        super.onDestroy();
    }

    /**
     * Each row follows the same rule. An empty list makes the row state "0". Otherwise only
     * element 0 is read for its time, a null time becomes a placeholder string, and the row
     * becomes state "1". Every list the host returns must be non-null, or size() throws. A trade
     * type other than "NMCK" or "CK" leaves all rows grey and the sections at their layout
     * defaults.
     */
    private void loadTradeStatus(){
        // A null trade type throws here. Rows 8 to 10 belong to the other trade type, so they are
        // forced empty.
        if(tradeType.equals("NMCK")){
            setRowState(8,"0","");
            setRowState(9,"0","");
            setRowState(10,"0","");
            // These visibility calls run only in the two recognized branches, so the visible
            // section always matches the branch that filled the rows.
            ckSection.setVisibility(View.GONE);
            nmckSection.setVisibility(View.VISIBLE);
            List<DomesticOutUnLoadPaperBean.DomesticOutUnLoadPaperItem>   unloadList=((NewDomesticTradeOutActivity)getActivity()).getUnloadPaperList();
            List<DomesticOutEirBean.DomesticOutEirItem>  containerInfoList=((NewDomesticTradeOutActivity)getActivity()).getEirList();
            List<DomesticOutEntryBean.DomesticOutEntryItem>  entryinfoList=((NewDomesticTradeOutActivity)getActivity()).getEntryInfoList();
            List<DomesticOutBeiBoxBean.DomesticOutBeiBoxItem>  bahaiboxList=((NewDomesticTradeOutActivity)getActivity()).getBeiBoxList();
            List<DomesticOutBackBean.DomesticOutBackItem>  backboxList=((NewDomesticTradeOutActivity)getActivity()).getBackList();
            List<DomesticOutDockLoadBean.DomesticOutDockLoadItem>  dockLoadList=((NewDomesticTradeOutActivity)getActivity()).getDockLoadList();
            List<DomesticOutLoadListBean.DomesticOutLoadListItem>  loadListList=((NewDomesticTradeOutActivity)getActivity()).getLoadList();
            List<DomesticOutBackAgainBean.DomesticOutBackAgainItem>  backspaceList=((NewDomesticTradeOutActivity)getActivity()).getBackAgainList();

            // tempStr is shared by rows 0, 3, 4 and 5. Each of those branches assigns it before
            // use, so a value from one row cannot leak into the next.
            String tempStr="";
            if(unloadList.size()==0){
                setRowState(0,"0","");
            }else{
                // Only the first entry's time is shown. For example, with two entries whose times
                // are "a" and "b", the row shows "a". A null time here is replaced but not
                // recorded in missingTimeMap.
                String dateStr=unloadList.get(0).getINSERTSJ();
                if(dateStr==null){
                    tempStr="未获取到时间";
                }else{
                    tempStr=dateStr;
                }
                setRowState(0,"1",tempStr);
            }

            if(containerInfoList.size()==0){
                setRowState(1,"0","");
            }else{
                // Unlike row 0, a null time for this row is also stored in missingTimeMap under
                // key 1.
                String dateStr=containerInfoList.get(0).getINSERTSJ();
                if(dateStr==null){
                    dateStr="未获取到时间";
                    missingTimeMap.put(1,dateStr);
                }
                setRowState(1,"1",dateStr);
            }

            if(entryinfoList.size()==0){
                setRowState(2,"0","");
            }else{
                // This row reads getLASTMODIFIEDDATE instead of getINSERTSJ.
                String dateStr=entryinfoList.get(0).getLASTMODIFIEDDATE();
                if(dateStr==null){
                    dateStr="未获取到时间";
                    missingTimeMap.put(2,dateStr);
                }
                setRowState(2,"1",dateStr);
            }

            if(bahaiboxList.size()==0){
                setRowState(3,"0","");
            }else{
                // This row, like rows 4 and 5 below, follows the tempStr pattern, so a missing
                // time is not recorded in missingTimeMap.
                String dateStr=bahaiboxList.get(0).getINSERTSJ();
                if(dateStr==null){
                    tempStr="未获取到时间";
                }else{
                    tempStr=dateStr;
                }
                setRowState(3,"1",tempStr);
            }

            if(backboxList.size()==0){
                setRowState(4,"0","");
            }else{
                String dateStr=backboxList.get(0).getINSERTSJ();
                if(dateStr==null){
                    tempStr="未获取到时间";
                }else{
                    tempStr=dateStr;
                }
                setRowState(4,"1",tempStr);
            }

            if(dockLoadList.size()==0){
                setRowState(5,"0","");
            }else{
                String dateStr=dockLoadList.get(0).getINSERTSJ();
                if(dateStr==null){
                    tempStr="未获取到时间";
                }else{
                    tempStr=dateStr;
                }
                setRowState(5,"1",tempStr);
            }

            if(loadListList.size()==0){
                setRowState(6,"0","");
            }else{
                // A missing time for this row is recorded under key 6.
                String dateStr=loadListList.get(0).getINSERTSJ();
                if(dateStr==null){
                    dateStr="未获取到时间";
                    missingTimeMap.put(6,dateStr);
                }
                setRowState(6,"1",dateStr);
            }

            if(backspaceList.size()==0){
                setRowState(7,"0","");
            }else{
                // This row takes its time from getLASTMODIFY, and records a missing one under key
                // 7.
                String dateStr=backspaceList.get(0).getLASTMODIFY();
                if(dateStr==null){
                    dateStr="未获取到时间";
                    missingTimeMap.put(7,dateStr);
                }
                setRowState(7,"1",dateStr);
            }
        }else if(tradeType.equals("CK")){
            // Rows 0 to 7 belong to the NMCK branch, so they are forced empty here.
            setRowState(0,"0","");
            setRowState(1,"0","");
            setRowState(2,"0","");
            setRowState(3,"0","");
            setRowState(4,"0","");
            setRowState(5,"0","");
            setRowState(6,"0","");
            setRowState(7,"0","");
            ckSection.setVisibility(View.VISIBLE);
            nmckSection.setVisibility(View.GONE);
            // The list names do not match their getters. freeBoxList comes from getDockInfoList
            // and drives row 8, waiLiaList comes from getTradeLoadList and drives row 9, and
            // dockLoadList comes from getWaiLiList and drives row 10.
            List<TradeInDockListBean.TradeInDockListItem>  freeBoxList=((NewDomesticTradeOutActivity)getActivity()).getDockInfoList();
            List<TradeOutLoadListListBean.TradeOutLoadListListItem>   waiLiaList=((NewDomesticTradeOutActivity)getActivity()).getTradeLoadList();
            List<TradeOutWaiLiListBean.TradeOutWaiLiListItem>   dockLoadList=((NewDomesticTradeOutActivity)getActivity()).getWaiLiList();

            // Row 9 is filled before row 8. The order is harmless because each setRowState call
            // touches only its own position.
            if(waiLiaList.size()==0){
                setRowState(9,"0","");
            }else{
                String dateStr=waiLiaList.get(0).getINSERTSJ();
                if(dateStr==null){
                    dateStr="未获取到时间";
                    missingTimeMap.put(9,dateStr);
                }
                setRowState(9,"1",dateStr);
            }

            if(freeBoxList.size()==0){
                setRowState(8,"0","");
            }else{
                String dateStr=freeBoxList.get(0).getINSERTSJ();
                if(dateStr==null){
                    dateStr="未获取到时间";
                    missingTimeMap.put(8,dateStr);
                }
                setRowState(8,"1",dateStr);
            }

            if(dockLoadList.size()==0){
                setRowState(10,"0","");
            }else{
                // This row reads getIMPORT_TIME, and records a missing time under key 10.
                String dateStr=dockLoadList.get(0).getIMPORT_TIME();
                if(dateStr==null){
                    dateStr="未获取到时间";
                    missingTimeMap.put(10,dateStr);
                }
                setRowState(10,"1",dateStr);
            }
        }
    }
}
