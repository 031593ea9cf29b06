/*
 * Shows and edits the basic section of a job-seeker's résumé, then posts it back to the employment
 * service. Values arrive as Intent extras in initView, which fills each row or shows a grey,
 * non-bold placeholder, and starts two lookups that load the marriage and political-status option
 * lists. Row taps open pickers or MyResumeEditActivity, and picker callbacks and onActivityResult
 * write the chosen values into the shared string fields. Marriage, political status and overseas
 * experience are shown as text but saved as codes held in separate *Id fields. A photo tap goes
 * through the picture selector, then upLoadFile. Save calls updateResume, which broadcasts a
 * refresh and closes the screen on success.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.DateUtils;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.PickerViewUtils;
import com.caldanor.vista.ah.core.util.PictureSelectorUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.CircleImageView;
import com.caldanor.vista.ah.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.caldanor.vista.ah.module.common.bean.UpLoadFileSingleBean;
import com.caldanor.vista.ah.module.main.main.employment.bean.QueryByTypeBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for the résumé's basic data; each row's display text and the field sent on save are kept
 * in step by the handlers below.
 */
public class MyResumeBaseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_work_day)
    TextView tvWorkDay;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_this_city)
    TextView tvThisCity;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;
    @BindView(R.id.tv_zhengzhi)
    TextView tvZhengzhi;
    @BindView(R.id.tv_haiwai)
    TextView tvHaiwai;
    @BindView(R.id.tv_myself)
    TextView tvMyself;
    /**
     * Upload progress dialog, created anew for each upload and dismissed in every upload callback.
     */
    private ProgressDialog dialog;
    /**
     * Glide request manager bound to this activity, created in initView before any header image is
     * loaded.
     */
    private RequestManager glide;
    private String sex = "";
    private String phone = "";
    private String name = "";
    private String photoUrl = "";
    private String birthDate = "";
    private String joinWorkDate = "";
    private String picPath = "";
    /**
     * Request code passed to the picture selector; onActivityResult branches on resultCode rather
     * than on this value.
     */
    private int REQUEST_HEADER = 1009;
    private int tag = 0;
    /**
     * Becomes true in initView when the screen opens with any of name, sex, work date, phone,
     * photo, city, household location, email, marriage, political status, overseas or
     * self-evaluation non-empty; the birth-date branch leaves it unchanged. When true, saving asks
     * for confirmation first.
     */
    private boolean edit = false;
    private String nowLive = "";
    private String accountLocation = "";
    private String email = "";
    private String marriage = "";
    private String politicalStatus = "";
    private String overseas = "";
    private String selfEvaluate = "";
    /**
     * Server codes matching the displayed marriage, political and overseas texts; updateResume
     * sends these codes, not the texts.
     */
    private String marriageId = "";
    private String politicalStatusId = "";
    private String overseasId = "";
    /**
     * Option lists filled by the two queryByType lookups; each entry pairs a display value with a
     * code, and each picker stays inert while its list is empty.
     */
    private List<QueryByTypeBean.DataBean> dataMarriage = new ArrayList<>();
    private List<QueryByTypeBean.DataBean> dataPoliticalStatus = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_my_resume_base;
    }

    @Override
    public void initView() {
        // Title is "basic data" and the right-hand title text becomes the save button.
        tvTitle.setText("基本资料");
        tvTitleText.setText("保存");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_282828));
        tvTitleText.setVisibility(View.VISIBLE);
        glide = Glide.with(this);
        // Every value comes from the launching Intent; a missing extra gives null, which the
        // TextUtil checks below treat as empty.
        name = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");
        photoUrl = getIntent().getStringExtra("photoUrl");
        birthDate = getIntent().getStringExtra("birthDate");
        joinWorkDate = getIntent().getStringExtra("joinWorkDate");
        phone = getIntent().getStringExtra("phone");
        nowLive = getIntent().getStringExtra("nowLive");
        accountLocation = getIntent().getStringExtra("accountLocation");
        email = getIntent().getStringExtra("email");
        marriage = getIntent().getStringExtra("marriage");
        politicalStatus = getIntent().getStringExtra("politicalStatus");
        overseas = getIntent().getStringExtra("overseas");
        // The overseas extra carries a code ("0" or "1"), so it seeds overseasId directly and a
        // save without touching the row resends it unchanged.
        overseasId = TextUtil.isEmptyConvert(overseas);
        selfEvaluate = getIntent().getStringExtra("selfEvaluate");
        // Each row follows the same pattern: empty value shows a grey, non-bold prompt; otherwise
        // the value is shown in the layout's own style. Picking later switches the row to black
        // and bold.
        if (TextUtil.isEmpty(name)) {
            tvName.setText("请输入姓名");
            tvName.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvName,false);
        } else {
            tvName.setText(TextUtil.isEmptyConvert(name));
            edit = true;
        }
        if (TextUtil.isEmpty(sex)) {
            tvSex.setText("请选择性别");
            tvSex.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvSex,false);
        } else {
            tvSex.setText(TextUtil.isEmptyConvert(sex));
            edit = true;
        }
        if (TextUtil.isEmpty(birthDate)) {
            tvBirthday.setText("请选择出生年月");
            tvBirthday.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvBirthday,false);
        } else {
            tvBirthday.setText(TextUtil.isEmptyConvert(birthDate));
        }
        if (TextUtil.isEmpty(joinWorkDate)) {
            tvWorkDay.setText("请选择参加工作时间");
            tvWorkDay.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvWorkDay,false);
        } else {
            tvWorkDay.setText(TextUtil.isEmptyConvert(joinWorkDate));
            edit = true;
        }
        if (TextUtil.isEmpty(phone)) {
            tvPhone.setText("请输入常用联系电话");
            tvPhone.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvPhone,false);
        } else {
            tvPhone.setText(TextUtil.isEmptyConvert(phone));
            edit = true;
        }
        if (TextUtil.isEmpty(photoUrl)) {
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header_my, ivHeader);
        } else {
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(photoUrl), ivHeader, R.drawable.icon_default_header_my, true);
            edit = true;
        }
        if (TextUtil.isEmpty(nowLive)) {
            tvThisCity.setText("请选择现居住城市");
            tvThisCity.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvThisCity,false);
        } else {
            tvThisCity.setText(TextUtil.isEmptyConvert(nowLive));
            edit = true;
        }
        if (TextUtil.isEmpty(accountLocation)) {
            tvLocation.setText("请选择户口所在地");
            tvLocation.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvLocation,false);
        } else {
            tvLocation.setText(TextUtil.isEmptyConvert(accountLocation));
            edit = true;
        }
        if (TextUtil.isEmpty(email)) {
            tvEmail.setText("请输入电子邮箱");
            tvEmail.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvEmail,false);
        } else {
            tvEmail.setText(TextUtil.isEmptyConvert(email));
            edit = true;
        }
        if (TextUtil.isEmpty(marriage)) {
            tvMarriage.setText("请选择婚姻状况");
            tvMarriage.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvMarriage,false);
        } else {
            tvMarriage.setText(TextUtil.isEmptyConvert(marriage));
            edit = true;
        }
        if (TextUtil.isEmpty(politicalStatus)) {
            tvZhengzhi.setText("请选择政治面貌");
            tvZhengzhi.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvZhengzhi,false);
        } else {
            tvZhengzhi.setText(TextUtil.isEmptyConvert(politicalStatus));
            edit = true;
        }
        if (TextUtil.isEmpty(overseas)) {
            tvHaiwai.setText("请选择海外经历");
            tvHaiwai.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvHaiwai,false);
        } else {
            // Code "0" displays as "none" and "1" as "has"; any other non-empty code leaves the
            // row with the layout's text.
            if ("0".equals(overseas)) {
                tvHaiwai.setText("无");
            } else if ("1".equals(overseas)) {
                tvHaiwai.setText("有");
            }
            edit = true;
        }
        if (TextUtil.isEmpty(selfEvaluate)) {
            tvMyself.setText("请输入自我评价");
            tvMyself.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvMyself,false);
        } else {
            tvMyself.setText(TextUtil.isEmptyConvert(selfEvaluate));
            edit = true;
        }
        // The lookups run after the fields are read, because their callbacks match the current
        // marriage and politicalStatus texts to codes.
        initMarriageData();
        initPoliticalStatus();
    }


    /**
     * Loads the marriage options with type "marriage" and resolves marriageId for the value passed
     * in. It shares the "QUERY_BY_TYPE" tag with the political lookup, so one cancel in onDestroy
     * stops both.
     */
    private void initMarriageData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "marriage");
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-employment-api/employment/support/queryByType", "QUERY_BY_TYPE", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String jsonResult) {
                // A response after the activity starts finishing is dropped, so no views or lists
                // are touched.
                if (isFinishing()) {
                    return;
                }
                QueryByTypeBean bean = new Gson().fromJson(jsonResult, QueryByTypeBean.class);
                // "P00000" is the service's success code; any other code, or a null parse result,
                // leaves the list empty and the picker inert.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    dataMarriage.addAll(bean.getData());
                    // The loop has no break, so if several entries share the incoming value the
                    // last one's code wins; if none match, marriageId stays empty.
                    for (int i = 0; i < dataMarriage.size(); i++) {
                        if (marriage != null && marriage.equals(dataMarriage.get(i).getValue())) {
                            marriageId = dataMarriage.get(i).getCode();
                        }
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // On a token error the same request is issued again, with no retry limit here.
                initMarriageData();
            }
        });
    }

    //查询政治面貌
    private void initPoliticalStatus() {
        // Same flow as initMarriageData with type "political", filling dataPoliticalStatus and
        // resolving politicalStatusId.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "political");
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-employment-api/employment/support/queryByType", "QUERY_BY_TYPE", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String jsonResult) {
                if (isFinishing()) {
                    return;
                }
                QueryByTypeBean bean = new Gson().fromJson(jsonResult, QueryByTypeBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    dataPoliticalStatus.addAll(bean.getData());
                    for (int i = 0; i < dataPoliticalStatus.size(); i++) {
                        // Last matching entry wins, as in the marriage lookup; a null
                        // politicalStatus skips every entry.
                        if (politicalStatus != null && politicalStatus.equals(dataPoliticalStatus.get(i).getValue())) {
                            politicalStatusId = dataPoliticalStatus.get(i).getCode();
                        }
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // Re-issues this lookup after a token error, unless the activity is finishing.
                initPoliticalStatus();
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_title_text, R.id.ll_name, R.id.ll_sex, R.id.iv_header, R.id.ll_work_day, R
            .id.ll_birthday, R.id.ll_phone, R.id.ll_email, R.id.ll_marriage, R.id.ll_zhengzhi, R.id.ll_haiwai,R.id.ll_myself,
            2131297141, 2131297070})
    public void onViewClicked(View view) {
        // Shared holder for the extras sent to MyResumeEditActivity; only the free-text rows fill
        // it.
        Map<String, Object> params = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                // When the screen opened with existing data, the user must confirm before the save
                // request is sent.
                if (edit) {
                    NormalMessageDialog.Builder builder = new NormalMessageDialog.Builder(mContext);
                    builder.setTitle(getString(R.string.prompt));
                    builder.setMessage("按照最新的编辑保存信息吗？");
                    builder.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            updateResume();
                        }
                    });
                    builder.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create(R.style.dialog_message_normal_white).show();
                } else {
                    updateResume();
                }
                break;
            case R.id.ll_name:
                // Free-text rows open MyResumeEditActivity with a tag, the current text and a
                // title; the edited text returns through onActivityResult.
                params.put("tag", 4);
                params.put("inputStr", name);
                params.put("title", "姓名");
                startAtyForResult(MyResumeEditActivity.class, params);
                break;
            case R.id.ll_sex:
                // Sex options are fixed; the picker opens on the current value's index, or on
                // index 0 when sex is empty or unmatched.
                List<String> sexList = new ArrayList<>();
                sexList.add("男");
                sexList.add("女");
                if (sexList.size() > 0) {
                    int selectSex = 0;
                    if (!TextUtil.isEmpty(sex)) {
                        for (int i = 0; i < sexList.size(); i++) {
                            if (sex.equals(sexList.get(i))) {
                                selectSex = i;
                                break;
                            }
                        }
                    }
                    PickerViewUtils.showPickerView(mContext, "性别", sexList, new PickerViewUtils
                            .onPickListenerOnePick() {
                        @Override
                        public void onPick(String one) {
                            // The picked text itself is stored and later sent as the sex value.
                            sex = one;
                            tag = 0;
                            tvSex.setText(sex);
                            tvSex.setTextColor(getResources().getColor(R.color.black_282828));
                            Utils.setBold(tvSex,true);
                        }
                    }, selectSex);
                }
                break;
            case R.id.iv_header:
                // Opens the album for one image with REQUEST_HEADER; only a cropped result is
                // uploaded in onActivityResult.
                PictureSelectorUtils.getInstance().openAlbum(this, 1, true, REQUEST_HEADER);
                break;
            case R.id.ll_work_day:
                Calendar workDate = null;
                // Stored dates use the "year.month" form with a 1-based month, e.g. "2015.7";
                // split takes a regex, so the dot is escaped.
                if (!TextUtil.isEmpty(joinWorkDate)) {
                    String[] split = joinWorkDate.split("\\.");
                    workDate = Calendar.getInstance();
                    // Calendar months are 0-based and day 0 rolls back one day, so "2015.7"
                    // becomes set(2015, 7, 0), i.e. 31 July 2015, the last day of the stored
                    // month, used as the picker's start.
                    workDate.set(Integer.valueOf(split[0]), Integer.valueOf(split[1]), 0);
                }
                PickerViewUtils.showTimePickerYearMonth(mContext, "参加工作时间", new PickerViewUtils.onTimePickListener() {
                    @Override
                    public void onPick(Date date) {
                        int[] ymd = DateUtils.getYMD(date);
                        int year = DateUtils.getThisYear();
                        int month = DateUtils.getThisMonth();
                        // The work date must not be later than the current year and month: with
                        // today in 2024.3, 2024.4 is rejected and 2024.3 is accepted.
                        if (ymd[0] > year) {
                            ToastUtils.getInstance().toast("参加工作时间不能晚于当前日期");
                            return;
                        }
                        if (ymd[0] == year && ymd[1] > month) {
                            ToastUtils.getInstance().toast("参加工作时间不能晚于当前日期");
                            return;
                        }
                        // When a birth date exists the work date must not be earlier: birth
                        // "1995.6" rejects work "1995.5" but accepts "1995.6".
                        if (!TextUtil.isEmpty(birthDate)) {
                            String[] split = birthDate.split("\\.");
                            int selectYear = Integer.valueOf(split[0]);
                            int selectMonth = Integer.valueOf(split[1]);
                            if (ymd[0] < selectYear) {
                                ToastUtils.getInstance().toast("参加工作时间不能早于出生年月");
                                return;
                            }
                            if (ymd[0] == selectYear && ymd[1] < selectMonth) {
                                ToastUtils.getInstance().toast("参加工作时间不能早于出生年月");
                                return;
                            }
                        }
                        // Only a date that passed every check is stored, formatted as "year.month"
                        // with no zero padding, e.g. "2015.7".
                        joinWorkDate = ymd[0] + "." + ymd[1];
                        tag = 2;
                        tvWorkDay.setText(joinWorkDate);
                        tvWorkDay.setTextColor(getResources().getColor(R.color.black_282828));
                        Utils.setBold(tvWorkDay,true);
                    }
                }, workDate);
                break;
            case R.id.ll_birthday:
                Calendar birthDateCal = null;
                // Same parsing as the work date; an empty birth date leaves the picker's start
                // null.
                if (!TextUtil.isEmpty(birthDate)) {
                    String[] split = birthDate.split("\\.");
                    birthDateCal = Calendar.getInstance();
                    birthDateCal.set(Integer.valueOf(split[0]), Integer.valueOf(split[1]), 0);
                }
                PickerViewUtils.showTimePickerYearMonth(mContext, "出生年月", new PickerViewUtils.onTimePickListener() {
                    @Override
                    public void onPick(Date date) {
                        int[] ymd = DateUtils.getYMD(date);
                        int year = DateUtils.getThisYear();
                        int month = DateUtils.getThisMonth();
                        // The birth date must not be later than the current year and month.
                        if (ymd[0] > year) {
                            ToastUtils.getInstance().toast("出生年月不能晚于当前日期");
                            return;
                        }
                        if (ymd[0] == year && ymd[1] > month) {
                            ToastUtils.getInstance().toast("出生年月不能晚于当前日期");
                            return;
                        }
                        // The check is mirrored: an existing work date must not precede the new
                        // birth date, e.g. work "2010.3" rejects birth "2010.4".
                        if (!TextUtil.isEmpty(joinWorkDate)) {
                            String[] split = joinWorkDate.split("\\.");
                            int selectYear = Integer.valueOf(split[0]);
                            int selectMonth = Integer.valueOf(split[1]);
                            if (selectYear < ymd[0]) {
                                ToastUtils.getInstance().toast("参加工作时间不能早于出生年月");
                                return;
                            }
                            if (selectYear == ymd[0] && selectMonth < ymd[1]) {
                                ToastUtils.getInstance().toast("参加工作时间不能早于出生年月");
                                return;
                            }
                        }
                        // Stored in the same "year.month" form that both date branches parse back.
                        birthDate = ymd[0] + "." + ymd[1];
                        tag = 3;
                        tvBirthday.setText(birthDate);
                        tvBirthday.setTextColor(getResources().getColor(R.color.black_282828));
                        Utils.setBold(tvBirthday,true);
                    }
                }, birthDateCal);
                break;
            case R.id.ll_phone:
                params.put("tag", 5);
                params.put("inputStr", phone);
                params.put("title", "常用联系电话");
                startAtyForResult(MyResumeEditActivity.class, params);
                break;
            case R.id.ll_email:
                params.put("tag", 7);
                params.put("inputStr", email);
                params.put("title", "电子邮箱");
                startAtyForResult(MyResumeEditActivity.class, params);
                break;
            case R.id.ll_marriage:
                // Tapping before the marriage lookup has returned options does nothing.
                if (dataMarriage == null || dataMarriage.size() == 0) {
                    return;
                }
                // Start index is the first option whose value equals the current marriage text, or
                // 0 when empty or unmatched.
                int selectMarridge = 0;
                if (!TextUtil.isEmpty(marriage)) {
                    for (int i = 0; i < dataMarriage.size(); i++) {
                        String value = dataMarriage.get(i).getValue();
                        if (marriage.equals(value)) {
                            selectMarridge = i;
                            break;
                        }
                    }
                }
                List<String> items = new ArrayList<>();
                for (int i = 0; i < dataMarriage.size(); i++) {
                    items.add(dataMarriage.get(i).getValue());
                }
                PickerViewUtils.showPickerView(mContext, "婚姻状况", items, new PickerViewUtils.onPickListenerOnePick() {
                    @Override
                    public void onPick(String one) {
                        marriage = one;
                        // Maps the picked text back to its code; the first matching entry wins
                        // here, unlike the load loop.
                        for (int i = 0; i < dataMarriage.size(); i++) {
                            if (one.equals(dataMarriage.get(i).getValue())) {
                                marriageId = dataMarriage.get(i).getCode();
                                break;
                            }
                        }
                        tvMarriage.setText(marriage);
                        tvMarriage.setTextColor(getResources().getColor(R.color.black_282828));
                        Utils.setBold(tvMarriage,true);
                    }
                }, selectMarridge);
                break;
            case R.id.ll_zhengzhi:
                // Inert until the political-status lookup has filled its list.
                if (dataPoliticalStatus == null || dataPoliticalStatus.size() == 0) {
                    return;
                }
                int selectPoliticalStatus = 0;
                if (!TextUtil.isEmpty(politicalStatus)) {
                    for (int i = 0; i < dataPoliticalStatus.size(); i++) {
                        String value = dataPoliticalStatus.get(i).getValue();
                        if (politicalStatus.equals(value)) {
                            selectPoliticalStatus = i;
                            break;
                        }
                    }
                }
                List<String> items1 = new ArrayList<>();
                for (int i = 0; i < dataPoliticalStatus.size(); i++) {
                    items1.add(dataPoliticalStatus.get(i).getValue());
                }
                PickerViewUtils.showPickerView(mContext, "政治面貌", items1, new PickerViewUtils.onPickListenerOnePick() {
                    @Override
                    public void onPick(String one) {
                        politicalStatus = one;
                        // Resolves the code sent on save from the picked display text.
                        for (int i = 0; i < dataPoliticalStatus.size(); i++) {
                            if (one.equals(dataPoliticalStatus.get(i).getValue())) {
                                politicalStatusId = dataPoliticalStatus.get(i).getCode();
                                break;
                            }
                        }
                        tvZhengzhi.setText(politicalStatus);
                        tvZhengzhi.setTextColor(getResources().getColor(R.color.black_282828));
                        Utils.setBold(tvZhengzhi,true);

                    }
                }, selectPoliticalStatus);
                break;
            case R.id.ll_haiwai:
                // Index 0 is "none" (code "0") and index 1 is "has" (code "1"), so the picker
                // position lines up with the code.
                List<String> stringsYN = new ArrayList<>();
                stringsYN.add("无");
                stringsYN.add("有");
                int selectHiawai = 0;
                // The start position is taken from overseasId; any code other than "0" or "1"
                // leaves it at 0.
                if (!TextUtil.isEmpty(overseas)) {
                    if ("0".equals(overseasId)) {
                        selectHiawai = 0;
                        overseasId = "0";
                    } else if ("1".equals(overseasId)) {
                        selectHiawai = 1;
                        overseasId = "1";
                    }
                }
                PickerViewUtils.showPickerView(mContext, "海外经历", stringsYN, new PickerViewUtils.onPickListenerOnePick() {
                    @Override
                    public void onPick(String one) {
                        // overseas now holds display text, while overseasId keeps the code that is
                        // saved.
                        overseas = one;
                        if (overseas.equals("无")) {
                            overseasId = "0";
                        } else if (overseas.equals("有")) {
                            overseasId = "1";
                        }
                        tvHaiwai.setText(overseas);
                        tvHaiwai.setTextColor(getResources().getColor(R.color.black_282828));
                        Utils.setBold(tvHaiwai,true);
                    }
                }, selectHiawai);
                break;
            case R.id.ll_myself:
                //自我评价
                params.put("tag", 8);
                params.put("inputStr", selfEvaluate);
                params.put("title", "自我评价");
                startAtyForResult(MyResumeEditActivity.class,params);
                break;
        }
    }

    /**
     * Posts the whole basic section under the "UPDATE_RESUME" tag. Text fields go as they are, the
     * three choice fields as codes, and fields this screen does not edit (expected position,
     * education, salary and similar) as empty strings.
     */
    private void updateResume() {
        Map<String, Object> params = new HashMap<>();
        // isEmptyConvert is applied to each value so that fields never filled in still go out
        // through the same helper as set ones.
        params.put("name", TextUtil.isEmptyConvert(name));
        params.put("photoUrl", TextUtil.isEmptyConvert(photoUrl));
        params.put("sex", TextUtil.isEmptyConvert(sex));
        params.put("birthDate", TextUtil.isEmptyConvert(birthDate));
        params.put("joinWorkDate", TextUtil.isEmptyConvert(joinWorkDate));
        params.put("expectPositionId", "");
        params.put("expectPosition", "");
        params.put("expectIndustryCode", "");
        params.put("expectIndustry", "");
        params.put("cantCode", "");
        params.put("cantName", "");
        params.put("school", "");
        params.put("education", "");
        params.put("eduNature", "");
        params.put("profession", "");
        params.put("eduStartYear", "");
        params.put("eduEndYear", "");
        params.put("salaryRange", "");
        params.put("salaryRangeId", "");
        params.put("phone", TextUtil.isEmptyConvert(phone));
        params.put("selfEvaluate", TextUtil.isEmptyConvert(selfEvaluate));
        params.put("email", TextUtil.isEmptyConvert(email));
        params.put("marriage", TextUtil.isEmptyConvert(marriageId));
        params.put("politicalStatus", TextUtil.isEmptyConvert(politicalStatusId));
        params.put("overseas", TextUtil.isEmptyConvert(overseasId));
        OkGoUtils.getInstance().POST("http://203.0.113.1:8001/tyjr-employment-api/employment/support/update", "UPDATE_RESUME", null, params, new OkGoUtils
                .onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String jsonResult) {
                if (isFinishing()) {
                    return;
                }
                NormalBean bean = new Gson().fromJson(jsonResult, NormalBean.class);
                // On success the service's message is shown, a "refresh_my_resume" broadcast is
                // sent for any registered receiver, and the screen closes; on a failure code only
                // the message is shown.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(bean.getMsg()));
                    Intent intent = new Intent();
                    intent.setAction("refresh_my_resume");
                    sendBroadcast(intent);
                    finishAty();
                } else if (bean != null) {
                    ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(bean.getMsg()));
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // A token error resends the same update, unless the activity is finishing.
                updateResume();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch follows resultCode: RESULT_OK is taken as the picture selector's result, and
        // the numbered codes as the edit screen's results.
        switch (resultCode) {
            case RESULT_OK:
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used, and only when it was cropped; its crop
                // path is uploaded as a single-file list.
                if (localMedia.get(0).isCut()) {
                    String picPath = localMedia.get(0).getCutPath();
                    File file = new File(picPath);
                    List<File> files = new ArrayList<>();
                    files.add(file);
                    upLoadFile(files, picPath);
                }
                break;
            // Returns from the name editor; the "input" extra replaces name and the row turns
            // black and bold.
            case 1001:
                if (data != null) {
                    name = data.getStringExtra("input");
                    tvName.setText(TextUtil.isEmptyConvert(name));
                    tvName.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvName,true);
                }
                break;
            // Returns from the phone editor and replaces phone the same way.
            case 1002:
                if (data != null) {
                    phone = data.getStringExtra("input");
                    tvPhone.setText(TextUtil.isEmptyConvert(phone));
                    tvPhone.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvPhone,true);
                }
                break;
            // Returns from the email editor.
            case 1006:
                if (data != null) {
                    email = data.getStringExtra("input");
                    tvEmail.setText(TextUtil.isEmptyConvert(email));
                    tvEmail.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvEmail,true);
                }
                break;
            // Returns from the self-evaluation editor.
            case 1007:
                if (data != null) {
                    selfEvaluate = data.getStringExtra("input");
                    tvMyself.setText(TextUtil.isEmptyConvert(selfEvaluate));
                    tvMyself.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvMyself,true);
                }
                break;
        }
    }

    /**
     * Uploads the cropped header image under the "POST_FILE_SINGLE" tag behind a progress dialog.
     * Success stores the server's file reference in photoUrl, which updateResume later sends, and
     * shows the local file in the header view.
     */
    private void upLoadFile(List<File> files, String path) {
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "上传图片中..", true, null);
        OkGoUtils.getInstance().UPLOAD("http://203.0.113.1:8001/tyjr-oss/mongoGridFs/file/path", "POST_FILE_SINGLE", "file", files, new
                OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String jsonResult) {
                // The dialog is dismissed before the finishing check, so it is closed even when
                // the rest of the callback is skipped.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                if (isFinishing()) {
                    return;
                }
                UpLoadFileSingleBean bean = null;
                // A response that fails to parse leaves bean null and falls through to the failure
                // toast.
                try {
                    bean = new Gson().fromJson(jsonResult, UpLoadFileSingleBean.class);
                } catch (Exception e) {

                }
                // This service signals success with "200" rather than the "P00000" used by the
                // employment endpoints; data must also be non-null.
                if (bean != null && "200".equals(bean.getCode()) && bean.getData() != null) {
                    photoUrl = TextUtil.isEmptyConvert(bean.getData());
                    picPath = path;
                    tag = 1;
                    // Shows the local crop path, not the returned URL, so the header updates
                    // without a new download.
                    GlideShowUtils.GlidePicture(glide, picPath, ivHeader, R.drawable.icon_default_header, true);
                } else {
                    ToastUtils.getInstance().toast("上传图片失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                if (isFinishing()) {
                    return;
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                if (isFinishing()) {
                    return;
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                if (isFinishing()) {
                    return;
                }
                // Retries with the same files and path after a token error, opening a fresh
                // progress dialog.
                upLoadFile(files, path);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests by tag so their callbacks do not run against the destroyed
        // screen; a single "QUERY_BY_TYPE" cancel covers both lookups.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "UPDATE_RESUME");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "POST_FILE_SINGLE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "QUERY_BY_TYPE");
    }
}
