/*
 * Runs a real-name verification screen: the user enters a name, ID number and ID validity dates,
 * submits them, and the screen then tracks the verification result. On start it picks a layout
 * state from the cached work-certification flag (empty, "0", "1" or "2"). When the intent's type
 * extra is "pushMessage", it first reloads user info from the server and rebuilds that flag from
 * nameFlag, imageFlag and the celebrityLevel bit mask. A submission posts the fields as JSON, and
 * on the success code a handler message two seconds later polls the auth-details endpoint. A
 * passed result there triggers getUserInfo, which refreshes the cached profile and sends the user
 * to MainActivity or LoginActivity depending on role. The request callbacks, the handler and the
 * click handlers share inputRealName, inputIdCard, isFirstLoad and the progress dialog.
 */
package com.caldanor.vista.ah.module.main.my.real;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.IdCardUtils;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.core.view.pickerview.builder.TimePickerBuilder;
import com.caldanor.vista.ah.core.view.pickerview.listener.CustomListener;
import com.caldanor.vista.ah.core.view.pickerview.view.TimePickerView;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.my.MyFragment;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.ah.module.main.my.real.adapter.WorkerTypeAdapter;
import com.caldanor.vista.ah.module.main.my.userinfo.UserInfoBean;
import com.caldanor.vista.ah.yitu.LivenessBean;
import com.lzy.okgo.model.HttpHeaders;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on BaseActivity for mContext, startAty, startAtyForResult, finishAty, showNetLayout,
 * hidePageLayout and DEFAULT_REQUEST_CODE, all used below.
 */
public class WorkerCertificationActivity extends BaseActivity {

    /**
     * The name row shows plain text, while the ID row shows a masked number; the raw values live
     * in inputRealName and inputIdCard.
     */
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    /**
     * Arrow icons on the editable rows. unEditable hides them, and editable does not change their
     * visibility.
     */
    @BindView(R.id.iv_real_name)
    ImageView ivRealName;
    @BindView(R.id.iv_id_card)
    ImageView ivIdCard;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Shows the role names that initCertificationData splits from the comma-separated roleNames;
     * it is driven by workerTypeAdapter over dataAll.
     */
    @BindView(R.id.recyclerViewType)
    RecyclerView recyclerViewType;

    /**
     * tv_msg appears only in the read-only state and tv_top_msg only in the editable state;
     * editable and unEditable swap them.
     */
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_top_msg)
    TextView tv_top_msg;
    /**
     * Failure banner; getCertificationHistory fills it with the server's reason when isSuccess is
     * 2.
     */
    @BindView(R.id.tv_fail)
    TextView tv_fail;
    /**
     * The two rows open UserDataEditActivity on click; editable and unEditable toggle their
     * clickability to lock the form.
     */
    @BindView(R.id.rl_id_card)
    RelativeLayout rl_id_card;
    @BindView(R.id.rl_real_name)
    RelativeLayout rl_real_name;
    /**
     * Holds the agreement checkbox that submitAuth requires to be checked; hidden in the read-only
     * state.
     */
    @BindView(R.id.rl_agree)
    RelativeLayout rl_agree;
    /**
     * Container for the role list; shown only when a certified user has non-empty roleNames.
     */
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.checkbox_agree)
    CheckBox checkbox_agree;
    /**
     * The start and end date rows; their text views receive yyyyMMdd strings from the picker and
     * are sent as start_date and end_date without further checks.
     */
    @BindView(R.id.ll_id_start)
    LinearLayout mLlIdStart;
    @BindView(R.id.tv_id_startData)
    TextView mTvIdStartData;
    @BindView(R.id.ll_id_end)
    LinearLayout mLlIdEnd;
    @BindView(R.id.tv_id_endData)
    TextView mTvIdEndData;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Shown before each request and dismissed in its callbacks. After a successful submit it stays
     * up until the history poll answers.
     */
    private ProgressDialog dialog;
    /**
     * Raw, unmasked ID number. Used for submission and for prefilling the edit screen; empty until
     * entered or loaded from the server.
     */
    private String inputIdCard = "";
    private String inputRealName = "";

    /**
     * dataAll is the same list instance the adapter holds, so it must be changed in place and
     * followed by notifyDataSetChanged.
     */
    private WorkerTypeAdapter workerTypeAdapter;
    private List<String> dataAll = new ArrayList<>();
    /**
     * Intent extra. Only the exact value "pushMessage" selects the server-first startup; null or
     * anything else uses the cached flag.
     */
    private String type = "";
    /**
     * Separates the first history response from later ones. On the first response a failure shows
     * no toast and a pending status schedules one re-poll.
     */
    private boolean isFirstLoad = true;
    /**
     * Kept as a field so the picker layout's own finish and cancel buttons can reach the picker
     * instance.
     */
    private TimePickerView mPickerView;
    /**
     * True when the intent carries an "again" extra, whatever its value. A certified user then
     * still gets a resubmit button.
     */
    private boolean mIsAgainCertification=false;

    @Override
    public int initLayout() {
        return R.layout.activity_worker_certification;
    }

    @Override
    public void initView() {
        // Created before any branch below so every dialog.show and dialogDismiss call finds it.
        dialog = new ProgressDialog(mContext);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
        }
        // Only the presence of the extra is checked; its value is ignored.
        if (getIntent().hasExtra("again")){
            mIsAgainCertification=true;
        }
        tv_title.setText("实名认证");
        // The adapter is attached before any request starts, so the user-info callback can fill
        // dataAll at any time.
        recyclerViewType.setLayoutManager(new LinearLayoutManager(mContext));
        workerTypeAdapter = new WorkerTypeAdapter(R.layout.adapter_work_type, dataAll);
        recyclerViewType.setAdapter(workerTypeAdapter);
        // Anything other than "pushMessage", including a missing extra, trusts the cached flag. A
        // push launch instead refreshes the flags from the server before choosing the UI.
        if (TextUtil.isEmpty(type) || !"pushMessage".equals(type)) {
            initUIStatus();
        } else {
            dialog.show(mContext, "", true, null);
            initCertificationData();
        }

    }

    /**
     * Maps the cached flag to a UI. Empty gives a blank editable form. "0" and "2" give an
     * editable form with the failure banner, a resubmit label and a history fetch to prefill it.
     * "1" gives a read-only form filled from user info. Any other value leaves the layout's
     * defaults.
     */
    private void initUIStatus() {
        String workCertification = UserInfoManager.getWorkCertification(mContext);
        LogUtils.e("认证状态 " + workCertification);
        if (TextUtil.isEmpty(workCertification)) {
            editable();
            tv_fail.setVisibility(View.GONE);
        } else if ("0".equals(workCertification)) {
            editable();
            dialog.show(mContext, "", true, null);
            // Reset so the history response that follows counts as the first: it gives no failure
            // toast and one re-poll if pending.
            isFirstLoad = true;
            getCertificationHistory();
            tv_submit.setText("重新提交");
            tv_fail.setVisibility(View.VISIBLE);
        } else if ("1".equals(workCertification)) {
            unEditable();
            rlType.setVisibility(View.VISIBLE);
            tv_fail.setVisibility(View.GONE);
            // The submit button stays hidden for a certified user unless the screen was opened
            // with the "again" extra.
            if (mIsAgainCertification){
                tv_submit.setText("重新提交");
                tv_submit.setVisibility(View.VISIBLE);
            }else{
                tv_submit.setVisibility(View.GONE);
            }
            dialog.show(mContext, "", true, null);
            initCertificationData();
        } else if ("2".equals(workCertification)) {
            editable();
            dialog.show(mContext, "", true, null);
            isFirstLoad = true;
            getCertificationHistory();
            tv_submit.setText("重新提交");
            tv_fail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlocks the form and shows the submit and agreement areas. It hides the role list and the
     * read-only message.
     */
    private void editable() {
        rl_real_name.setClickable(true);
        rl_id_card.setClickable(true);
        rl_agree.setVisibility(View.VISIBLE);
        tv_submit.setVisibility(View.VISIBLE);
        tv_top_msg.setVisibility(View.VISIBLE);
        rlType.setVisibility(View.GONE);
        tv_msg.setVisibility(View.GONE);
        mLlIdStart.setEnabled(true);
        mLlIdEnd.setEnabled(true);
    }

    /**
     * Locks the form: rows stop responding, the date rows are disabled, and the submit, agreement
     * and arrow views are hidden.
     */
    private void unEditable() {
        rl_real_name.setClickable(false);
        rl_id_card.setClickable(false);
        rl_agree.setVisibility(View.GONE);
        tv_submit.setVisibility(View.GONE);
        tv_top_msg.setVisibility(View.GONE);
        tv_msg.setVisibility(View.VISIBLE);
        ivRealName.setVisibility(View.GONE);
        ivIdCard.setVisibility(View.GONE);
        mLlIdStart.setEnabled(false);
        mLlIdEnd.setEnabled(false);
    }

    /**
     * Loads user info and rebuilds both cached certification flags from it. The callbacks after
     * the URL, tag and loading hook are, in order, success, error, network error and token error,
     * matching the named interfaces used in getUserInfo.
     */
    private void initCertificationData() {
        OkGoUtils.getInstance()
                .Get("http://203.0.113.10:8001/tyjr-app-api/application/user/getUserInfo", "GET_USER_INFO", null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, resultStr -> {
                    // A response can arrive after the activity has started finishing; touching
                    // views then is skipped.
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    // Clears any network-error page that an earlier failed attempt left showing.
                    hidePageLayout();
                    UserInfoBean userInfoBean = new Gson().fromJson(resultStr, UserInfoBean.class);
                    // "P00000" is the success code checked on every response in this class.
                    if (userInfoBean != null && "P00000".equals(userInfoBean.getCode())
                            && userInfoBean.getData() != null) {
                        UserInfoBean.DataBean dataBean = userInfoBean.getData();
                        // Both flags are cleared first so no stale value survives. nameFlag and
                        // imageFlag then set "0" or "2", and the level bits set last can raise
                        // either to "1". For example, nameFlag 2 with the SMRZ bit set ends as
                        // "1".
                        UserInfoManager.setWorkCertification(WorkerCertificationActivity.this, "");
                        UserInfoManager.setCertification(WorkerCertificationActivity.this, "");
                        // String.valueOf makes the comparison work whatever type getNameFlag
                        // returns; a null becomes "null" and matches neither branch.
                        if ("0".equals(String.valueOf(dataBean.getNameFlag()))) {
                            UserInfoManager.setWorkCertification(WorkerCertificationActivity.this, "0");
                        }
                        if ("2".equals(String.valueOf(dataBean.getNameFlag()))) {
                            UserInfoManager.setWorkCertification(WorkerCertificationActivity.this, "2");
                        }
                        if ("0".equals(String.valueOf(dataBean.getImageFlag()))) {
                            UserInfoManager.setCertification(WorkerCertificationActivity.this, "0");
                        }
                        if ("2".equals(String.valueOf(dataBean.getImageFlag()))) {
                            UserInfoManager.setCertification(WorkerCertificationActivity.this, "2");
                        }
                        String celebrityLevel = dataBean.getCelebrityLevel();
                        if (!TextUtil.isEmpty(celebrityLevel)) {
                            // Integer.parseInt needs celebrityLevel to be a decimal integer
                            // string; the value is then tested as a bit mask.
                            int level = Integer.parseInt(celebrityLevel);
                            // A bit counts only when (level & bit) == bit. RXRZ sets the image
                            // flag to "1"; SMRZ, GABRZ and GBRZ each set the work flag to "1". A
                            // level with only the RXRZ bit leaves the work flag at its nameFlag
                            // value.
                            if ((level & MyFragment.RXRZ) == MyFragment.RXRZ ||
                                    (level & MyFragment.SMRZ) == MyFragment.SMRZ ||
                                    (level & MyFragment.GABRZ) == MyFragment.GABRZ ||
                                    (level & MyFragment.GBRZ) == MyFragment.GBRZ) {
                                if ((level & MyFragment.RXRZ) == MyFragment.RXRZ) {
                                    UserInfoManager.setCertification(WorkerCertificationActivity.this, "1");
                                }

                                if ((level & MyFragment.SMRZ) == MyFragment.SMRZ) {
                                    UserInfoManager.setWorkCertification(WorkerCertificationActivity.this, "1");
                                }

                                if ((level & MyFragment.GABRZ) == MyFragment.GABRZ) {
                                    UserInfoManager.setWorkCertification(WorkerCertificationActivity.this, "1");
                                }

                                if ((level & MyFragment.GBRZ) == MyFragment.GBRZ) {
                                    UserInfoManager.setWorkCertification(WorkerCertificationActivity.this, "1");
                                }
                            }
                        }

                        // Server name, ID and roles are shown, and copied into the input fields,
                        // only once the work flag reads "1".
                        if ("1".equals(UserInfoManager.getWorkCertification(mContext))) {
                            String realName = dataBean.getName();
                            String cardNo = dataBean.getCertNo();
                            String roleNames = dataBean.getRoleNames();
                            if (!TextUtil.isEmpty(realName)) {
                                tv_real_name.setText(realName);
                            } else {
                                tv_real_name.setText("");
                            }

                            if (!TextUtil.isEmpty(cardNo)) {
                                // Server values are masked with idEncrypt; values typed by the
                                // user are masked with hideStr in onActivityResult.
                                tv_id_card.setText(IdCardUtils.idEncrypt(cardNo));
                            } else {
                                tv_id_card.setText("");
                            }
                            if (!TextUtil.isEmpty(roleNames)) {
                                rlType.setVisibility(View.VISIBLE);
                                // Replaces the contents of the shared list instead of assigning a
                                // new one, so the adapter sees the new roles.
                                dataAll.clear();
                                String[] values = roleNames.split(",");
                                dataAll.addAll(Arrays.asList(values));
                                workerTypeAdapter.notifyDataSetChanged();
                            } else {
                                rlType.setVisibility(View.GONE);

                            }
                            // Keeps the raw values so a resubmission or the edit screen starts
                            // from the server data.
                            inputRealName = realName;
                            inputIdCard = cardNo;
                        }
                        // Push path only: the flags have just been refreshed, so the state is
                        // chosen here. This differs from initUIStatus in that "0" gives a
                        // read-only form and isFirstLoad is not reset.
                        if (!TextUtil.isEmpty(type) && "pushMessage".equals(type)) {
                            String workCer = UserInfoManager.getWorkCertification(mContext);
                            if (TextUtil.isEmpty(workCer)) {
                                editable();
                                tv_fail.setVisibility(View.GONE);
                            } else if ("0".equals(workCer)) {
                                unEditable();
                                tv_fail.setVisibility(View.GONE);

                                // The dialog was dismissed at the top of this callback, so it is
                                // shown again for the history request.
                                dialog.show(mContext, "", true, null);
                                getCertificationHistory();
                            } else if ("1".equals(workCer)) {
                                unEditable();
                                tv_fail.setVisibility(View.GONE);
                                if (mIsAgainCertification){
                                    tv_submit.setText("重新提交");
                                    tv_submit.setVisibility(View.VISIBLE);
                                }else{
                                    tv_submit.setVisibility(View.GONE);
                                }
                            } else if ("2".equals(workCer)) {
                                editable();

                                tv_fail.setVisibility(View.VISIBLE);
                                // Unlike the "0" branch, no progress dialog is shown before this
                                // history fetch.
                                getCertificationHistory();
                                tv_submit.setText("重新提交");
                            }
                        }

                    }
                }, resultStr -> {
                    // A server error only dismisses the dialog; no message is shown and the form
                    // keeps its current state.
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }

                }, () -> {
                    // A network failure shows the retry page, whose action shows the dialog again
                    // and repeats this same request.
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    showNetLayout(false, () -> {
                        dialog.show(this, "", true, null);
                        initCertificationData();
                    });
                }, () -> {
                    // On a token error the same request is issued again right away.
                    if (isFinishing()) {
                        return;
                    }
                    initCertificationData();
                });
    }

    /**
     * Fetches the latest verification record (authType=1 in the query) and fills the name and ID
     * from it. It then acts on isSuccess: 2 means failed, 1 means passed, 0 means pending. Callers
     * are initUIStatus, the push path and the handler.
     */
    private void getCertificationHistory() {
        OkGoUtils.getInstance()
                .Get("http://203.0.113.10:8001/tyjr-uac/api/v1/authDetails?authType=1", "AUTH_DETAILS", null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, resultStr -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    hidePageLayout();
                    CertificationHistoryBean certificationHistoryBean = new Gson().fromJson(resultStr, CertificationHistoryBean.class);
                    if (certificationHistoryBean != null && "P00000".equals(certificationHistoryBean.getCode())
                            && certificationHistoryBean.getData() != null) {
                        CertificationHistoryBean.DataBean dataBean = certificationHistoryBean.getData();
                        String realName = dataBean.getRealName();
                        String cardNo = dataBean.getCertNo();
                        if (!TextUtil.isEmpty(realName)) {
                            tv_real_name.setText(realName);
                        } else {
                            tv_real_name.setText("");
                        }
                        if (!TextUtil.isEmpty(cardNo)) {
                            tv_id_card.setText(IdCardUtils.idEncrypt(cardNo));
                        } else {
                            tv_id_card.setText("");
                        }
                        // The role list belongs only to the certified user-info view, so it is
                        // hidden here.
                        rlType.setVisibility(View.GONE);

                        inputRealName = realName;
                        inputIdCard = cardNo;
                        // The integer status is compared as text through "" + isSuccess; values
                        // other than 0, 1 and 2 change nothing.
                        int isSuccess = dataBean.getIsSuccess();

                        // A failure always shows the reason. The toast appears only after the
                        // first load, so opening the screen is silent, but a poll after submitting
                        // (where the handler has cleared isFirstLoad) shows it.
                        if ("2".equals("" + isSuccess)) {
                            tv_fail.setVisibility(View.VISIBLE);
                            tv_fail.setText("当前认证失败原因：" + dataBean.getMsg());
                            if (isFirstLoad) {
                                isFirstLoad = false;
                            } else {
                                ToastUtils.getInstance().toast("认证失败，请重新填写认证信息");
                            }
                        } else if ("1".equals("" + isSuccess)) {
                            tv_fail.setVisibility(View.GONE);

                            // Caches the name and the passed flag, then getUserInfo refreshes the
                            // whole profile and leaves this screen.
                            UserInfoManager.setName(mContext, "" + realName);
                            UserInfoManager.setWorkCertification(WorkerCertificationActivity.this, "1");
                            getUserInfo();
                        } else if ("0".equals("" + isSuccess)) {
                            // A pending status re-polls only while isFirstLoad is set. The handler
                            // clears it before polling, so at most one extra poll follows a first
                            // load; after a submit the handler has already cleared it, so a
                            // pending answer ends polling.
                            if (isFirstLoad) {
                                handler.sendEmptyMessageDelayed(1, 1000);
                            }
                            tv_fail.setVisibility(View.GONE);
                        }

                    }
                }, resultStr -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }

                }, () -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    showNetLayout(false, () -> {
                        dialog.show(this, "", true, null);
                        getCertificationHistory();
                    });
                }, () -> {
                    if (isFinishing()) {
                        return;
                    }
                    getCertificationHistory();
                });
    }

    /**
     * Message 1 means poll the history with isFirstLoad cleared. The no-argument Handler uses the
     * Looper of the thread that creates the activity. onDestroy removes its pending messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                isFirstLoad = false;
                getCertificationHistory();
            }
        }
    };

    /**
     * Runs after a passed verification. It overwrites the cached profile, recomputes both flags
     * and, if either is "1", leaves this screen for MainActivity or LoginActivity depending on
     * role ids. Its tag is one of those cancelled in onDestroy.
     */
    private void getUserInfo() {
        OkGoUtils.getInstance()
                .Get("http://203.0.113.10:8001/tyjr-app-api/application/user/getUserInfo", "GET_MY_CERTIFICATION", null, null, new OkGoUtils.onLoadingPage
                        () {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Skips caching and navigation when the activity is already finishing.
                        if (isFinishing()) {
                            return;
                        }
                        UserInfoBean userInfoBean = new Gson().fromJson(result, UserInfoBean.class);
                        if (userInfoBean != null && "P00000".equals(userInfoBean.getCode())
                                && userInfoBean.getData() != null) {
                            UserInfoBean.DataBean dataBean = userInfoBean.getData();
                            UserInfoManager.setUserPhone(mContext, TextUtil.isEmptyConvert(dataBean.getPhone()));
                            UserInfoManager.setHeadAvatar(mContext, TextUtil.isEmptyConvert(dataBean.getHeadAvatar()));
                            UserInfoManager.setUserId(mContext, dataBean.getId());
                            UserInfoManager.setLoginName(mContext, TextUtil.isEmptyConvert(dataBean.getLoginName()));
                            UserInfoManager.setNickName(mContext, TextUtil.isEmptyConvert(dataBean.getNickname()));
                            UserInfoManager.setRegionCode(mContext, TextUtil.isEmptyConvert(dataBean.getRegCode()));
                            UserInfoManager.setUserType(mContext, dataBean.getRoleType());
                            UserInfoManager.setCardNum(mContext, dataBean.getCertNo());
                            UserInfoManager.setName(mContext, dataBean.getName());

                            UserInfoManager.setRoleNames(mContext, dataBean.getRoleNames());
                            // Both flags are cleared before being recomputed, in the same order as
                            // initCertificationData.
                            UserInfoManager.setWorkCertification(mContext, "");
                            UserInfoManager.setCertification(mContext, "");

                            // Stores the role list's toString form, and below also a plain
                            // comma-joined form under setRoles.
                            UserInfoManager.setRole(mContext, dataBean.getRole().toString());
                            UserInfoManager.setCantCode(mContext, dataBean.getCantCode());
                            UserInfoManager.setRoleIds(mContext, dataBean.getRoleIds());
                            UserInfoManager.setOrganType(mContext, dataBean.getOrganType() + "");
                            String role = "";
                            // Appends a comma after every element except the last; for example,
                            // roles [3, 5] give "3,5", and an empty list gives "".
                            for (int i = 0; i < dataBean.getRole().size(); i++) {
                                if (i == dataBean.getRole().size() - 1) {
                                    role = role + dataBean.getRole().get(i);
                                } else {
                                    role = role + dataBean.getRole().get(i) + ",";
                                }
                            }
                            UserInfoManager.setRoles(mContext, role);
                            UserInfoManager.setIsOrgin(mContext, dataBean.getIsOrgan() + "");
                            // Organisation fields are cached only when getIsOrgan equals "0".
                            // Concatenating with "" stores a null as the text "null".
                            if ("0".equals(dataBean.getIsOrgan())) {
                                UserInfoManager.setOrginPhone(mContext, dataBean.getContactNumber() + "");
                                UserInfoManager.setOrginId(mContext, dataBean.getOrganId() + "");
                                UserInfoManager.setOrginName(mContext, dataBean.getOrganName() + "");
                            }

                            if ("0".equals(String.valueOf(dataBean.getNameFlag()))) {
                                UserInfoManager.setWorkCertification(mContext, "0");
                            }
                            if ("2".equals(String.valueOf(dataBean.getNameFlag()))) {
                                UserInfoManager.setWorkCertification(mContext, "2");
                            }
                            if ("0".equals(String.valueOf(dataBean.getImageFlag()))) {
                                UserInfoManager.setCertification(mContext, "0");
                            }
                            if ("2".equals(String.valueOf(dataBean.getImageFlag()))) {
                                UserInfoManager.setCertification(mContext, "2");
                            }

                            String celebrityLevel = dataBean.getCelebrityLevel();
                            // Unlike initCertificationData, an empty level here clears both flags
                            // again, discarding what nameFlag and imageFlag set just above.
                            if (TextUtil.isEmpty(celebrityLevel)) {
                                UserInfoManager.setWorkCertification(mContext, "");
                                UserInfoManager.setCertification(mContext, "");
                            } else {
                                int level = Integer.parseInt(celebrityLevel);
                                if ((level & MyFragment.RXRZ) == MyFragment.RXRZ ||
                                        (level & MyFragment.SMRZ) == MyFragment.SMRZ ||
                                        (level & MyFragment.GABRZ) == MyFragment.GABRZ ||
                                        (level & MyFragment.GBRZ) == MyFragment.GBRZ) {
                                    if ((level & MyFragment.RXRZ) == MyFragment.RXRZ) {
                                        UserInfoManager.setCertification(mContext, "1");
                                    }

                                    if ((level & MyFragment.SMRZ) == MyFragment.SMRZ) {
                                        UserInfoManager.setWorkCertification(mContext, "1");
                                    }

                                    if ((level & MyFragment.GABRZ) == MyFragment.GABRZ) {
                                        UserInfoManager.setWorkCertification(mContext, "1");
                                    }

                                    if ((level & MyFragment.GBRZ) == MyFragment.GBRZ) {
                                        UserInfoManager.setWorkCertification(mContext, "1");
                                    }
                                }
                            }
                            // Navigation happens only if either flag is "1"; otherwise the user
                            // stays on this screen. The roleIds must contain one of the three role
                            // constants to reach MainActivity; any other user is told access is
                            // limited and sent to LoginActivity.
                            if ("1".equals(UserInfoManager.getWorkCertification(mContext)) || "1".equals(UserInfoManager.getCertification(mContext))) {
                                if (dataBean.getRoleIds().contains(Utils.ROLE_MILITARY) || dataBean.getRoleIds().contains(Utils.ROLE_MILITARY_WORKER) || dataBean
                                        .getRoleIds().contains(Utils.ROLE_MANAGER)) {
                                    startAty(MainActivity.class);
                                    finishAty();
                                } else {
                                    ToastUtils.getInstance().toast("无权限登入，仅限军队离退休干部、军休工作人员、军休管理员使用");
                                    startAty(LoginActivity.class);
                                    finishAty();
                                }
                            }

                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String result) {
                        // Error paths here only show a toast; the cached profile keeps whatever
                        // was written before the failure.
                        ToastUtils.getInstance().toast("获取用户信息失败");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        ToastUtils.getInstance().toast(mContext.getString(R.string.net_error));

                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        // Unlike the other requests, a token error here shows a message instead of
                        // retrying.
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.getInstance().toast("获取用户信息失败");
                    }
                });
    }

    /**
     * Dispatches taps on the back icon, the two date rows, the two edit rows and the submit
     * button.
     */
    @OnClick({R.id.iv_back, R.id.ll_id_end, R.id.ll_id_start, R.id.rl_id_card, R.id.rl_real_name, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Same as the system back key: clears the cached user and returns to login, so
                // leaving this screen logs the user out.
                resetUserData();
                startAty(LoginActivity.class);
                finishAty();
                break;
            case R.id.ll_id_end:
                chooseDeta("请选择结束日期", mTvIdEndData);
                break;
            case R.id.ll_id_start:
                chooseDeta("请选择开始日期", mTvIdStartData);
                break;
            case R.id.rl_id_card:
                // Tag 1 marks the ID field and 0 the name; the current raw value is passed so the
                // editor opens prefilled.
                startEditActivity("身份证号", 1, inputIdCard);
                break;
            case R.id.rl_real_name:
                startEditActivity("真实姓名", 0, inputRealName);
                break;
            case R.id.tv_submit:
                submitAuth();

                break;
        }
    }

    /**
     * Wraps the target TextView in a DateListener, so whichever row was tapped receives the picked
     * date.
     */
    private void chooseDeta(String title, final TextView deta) {
        DateListener dateListener = (String date) -> deta.setText(date);
        showTimeWheelPicker(title, dateListener);
    }

    /**
     * Receives the picked date as yyyyMMdd text.
     */
    public interface DateListener {
        void onChooseDate(String date);
    }


    /**
     * 判断当前时间在时间区间内
     *
     * @param nowTime 当前时间
     * @param beginTime 开始时间
     * @param endTime 结束时间
     */
    public static boolean isInDate(Date nowTime, String beginTime, String endTime) {
        // Compares only the time of day. The date part of nowTime is dropped, and beginTime and
        // endTime must be in HH:mm:ss form because fixed substring positions are read from them.
        // For example, now 10:30:00 with 09:00:00 to 18:00:00 lies strictly between the hours and
        // returns true.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = df.format(nowTime);
        // In "yyyy-MM-dd HH:mm:ss", indexes 11-13, 14-16 and 17-19 hold the hour, minute and
        // second.
        int nowH = Integer.parseInt(date.substring(11, 13));
        int nowM = Integer.parseInt(date.substring(14, 16));
        int nowS = Integer.parseInt(date.substring(17, 19));
        int beginH = Integer.parseInt(beginTime.substring(0, 2));
        int beginM = Integer.parseInt(beginTime.substring(3, 5));
        int beginS = Integer.parseInt(beginTime.substring(6, 8));
        int endH = Integer.parseInt(endTime.substring(0, 2));
        int endM = Integer.parseInt(endTime.substring(3, 5));
        int endS = Integer.parseInt(endTime.substring(6, 8));
        // An hour outside [beginH, endH] returns false right away; the inner branches then refine
        // by minute and second at the boundary hours.
        if (nowH >= beginH && nowH <= endH) {
            // 如果当前小时大于beginh小时且小于endh小时
            // 那么当前时间一定在start到end时间区间内，直接返回true
            if (nowH > beginH && nowH < endH) {
                return true;
            } else if (nowH == beginH && nowM > beginM) {
                return true;

                // 否则，再针对分钟，和秒细分
            } else if (nowH == beginH && nowM == beginM && (nowS >= beginS && nowS <= endS)) {
                return true;
            } else if (nowH >= beginH && nowH == endH && nowM <= endM) {
                return true;
            } else if (nowH >= beginH && nowH == endH && nowM == endM && nowS <= endS) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Checks run in order and stop at the first failure: name present, ID present and valid, no
     * lowercase trailing x, agreement checked, valid bound phone. Only then is the request posted.
     * The dates are sent as they stand and may be empty.
     */
    private void submitAuth() {
        if (TextUtil.isEmpty(inputRealName)) {
            ToastUtils.getInstance().toast("请输入真实姓名");
            return;
        }

            IdCardUtils idCardUtils = new IdCardUtils(inputIdCard);
            // isCorrect returning 0 counts as a valid ID; an empty ID fails the isEmpty test first
            // and falls to the "check ID" toast.
            if (!TextUtil.isEmpty(inputIdCard) && idCardUtils.isCorrect() == 0) {
                // A trailing lowercase "x" is rejected with a hint about letter case; an uppercase
                // "X" passes.
                if (inputIdCard.endsWith("x")) {
                    ToastUtils.getInstance().toast("请检查字母大小写");
                    return;
                }
                String startDate=mTvIdStartData.getText().toString();
                String endDate=mTvIdEndData.getText().toString();
                if (!checkbox_agree.isChecked()) {
                    ToastUtils.getInstance().toast("请同意《用户隐私协议》");
                    return;
                }
                // The cached phone must pass Utils.checkPhoneNum, so users without a bound phone
                // cannot submit.
                if (!Utils.checkPhoneNum(UserInfoManager.getUserPhone(mContext))) {
                    ToastUtils.getInstance().toast("当前用户未绑定手机号码，请先绑定手机号码");
                    return;
                }
                // Shown here and not dismissed on success; the history callback that follows the
                // delayed poll dismisses it.
                dialog.show(mContext, "", true, null);

                // Field names of the JSON body; the dates carry the picker's yyyyMMdd text.
                Map<String, Object> map = new HashMap<>();
                map.put("id_number", inputIdCard);
                map.put("real_name", inputRealName);
                map.put("start_date", startDate);
                map.put("end_date", endDate);

                HttpHeaders headers = new HttpHeaders();
                // The cached user token is sent as the Authorization value.
                headers.put("Authorization", UserInfoManager.getUserToken(mContext));
                headers.put("Content-Type", "application/json");
                OkGoUtils.getInstance()
                        .UserPostJson("http://203.0.113.10:8001/tyjr-uac/api/v1/user_info/my_info/real_auth", "USER_AUTH", headers, null, Utils
                                        .mapToJson(map),
                        new OkGoUtils.onLoadingPage() {
                            @Override
                            public void onLoading() {

                            }
                        }, resultStr -> {
                            if (isFinishing()) {
                                return;
                            }
                            LivenessBean livenessBean = new Gson().fromJson(resultStr, LivenessBean.class);
                            if (livenessBean != null && "P00000".equals(livenessBean.getCode())) {
                                // Success only starts the follow-up: two seconds later the handler
                                // polls the history with isFirstLoad cleared, and that callback
                                // dismisses the dialog and reports the result.
                                handler.sendEmptyMessageDelayed(1, 2000);
                            } else if (livenessBean != null) {
                                ToastUtils.getInstance().toast("认证失败" + livenessBean.getMsg());
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                            } else {
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                ToastUtils.getInstance().toast("认证失败");
                            }
                        }, resultStr -> {
                            if (isFinishing()) {
                                return;
                            }
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }

                            // Shows the server's error text if there is any, otherwise the generic
                            // page error string.
                            if (!TextUtil.isEmpty(resultStr)) {
                                ToastUtils.getInstance().toast(resultStr);
                            } else {
                                ToastUtils.getInstance().toast(getString(R.string.page_error));
                            }
                        }, () -> {
                            if (isFinishing()) {
                                return;
                            }
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                            ToastUtils.getInstance().toast(getString(R.string.net_error));
                        }, () -> {
                            if (isFinishing()) {
                                return;
                            }
                            // A token error reruns the whole submission, including every check and
                            // a fresh dialog.
                            submitAuth();
                        });

            } else {
                // Covers both an empty ID and one that fails isCorrect.
                ToastUtils.getInstance().toast("请检查身份证号");
            }




    }

    /**
     * Builds a year, month and day wheel picker with a custom layout and shows it. The picked date
     * is formatted as yyyyMMdd and passed to dateListener.
     */
    public void showTimeWheelPicker(String title, DateListener dateListener) {
        // Selection callback: formats the date as yyyyMMdd and passes it to the caller's listener,
        // which writes it into the date row.
        mPickerView = new TimePickerBuilder(this, (Date date, View v) -> {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

            dateListener.onChooseDate(dateFormat.format(date));
            // 点击确定后的操作
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own finish, cancel and title views. Finish calls
                // returnData before dismiss; cancel only dismisses.
                TextView tvFinish = (TextView) v.findViewById(R.id.wheel_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.wheel_cancel);
                TextView wheelTitle = (TextView) v.findViewById(R.id.wheel_title);
                wheelTitle.setText(title);
                tvFinish.setOnClickListener((view) -> {
                    mPickerView.returnData();
                    mPickerView.dismiss();
                });
                tvCancel.setOnClickListener((view) -> {
                    mPickerView.dismiss();
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentTextSize(18)//设置滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText(title)//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setGravity(Gravity.BOTTOM)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .isDialog(false)
                .build();

        // Each tap builds and shows a new picker, replacing the instance in mPickerView.
        mPickerView.show();
    }

    /**
     * The title goes under both "title" and "position". onActivityResult matches the returned
     * "title" against the same two title strings, so the texts here and there must stay identical.
     */
    private void startEditActivity(String title, int tag, String inputStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("position", title);
        map.put("tag", tag);
        map.put("inputStr", inputStr);
        startAtyForResult(UserDataEditActivity.class, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the default request code with non-null data is handled; resultCode is not checked.
        if (requestCode == DEFAULT_REQUEST_CODE && data != null) {
            String title = data.getStringExtra("title");
            String inputStr = data.getStringExtra("input");
            if (!TextUtil.isEmpty(title)) {
                if ("真实姓名".equals(title)) {
                    inputRealName = inputStr;
                    tv_real_name.setText(inputRealName);
                } else if ("身份证号".equals(title)) {
                    inputIdCard = inputStr;
                    // Typed IDs are masked with hideStr, keeping 4 characters at each end, while
                    // server IDs use idEncrypt.
                    tv_id_card.setText(TextUtil.hideStr(inputIdCard, 4, 4));
                }
            }
        }
    }

    /**
     * Cancels the tagged requests and drops pending handler messages, so no delayed history poll
     * fires after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGoUtils.getInstance().cancel("GET_MY_CERTIFICATION");
        OkGoUtils.getInstance().cancel("USER_AUTH");
        OkGoUtils.getInstance().cancel("AUTH_DETAILS");
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; the cached user is then cleared and login
        // opened, matching the back icon.
        super.onBackPressed();
        resetUserData();
        startAty(LoginActivity.class);
        finishAty();
    }

    /**
     * Writes empty or zero values over the cached profile and sets the login state to false, so
     * the login screen starts logged out.
     */
    private void resetUserData() {
        UserInfoManager.setUserId(mContext, 0);
        UserInfoManager.setLoginName(mContext, "");
        UserInfoManager.setUserPhone(mContext, "");
        UserInfoManager.setHeadAvatar(mContext, "");
        UserInfoManager.setNickName(mContext, "");
        UserInfoManager.setLoginName(mContext, "");
        UserInfoManager.setLoginState(mContext, false);
        UserInfoManager.setHeadAvatar(mContext, "");
        UserInfoManager.setCertification(mContext, "");
        UserInfoManager.setWorkCertification(mContext, "");
        UserInfoManager.setUserType(mContext, "");
        UserInfoManager.setCardNum(mContext, "");
        UserInfoManager.setName(mContext, "");
        UserInfoManager.setRoleNames(mContext, "");
    }
}
