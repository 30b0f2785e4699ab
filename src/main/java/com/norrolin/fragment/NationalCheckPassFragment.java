/*
 * Shows the details of one national check record, taking it either from the item already held by
 * the host NationalCheckPassActivity or, when that item is null, by posting the activity's stored
 * declaration and bill numbers to the query endpoint. Either way, the same views are filled:
 * directly in onCreateView, or later by ResultHandler when the response arrives. initViews must
 * bind every view and the loading dialog before either path writes to them. ResultHandler reaches
 * the fragment only through a weak reference, and depending on the message code it sends the user
 * back to the list, to login or to real-name verification.
 */
package com.norrolin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolin.bean.NationalCheckBean;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.NationalCheckPassActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the extra constructor taking a Context; the system re-creates
 * fragments through the no-argument constructor, which leaves context null in that case.
 */
@SuppressLint("ValidFragment")
public class NationalCheckPassFragment extends TextFragment {

    private LoadingDialog progressDialog;
    private BaseApplication application;
    /**
     * Created at field initialisation so it exists before onCreateView posts the request that
     * replies to it.
     */
    private Handler handler = new ResultHandler(this);
    private TextView declNoView, carrierNoteNoView, consigneeNameView,
           checkPlaceView, mainRuleView, assistRuleView,
            tboutAlarmView, passUserView, passTimeView, jointMsgLabel,
            checkTypeView,declTypeView,boxNumView,jointMsgView;

    private String billNo,declNo;
    private View rootView;
    private String[] xhList;
    /**
     * Together with boxNums, this holds the running join of container numbers; each join starts
     * from whatever boxNums already holds, initially the empty string.
     */
    private String joinedBoxNums = "";
    private String boxNums = "";
    /**
     * A fixed multi-paragraph notice (paragraphs split by \n), shown above the joint message only
     * when that message is non-empty.
     */
    private static String noticeText = "1、对于“报检类别”为“两非”的货物，请根据“查验方式”要求以及货物到港情况联系查验："
            + "北港卸货：港口查验处北港查验科203房间；"
            + "南港卸货：港口查验处南港查验科205房间；"
            + "保税区及物流园的货物：保税处物流科。\n"
            + "2、对于“是否疫区”为“疫区”的货物，请联系有资质的除害处理公司实施处理。\n"
            + "3、对于“贸易方式”为“退运货物”或是“进料成品退换”的两非退运货物，请到黄岛局各报检大厅前台申报。\n"
            + "4、对于恶意重复申报或未按“查验方式”要求及时验货的货主及其代理人，该系统将自动列入黑名单进行重点布控。查验报检号下的货物一律不得私自调离和装卸，如有违反，将依照检验检疫相关法规予以处罚。";
    private Context context;
    /**
     * Set from the activity or from the parsed response; null means the record still has to be
     * fetched.
     */
    private NationalCheckBean.NationalCheckItem checkItem;

    public NationalCheckPassFragment() {
    }

    public NationalCheckPassFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, so the root's layout parameters from XML are not
        // applied against the container.
        rootView = inflater.inflate(R.layout.fragment_national_check_list, null);
        application = (BaseApplication) getActivity().getApplication();
        initViews();

        // The host must be a NationalCheckPassActivity, or this cast throws ClassCastException.
        checkItem = ((NationalCheckPassActivity)getActivity()).getCheckItem();
        // A held item means the query fragment already fetched it, so no second request is made.
        if (checkItem != null) {
            try {
                declNoView.setText(checkItem.getDECL_NO());
                carrierNoteNoView.setText(checkItem.getCARRIER_NOTE_NO());
                consigneeNameView.setText(checkItem.getCONSIGNEE_CNAME());
                mainRuleView.setText("主规则："+checkItem.getSTATE());
                assistRuleView.setText("辅助规则："+checkItem.getASSIST_CHECK_RES());
                declTypeView.setText(checkItem.getDECL_TYPE());
                checkPlaceView.setText(checkItem.getCHECK_PLACE());
                tboutAlarmView.setText(checkItem.getISTBOUTALARM());
                checkTypeView.setText(checkItem.getCHECK_TYPE());
                passUserView.setText(checkItem.getPASS_USER());
                passTimeView.setText(checkItem.getPASS_TIME());

                xhList = checkItem.getXHLIST();
                // A missing or empty container list clears the field instead of leaving stale
                // text.
                if ((xhList == null)||(xhList.length==0)){
                    boxNumView.setText("");
                }else {
                    for (int i = 0; i < xhList.length; i++) {
                        String boxNum = xhList[i];
                        if (boxNum==null){
                            boxNum = "";
                        }
                        // Each number is prefixed with two spaces; for example {"A", null, "B"}
                        // yields "  A    B", because the null becomes an empty entry that still
                        // adds its separator.
                        joinedBoxNums = boxNums + "  " + boxNum;
                        boxNums = joinedBoxNums;
                    }
                    boxNumView.setText(boxNums);
                }
                String jointMsg = checkItem.getJOINT_MSG();
                // replaceAll takes a regex, but "<br>" has no special characters, so it matches
                // literally; for example "a<br>b" becomes "a\nb".
                String newJointMsg = jointMsg.replaceAll("<br>","\n");

                // When the message is empty, only the label is cleared; jointMsgView keeps
                // whatever text it had.
                if (jointMsg.equals("")){
                    jointMsgLabel.setText("");
                }else {
                    jointMsgLabel.setText(noticeText);
                    jointMsgView.setText(newJointMsg);
                }

            }catch (Exception e){
                ToastUtils.showToast(getActivity(),"数据解析错误");
                e.printStackTrace();
            }
        }else {
            // These codes are the ones NationalCheckQueryFragment stored through setTdhCode and
            // setBjhCode; TdhCode is sent as BILL_NO and BjhCode as DECL_NO.
            billNo = ((NationalCheckPassActivity)getActivity()).getTdhCode();
            declNo = ((NationalCheckPassActivity)getActivity()).getBjhCode();
            progressDialog.showLoading();
            // Not cancelable, so the dialog stays until a ResultHandler branch dismisses it.
            progressDialog.setCancelable(false);
            String url = "https://api.cargo.example/logistics/gjjkfx/queryGJJKFX?";
            String[] keys = {"DECL_NO", "BILL_NO"};
            String[] values = {declNo, billNo};
            HttpRequests.postRequest(application.getRequestQueue()
                    , url, keys, values, handler, 112);
        }
        return rootView;
    }

    private void initViews() {
        progressDialog = new LoadingDialog(getActivity());
        declNoView = (TextView) rootView.findViewById(R.id.national_check_baojian_num);
        carrierNoteNoView = (TextView) rootView.findViewById(R.id.national_check_billnum);
        consigneeNameView = (TextView) rootView.findViewById(R.id.national_check_people);
        declTypeView = (TextView) rootView.findViewById(R.id.national_check_type);
        mainRuleView = (TextView) rootView.findViewById(R.id.national_check_result);
        assistRuleView = (TextView) rootView.findViewById(R.id.national_check_result1);
        tboutAlarmView = (TextView) rootView.findViewById(R.id.national_check_is_yiqu);
        passUserView = (TextView) rootView.findViewById(R.id.national_check_qianfa_people);
        passTimeView = (TextView) rootView.findViewById(R.id.national_check_qianfa_time);
        checkTypeView = (TextView) rootView.findViewById(R.id.national_check_checked_type);
        checkPlaceView = (TextView) rootView.findViewById(R.id.national_check_yijian);
        boxNumView = (TextView)rootView.findViewById(R.id.national_check_box_num);
        jointMsgLabel = (TextView) rootView.findViewById(R.id.national_check_checked_shuoming);
        jointMsgView = (TextView) rootView.findViewById(R.id.national_check_checked_shuoming1);
        //下划线
        jointMsgView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Static and weakly referencing the fragment, so queued messages do not keep a destroyed
     * fragment alive; once it has been collected, messages are ignored.
     */
    public static class ResultHandler extends Handler {

        private WeakReference<NationalCheckPassFragment> fragmentRef;
        public ResultHandler(NationalCheckPassFragment fragment) {
            fragmentRef = new WeakReference<NationalCheckPassFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            Intent intent;
            NationalCheckPassFragment fragment = fragmentRef.get();
            if (fragment != null){
                switch (msg.what) {
                    default:
                        fragment.progressDialog.dismiss();
                        // The string "false" marks a failed request; the user is told and returned
                        // to the list.
                        if (msg.obj.equals("false")) {
                            ToastUtils.showToast(fragment.getActivity(), "获取失败");
                            ((NationalCheckPassActivity)fragment.getActivity()).backToList();
                            return;
                        }
                        Gson gson = new Gson();
                        String result = (String) msg.obj;
                        String infoStr = null;
                        try {
                            JSONObject obj = new JSONObject(result);
                            // A missing "gjfxxx" key throws JSONException, which returns with the
                            // dialog already dismissed and no message shown.
                            infoStr = obj.getString("gjfxxx");

                             // The TypeToken gives Gson the nested item type; a null result falls
                             // to the no-data branch below.
                             fragment.checkItem =
                                     gson.fromJson(infoStr, new TypeToken<NationalCheckBean.NationalCheckItem>(){}.getType());
                             if (fragment.checkItem != null) {
                                 fragment.declNoView.setText(fragment.checkItem.getDECL_NO());
                                 fragment.carrierNoteNoView.setText(fragment.checkItem.getCARRIER_NOTE_NO());
                                 fragment.consigneeNameView.setText(fragment.checkItem.getCONSIGNEE_CNAME());
                                 fragment.mainRuleView.setText("主规则："+fragment.checkItem.getSTATE());
                                 fragment.assistRuleView.setText("辅助规则："+fragment.checkItem.getASSIST_CHECK_RES());
                                 fragment.declTypeView.setText(fragment.checkItem.getDECL_TYPE());
                                 fragment.checkPlaceView.setText(fragment.checkItem.getCHECK_PLACE());
                                 fragment.tboutAlarmView.setText(fragment.checkItem.getISTBOUTALARM());
                                 fragment.checkTypeView.setText(fragment.checkItem.getCHECK_TYPE());
                                 fragment.passUserView.setText(fragment.checkItem.getPASS_USER());
                                 fragment.passTimeView.setText(fragment.checkItem.getPASS_TIME());
                                 fragment.xhList = fragment.checkItem.getXHLIST();
                                 if ((fragment.xhList == null)||(fragment.xhList.length==0)){
                                     fragment.boxNumView.setText("");
                                 }else {
                                     for (int i = 0; i < fragment.xhList.length; i++) {
                                         String boxNum = fragment.xhList[i];
                                         if (boxNum==null){
                                             boxNum = "";
                                         }
                                         // Same two-space join as in onCreateView, continuing from
                                         // the boxNums field.
                                         fragment.joinedBoxNums = fragment.boxNums + "  " + boxNum;
                                         fragment.boxNums = fragment.joinedBoxNums;
                                     }
                                     fragment.boxNumView.setText(fragment.boxNums);
                                 }
                                 String jointMsg = fragment.checkItem.getJOINT_MSG();
                                 String newJointMsg = jointMsg.replaceAll("<br>","\n");
                                 if (jointMsg.equals("")){
                                     fragment.jointMsgLabel.setText("");
                                 }else {
                                     fragment.jointMsgLabel.setText(noticeText);
                                     fragment.jointMsgView.setText(newJointMsg);
                                 }
                             }else {
                                 // An empty result sends the user back to the list rather than
                                 // leaving blank fields.
                                 ToastUtils.showToast(fragment.getActivity(), "暂时没有数据");
                                 ((NationalCheckPassActivity)fragment.getActivity()).backToList();
                             }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case 500:
                        result = (String) msg.obj;
                        ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
                        fragment.progressDialog.dismiss();
                        break;
                    case 501:
                        fragment.progressDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "请先登陆");
                        // The login screen is started and the host then returns to its list, so
                        // this record is not shown after login.
                        intent = new Intent(fragment.getActivity(), LoginActivity.class);
                        fragment.getActivity().startActivity(intent);
                        ((NationalCheckPassActivity)fragment.getActivity()).backToList();
                        break;
                    case 510:
                        fragment.progressDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "该账号已被锁定！");
                        break;
                    case 511:
                        fragment.progressDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "鉴权失败！");
                        break;
                    case 507:
                        fragment.progressDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "未实名认证！");
                        // Real-name verification is opened, but unlike the login case the host
                        // stays on this screen.
                        intent = new Intent(fragment.getActivity(), RealNameAuthenticationActivity.class);
                        fragment.getActivity().startActivity(intent);
                        break;
                    case 509:
                        //进度条关闭
                        fragment.progressDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(),
                                "操作失败，未开通子系统，请到用户中心开通！");
                        break;
                }
            }
        }
    }
}
