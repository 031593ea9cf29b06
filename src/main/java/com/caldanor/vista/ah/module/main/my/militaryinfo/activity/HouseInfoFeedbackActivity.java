/*
 * Loads one person's housing record from the server and shows it as label/value rows in a list,
 * then routes the submit button according to the "type" extra. The card number comes from the
 * "idCard" extra when it is present, otherwise from the stored user. In "relocation" mode each row
 * is compared with the loaded record, and when at least one differs the whole row map is handed to
 * UploadPhotoActivity. In "now" mode the list gets two fixed rows, and submit waits one second,
 * shows a success toast and closes. The activity finishes when the launched screen returns result
 * code 1001.
 */
package com.caldanor.vista.ah.module.main.my.militaryinfo.activity;

import android.content.Intent;
import android.os.Handler;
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
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.caldanor.vista.ah.module.main.my.militaryinfo.bean.MilitaryHouseRealDataBean;
import com.caldanor.vista.ah.module.main.my.userinfo.UploadPhotoActivity;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryInfoEditAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseInfoFeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_level)
    TextView tvCompanyLevel;
    @BindView(R.id.recyclerView_company)
    RecyclerView recyclerViewCompany;
    @BindView(R.id.tv_house_feedback_title)
    TextView tv_house_feedback_title;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Progress overlay shown in initView before the load request and dismissed by each load
     * callback; the network-retry path shows it again.
     */
    private ProgressDialog dialog;

    /**
     * Built over the same list instance as mapOrgan, so refilling mapOrgan and calling
     * notifyDataSetChanged is enough to redraw the rows.
     */
    private MilitaryInfoEditAdapter militaryInfoEditAdapterCompany;
    /**
     * One map per row, with a "key" entry holding the label and a "value" entry holding the shown
     * value; relocationFeedBack identifies rows only by the label text.
     */
    private List<Map<String, Object>> mapOrgan = new ArrayList<>();
    /**
     * Record from the last successful load; it stays null until then, and relocationFeedBack
     * refuses to run while it is null.
     */
    private MilitaryHouseRealDataBean.DataBean data;

    /**
     * The default is overwritten in initView by the launcher's "type" extra; only "relocation" and
     * "now" are handled.
     */
    private String type = "relocation";
    /**
     * Runs the delayed close in "now" mode on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Set only when the launcher passes a non-empty "idCard" extra; initData falls back to the
     * stored user's card number otherwise.
     */
    private String idCard;

    @Override
    public int initLayout() {
        return R.layout.activity_house_info_feedback;
    }

    @Override
    public void initView() {
        dialog = new ProgressDialog(mContext);
        dialog.show(this, "", true, null);
        // Turns off the list's own vertical scrolling.
        recyclerViewCompany.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //创建并设置Adapter
        militaryInfoEditAdapterCompany = new MilitaryInfoEditAdapter(this, mapOrgan);
        recyclerViewCompany.setAdapter(militaryInfoEditAdapterCompany);
        tv_submit.setTextColor(getResources().getColor(R.color.black_353535));
        tv_submit.setText("下一步");
        // Every later branch calls equals on this value, so the launching Intent is expected to
        // carry "relocation" or "now".
        type = getIntent().getStringExtra("type");
        if (type.equals("relocation")) {
            tv_house_feedback_title.setText("请修改信息");
        } else if (type.equals("now")) {
            tv_house_feedback_title.setText("请修改信息");
        }

        // Read before initData so the request can use the passed card number.
        if (getIntent() != null && !TextUtil.isEmpty(getIntent().getStringExtra("idCard"))) {
            idCard = getIntent().getStringExtra("idCard");
        }
        initData();
    }

    private void initData() {
        Map<String,Object> map = new HashMap<>();
        // Empty or missing passed number means the current user's own card number is queried.
        if (TextUtil.isEmpty(idCard)){
            map.put("idCard", UserInfoManager.getCardNum(mContext));
        }
        else{
            map.put("idCard",idCard);
        }
        map.put("type","house");
        // The tag "GET_INFORMATION_REAL_DATA" is the one onDestroy cancels; the callbacks that
        // follow handle success, server error, network error and token error in turn.
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-military-api/military/military/getInfoList",
                "GET_INFORMATION_REAL_DATA", null,map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {

                        // Skips all UI work once the activity is finishing, since the response can
                        // arrive after the user has left.
                        if (HouseInfoFeedbackActivity.this.isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        try{
                            // Parsing sits inside the try, so malformed JSON or any exception
                            // while building rows falls through to the empty-page layout.
                            MilitaryHouseRealDataBean jsonBean = new Gson().fromJson(data,
                                    MilitaryHouseRealDataBean.class);
                            // A response counts as success only with code "P00000"; a success with
                            // null data shows the empty page instead of rows.
                            if (jsonBean != null && "P00000".equals(jsonBean.getCode())) {
                                if (jsonBean.getData() != null) {
                                    HouseInfoFeedbackActivity.this.data = jsonBean.getData();
                                    // Clearing first keeps a reload, such as the token retry, from
                                    // appending a second copy of the rows.
                                    mapOrgan.clear();
                                    //如果是重新分配
                                    if (type.equals("relocation")) {
                                        // Twenty rows are built in a fixed order, and their labels
                                        // must match the label strings relocationFeedBack tests,
                                        // or those rows will not be mapped to a field name there.
                                        Map<String,Object> map = new HashMap<>();
                                        map.put("key","服务管理机构名称");
                                        map.put("value", TextUtil.isEmptyConvert(HouseInfoFeedbackActivity.this.data.getOrganName()));
                                        mapOrgan.add(map);
                                        Map<String,Object> map2  = new HashMap<>();
                                        map2.put("key","军休干部姓名");
                                        map2.put("value", TextUtil.isEmptyConvert(HouseInfoFeedbackActivity.this.data.getName()));
                                        mapOrgan.add(map2);
                                        Map<String,Object> map3 = new HashMap<>();
                                        map3.put("key","身份证号");
                                        map3.put("value",TextUtil.isEmptyConvert(HouseInfoFeedbackActivity.this.data.getIdCard()));
                                        mapOrgan.add(map3);
                                        Map<String,Object> map4 = new HashMap<>();
                                        map4.put("key","是否分配安置住房");
                                        // Some values are stored straight from the getter rather
                                        // than through isEmptyConvert, so they can be null;
                                        // relocationFeedBack turns a null value into "" before
                                        // comparing.
                                        map4.put("value",HouseInfoFeedbackActivity.this.data.getIsAssignment());
                                        mapOrgan.add(map4);
                                        Map<String,Object> map5 = new HashMap<>();
                                        map5.put("key","货币补差情况");
                                        map5.put("value",HouseInfoFeedbackActivity.this.data.getHbbcInfo());
                                        mapOrgan.add(map5);
                                        Map<String,Object> map6 = new HashMap<>();
                                        map6.put("key","现住房类型");
                                        map6.put("value",HouseInfoFeedbackActivity.this.data.getHousingType());
                                        mapOrgan.add(map6);
                                        Map<String,Object> map7 = new HashMap<>();
                                        map7.put("key","小区名称");
                                        map7.put("value",TextUtil.isEmptyConvert(HouseInfoFeedbackActivity.this.data.getVillageName()));
                                        mapOrgan.add(map7);
                                        Map<String,Object> map8 = new HashMap<>();
                                        map8.put("key","栋号");
                                        map8.put("value",TextUtil.isEmptyConvert(HouseInfoFeedbackActivity.this.data.getBuildingCode()));
                                        mapOrgan.add(map8);
                                        Map<String,Object> map9 = new HashMap<>();
                                        map9.put("key","单元号");
                                        map9.put("value",TextUtil.isEmptyConvert(HouseInfoFeedbackActivity.this.data.getUnitCode()));
                                        mapOrgan.add(map9);
                                        Map<String,Object> map10 = new HashMap<>();
                                        map10.put("key","室号");
                                        map10.put("value",TextUtil.isEmptyConvert(HouseInfoFeedbackActivity.this.data.getRoomCode()));
                                        mapOrgan.add(map10);
                                        Map<String,Object> map11 = new HashMap<>();
                                        map11.put("key","入住时间");
                                        map11.put("value",TextUtil.isEmptyConvert(HouseInfoFeedbackActivity.this.data.getHousingDate()));
                                        mapOrgan.add(map11);
                                        Map<String,Object> map12 = new HashMap<>();
                                        map12.put("key","是否办理购房手续");
                                        map12.put("value",HouseInfoFeedbackActivity.this.data.getIsGfsx());
                                        mapOrgan.add(map12);
                                        Map<String,Object> map13 = new HashMap<>();
                                        map13.put("key","购房时间");
                                        map13.put("value",TextUtil.isEmptyConvert(HouseInfoFeedbackActivity.this.data.getBuyDate()));
                                        mapOrgan.add(map13);
                                        Map<String,Object> map14 = new HashMap<>();
                                        map14.put("key","产权证办理情况");
                                        map14.put("value",HouseInfoFeedbackActivity.this.data.getPropertyRight());
                                        mapOrgan.add(map14);
                                        Map<String,Object> map15 = new HashMap<>();
                                        map15.put("key","现居住人类别");
                                        map15.put("value",HouseInfoFeedbackActivity.this.data.getResidentType());
                                        mapOrgan.add(map15);
                                        Map<String,Object> map16 = new HashMap<>();
                                        map16.put("key","现居住人姓名");
                                        map16.put("value",TextUtil.isEmptyConvert(HouseInfoFeedbackActivity.this.data.getResidentName()));
                                        mapOrgan.add(map16);
                                        Map<String,Object> map17 = new HashMap<>();
                                        map17.put("key","过户情况");
                                        map17.put("value",HouseInfoFeedbackActivity.this.data.getTransferInfo());
                                        mapOrgan.add(map17);
                                        Map<String,Object> map18 = new HashMap<>();
                                        map18.put("key","使用情况");
                                        map18.put("value",HouseInfoFeedbackActivity.this.data.getUsageInfo());
                                        mapOrgan.add(map18);
                                        Map<String,Object> map19 = new HashMap<>();
                                        map19.put("key","分散安置住房地址");
                                        map19.put("value",TextUtil.isEmptyConvert(HouseInfoFeedbackActivity.this.data.getEmplaceAddress()));
                                        mapOrgan.add(map19);
                                        Map<String,Object> map20 = new HashMap<>();
                                        map20.put("key","现住房地址");
                                        map20.put("value",TextUtil.isEmptyConvert(HouseInfoFeedbackActivity.this.data.getAddress()));
                                        mapOrgan.add(map20);
                                    } else {
                                        //否则显示下面的新数据
                                        Map<String,Object> map = new HashMap<>();
                                        // Any type other than "relocation" gets two rows of fixed
                                        // text, and nothing from the loaded record is used.
                                        map.put("key","房屋地址");
                                        map.put("value","示例省示例市示例区示例花园1号楼1单元101室");
                                        mapOrgan.add(map);
                                        Map<String,Object> map2 = new HashMap<>();
                                        map2.put("key","建筑面积");
                                        map2.put("value","90m³");
                                        mapOrgan.add(map2);
                                    }
                                    // Called once after all rows are added, whichever branch built
                                    // them.
                                    militaryInfoEditAdapterCompany.notifyDataSetChanged();
                                } else {
                                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                                }
                            }
                            else if(jsonBean!=null && !"P00000".equals(jsonBean.getCode())){
                                ToastUtils.getInstance().toast(""+jsonBean.getMsg());
                            }
                            else {
                                ToastUtils.getInstance().toast("数据加载失败");
                            }
                        } catch (Exception p) {
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String data) {

                        if (HouseInfoFeedbackActivity.this.isFinishing()) {
                            return;
                        }
                        // Clears any page layout shown earlier before the empty-page layout
                        // replaces it.
                        hidePageLayout();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {

                        if (HouseInfoFeedbackActivity.this.isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // The retry click shows the progress dialog again and repeats the whole
                        // load, which clears and rebuilds the rows on success.
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                dialog.show(HouseInfoFeedbackActivity.this, "", true, null);
                                initData();
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {

                        if (HouseInfoFeedbackActivity.this.isFinishing()) {
                            return;
                        }
                        // Reissues the same request with the same parameters after a token error.
                        initData();
                    }
                });
    }

    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finishAty();
                break;
            case R.id.tv_submit:
                // "relocation" compares the edits and moves on to photo upload, while "now" only
                // shows a toast after a one-second delay and closes; nothing is sent to the server
                // on that path.
                if (type.equals("relocation")) {
                    relocationFeedBack();
                } else if (type.equals("now")) {
                    //提交信息
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                            ToastUtils.getInstance().displayToastLong("信息反馈成功");
                            finishAty();
                        }
                    }, 1000);
                }
                break;
            default:
                break;
        }
    }

    private void relocationFeedBack() {
        // Without a loaded record there is nothing to compare against, so submit stops with a
        // toast.
        if (this.data == null) {
            ToastUtils.getInstance().toast("数据为空");
            return;
        }
        // The record id goes to the next screen as a String; String.valueOf means a null id
        // becomes "null".
        String itemId = String.valueOf(this.data.getId());
        new ArrayList<>();

        Map<String,Object> changeInfoMap = new HashMap<>();
        // Reads the rows the adapter currently holds; their values are treated as the text to
        // submit.
        List<Map<String, Object>> data1 = militaryInfoEditAdapterCompany.getData();
        boolean isChange = false;
        String key = "";
        // Each recognised label picks the request field name, and isChange flips to true as soon
        // as one value differs from the loaded record. Every row is still written into
        // changeInfoMap, so the next screen receives all fields, not only the changed ones.
        for (int i = 0; i < data1.size(); i++) {
            String text = String.valueOf(data1.get(i).get("key"));
            Object value = data1.get(i).get("value");
            // A null cell value becomes "", which sameValue treats as equal to a null original.
            String editText = value == null ? "" : String.valueOf(value);
            // Example: if the row "小区名称" holds "A" and the record's village name is "B", key
            // becomes "villageName", isChange becomes true, and changeInfoMap gets "villageName" →
            // "A".
            if ("服务管理机构名称".equals(text)) {
                if (sameValue(editText, this.data.getOrganName())) {
                    key = "organName";
                } else {
                    key = "organName";
                    isChange = true;
                }
            } else if ("军休干部姓名".equals(text)) {
                if (sameValue(editText, this.data.getName())) {
                    key = "name";
                } else {
                    key = "name";
                    isChange = true;
                }
            } else if ("身份证号".equals(text)) {
                if (sameValue(editText, this.data.getIdCard())) {
                    key = "idCard";
                } else {
                    key = "idCard";
                    isChange = true;
                }
            } else if ("是否分配安置住房".equals(text)) {
                if (sameValue(editText, this.data.getIsAssignment())) {
                    key = "isAssignment";
                } else {
                    key = "isAssignment";
                    isChange = true;
                }
            } else if ("货币补差情况".equals(text)) {
                if (sameValue(editText, this.data.getHbbcInfo())) {
                    key = "hbbcInfo";
                } else {
                    key = "hbbcInfo";
                    isChange = true;
                }
            } else if ("现住房类型".equals(text)) {
                if (sameValue(editText, this.data.getHousingType())) {
                    key = "housingType";
                } else {
                    key = "housingType";
                    isChange = true;
                }
            }else if ("小区名称".equals(text)){
                if(sameValue(editText, this.data.getVillageName())){
                    key = "villageName";
                }
                else{
                    key = "villageName";
                    isChange = true;
                }
            }
            else if ("栋号".equals(text)){
                if(sameValue(editText, this.data.getBuildingCode())){
                    key = "buildingCode";
                }
                else{
                    key = "buildingCode";
                    isChange = true;
                }
            }else if ("单元号".equals(text)){
                if(sameValue(editText, this.data.getUnitCode())){
                    key = "unitCode";
                }
                else{
                    key = "unitCode";
                    isChange = true;
                }
            }else if ("室号".equals(text)){
                if(sameValue(editText, this.data.getRoomCode())){
                    key = "roomCode";
                }
                else{
                    key = "roomCode";
                    isChange = true;
                }
            }else if ("入住时间".equals(text)){
                if(sameValue(editText, this.data.getHousingDate())){
                    key = "housingDate";
                }
                else{
                    key = "housingDate";
                    isChange = true;
                }
            }else if ("是否办理购房手续".equals(text)){
                if(sameValue(editText, this.data.getIsGfsx())){
                    key = "isGfsx";
                }
                else{
                    key = "isGfsx";
                    isChange = true;
                }
            }else if ("购房时间".equals(text)){
                if(sameValue(editText, this.data.getBuyDate())){
                    key = "buyDate";
                }
                else{
                    key = "buyDate";
                    isChange = true;
                }
            }else if ("产权证办理情况".equals(text)){
                if(sameValue(editText, this.data.getPropertyRight())){
                    key = "propertyRight";
                }
                else{
                    key = "propertyRight";
                    isChange = true;
                }
            }else if ("现居住人类别".equals(text)){
                if(sameValue(editText, this.data.getResidentType())){
                    key = "residentType";
                }
                else{
                    key = "residentType";
                    isChange = true;
                }
            }else if ("现居住人姓名".equals(text)){
                if(sameValue(editText, this.data.getResidentName())){
                    key = "residentName";
                }
                else{
                    key = "residentName";
                    isChange = true;
                }
            }else if ("过户情况".equals(text)){
                if(sameValue(editText, this.data.getTransferInfo())){
                    key = "transferInfo";
                }
                else{
                    key = "transferInfo";
                    isChange = true;
                }
            }else if ("使用情况".equals(text)){
                if(sameValue(editText, this.data.getUsageInfo())){
                    key = "usageInfo";
                }
                else{
                    key = "usageInfo";
                    isChange = true;
                }
            }else if ("分散安置住房地址".equals(text)){
                if(sameValue(editText, this.data.getEmplaceAddress())){
                    key = "emplaceAddress";
                }
                else{
                    key = "emplaceAddress";
                    isChange = true;
                }
            }else if ("现住房地址".equals(text)){
                if(sameValue(editText, this.data.getAddress())){
                    key = "address";
                }
                else{
                    key = "address";
                    isChange = true;
                }
            }
            // The value is stored under the field name chosen for this row; duplicate field names
            // overwrite, so each field holds its last row's text.
            changeInfoMap.put(key,editText);
        }
        // With no row differing from the record, the user is told to edit something and no screen
        // is opened.
        if(!isChange){
            ToastUtils.getInstance().toast("请填写需要修改的信息");
            return;
        }
        Intent intent = new Intent(this.mContext, UploadPhotoActivity.class);
        // The HashMap is passed as a Serializable extra, with mode 3, the record id and the change
        // flag, which is always true by this point.
        intent.putExtra("data", (Serializable) changeInfoMap);
        intent.putExtra("type", 3);
        intent.putExtra("itemId", itemId);
        intent.putExtra("isChange", isChange);
        // Request code 1001; onActivityResult closes this screen only when the result code is also
        // 1001.
        startActivityForResult(intent, 1001);
    }

    /**
     * Treats a null original as equal only to empty text; otherwise String.equals against the
     * original object decides. Examples: ("", null) gives true, ("x", null) gives false, ("x",
     * "x") gives true. An original that is not a String, such as a number, never equals the edited
     * text.
     */
    private static boolean sameValue(String edit, Object orig) {
        return orig == null ? edit.isEmpty() : edit.equals(orig);
    }

    /**
     * 信息反馈
     *
     * @param data json数据
     */
    private void doFeedBack(String data) {
        // Posts the given JSON body under the tag "GET_INFORMATION_FEEDBACK"; on code "P00000" it
        // shows a toast and closes the screen, otherwise it shows the server message.
        OkGoUtils.getInstance().UpJson("http://203.0.113.1:8001/tyjr-military-api/military/feedback/addInformation",
                "GET_INFORMATION_FEEDBACK", data,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {

                        // The dialog is dismissed only after the result is handled, on both the
                        // success and the failure branch.
                        NormalBean jsonBean = new Gson().fromJson(data, NormalBean.class);
                        if (jsonBean != null && "P00000".equals(jsonBean.getCode())) {
                            ToastUtils.getInstance().toast("反馈成功");
                            finishAty();
                        } else {
                            ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(jsonBean.getMsg()));
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String data) {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // The error text from the helper is shown as is; prefixing "" turns a null
                        // into the text "null".
                        ToastUtils.getInstance().toast("" + data);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {

                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // Network failure only shows a toast and does not retry.
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {

                        // A token error resends the same JSON body; here the data parameter is the
                        // method's own argument, not the callback's.
                        doFeedBack(data);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the load request, by the tag used in initData.
        OkGoUtils.getInstance().cancel("GET_INFORMATION_REAL_DATA");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares the result code, not the request code, with 1001; any other result leaves this
        // screen open so the user can edit again.
        if (resultCode == 1001) {
            finishAty();
        }
    }
}
