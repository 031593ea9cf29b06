/*
 * Shows a person's record as an editable list of labelled rows and passes the edited values on to
 * UploadPhotoActivity. initView prepares the list and reads an optional idCard extra. initData
 * then fetches the record for that card number, or for the logged-in user's number, and fills the
 * shared row list with twelve rows. On submit, personFeedBack compares each row with the loaded
 * record and starts the upload page only if at least one row differs. Each load callback returns
 * early once the activity is finishing, and result code 1001 from the launched page closes this
 * one.
 */
package com.caldanor.vista.ah.module.main.my.militaryinfo.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.caldanor.vista.ah.module.main.my.militaryinfo.bean.MilitaryBaseRealDataBean;
import com.caldanor.vista.ah.module.main.my.userinfo.UploadPhotoActivity;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryInfoEditAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc：信息纠错页
 */

public class MilitaryBaseFeedBackActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_level)
    TextView tvCompanyLevel;
    @BindView(R.id.recyclerView_company)
    RecyclerView recyclerViewCompany;
    @BindView(R.id.tv_company_title)
    TextView tvCompanyTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Shown in initView and again on a network retry. The success, server-error and no-network
     * load callbacks dismiss it; the token-error path leaves it showing.
     */
    private ProgressDialog dialog;
    private MilitaryInfoEditAdapter militaryInfoEditAdapterCompany;
    /**
     * Row list handed to the adapter. Each row is a map with a "key" label and a "value" text, and
     * onSuccess appends the loaded rows here before notifying the adapter.
     */
    private List<Map<String, Object>> mapOrgan = new ArrayList<>();
    /**
     * The record from the last successful load. It stays null until then, and the submit click
     * refuses to go on while it is null.
     */
    private MilitaryBaseRealDataBean.DataBean data;
    /**
     * Card number passed in by the caller. When the extra is absent or empty, initData falls back
     * to the logged-in user's card number.
     */
    private String idCard;

    @Override
    public int initLayout() {
        return R.layout.activity_information_submit_info;
    }

    @Override
    public void initView() {
        dialog = new ProgressDialog(mContext);
        // The dialog is shown before the request starts; the load callbacks dismiss it when a
        // result arrives.
        dialog.show(MilitaryBaseFeedBackActivity.this, "", true, null);
        recyclerViewCompany.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mapOrgan, which stays empty until onSuccess fills it and calls
        // notifyDataSetChanged.
        militaryInfoEditAdapterCompany = new MilitaryInfoEditAdapter(this, mapOrgan);
        recyclerViewCompany.setAdapter(militaryInfoEditAdapterCompany);
        tvSubmit.setTextColor(getResources().getColor(R.color.black_353535));
        tvSubmit.setText("下一步");
        tvCompanyTitle.setText("请修改信息");
        // Read before initData is called, because initData builds its query from this field.
        if (getIntent() != null && !TextUtil.isEmpty(getIntent().getStringExtra("idCard"))) {
            idCard = getIntent().getStringExtra("idCard");
        }
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        if (TextUtil.isEmpty(idCard)) {
            map.put("idCard", UserInfoManager.getCardNum(mContext));
        } else {
            map.put("idCard", idCard);
        }
        map.put("type", "cadre");
        // The tag GET_INFORMATION_REAL_DATA is the one onDestroy cancels. Four result callbacks
        // follow: success, server error, no network and token error.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getInfoList", "GET_INFORMATION_REAL_DATA", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // If the activity is already closing when the response arrives, this returns
                // without touching the dialog, the list or the page layout.
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Gson returns null for an empty body. That case skips both checks below and ends
                // at the fixed failure toast.
                MilitaryBaseRealDataBean militaryBaseRealDataBean = new Gson().fromJson(result, MilitaryBaseRealDataBean.class);
                // Rows are filled only when the code is P00000 and data is non-null. With the same
                // code but null data, the empty page is shown instead.
                if (militaryBaseRealDataBean != null && "P00000".equals(militaryBaseRealDataBean.getCode())) {
                    if (militaryBaseRealDataBean.getData() != null) {
                        data = militaryBaseRealDataBean.getData();
                        // Rows are built in a fixed order of twelve labels. personFeedBack maps
                        // these exact labels back to field names, so adding a row here also needs
                        // a matching branch there.
                        Map<String, Object> mapName = new HashMap<>();
                        mapName.put("key", "姓名");
                        mapName.put("value", TextUtil.isEmptyConvert(data.getName()));
                        mapOrgan.add(mapName);
                        Map<String, Object> mapIdCard = new HashMap<>();
                        mapIdCard.put("key", "身份证号");
                        mapIdCard.put("value", TextUtil.isEmptyConvert(data.getIdCard()));
                        mapOrgan.add(mapIdCard);
                        Map<String, Object> mapNation = new HashMap<>();
                        mapNation.put("key", "民族");
                        mapNation.put("value", TextUtil.isEmptyConvert(data.getNation()));
                        mapOrgan.add(mapNation);
                        Map<String, Object> mapDomicile = new HashMap<>();
                        mapDomicile.put("key", "户籍所在地");
                        mapDomicile.put("value", TextUtil.isEmptyConvert(data.getDomicile()));
                        mapOrgan.add(mapDomicile);
                        Map<String, Object> mapEducationLevel = new HashMap<>();
                        mapEducationLevel.put("key", "文化程度");
                        mapEducationLevel.put("value", TextUtil.isEmptyConvert(data.getEducationLevel()));
                        mapOrgan.add(mapEducationLevel);
                        Map<String, Object> mapMaritalStatus = new HashMap<>();
                        mapMaritalStatus.put("key", "婚姻状况");
                        mapMaritalStatus.put("value", TextUtil.isEmptyConvert(data.getMaritalStatus()));
                        mapOrgan.add(mapMaritalStatus);
                        Map<String, Object> mapInvalidismType = new HashMap<>();
                        mapInvalidismType.put("key", "伤残属别");
                        mapInvalidismType.put("value", TextUtil.isEmptyConvert(data.getInvalidismType()));
                        mapOrgan.add(mapInvalidismType);
                        Map<String, Object> mapInvalidismLevel = new HashMap<>();
                        mapInvalidismLevel.put("key", "伤残等级");
                        mapInvalidismLevel.put("value", TextUtil.isEmptyConvert(data.getInvalidismLevel()));
                        mapOrgan.add(mapInvalidismLevel);
                        Map<String, Object> mapAddress = new HashMap<>();
                        mapAddress.put("key", "家庭住址");
                        mapAddress.put("value", TextUtil.isEmptyConvert(data.getAddress()));
                        mapOrgan.add(mapAddress);
                        Map<String, Object> mapMilitaryType = new HashMap<>();
                        mapMilitaryType.put("key", "军休类别");
                        mapMilitaryType.put("value", TextUtil.isEmptyConvert(data.getMilitaryType()));
                        mapOrgan.add(mapMilitaryType);
                        Map<String, Object> mapPersonType = new HashMap<>();
                        mapPersonType.put("key", "人员类别");
                        mapPersonType.put("value", TextUtil.isEmptyConvert(data.getPersonType()));
                        mapOrgan.add(mapPersonType);
                        Map<String, Object> mapLevel = new HashMap<>();
                        mapLevel.put("key", "职务等级");
                        mapLevel.put("value", TextUtil.isEmptyConvert(data.getLevel()));
                        mapOrgan.add(mapLevel);
                        // A single notify after all twelve rows are appended redraws the list
                        // once.
                        militaryInfoEditAdapterCompany.notifyDataSetChanged();
                        return;
                    } else {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        return;
                    }
                }
                // A parsed response with any other code shows the server's own message. A null
                // parse result shows the fixed failure text instead.
                if (militaryBaseRealDataBean != null && !"P00000".equals(militaryBaseRealDataBean.getCode())) {
                    ToastUtils.getInstance().toast("" + militaryBaseRealDataBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String e) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // A server-side error is shown as the empty-data page rather than as a toast.
                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The retry handler shows the dialog again, because it was dismissed just above,
                // and then repeats the whole request through initData.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        dialog.show(MilitaryBaseFeedBackActivity.this, "", true, null);
                        initData();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // On a token error the same request is sent again through initData. The dialog is
                // not dismissed, so it stays up across the repeat.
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
                // data is set only by a successful load. Pressing submit before that, or after a
                // failed load, shows a toast instead of building the feedback.
                if (data == null) {
                    ToastUtils.getInstance().toast("数据为空");
                    return;
                }
                personFeedBack();
                break;
        }
    }

    private void personFeedBack() {
        // The record id comes from the loaded data, not from the edited rows, so editing the rows
        // cannot change which record is referenced.
        String itemId = String.valueOf(data.getId());
        List<String> listUrl = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        // Rows are read back through the adapter rather than straight from mapOrgan, and each one
        // is compared with the loaded record below.
        List<Map<String, Object>> personFeedBackData = militaryInfoEditAdapterCompany.getData();
        // Set to true by the first row that differs from the loaded record and never reset inside
        // the loop.
        boolean isChange = false;
        // an unknown label keeps the field name of the previous row
        String key = "";
        for (int i = 0; i < personFeedBackData.size(); i++) {
            Map<String, Object> resultMap = personFeedBackData.get(i);
            String label = String.valueOf(resultMap.get("key"));
            String value = String.valueOf(resultMap.get("value"));
            // Each branch sets the field name for its label and compares the row with the matching
            // getter. Both 现住址 and 家庭住址 map to address; the load creates only the 家庭住址 row.
            if (label.equals("姓名")) {
                key = "name";
                // A row is unchanged if it equals the loaded value, or if both it and the loaded
                // value are empty. For example, "abc" edited to "" or "abd" is a change.
                if (value.equals(data.getName()) || (TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getName()))) {

                } else {
                    isChange = true;
                }
            } else if (label.equals("身份证号")) {
                key = "idCard";
                if (value.equals(data.getIdCard()) || (TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getIdCard()))) {

                } else {
                    isChange = true;
                }
            } else if (label.equals("民族")) {
                key = "nation";
                if (value.equals(data.getNation()) || (TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getNation()))) {

                } else {
                    isChange = true;
                }
            } else if (label.equals("户籍所在地")) {
                key = "domicile";
                if (value.equals(data.getDomicile()) || (TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getDomicile()))) {

                } else {
                    isChange = true;
                }
            } else if (label.equals("现住址")) {
                key = "address";
                if (value.equals(data.getAddress()) || (TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getAddress()))) {

                } else {
                    isChange = true;
                }
            } else if (label.equals("文化程度")) {
                key = "educationLevel";
                if (value.equals(data.getEducationLevel()) || (TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getEducationLevel()))) {

                } else {
                    isChange = true;
                }
            } else if (label.equals("婚姻状况")) {
                key = "maritalStatus";
                if (value.equals(data.getMaritalStatus()) || (TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getMaritalStatus()))) {

                } else {
                    isChange = true;
                }
            } else if (label.equals("伤残属别")) {
                key = "invalidismType";
                if (value.equals(data.getInvalidismType()) || (TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getInvalidismType()))) {

                } else {
                    isChange = true;
                }
            } else if (label.equals("伤残等级")) {
                key = "invalidismLevel";
                if (value.equals(data.getInvalidismLevel()) || (TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getInvalidismLevel()))) {

                } else {
                    isChange = true;
                }
            } else if (label.equals("家庭住址")) {
                key = "address";
                if (value.equals(data.getAddress()) || (TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getAddress()))) {

                } else {
                    isChange = true;
                }
            } else if (label.equals("军休类别")) {
                key = "militaryType";
                if (value.equals(data.getMilitaryType()) || (TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getMilitaryType()))) {

                } else {
                    isChange = true;
                }
            } else if (label.equals("人员类别")) {
                key = "personType";
                if (value.equals(data.getPersonType()) || (TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getPersonType()))) {

                } else {
                    isChange = true;
                }
            } else if (label.equals("职务等级")) {
                key = "level";
                if (value.equals(data.getLevel()) || (TextUtil.isEmpty(value) && TextUtil.isEmpty(data.getLevel()))) {

                } else {
                    isChange = true;
                }
            }
            // Every row is stored, changed or not. The twelve loaded rows give twelve distinct
            // keys, and a later row with the same key overwrites the earlier entry.
            map.put(key, value);
        }
        // For example, if only the 民族 row was edited, isChange is true and all twelve entries go
        // to the next page. If no row differs, the page stays open with a prompt.
        if (!isChange) {
            ToastUtils.getInstance().toast("请填写需要修改的信息");
            return;
        }
        Intent intent = new Intent(mContext, UploadPhotoActivity.class);
        // HashMap implements Serializable, so the whole field map travels as one extra.
        intent.putExtra("data", (Serializable) map);
        intent.putExtra("type", 2);
        intent.putExtra("itemId", itemId);
        // isChange is always true at this point, because the unchanged case returned above.
        intent.putExtra("isChange", isChange);
        // Request code 1001. onActivityResult closes this page when the returned result code is
        // 1001.
        startActivityForResult(intent, 1001);
    }

    private void doFeedBack(String json) {
        OkGoUtils.getInstance().UpJson("http://203.0.113.10:8001/tyjr-military-api/military/feedback/addInformation", "GET_INFORMATION_FEEDBACK", json, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                NormalBean normalBean = new Gson().fromJson(result, NormalBean.class);
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                    ToastUtils.getInstance().toast("反馈成功");
                    finishAty();
                } else {
                    ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(normalBean.getMsg()));
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String e) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast("" + e);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                doFeedBack(json);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the load by the same tag initData passed to the request.
        OkGoUtils.getInstance().cancel("GET_INFORMATION_REAL_DATA");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any page launched from here
        // that returns 1001 also closes this one.
        if (resultCode == 1001) {
            finishAty();
        }
    }
}
