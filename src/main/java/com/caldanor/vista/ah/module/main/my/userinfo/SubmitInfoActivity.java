/*
 * Fetches an institution record for the current user's ID card number, shows it as label/value
 * rows, and passes those rows on to an upload screen for submission. initView reads the "type"
 * extra. That mode decides two things: which rows the success callback builds from the response,
 * and whether the submit button runs baseFeedBack or personFeedBack. The loaded bean is kept in
 * data so that baseFeedBack can compare each row's text against the original field. Both feedback
 * paths turn row labels back into parameter names and start UploadPhotoActivity under request code
 * 1001. A result code of 1001 then closes this screen too.
 */
package com.caldanor.vista.ah.module.main.my.userinfo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryInfoEditAdapter;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationBaseRealDataBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**数据确认
 *
 */

public class SubmitInfoActivity extends BaseActivity {

    @BindView(R.id.tv_company_title)
    TextView tvCompanyTitle;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_level)
    TextView tvCompanyLevel;
    /**
     * Displays the mapOrgan rows through militaryInfoEditAdapterCompany.
     */
    @BindView(R.id.recyclerView_company)
    RecyclerView recyclerViewCompany;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Row model for both modes. Each entry holds a "key" display label and a "value" string. Rows
     * are appended only in the success callback and are read back through the adapter's getData in
     * the feedback methods.
     */
    private List<Map<String, Object>>mapOrgan=new ArrayList<Map<String, Object>>();
    private MilitaryInfoEditAdapter militaryInfoEditAdapterCompany;
    /**
     * The "organ" default is replaced in initView by the intent extra, which is null when the
     * extra is absent. In that case no branch in the success callback or onViewClicked matches, so
     * no rows are built and submit does nothing.
     */
    private String itemId,type="organ";
    /**
     * Shown in initView and again before a network retry. Every callback except the token one
     * dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Stays null until a response with code "P00000" and non-null data arrives. Both feedback
     * methods stop with a toast while it is null, and baseFeedBack reads the original field values
     * from it.
     */
    private InformationBaseRealDataBean.DataBean data;

    @Override
    public void initView() {
        // Shown before initData starts the request so that it covers the whole fetch.
        dialog= new ProgressDialog(mContext);
        dialog.show(mContext,"",true,null);
        recyclerViewCompany.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                //禁止recyclerview本身滚动
                return false;
            }
        });
        // The adapter is created over mapOrgan while the list is still empty. The success callback
        // appends rows and then calls notifyDataSetChanged.
        militaryInfoEditAdapterCompany=new MilitaryInfoEditAdapter(this,mapOrgan);
        recyclerViewCompany.setAdapter(militaryInfoEditAdapterCompany);
        tv_submit.setTextColor(getResources().getColor(R.color.black_353535));
        // Read before initData runs, so the response callback lays out rows for this mode. Both
        // branches currently set the same title and button text.
        type=getIntent().getStringExtra("type");
        if ("organ".equals(type)){
            tvCompanyTitle.setText("请修改信息");
            tv_submit.setText("下一步");
        }else if ("person".equals(type)){
            tvCompanyTitle.setText("请修改信息");
            tv_submit.setText("下一步");
        }
        initData();
    }

    /**
     * Issues a GET for the user's record, keyed by ID card number. The request is tagged
     * "GET_INFORMATION_REAL_DATA", the same tag onDestroy cancels. The outcome goes to one of four
     * callbacks: success, server error, network error or token error.
     */
    private void initData() {
        Map<String, Object> param = new HashMap<>();//传递的参数
        param.put("idCard", UserInfoManager.getCardNum(mContext));
        // This parameter is fixed at "organ" in both modes. The mode only changes how the response
        // is laid out.
        param.put("type", "organ");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getInfoList", "GET_INFORMATION_REAL_DATA", null, param, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive while the activity is finishing. Returning early keeps
                // the callback from touching its views and dialog.
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                InformationBaseRealDataBean dataBean = new Gson().fromJson(result, InformationBaseRealDataBean.class);
                // "P00000" is the success code. A parsed bean with any other code shows the
                // server's msg, and a null bean from Gson (for example an empty body) shows a
                // generic failure toast.
                if (dataBean != null&&"P00000".equals(dataBean.getCode())) {
                    if (dataBean.getData() != null) {
                        data=dataBean.getData();
                        // Organ mode builds eleven rows in fixed order. Their labels must match
                        // the ones baseFeedBack tests, because that is how each row is mapped back
                        // to a parameter name.
                        if ("organ".equals(type)){
                            //单位
                            Map<String, Object> infoName = new HashMap<String, Object>();
                            infoName.put("key","军休所名称");
                            infoName.put("value",TextUtil.isEmptyConvert(data.getOrganName()));
                            mapOrgan.add(infoName);
                            // The header shows the institution name in both modes, as well as the
                            // first organ row.
                            tvCompanyName.setText(TextUtil.isEmptyConvert(data.getOrganName()));

                            Map<String, Object> infoPostalcode = new HashMap<String, Object>();
                            infoPostalcode.put("key","邮政编码");
                            infoPostalcode.put("value",TextUtil.isEmptyConvert(data.getZipCode()));
                            mapOrgan.add(infoPostalcode);

                            Map<String, Object> infoAddress = new HashMap<String, Object>();
                            infoAddress.put("key","地址");
                            infoAddress.put("value",TextUtil.isEmptyConvert(data.getAddress()));
                            mapOrgan.add(infoAddress);

                            Map<String, Object> infoContactPerson = new HashMap<String, Object>();
                            infoContactPerson.put("key","联系人");
                            infoContactPerson.put("value",TextUtil.isEmptyConvert(data.getContactPerson()));
                            mapOrgan.add(infoContactPerson);

                            Map<String, Object> infoContactNumber = new HashMap<String, Object>();
                            infoContactNumber.put("key","值班电话");
                            infoContactNumber.put("value",TextUtil.isEmptyConvert(data.getContactNumber()));
                            mapOrgan.add(infoContactNumber);

                            Map<String, Object> infoParentOrgan = new HashMap<String, Object>();
                            infoParentOrgan.put("key","上级机构");
                            infoParentOrgan.put("value",TextUtil.isEmptyConvert(data.getParentOrganName()));
                            mapOrgan.add(infoParentOrgan);

                            Map<String, Object> infoType = new HashMap<String, Object>();
                            infoType.put("key","机构性质");
                            infoType.put("value",TextUtil.isEmptyConvert(data.getType()));
                            mapOrgan.add(infoType);

                            Map<String, Object> infoFax = new HashMap<String, Object>();
                            infoFax.put("key","机构传真");
                            infoFax.put("value",TextUtil.isEmptyConvert(data.getFax()));
                            mapOrgan.add(infoFax);

                            Map<String, Object> infoCreateTime = new HashMap<String, Object>();
                            infoCreateTime.put("key","创建时间");
                            infoCreateTime.put("value",TextUtil.isEmptyConvert(data.getCreateTime()));
                            mapOrgan.add(infoCreateTime);

                            Map<String, Object> infoCantName = new HashMap<String, Object>();
                            infoCantName.put("key","所属行政区");
                            infoCantName.put("value",TextUtil.isEmptyConvert(data.getCantName()));
                            mapOrgan.add(infoCantName);

                            Map<String, Object> infoArea = new HashMap<String, Object>();
                            infoArea.put("key","服务管理机构用房面积");
                            // The area is converted to text, passed through isEmptyConvert, and
                            // then given the unit, so an area of 120 shows as "120㎡". baseFeedBack
                            // strips the unit again before sending.
                            infoArea.put("value",TextUtil.isEmptyConvert(data.getArea()+"")+"㎡");
                            mapOrgan.add(infoArea);

                            Map<String, Object> infoChargeDept = new HashMap<String, Object>();
                            infoChargeDept.put("key","主管部门");
                            infoChargeDept.put("value",TextUtil.isEmptyConvert(data.getChargeDept()));
                            mapOrgan.add(infoChargeDept);

                        }else if ("person".equals(type)){
                            //人员
                            tvCompanyName.setText(TextUtil.isEmptyConvert(data.getOrganName()));

                            // Person mode builds eleven count rows through addCount. Their labels
                            // must match those personFeedBack maps to parameter names.
                            addCount("编制人员数量", data.getBranchCount());
                            addCount("合计工作人员", data.getPersonnelSum());
                            addCount("在职人员数量", data.getPersonnel());
                            addCount("退休工作人员", data.getRetirePersonnel());
                            addCount("代管无军籍职工", data.getEscrowCount());
                            addCount("合计人员数量", data.getCadreSum());
                            addCount("去世人员数量", data.getDeathCount());
                            addCount("离休干部人数", data.getLeaveCount());
                            addCount("退休干部人数", data.getRetireCount());
                            addCount("现有军休干部", data.getNowSum());
                            addCount("分散安置军休干部", data.getDisperseCount());

                        }
                        // A single refresh after all rows of the chosen mode have been appended.
                        militaryInfoEditAdapterCompany.notifyDataSetChanged();
                    }else {
                        // The response succeeded but carried no data, so the empty-page layout is
                        // shown instead of the list.
                        showPageLayout(R.drawable.icon_empty_other,
                                "暂无数据", false);
                    }
                } else if (dataBean != null&&!"P00000".equals(dataBean.getCode())){
                    ToastUtils.getInstance().toast("" + dataBean.getMsg());
                }else {
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
                if (isFinishing()){
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // A server-side error shows the same empty layout, with no retry offered.
                showPageLayout(R.drawable.icon_empty_other,
                        "暂无数据", false);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()){
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Network failure shows a retry layout. Its click re-shows the loading dialog and
                // calls initData again from the start.
                showNetLayout(false, new BaseActivity.OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        dialog.show(SubmitInfoActivity.this,"",true,null);
                        initData();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()){
                    return;
                }
                // On a token error the request is reissued as is. The dialog from the first
                // attempt is not dismissed here and stays up until a later callback dismisses it.
                initData();
            }
        });
    }


    /**
     * Bound by SubmitInfoActivity_ViewBinding to the close and submit views. Submit dispatches on
     * type, and a null or unknown type does nothing.
     */
    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finishAty();
                break;
            case R.id.tv_submit:
                if ("organ".equals(type)){
                    baseFeedBack();
                }else if ("person".equals(type)){
                    personFeedBack();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 军休所基本信息反馈
     */
    private void baseFeedBack() {
        // Without the loaded record there is no id to send and no original value to compare
        // against.
        if(data==null){
            ToastUtils.getInstance().toast("数据为空");
            return;}

        // The loaded record's id, passed to the upload screen together with the parameters.
        String itemId=String.valueOf(data.getId());
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        Map<String, Object> mapParam = new HashMap<String, Object>();
        List<Map<String, Object>> dataOrgan = militaryInfoEditAdapterCompany.getData();
        // 未识别的键沿用上一个参数名
        String code="";
        // Set to true when any recognized row differs from its loaded field. Submission proceeds
        // only when it is true.
        boolean isChange=false;
        // Every row is copied into mapParam under its parameter name, whether changed or not. A
        // row counts as unchanged when its text equals the loaded field, or when TextUtil.isEmpty
        // holds for both.
        for (int i = 0; i < dataOrgan.size(); i++) {
            Map<String, Object> map = dataOrgan.get(i);
            String key = String.valueOf(map.get("key"));//键名
            // String.valueOf turns a missing value into the text "null", which then compares as
            // changed against a non-empty field.
            String value = String.valueOf(map.get("value"));//值
            //军休所基本信息
            if (key.equals("军休所名称")) {
                code="organName";
                if (value.equals(data.getOrganName())
                        || TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getOrganName())) {
                    //未修改
                } else {
                    isChange=true;
                }
            } else if (key.equals("邮政编码")) {
                code="zipCode";
                if (value.equals(data.getZipCode())
                        || TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getZipCode())) {
                    //未修改
                } else {
                    isChange=true;
                }
            } else if (key.equals("地址")) {
                code="address";
                if (value.equals(data.getAddress())
                        || TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getAddress())) {
                    //未修改
                } else {
                    isChange=true;
                }
            } else if (key.equals("联系人")) {
                code="contactPerson";
                if (value.equals(data.getContactPerson())
                        || TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getContactPerson())) {
                    //未修改
                } else {
                    isChange=true;
                }
            } else if (key.equals("值班电话")) {
                code="contactNumber";
                if (value.equals(data.getContactNumber())
                        || TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getContactNumber())) {
                    //未修改
                } else {
                    isChange=true;
                }
            } else if (key.equals("上级机构")) {
                code="parentOrganName";
                if (value.equals(data.getParentOrganName())
                        || TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getParentOrganName())) {
                    //未修改
                } else {
                    isChange=true;
                }
            } else if (key.equals("机构性质")) {
                code="type";
                if (value.equals(data.getType())
                        || TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getType())) {
                    //未修改
                } else {
                    isChange=true;
                }
            } else if (key.equals("创建时间")) {
                code="createTime";
                if (value.equals(data.getCreateTime())
                        || TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getCreateTime())) {
                    //未修改
                } else {
                    isChange=true;
                }
            } else if (key.equals("服务管理机构用房面积")) {
                code="area";
                // The row text carries the unit, so it is compared against area plus "㎡". For
                // example, with a loaded area of 120 and row text "120㎡" the row is unchanged, and
                // the parameter sent is "120" once the unit is removed.
                if (value.equals(data.getArea()+"㎡")
                        || TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getArea()+"")) {
                    //未修改
                } else {
                    isChange=true;
                }
                value=value.replace("㎡","");
            } else if (key.equals("机构传真")) {
                code="fax";
                if (value.equals(data.getFax())
                        || TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getFax())) {
                    //未修改
                } else {
                    isChange=true;
                }
            } else if (key.equals("机构级别")) {
                code="level";
                if (value.equals(data.getLevel())
                        || TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getLevel())) {
                    //未修改
                } else {
                    isChange=true;
                }
            } else if (key.equals("主管部门")) {
                code="chargeDept";
                if (value.equals(data.getChargeDept())
                        || TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getChargeDept())) {
                    //未修改
                } else {
                    isChange=true;
                }
            } else if (key.equals("所属行政区")) {
                code="cantName";
                if (value.equals(data.getCantName())
                        || TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getCantName())) {
                    //未修改
                } else {
                    isChange=true;
                }
            }
            // Runs for every row. When two rows resolve to the same code, the later value replaces
            // the earlier one.
            mapParam.put(code, value);
        }
        // If no row changed, a toast asks for an edit and the screen stays open. Otherwise the
        // full map goes to UploadPhotoActivity with type 0, which marks this path (the personnel
        // path sends 1), together with itemId and isChange, under request code 1001.
        if (!isChange){
            ToastUtils.getInstance().toast("请填写需要修改的信息");
            return;
        }else {
            Intent toActivity = new Intent(mContext, UploadPhotoActivity.class);
            // HashMap implements Serializable, which lets the map travel as a single intent extra.
            toActivity.putExtra("data", (Serializable) mapParam);
            toActivity.putExtra("type",0);
            toActivity.putExtra("itemId",itemId);
            toActivity.putExtra("isChange",isChange);
            startActivityForResult(toActivity,1001);
        }

    }

    /**
     * 编制人员情况的一行：标签与人数
     */
    private void addCount(String key, String count) {
        // Builds a row with the same "key"/"value" shape the organ rows use, so the adapter and
        // personFeedBack treat both modes alike.
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("key", key);
        info.put("value", TextUtil.isEmptyConvert(count));
        mapOrgan.add(info);
    }

    /**
     * 编制人员情况反馈
     */
    private void personFeedBack() {
        if(data==null) {
            ToastUtils.getInstance().toast("数据为空");
            return;
        }
        // Unlike baseFeedBack, this path does no change detection. isChange is always sent as true
        // and submission always proceeds once data has loaded.
        String itemId=String.valueOf(data.getId());
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        Map<String, Object> mapParam = new HashMap<String, Object>();
        List<Map<String, Object>> dataPerson = militaryInfoEditAdapterCompany.getData();
        // 未识别的键沿用上一个参数名
        String code="";
        for (int i = 0; i < dataPerson.size(); i++) {
            Map<String, Object> map = dataPerson.get(i);
            String key = String.valueOf(map.get("key"));//键名
            String value = String.valueOf(map.get("value"));//值
            if (key.equals("编制人员数量")) {
                code="branchCount";
            } else if (key.equals("合计工作人员")) {
                code="personnelSum";
            } else if (key.equals("在职人员数量")) {
                code="personnel";
            } else if (key.equals("退休工作人员")) {
                code="retirePersonnel";
            } else if (key.equals("代管无军籍职工")) {
                code="escrowCount";
            } else if (key.equals("合计人员数量")) {
                code="cadreSum";
            } else if (key.equals("去世人员数量")) {
                code="deathCount";
            } else if (key.equals("离休干部人数")) {
                code="leaveCount";
            } else if (key.equals("退休干部人数")) {
                code="retireCount";
            } else if (key.equals("现有军休干部")) {
                code="nowSum";
            } else if (key.equals("分散安置军休干部")) {
                code="disperseCount";
            }
            // Every row's value is sent under its mapped code. A repeated code keeps only the last
            // value.
            mapParam.put(code, value);
        }
        Intent toActivity = new Intent(mContext, UploadPhotoActivity.class);
        toActivity.putExtra("data", (Serializable) mapParam);
        // Type 1 tells the upload screen this is the personnel submission.
        toActivity.putExtra("type",1);
        toActivity.putExtra("itemId",itemId);
        toActivity.putExtra("isChange",true);
        startActivityForResult(toActivity,1001);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks resultCode, not requestCode, so a 1001 result from the upload screen also
        // closes this one.
        if (resultCode == 1001){
            finishAty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the fetch by the tag it was issued under, so the callbacks do not run for a
        // destroyed screen.
        OkGoUtils.getInstance().cancel("GET_INFORMATION_REAL_DATA");
    }
    @Override
    public int initLayout() {
        // Layout inflated for this screen. It must contain every view id that
        // SubmitInfoActivity_ViewBinding looks up.
        return R.layout.activity_information_submit_info;
    }
}
