/*
 * Edits one certificate entry, made of a name and a year-month date, and hands it to the inherited
 * save or delete flow. initView reads name, getTime and id from the launching intent. The name is
 * changed through MyResumeEditActivity and comes back in onActivityResult, while the date comes
 * from a year-month picker. putParams supplies both values under their own keys. The save click
 * reaches save() only after the name, date and emoji checks pass.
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
 * 证书：新增（未传 id 时为 -1）、编辑、删除。保存成功后发送 refresh_my_resume 广播并关闭。
 */
public class MyResumeCredentialsExActivity extends MyResumeItemExActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_get_time)
    TextView tvGetTime;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Both start empty and are replaced in initView. The save checks treat empty as not yet
     * entered.
     */
    private String name = "";
    private String getTime = "";//yyyy-MM

    public MyResumeCredentialsExActivity() {
        super("Credentials");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_resume_credentials_ex;
    }

    @Override
    public void initView() {
        tvTitle.setText("证书");
        tvTitleText.setText("保存");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_283342));
        tvTitleText.setVisibility(View.VISIBLE);
        name = TextUtil.isEmptyConvert(getIntent().getStringExtra("name"));
        // Keeps only the text before the first space, so "2020-05 00:00:00" becomes "2020-05", the
        // same yyyy-MM form that format() produces.
        getTime = TextUtil.isEmptyConvert(getIntent().getStringExtra("getTime")).split(" ")[0];
        // -1 marks a new entry; any other id makes the delete button below visible.
        id = getIntent().getIntExtra("id", -1);
        showValue(tvName, name, "请输入证书名称");
        showValue(tvGetTime, getTime, "请选择获取时间");
        tvDelete.setVisibility(id != -1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns the stored date into the picker's starting point: "2021-03" gives year 2021, Calendar
     * month 2 (March), day 1. Returns null for empty text or text without a dash. A non-numeric
     * part makes Integer.valueOf throw NumberFormatException.
     */
    private Calendar toCalendar(String date) {
        if (TextUtil.isEmpty(date)) {
            return null;
        }
        String[] ym = date.split(" ")[0].split("-");
        if (ym.length < 2) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.valueOf(ym[0]), Integer.valueOf(ym[1]) - 1, 1);
        return calendar;
    }

    /**
     * Builds yyyy-MM from the picked date and zero-pads single-digit months: year 2021 with month
     * 3 gives "2021-03", and month 11 gives "2021-11".
     */
    private String format(Date date) {
        int[] ymd = DateUtils.getYMD(date);
        return ymd[0] + "-" + (ymd[1] < 10 ? "0" + ymd[1] : ymd[1]);
    }

    @OnClick({R.id.iv_back, R.id.tv_title_text, R.id.tv_delete, R.id.ll_name, R.id.ll_get_time})
    public void onViewClicked(View view) {
        // Built on every click, but filled and used only when launching the name editor.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_name:
                // tag 0 selects MyResumeEditActivity's default mode: single line, 30 characters,
                // result code 1001.
                map.put("tag", 0);
                map.put("inputStr", name);
                map.put("title", "证书名称");
                // Request code 1001 is the value onActivityResult matches to pick up the edited
                // name.
                startAtyForResult(MyResumeEditActivity.class, map, 1001);
                break;
            case R.id.ll_get_time:
                PickerViewUtils.showTimePickerYearMonth(mContext, "获取时间", new PickerViewUtils.onTimePickListener() {
                    @Override
                    public void onPick(Date date) {
                        getTime = format(date);
                        showValue(tvGetTime, getTime, "");
                    }
                }, toCalendar(getTime));
                break;
            case R.id.tv_title_text:
                // The checks run in this order and stop at the first failure, showing a toast and
                // leaving the screen open.
                if (TextUtil.isEmpty(name)) {
                    ToastUtils.getInstance().toast("请输入证书名称");
                    return;
                }
                if (TextUtil.isEmpty(getTime)) {
                    ToastUtils.getInstance().toast("请选择获取时间");
                    return;
                }
                if (EmojiFilterUtils.hasEmoji(name)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                save();
                break;
            case R.id.tv_delete:
                delete("确认删除此证书吗？");
                break;
            default:
                break;
        }
    }

    @Override
    protected void putParams(Map<String, Object> paramMap) {
        paramMap.put("name", name);
        paramMap.put("getTime", getTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The back button in MyResumeEditActivity finishes without setting a result intent, so
        // data arrives null here and the current name is kept.
        if (data == null) {
            return;
        }
        // Dispatch uses the request code only; the result code returned by the editor is not
        // examined.
        switch (requestCode) {
            case 1001://证书名称
                name = data.getStringExtra("input");
                showValue(tvName, name, "请输入证书名称");
                break;
            default:
                break;
        }
    }
}
