/*
 * Shows a sign-up form for either a recuperation stay or an activity, chosen by the status extra.
 * Status "0" shows an earlier entry read-only; status "1" lets the user submit a new one. initView
 * reads the extras, sets the form's mode and calls initData, which fetches the record by id and
 * stores the activity and city or organisation values that doSubmit later sends back. doSubmit
 * checks the required fields and posts the form; on success it broadcasts a refresh, sets result
 * code 1001 and closes. Each request method stores its tag in tag or submitTag before sending, and
 * onDestroy cancels both tags, while every callback returns early once the activity is finishing.
 */
package com.caldanor.vista.ah.module.military.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.caldanor.vista.ah.module.military.activity.bean.AtyInputDataBean;

import java.util.HashMap;
import java.util.Map;

public class AtyInputDataActivity extends BaseActivity {

    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.ed_rank)
    EditText edRank;
    @BindView(R.id.ed_urgent_name)
    EditText edUrgentName;
    @BindView(R.id.ed_urgent_phone)
    EditText edUrgentPhone;
    @BindView(R.id.ed_mark)
    EditText edMark;
    @BindView(R.id.tv_name_txt)
    TextView tvNameTxt;
    @BindView(R.id.tv_tel_txt)
    TextView tvTelTxt;
    @BindView(R.id.tv_address_txt)
    TextView tvAddressTxt;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private String status = "";//报名状态
    /**
     * initData picks a fetch address only for "recreation_type" and "activity_type"; doSubmit
     * treats any value other than "recreation_type" as an activity.
     */
    private String type;//recreation_type：休养 activity_type：活动
    private String id = "";//活动id
    /**
     * Filled only in read-only mode, from the loaded record's id.
     */
    private String dataId = "";
    private String activtyId = "";//活动id
    private String activtyName = "";//休养名称/活动名称
    /**
     * For an activity these two hold the organisation id and name rather than a city, and doSubmit
     * sends them under organId and organName.
     */
    private String cityCode = "";//城市ID
    private String cityName = "";//城市名称
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_input_data;
    }

    @Override
    public void initView() {
        // The progress dialog is shown before the mode is known; the callbacks in initData dismiss
        // it.
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, null, true, null);
        status = getIntent().getStringExtra("status");
        id = getIntent().getStringExtra("id");
        activtyId = getIntent().getStringExtra("activityId");
        // When no "id" extra is passed, the "activityId" extra serves as the record id, both for
        // the fetch and as the activityId that doSubmit posts.
        if (id == null) {
            id = activtyId;
        }
        activtyName = getIntent().getStringExtra("activityName");
        type = getIntent().getStringExtra("type");

        // Mode "0" disables all seven inputs and fills them from the loaded record. Mode "1" shows
        // the submit button and marks name, phone and address as required, matching the checks in
        // doSubmit. Any other status leaves the form as laid out and fetches nothing.
        if ("0".equals(status)) {
            edName.setEnabled(false);
            edPhone.setEnabled(false);
            edAddress.setEnabled(false);
            edRank.setEnabled(false);
            edUrgentName.setEnabled(false);
            edUrgentPhone.setEnabled(false);
            edMark.setEnabled(false);
            initData();
        } else if ("1".equals(status)) {
            tvSubmit.setText("立即报名");
            tvSubmit.setVisibility(View.VISIBLE);
            initData();
            tvNameTxt.setText("姓名（必填）");
            tvTelTxt.setText("联系电话（必填）");
            tvAddressTxt.setText("地址（必填）");
        }
    }
    /**
     * Holds the tag of the latest fetch so onDestroy can cancel it; initData overwrites it
     * according to type.
     */
    String tag = "RECUPERATION_ENROLL_DEDTAILS";

    /**
     * Fetches the record for id with a GET; type picks the address and tag, and a type other than
     * the two known values leaves the address empty.
     */
    private void initData() {
        String url = "";
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        if (type.equals("recreation_type")) {
            tag = "RECUPERATION_ENROLL_DEDTAILS";
            url = "http://203.0.113.1:8001/tyjr-military-api/military/recuperation/getInfomation";
        } else if (type.equals("activity_type")) {
            tag = "ACTIVITIES_ENROLL_DEDTAILS";
            url = "http://203.0.113.1:8001/tyjr-military-api/military/record/getInfoById";
        }


        OkGoUtils.getInstance().Get(url, tag, null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Skips all UI work when the reply arrives after the activity has begun
                        // finishing.
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        hidePageLayout();
                        AtyInputDataBean atyInputDataBean = new Gson().fromJson(result, AtyInputDataBean.class);
                        // Only the code "P00000" counts as success. Any other code toasts the
                        // server's msg, and a body that parses to null toasts a generic load
                        // failure.
                        if (atyInputDataBean != null && "P00000".equals(atyInputDataBean.getCode())) {

                            if (atyInputDataBean.getData() != null) {
                                AtyInputDataBean.DataBean dataBean = atyInputDataBean.getData();

                                // For example, an activity reply with organId "12" sets cityCode
                                // to "12", which doSubmit later posts as organId "12".
                                if (type.equals("recreation_type")) {
                                    cityCode = dataBean.getCityCode();
                                    cityName = dataBean.getCityName();
                                } else if (type.equals("activity_type")) {
                                    cityCode = dataBean.getOrganId();
                                    cityName = dataBean.getOrganName();
                                }
                                // These replace the values taken from the intent extras, so after
                                // a load the submitted activityName is the server's.
                                activtyId = dataBean.getActivityId();
                                activtyName = dataBean.getActivityName();
                                // In read-only mode the saved answers are shown, with empty values
                                // passed through TextUtil.isEmptyConvert, and the submit button is
                                // hidden.
                                if ("0".equals(status)) {
                                    dataId = dataBean.getId();
                                    edName.setText(TextUtil.isEmptyConvert(dataBean.getUserName()));
                                    edPhone.setText(TextUtil.isEmptyConvert(dataBean.getPhone()));
                                    edAddress.setText(TextUtil.isEmptyConvert(dataBean.getAddress()));
                                    edRank.setText(TextUtil.isEmptyConvert(dataBean.getRank()));
                                    edUrgentName.setText(TextUtil.isEmptyConvert(dataBean.getEmergencyPerson()));
                                    edUrgentPhone.setText(TextUtil.isEmptyConvert(dataBean.getEmergencyPhone()));
                                    edMark.setText(TextUtil.isEmptyConvert(dataBean.getRemark()));
                                    tvSubmit.setVisibility(View.GONE);
                                } else if ("1".equals(status)) {
                                    tvSubmit.setVisibility(View.VISIBLE);
                                }
                            }

                        } else if (atyInputDataBean != null && !"P00000".equals(atyInputDataBean.getCode())) {
                            ToastUtils.getInstance().toast("" + atyInputDataBean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // A server error replaces the page with an empty-state layout rather than
                        // a toast.
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // The retry click shows the dialog again and reruns initData with the same
                        // id and type.
                        showNetLayout(false, new BaseActivity.OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                dialog.show(AtyInputDataActivity.this, "", true, null);
                                initData();
                            }
                        });
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // A token error sends the same request again through initData, which
                        // re-picks the address and tag.
                        initData();
                    }
                });


    }


    /**
     * Both ids arrive through the binding's click listeners; any other id falls through the switch
     * with no effect.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_submit:
                doSubmit();
                break;
        }
    }

    /**
     * Checks run in order (name, phone present, phone format, address) and stop at the first
     * failure with a single toast; rank, emergency contact and remark may be empty. For example, a
     * filled name with an empty phone shows only the phone prompt.
     */
    private void doSubmit() {
        KeyBoardUtils.hideSoftKeyBoard(this);
        if (TextUtil.isEmpty(edName.getText().toString())) {
            ToastUtils.getInstance().toast("请填写姓名");
            return;
        }
        if (TextUtil.isEmpty(edPhone.getText().toString())) {
            ToastUtils.getInstance().toast("请填写联系电话");
            return;
        }
        if (!Utils.checkPhoneNum(edPhone.getText().toString())) {
            ToastUtils.getInstance().toast("请检查手机号是否正确");
            return;
        }
        if (TextUtil.isEmpty(edAddress.getText().toString())) {
            ToastUtils.getInstance().toast("请填写当前所在地址");
            return;
        }
        // The dialog is shown only after validation passes, so a failed check never opens it.
        dialog.show(this, "提交中", true, null);
        Map<String, Object> map = new HashMap<>();
        String url = "";
        // Both branches send the same seven trimmed inputs and take activityId from id, not from
        // activtyId. They differ in address and tag, and in whether the last two values are named
        // cityCode and cityName or organId and organName.
        if (type.equals("recreation_type")) {
            submitTag = "RECUPERATION_ENROLL_SUBMIT";
            url = "http://203.0.113.1:8001/tyjr-military-api/military/recuperation/saveInformation";
            map.put("userName", edName.getText().toString().trim());
            map.put("phone", edPhone.getText().toString().trim());
            map.put("address", edAddress.getText().toString().trim());
            map.put("rank", edRank.getText().toString().trim());
            map.put("emergencyPerson", edUrgentName.getText().toString().trim());
            map.put("emergencyPhone", edUrgentPhone.getText().toString().trim());
            map.put("remark", edMark.getText().toString().trim());
            map.put("activityId", TextUtil.isEmptyConvert(id));
            map.put("activityName", TextUtil.isEmptyConvert(activtyName));
            map.put("cityCode", TextUtil.isEmptyConvert(cityCode));
            map.put("cityName", TextUtil.isEmptyConvert(cityName));
        } else {
            submitTag = "ACTIVITIES_ENROLL_SUBMIT";
            url = "http://203.0.113.1:8001/tyjr-military-api/military/record/saveRecord";
            map.put("userName", edName.getText().toString().trim());
            map.put("phone", edPhone.getText().toString().trim());
            map.put("address", edAddress.getText().toString().trim());
            map.put("rank", edRank.getText().toString().trim());
            map.put("emergencyPerson", edUrgentName.getText().toString().trim());
            map.put("emergencyPhone", edUrgentPhone.getText().toString().trim());
            map.put("remark", edMark.getText().toString().trim());
            map.put("activityId", TextUtil.isEmptyConvert(id));
            map.put("activityName", TextUtil.isEmptyConvert(activtyName));
            map.put("organId", TextUtil.isEmptyConvert(cityCode));
            map.put("organName", TextUtil.isEmptyConvert(cityName));
        }

        // submitTag was set just above, so onDestroy can cancel this request by tag.
        OkGoUtils.getInstance().UpJson(url, submitTag, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        NormalBean normalBean = new Gson().fromJson(result, NormalBean.class);
                        // The "refresh_record" broadcast lets other screens reload, and result
                        // 1001 tells the caller that the sign-up went through before this screen
                        // closes.
                        if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                            ToastUtils.getInstance().toast("报名成功");
                            Intent intent=new Intent();
                            intent.setAction("refresh_record");
                            sendBroadcast(intent);
                            setResult(1001);
                            finishAty();
                        } else {
                            // msg is read only when the body parsed, and isEmptyConvert covers a
                            // missing msg.
                            ToastUtils.getInstance().toast("" + TextUtil.isEmptyConvert(normalBean == null ? null : normalBean.getMsg()));

                        }
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast("报名失败，请稍后重试");
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // A token error repeats the whole submit, including validation and showing
                        // the dialog.
                        doSubmit();
                    }
                });


    }

    /**
     * Returns true only when the text holds no emoji and the emoji-filtered text is non-empty and
     * passes Utils.checkPhoneNum; emoji input also shows a toast.
     */
    private boolean checkTelPhone(EditText edPhone) {

        if (EmojiFilterUtils.hasEmoji(edPhone.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return false;
        } else if (TextUtil.isEmpty(EmojiFilterUtils.filterEmoji(edPhone.getText().toString()))) {
            return false;
        } else if (Utils.checkPhoneNum(EmojiFilterUtils.filterEmoji(edPhone.getText().toString()))) {
            return true;
        }
        return false;
    }
    /**
     * Starts as the recuperation submit tag until doSubmit assigns one by type.
     */
    String submitTag = "RECUPERATION_ENROLL_SUBMIT";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks OkGoUtils to cancel requests under both tags; the isFinishing guards cover replies
        // that arrive anyway.
        OkGoUtils.getInstance().cancel(tag);
        OkGoUtils.getInstance().cancel(submitTag);
    }
}
