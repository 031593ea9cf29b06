/*
 * Edit screen for one training entry: organisation, course, start date and end date. initView
 * fills the four values from the launching Intent; id defaults to -1 for a new entry, which also
 * hides the delete button. Text fields are edited in MyResumeEditActivity and come back through
 * onActivityResult under request codes 1001 and 1002. Dates come from a picker and are kept as
 * year-month-day strings so they can be compared as text. Saving checks all four fields and
 * rejects emoji before handing off to the base class, which reads the values back through
 * putParams.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.DateUtils;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.PickerViewUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 培训经历：新增（id 为 -1）、编辑、删除。保存成功后发送 refresh_my_resume 广播并关闭。
 */
public class MyResumeTrainingExActivity extends MyResumeItemExActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_organ_name)
    TextView tvOrganName;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * These hold the current values; putParams reads them only at submit time, so each change to a
     * shown field must also update the matching string here.
     */
    private String organ = "";
    private String course = "";
    /**
     * Dates are kept as zero-padded year-month-day strings so String.compareTo orders them like
     * the calendar: month "09" sorts before "10", whereas an unpadded "9" would sort after it.
     */
    private String startTime = "";//yyyy-MM-dd
    private String endTime = "";

    public MyResumeTrainingExActivity() {
        // The kind "Training" sets the base class's URL suffix and the TRAINING part of its
        // request tags.
        super("Training");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_resume_training_ex;
    }

    @Override
    public void initView() {
        tvTitle.setText("培训经历");
        tvTitleText.setText("保存");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_283342));
        tvTitleText.setVisibility(View.VISIBLE);
        organ = TextUtil.isEmptyConvert(getIntent().getStringExtra("organ"));
        course = TextUtil.isEmptyConvert(getIntent().getStringExtra("course"));
        // split(" ")[0] keeps only the text before the first space, so a passed date followed by a
        // time is reduced to the date.
        startTime = TextUtil.isEmptyConvert(getIntent().getStringExtra("startTime")).split(" ")[0];
        endTime = TextUtil.isEmptyConvert(getIntent().getStringExtra("endTime")).split(" ")[0];
        // An absent id leaves -1, meaning a new entry; it also hides the delete button below.
        id = getIntent().getIntExtra("id", -1);
        showValue(tvOrganName, organ, "请输入培训机构");
        showValue(tvCourse, course, "请输入培训课程");
        showValue(tvStartTime, startTime, "请选择开始时间");
        showValue(tvEndTime, endTime, "请选择结束时间");
        tvDelete.setVisibility(id != -1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns null for empty text or fewer than three dash-separated parts, so the picker opens
     * without a preset; the month is reduced by one because Calendar months start at 0, so a month
     * part of 03 becomes index 2.
     */
    private Calendar toCalendar(String date) {
        if (TextUtil.isEmpty(date)) {
            return null;
        }
        String[] ymd = date.split(" ")[0].split("-");
        if (ymd.length < 3) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.valueOf(ymd[0]), Integer.valueOf(ymd[1]) - 1, Integer.valueOf(ymd[2]));
        return calendar;
    }

    /**
     * Pads the second and third elements from getYMD with a leading zero when they are below 10,
     * so the result compares correctly with stored strings.
     */
    private String format(Date date) {
        int[] ymd = DateUtils.getYMD(date);
        return ymd[0] + "-" + (ymd[1] < 10 ? "0" + ymd[1] : ymd[1]) + "-" + (ymd[2] < 10 ? "0" + ymd[2] : ymd[2]);
    }

    @OnClick({R.id.tv_title_text, R.id.tv_delete, R.id.iv_back, R.id.ll_organ_name, R.id.ll_course, R.id.ll_startTime, R.id.ll_endTime})
    public void onViewClicked(View view) {
        // Holds the extras for MyResumeEditActivity: tag 0, the current text as inputStr, and the
        // screen title.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_organ_name:
                map.put("tag", 0);
                map.put("inputStr", organ);
                map.put("title", "培训机构");
                // Request codes 1001 and 1002 are matched in onActivityResult to decide which
                // field the returned text fills.
                startAtyForResult(MyResumeEditActivity.class, map, 1001);
                break;
            case R.id.ll_course:
                map.put("tag", 0);
                map.put("inputStr", course);
                map.put("title", "培训课程");
                startAtyForResult(MyResumeEditActivity.class, map, 1002);
                break;
            case R.id.ll_startTime:
                PickerViewUtils.showTimePicker(mContext, "开始时间", new PickerViewUtils.onTimePickListener() {
                    @Override
                    public void onPick(Date date) {
                        String time = format(date);
                        // A start later than the current end is refused and startTime stays as it
                        // was; equal dates pass because only a positive compareTo is rejected.
                        if (!TextUtil.isEmpty(endTime) && time.compareTo(endTime) > 0) {
                            ToastUtils.getInstance().toast("开始时间不能晚于结束时间");
                            return;
                        }
                        startTime = time;
                        // No hint is needed since a formatted date is never empty.
                        showValue(tvStartTime, startTime, "");
                    }
                }, toCalendar(startTime));
                break;
            case R.id.ll_endTime:
                PickerViewUtils.showTimePicker(mContext, "结束时间", new PickerViewUtils.onTimePickListener() {
                    @Override
                    public void onPick(Date date) {
                        String time = format(date);
                        // Mirrors the start check: an end before the start is refused, while an
                        // equal one is accepted.
                        if (!TextUtil.isEmpty(startTime) && time.compareTo(startTime) < 0) {
                            ToastUtils.getInstance().toast("结束时间不能早于开始时间");
                            return;
                        }
                        endTime = time;
                        showValue(tvEndTime, endTime, "");
                    }
                }, toCalendar(endTime));
                break;
            case R.id.tv_title_text:
                // Checks run in screen order and stop at the first problem, so only one toast
                // shows per tap.
                if (TextUtil.isEmpty(organ)) {
                    ToastUtils.getInstance().toast("请输入培训机构");
                    return;
                }
                if (TextUtil.isEmpty(course)) {
                    ToastUtils.getInstance().toast("请输入培训课程");
                    return;
                }
                if (TextUtil.isEmpty(startTime)) {
                    ToastUtils.getInstance().toast("请选择开始时间");
                    return;
                }
                if (TextUtil.isEmpty(endTime)) {
                    ToastUtils.getInstance().toast("请选择结束时间");
                    return;
                }
                if (EmojiFilterUtils.hasEmoji(organ) || EmojiFilterUtils.hasEmoji(course)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                save();
                break;
            case R.id.tv_delete:
                delete("确认删除此培训经历吗？");
                break;
            default:
                break;
        }
    }

    @Override
    protected void putParams(Map<String, Object> paramMap) {
        paramMap.put("organ", organ);
        paramMap.put("course", course);
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No Intent comes back when the edit screen closes without setting a result; the fields
        // then stay unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1001://培训机构
                organ = data.getStringExtra("input");
                showValue(tvOrganName, organ, "请输入培训机构");
                break;
            case 1002://培训课程
                course = data.getStringExtra("input");
                showValue(tvCourse, course, "请输入培训课程");
                break;
            default:
                break;
        }
    }
}
