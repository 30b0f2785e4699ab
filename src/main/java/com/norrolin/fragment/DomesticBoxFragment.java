/*
 * Shows a container's status page as ten tiles, filled from lists that the host
 * NewDomesticBoxListActivity already holds. onCreateView reads the box number and trade type from
 * that activity. initViews then binds the tile views into index-keyed maps and resets every tile
 * to the grey no-data state. bindByBoxType shows one container group and turns on the tiles for
 * that trade type, using the first record of each list. A tap on an enabled tile is sent back to
 * the activity as an int through IntCallback, so the host must be both NewDomesticBoxListActivity
 * and IntCallback, and every step must run while the fragment is attached.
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

import com.norrolin.bean.CzXxBean;
import com.norrolin.bean.DomesticBoxBackAgainBean;
import com.norrolin.bean.DomesticBoxGenZongBean;
import com.norrolin.bean.DomesticBoxXinXiBean;
import com.norrolin.bean.TradeOutLoadListListBean;
import com.norrolin.bean.TradeOutWaiLiListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.imp.NewDomesticBoxListActivity;
import com.norrolin.imp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ValidFragment lint check flags the one-argument constructor. Android re-creates fragments
 * through the public no-argument constructor, and on that path context stays null.
 */
@SuppressLint("ValidFragment")
public class DomesticBoxFragment extends TextFragment implements View.OnClickListener {
    /**
     * Set only by the one-argument constructor.
     */
    private Context context;
    /**
     * Inflated once in onCreateView. Every findViewById in initViews searches this view, so
     * initViews must run after inflation.
     */
    private View rootView;
    /**
     * boxNumber is shown in the header. boxType chooses the branch in bindByBoxType and is
     * compared with equals, so the activity must return a non-null value.
     */
    private String boxNumber, boxType;
    //各子项的控件，按状态动态变化
    private RelativeLayout boxLayout1;
    private RelativeLayout boxLayout2;
    private RelativeLayout boxLayout3;
    private RelativeLayout boxLayout4;
    private RelativeLayout boxLayout5;
    private RelativeLayout boxLayout6;
    private RelativeLayout boxLayout7;
    private RelativeLayout boxLayout8;
    private RelativeLayout boxLayout9;
    private RelativeLayout boxLayout10;
    /**
     * The tile maps use a logical index from 0 to 9, not the layout number. Index 1 holds the
     * fourth layout, 2 the second and 3 the third, and 4 to 9 hold layouts five to ten. All five
     * maps and both icon arrays keep this same order.
     */
    private Map<Integer, RelativeLayout> boxLayoutsByIndex = new HashMap<Integer, RelativeLayout>();
    private TextView boxTitle1;
    private TextView boxTitle2;
    private TextView boxTitle3;
    private TextView boxTitle4;
    private TextView boxTitle5;
    private TextView boxTitle6;
    private TextView boxTitle7;
    private TextView boxTitle8;
    private TextView boxTitle9;
    private TextView boxTitle10;
    private Map<Integer, TextView> titleViewsByIndex = new HashMap<Integer, TextView>();
    private ImageView boxImage1;
    private ImageView boxImage2;
    private ImageView boxImage3;
    private ImageView boxImage4;
    private ImageView boxImage5;
    private ImageView boxImage6;
    private ImageView boxImage7;
    private ImageView boxImage8;
    private ImageView boxImage9;
    private ImageView boxImage10;
    private Map<Integer, ImageView> imageViewsByIndex = new HashMap<Integer, ImageView>();

    private TextView updateText1, updateText2, updateText3, updateText4, updateText5, updateText6, updateText7, updateText8, updateText9, updateText10;
    private Map<Integer, TextView> updateViewsByIndex = new HashMap<Integer, TextView>();
    private TextView dateText1, dateText2, dateText3, dateText4, dateText5, dateText6, dateText7, dateText8, dateText9, dateText10;
    private Map<Integer, TextView> dateViewsByIndex = new HashMap<Integer, TextView>();
    private TextView boxNumberHead;

    /**
     * Icon for a tile that has data, chosen by logical index, so entry 1 belongs to the fourth
     * layout. Both arrays need ten entries, or setItemState throws ArrayIndexOutOfBoundsException
     * for the higher indexes.
     */
    private int[] dataIconIds = new int[]{
            R.mipmap.l01, R.mipmap.l02, R.mipmap.l03, R.mipmap.l04, R.mipmap.l01, R.mipmap.l03, R.mipmap.l04, R.mipmap.l01, R.mipmap.l02, R.mipmap.l02
    };
    /**
     * Grey counterpart of dataIconIds, in the same index order, used by state "0".
     */
    private int[] noDataIconIds = new int[]{
            R.mipmap.l11, R.mipmap.l12, R.mipmap.l13, R.mipmap.l14, R.mipmap.l11, R.mipmap.l13, R.mipmap.l14, R.mipmap.l11, R.mipmap.l12, R.mipmap.l12
    };

    //按箱类型显示或隐藏的容器
    private LinearLayout nmContainer;
    /**
     * Three tile groups: NM uses the first, CK the second, and both JK and ZZ share the third.
     */
    private LinearLayout ckContainer;
    private LinearLayout jkContainer;

    //记录未获取到时间的子项
    private Map missingTimeByIndex = new HashMap<Integer, String>();

    public DomesticBoxFragment(Context context) {
        this.context = context;
    }

    public DomesticBoxFragment() {
    }

    //返回装载本界面数据的view
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is not attached here; the fragment manager
        // attaches the returned view.
        rootView = inflater.inflate(R.layout.new_fragment_domestic_box_main_list, null);
        // Both values come from the host activity, and the cast throws ClassCastException under
        // any other host.
        boxNumber = ((NewDomesticBoxListActivity) getActivity()).getBoxNum();
        boxType = ((NewDomesticBoxListActivity) getActivity()).getTradeType();
        // Order matters here. bindByBoxType calls setItemState, which reads the maps that
        // initViews fills, so it would hit null lookups if called first.
        initViews();
        bindByBoxType();
        return rootView;
    }

    /**
     * Finds every tile view, fills the five index maps in the shared order, registers this
     * fragment as the click listener for all ten layouts, and finally resets every tile to no
     * data.
     */
    private void initViews() {
        //根据返回的箱号信息来初始化控件
        boxNumberHead = (TextView) rootView.findViewById(R.id.domestic_box_head);
        boxNumberHead.setText("箱号：" + boxNumber);

        //内贸、出口、进口三类容器
        nmContainer = (LinearLayout) rootView.findViewById(R.id.linearlayout_box_1);
        ckContainer = (LinearLayout) rootView.findViewById(R.id.linearlayout_box_2);
        jkContainer = (LinearLayout) rootView.findViewById(R.id.linearlayout_box_3);

        boxLayout1 = (RelativeLayout) rootView.findViewById(R.id.domestic_box_relativelayout1);
        boxLayout2 = (RelativeLayout) rootView.findViewById(R.id.domestic_box_relativelayout2);
        boxLayout3 = (RelativeLayout) rootView.findViewById(R.id.domestic_box_relativelayout3);
        boxLayout4 = (RelativeLayout) rootView.findViewById(R.id.domestic_box_relativelayout4);
        boxLayout5 = (RelativeLayout) rootView.findViewById(R.id.domestic_box_relativelayout5);
        boxLayout6 = (RelativeLayout) rootView.findViewById(R.id.domestic_box_relativelayout6);
        boxLayout7 = (RelativeLayout) rootView.findViewById(R.id.domestic_box_relativelayout7);
        boxLayout8 = (RelativeLayout) rootView.findViewById(R.id.domestic_box_relativelayout8);
        boxLayout9 = (RelativeLayout) rootView.findViewById(R.id.domestic_box_relativelayout9);
        boxLayout10 = (RelativeLayout) rootView.findViewById(R.id.domestic_box_relativelayout10);
        // Index 1 takes layout 4 rather than layout 2. The title, image, update and date maps
        // below repeat this exact order, so a change to one map must be copied to all of them and
        // to the icon arrays.
        boxLayoutsByIndex.put(0, boxLayout1);
        boxLayoutsByIndex.put(1, boxLayout4);
        boxLayoutsByIndex.put(2, boxLayout2);
        boxLayoutsByIndex.put(3, boxLayout3);
        boxLayoutsByIndex.put(4, boxLayout5);
        boxLayoutsByIndex.put(5, boxLayout6);
        boxLayoutsByIndex.put(6, boxLayout7);
        boxLayoutsByIndex.put(7, boxLayout8);
        boxLayoutsByIndex.put(8, boxLayout9);
        boxLayoutsByIndex.put(9, boxLayout10);
        boxTitle1 = (TextView) rootView.findViewById(R.id.domestic_box_titie_1);
        boxTitle2 = (TextView) rootView.findViewById(R.id.domestic_box_titie_2);
        boxTitle3 = (TextView) rootView.findViewById(R.id.domestic_box_titie_3);
        boxTitle4 = (TextView) rootView.findViewById(R.id.domestic_box_titie_4);
        boxTitle5 = (TextView) rootView.findViewById(R.id.domestic_box_titie_5);
        boxTitle6 = (TextView) rootView.findViewById(R.id.domestic_box_titie_6);
        boxTitle7 = (TextView) rootView.findViewById(R.id.domestic_box_titie_7);
        boxTitle8 = (TextView) rootView.findViewById(R.id.domestic_box_titie_8);
        boxTitle9 = (TextView) rootView.findViewById(R.id.domestic_box_titie_9);
        boxTitle10 = (TextView) rootView.findViewById(R.id.domestic_box_titie_10);
        titleViewsByIndex.put(0, boxTitle1);
        titleViewsByIndex.put(1, boxTitle4);
        titleViewsByIndex.put(2, boxTitle2);
        titleViewsByIndex.put(3, boxTitle3);
        titleViewsByIndex.put(4, boxTitle5);
        titleViewsByIndex.put(5, boxTitle6);
        titleViewsByIndex.put(6, boxTitle7);
        titleViewsByIndex.put(7, boxTitle8);
        titleViewsByIndex.put(8, boxTitle9);
        titleViewsByIndex.put(9, boxTitle10);
        boxImage1 = (ImageView) rootView.findViewById(R.id.domestic_image1);
        boxImage2 = (ImageView) rootView.findViewById(R.id.domestic_image2);
        boxImage3 = (ImageView) rootView.findViewById(R.id.domestic_image3);
        boxImage4 = (ImageView) rootView.findViewById(R.id.domestic_image4);
        boxImage5 = (ImageView) rootView.findViewById(R.id.domestic_image5);
        boxImage6 = (ImageView) rootView.findViewById(R.id.domestic_image6);
        boxImage7 = (ImageView) rootView.findViewById(R.id.domestic_image7);
        boxImage8 = (ImageView) rootView.findViewById(R.id.domestic_image8);
        boxImage9 = (ImageView) rootView.findViewById(R.id.domestic_image9);
        boxImage10 = (ImageView) rootView.findViewById(R.id.domestic_image10);
        imageViewsByIndex.put(0, boxImage1);
        imageViewsByIndex.put(1, boxImage4);
        imageViewsByIndex.put(2, boxImage2);
        imageViewsByIndex.put(3, boxImage3);
        imageViewsByIndex.put(4, boxImage5);
        imageViewsByIndex.put(5, boxImage6);
        imageViewsByIndex.put(6, boxImage7);
        imageViewsByIndex.put(7, boxImage8);
        imageViewsByIndex.put(8, boxImage9);
        imageViewsByIndex.put(9, boxImage10);

        //设置子项点击监听事件
        boxLayout1.setOnClickListener(this);
        // Setting a click listener also makes a view clickable. These calls therefore come before
        // the reset loop below, which makes each tile unclickable again until data turns it on.
        boxLayout2.setOnClickListener(this);
        boxLayout3.setOnClickListener(this);
        boxLayout4.setOnClickListener(this);
        boxLayout5.setOnClickListener(this);
        boxLayout6.setOnClickListener(this);
        boxLayout7.setOnClickListener(this);
        boxLayout8.setOnClickListener(this);
        boxLayout9.setOnClickListener(this);
        boxLayout10.setOnClickListener(this);


        updateText1 = (TextView) rootView.findViewById(R.id.domestic_box_gengxin);
        updateText2 = (TextView) rootView.findViewById(R.id.domestic_box_gengxin2);
        updateText3 = (TextView) rootView.findViewById(R.id.domestic_box_gengxin3);
        updateText4 = (TextView) rootView.findViewById(R.id.domestic_box_gengxin4);
        updateText5 = (TextView) rootView.findViewById(R.id.domestic_box_gengxin5);
        updateText6 = (TextView) rootView.findViewById(R.id.domestic_box_gengxin6);
        updateText7 = (TextView) rootView.findViewById(R.id.domestic_box_gengxin7);
        updateText8 = (TextView) rootView.findViewById(R.id.domestic_box_gengxin8);
        updateText9 = (TextView) rootView.findViewById(R.id.domestic_box_gengxin9);
        updateText10 = (TextView) rootView.findViewById(R.id.domestic_box_gengxin10);
        updateViewsByIndex.put(0, updateText1);
        updateViewsByIndex.put(1, updateText4);
        updateViewsByIndex.put(2, updateText2);
        updateViewsByIndex.put(3, updateText3);
        updateViewsByIndex.put(4, updateText5);
        updateViewsByIndex.put(5, updateText6);
        updateViewsByIndex.put(6, updateText7);
        updateViewsByIndex.put(7, updateText8);
        updateViewsByIndex.put(8, updateText9);
        updateViewsByIndex.put(9, updateText10);
        dateText1 = (TextView) rootView.findViewById(R.id.new_domestic_box_date);
        dateText2 = (TextView) rootView.findViewById(R.id.new_domestic_box_date2);
        dateText3 = (TextView) rootView.findViewById(R.id.new_domestic_box_date3);
        dateText4 = (TextView) rootView.findViewById(R.id.new_domestic_box_date4);
        dateText5 = (TextView) rootView.findViewById(R.id.new_domestic_box_date5);
        dateText6 = (TextView) rootView.findViewById(R.id.new_domestic_box_date6);
        dateText7 = (TextView) rootView.findViewById(R.id.new_domestic_box_date7);
        dateText8 = (TextView) rootView.findViewById(R.id.new_domestic_box_date8);
        dateText9 = (TextView) rootView.findViewById(R.id.new_domestic_box_date9);
        dateText10 = (TextView) rootView.findViewById(R.id.new_domestic_box_date10);
        dateViewsByIndex.put(0, dateText1);
        dateViewsByIndex.put(1, dateText4);

        dateViewsByIndex.put(2, dateText2);
        dateViewsByIndex.put(3, dateText3);
        dateViewsByIndex.put(4, dateText5);
        dateViewsByIndex.put(5, dateText6);
        dateViewsByIndex.put(6, dateText7);
        dateViewsByIndex.put(7, dateText8);
        dateViewsByIndex.put(8, dateText9);
        dateViewsByIndex.put(9, dateText10);


        // Every tile starts in state "0": grey title, grey icon, "暂时无数据" and no date.
        // bindByBoxType turns on only the tiles its type fills. Tiles of other types stay grey,
        // and so does the whole grid when the type is not NM, CK, JK or ZZ.
        for (int i = 0; i < 10; i++) {
            setItemState(i, "0", "");
        }
    }

    /**
     * Each tile layout reports its own fixed code to the host through IntCallback.onValue. The
     * switch matches layout IDs, not logical indexes: a tap on the fourth layout, which is index
     * 1, sends 295. Tiles set to state "0" are unclickable, so in practice only tiles with data
     * reach this method.
     */
    @Override
    public void onClick(View v) {
        // An ID outside the ten tile layouts falls through and does nothing.
        switch (v.getId()) {
            case R.id.domestic_box_relativelayout1:
                ((IntCallback) getActivity()).onValue(97);
                break;
            case R.id.domestic_box_relativelayout4:
                ((IntCallback) getActivity()).onValue(295);
                break;
            case R.id.domestic_box_relativelayout2:
                ((IntCallback) getActivity()).onValue(98);
                break;
            case R.id.domestic_box_relativelayout3:
                ((IntCallback) getActivity()).onValue(99);
                break;
            case R.id.domestic_box_relativelayout5:
                ((IntCallback) getActivity()).onValue(323);
                break;
            case R.id.domestic_box_relativelayout6:
                ((IntCallback) getActivity()).onValue(324);
                break;
            case R.id.domestic_box_relativelayout7:
                ((IntCallback) getActivity()).onValue(325);
                break;
            case R.id.domestic_box_relativelayout8:
                ((IntCallback) getActivity()).onValue(326);
                break;
            case R.id.domestic_box_relativelayout9:
                ((IntCallback) getActivity()).onValue(337);
                break;
            case R.id.domestic_box_relativelayout10:
                ((IntCallback) getActivity()).onValue(338);
                break;
        }
    }

    //设置子项的状态
    public void setItemState(int position, String state, String date) {
        // State "0" greys the tile, disables clicks, swaps in the noDataIconIds icon and clears
        // the date. State "1" colours the title new_blue, enables clicks, uses the dataIconIds
        // icon and shows the date in orange. Any other state string leaves the tile unchanged.
        // position must be 0 to 9, because other keys return null from the maps and overrun the
        // icon arrays. Colours and drawables come from getActivity(), so the fragment must be
        // attached.
        if (state.equals("0")) {
            titleViewsByIndex.get(position).setTextColor(getActivity().getResources().getColor(R.color.gray));
            boxLayoutsByIndex.get(position).setClickable(false);
            imageViewsByIndex.get(position).setImageDrawable(getActivity().getResources().getDrawable(noDataIconIds[position]));
            updateViewsByIndex.get(position).setText("暂时无数据");
            updateViewsByIndex.get(position).setTextColor(getActivity().getResources().getColor(R.color.gray));
            dateViewsByIndex.get(position).setText("");
            dateViewsByIndex.get(position).setTextColor(getActivity().getResources().getColor(R.color.gray));
        } else if (state.equals("1")) {
            titleViewsByIndex.get(position).setTextColor(getActivity().getResources().getColor(R.color.new_blue));
            boxLayoutsByIndex.get(position).setClickable(true);
            imageViewsByIndex.get(position).setImageDrawable(getActivity().getResources().getDrawable(dataIconIds[position]));
            updateViewsByIndex.get(position).setText("数据已更新，请点击查看");
            updateViewsByIndex.get(position).setTextColor(getActivity().getResources().getColor(R.color.gray));
            dateViewsByIndex.get(position).setText(date);
            dateViewsByIndex.get(position).setTextColor(getActivity().getResources().getColor(R.color.text_orange));
        }
    }

    /**
     * Only delegates to the superclass; the maps and view fields are not cleared here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Picks the visible container group from boxType, then turns on tiles from the activity's
     * lists. For each list, an empty list keeps the tile in state "0". Otherwise only element 0 is
     * read for its time. size() is called on every list, so the activity must return lists rather
     * than null.
     */
    private void bindByBoxType() {
        // NM fills indexes 0 to 3 from the dock info, load info, track and back-again lists.
        if (boxType.equals("NM")) {
            //内贸
            nmContainer.setVisibility(View.VISIBLE);
            ckContainer.setVisibility(View.GONE);
            jkContainer.setVisibility(View.GONE);

            // Four lists are fetched here, and each one drives exactly one tile below.
            List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> dockBoxInfoList = ((NewDomesticBoxListActivity) getActivity()).getDockBoxInfoList();
            List<DomesticBoxGenZongBean.DomesticBoxGenZongItem> trackList = ((NewDomesticBoxListActivity) getActivity()).getTrackList();
            List<DomesticBoxBackAgainBean.DomesticBoxBackAgainItem> backAgainList = ((NewDomesticBoxListActivity) getActivity()).getBackAgainList();
            List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> loadInfoList = ((NewDomesticBoxListActivity) getActivity()).getLoadInfoList();
            if (dockBoxInfoList.size() == 0) {
                setItemState(0, "0", "");
            } else {
                // A null time is shown as "未获取到时间" in the same orange style as a real time, and
                // the tile still becomes clickable.
                String date = dockBoxInfoList.get(0).getINSERTSJ();

                // JKHC of the first dock record goes to the host through setExtra before the tile
                // is enabled. The CK branch passes CKHC instead, and JK and ZZ also pass JKHC.
                String mainBoxNumber = dockBoxInfoList.get(0).getJKHC();
                ((NewDomesticBoxListActivity) getActivity()).setExtra(mainBoxNumber);
                setItemState(0, "1", date == null ? "未获取到时间" : date);
            }
            if (loadInfoList.size() == 0) {
                setItemState(1, "0", "");
            } else {
                // Unlike indexes 0 and 3, a null time here is also stored in missingTimeByIndex
                // under key 1. For example, one load record with a null INSERTSJ leaves the map as
                // {1: "未获取到时间"}, enables the tile at index 1 with that text, and a tap on it then
                // sends 295.
                String date = loadInfoList.get(0).getINSERTSJ();
                if (date == null) {
                    missingTimeByIndex.put(1, "未获取到时间");
                    date = "未获取到时间";
                }
                setItemState(1, "1", date);
            }
            // Index 2 is the track tile. A null time is recorded under key 2, in the same way as
            // index 1.
            if (trackList.size() == 0) {//跟踪
                setItemState(2, "0", "");
            } else {
                String date = trackList.get(0).getINSERTSJ();
                if (date == null) {
                    missingTimeByIndex.put(2, "未获取到时间");
                    date = "未获取到时间";
                }
                setItemState(2, "1", date);
            }
            // Index 3 is the back-again tile. A null time is replaced for display but is not
            // stored in missingTimeByIndex.
            if (backAgainList.size() == 0) { //返回
                setItemState(3, "0", "");
            } else {
                String date = backAgainList.get(0).getINSERTSJ();
                setItemState(3, "1", date == null ? "未获取到时间" : date);
            }
        } else if (boxType.equals("CK")) {
            //出口
            nmContainer.setVisibility(View.GONE);
            ckContainer.setVisibility(View.VISIBLE);
            jkContainer.setVisibility(View.GONE);

            // CK fills indexes 4, 5, 6 and 8 in the second group. The steps run in the order 4, 8,
            // 5, 6, which does not affect the result because each tile is set once.
            List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> dockBoxInfoList = ((NewDomesticBoxListActivity) getActivity()).getDockBoxInfoList();
            List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> waiLiList = ((NewDomesticBoxListActivity) getActivity()).getWaiLiList();
            List<TradeOutLoadListListBean.TradeOutLoadListListItem> loadListList = ((NewDomesticBoxListActivity) getActivity()).getLoadListList();
            List<CzXxBean.CzXxBeanListItem> czList = ((NewDomesticBoxListActivity) getActivity()).getCzList();



            // The load list drives index 4, with a null time replaced for display only.
            if (loadListList.size() == 0) {//装箱清单
                setItemState(4, "0", "");
            } else {
                String date = loadListList.get(0).getINSERTSJ();
                setItemState(4, "1", date == null ? "未获取到时间" : date);
            }
            // czList drives index 8 here, but index 9 in the JK and ZZ branches.
            if (czList.size() == 0) {
                setItemState(8, "0", "");
            } else {
                String date = czList.get(0).getINSERTSJ();
                setItemState(8, "1", date == null ? "未获取到时间" : date);
            }


            // The same dock info list drives index 5 here, index 0 under NM and index 7 under JK
            // and ZZ.
            if (dockBoxInfoList.size() == 0) {
                setItemState(5, "0", "");
            } else {
                String date = dockBoxInfoList.get(0).getINSERTSJ();

                // This branch passes CKHC to setExtra where the others pass JKHC. The call happens
                // only when the list has a record, so an empty list leaves the host's extra
                // untouched.
                String cabinetNumber = dockBoxInfoList.get(0).getCKHC();
                ((NewDomesticBoxListActivity) getActivity()).setExtra(cabinetNumber);

                setItemState(5, "1", date == null ? "未获取到时间" : date);
            }

            if (waiLiList.size() == 0) { //外理
                setItemState(6, "0", "");
            } else {
                // This tile takes its time from IMPORT_TIME, not INSERTSJ. A null value is
                // recorded under key 6 and shown as "未获取到时间".
                String date = waiLiList.get(0).getIMPORT_TIME();
                if (date == null) {
                    missingTimeByIndex.put(6, "未获取到时间");
                    date = "未获取到时间";
                }
                setItemState(6, "1", date);
            }
        } else if (boxType.equals("JK")) {
            //进口
            nmContainer.setVisibility(View.GONE);
            ckContainer.setVisibility(View.GONE);
            jkContainer.setVisibility(View.VISIBLE);

            // JK fills indexes 7 and 9 in the third group from the dock info and cz lists.
            List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> dockBoxInfoList = ((NewDomesticBoxListActivity) getActivity()).getDockBoxInfoList();
            List<CzXxBean.CzXxBeanListItem> czList = ((NewDomesticBoxListActivity) getActivity()).getCzList();
            // With a dock record present, JKHC goes to setExtra first. A null time is then
            // recorded under key 7 before the tile is enabled.
            if (dockBoxInfoList.size() == 0) {
                setItemState(7, "0", "");
            } else {
                String date = dockBoxInfoList.get(0).getINSERTSJ();
                String mainBoxNumber = dockBoxInfoList.get(0).getJKHC();
                ((NewDomesticBoxListActivity) getActivity()).setExtra(mainBoxNumber);
                if (date == null) {
                    missingTimeByIndex.put(7, "未获取到时间");
                    date = "未获取到时间";
                }
                setItemState(7, "1", date);
            }
            if (czList.size() == 0) {
                setItemState(9, "0", "");
            } else {
                String date = czList.get(0).getINSERTSJ();
                setItemState(9, "1", date == null ? "未获取到时间" : date);
            }
        } else if (boxType.equals("ZZ")) {
            //中转
            nmContainer.setVisibility(View.GONE);
            // ZZ repeats the JK branch exactly: same third group, same indexes 7 and 9, same JKHC
            // passed to setExtra, and same key 7 in missingTimeByIndex. A change to either branch
            // has to be made in both to keep the two types alike.
            ckContainer.setVisibility(View.GONE);
            jkContainer.setVisibility(View.VISIBLE);

            // Only these two lists are read. Tiles 0 to 6 and 8 stay in the state "0" set by
            // initViews.
            List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> dockBoxInfoList = ((NewDomesticBoxListActivity) getActivity()).getDockBoxInfoList();
            List<CzXxBean.CzXxBeanListItem> czList = ((NewDomesticBoxListActivity) getActivity()).getCzList();
            if (dockBoxInfoList.size() == 0) {
                setItemState(7, "0", "");
            } else {
                String date = dockBoxInfoList.get(0).getINSERTSJ();
                String mainBoxNumber = dockBoxInfoList.get(0).getJKHC();
                ((NewDomesticBoxListActivity) getActivity()).setExtra(mainBoxNumber);
                if (date == null) {
                    missingTimeByIndex.put(7, "未获取到时间");
                    date = "未获取到时间";
                }
                setItemState(7, "1", date);
            }
            if (czList.size() == 0) {
                setItemState(9, "0", "");
            } else {
                String date = czList.get(0).getINSERTSJ();
                setItemState(9, "1", date == null ? "未获取到时间" : date);
            }
        }

    }

}
