/*
 * Draws one week of step counts as vertical bars, one row per day, each labelled with its weekday.
 * Bar height is each day's steps scaled against maxData, so the largest expected value fills the
 * full bar. thisDay marks today's position, and labels are coloured by whether a day is today,
 * past or future.
 */
package com.caldanor.vista.ah.module.military.step.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.module.military.step.bean.StepWeekBean;

import java.util.List;

public class TodayStepAdapter extends BaseQuickAdapter<StepWeekBean.DataBean, BaseViewHolder> {

    /**
     * Step count that maps to the full 120dp bar height; every bar is scaled against it.
     */
    private int maxData;
    /**
     * Adapter position of today, where 0 is Monday and 6 is Sunday, matching the labels set in
     * convert.
     */
    private int thisDay;

    public TodayStepAdapter(int layoutResId, List<StepWeekBean.DataBean> data, int maxData, int thisDay) {
        super(layoutResId, data);
        this.maxData = maxData;
        this.thisDay = thisDay;
    }

    /**
     * Only changes the scale used by later binds; rows already on screen keep their heights until
     * they are bound again.
     */
    public void setMaxData(int maxData) {
        this.maxData = maxData;
    }

    @Override
    protected void convert(BaseViewHolder helper, StepWeekBean.DataBean item) {
        View view = helper.getView(R.id.view_line);
        // The step ratio times 120dp, truncated to pixels. For example, 3000 steps against a
        // maxData of 12000 gives a quarter of the 120dp height.
        int viewHeight = (int) (((float) (item.getStep_num()) / (float) (maxData)) * ScreenUtils.dip2px(mContext, 120));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(mContext, 12), viewHeight);
        view.setLayoutParams(layoutParams);
        // Days with zero steps show an empty count instead of "0".
        if (item.getStep_num() > 0) {
            helper.setText(R.id.tv_count, String.valueOf(item.getStep_num()));
        } else {
            helper.setText(R.id.tv_count, "");
        }
        // Positions 0 to 6 get the labels Monday to Sunday, so the data list is expected in that
        // order.
        switch (helper.getAdapterPosition()) {
            case 0:
                helper.setText(R.id.tv_tag, "周一");
                break;
            case 1:
                helper.setText(R.id.tv_tag, "周二");
                break;
            case 2:
                helper.setText(R.id.tv_tag, "周三");
                break;
            case 3:
                helper.setText(R.id.tv_tag, "周四");
                break;
            case 4:
                helper.setText(R.id.tv_tag, "周五");
                break;
            case 5:
                helper.setText(R.id.tv_tag, "周六");
                break;
            case 6:
                helper.setText(R.id.tv_tag, "周日");
                break;
        }
        // Today gets green for both its label and its count. Earlier days get a black label and
        // later days a gray one.
        if (thisDay == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tv_tag, mContext.getResources().getColor(R.color.green_02b395));
            helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.green_02b395));
        } else if (thisDay > helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tv_tag, mContext.getResources().getColor(R.color.black_141414));
        } else {
            helper.setTextColor(R.id.tv_tag, mContext.getResources().getColor(R.color.gray_999999));
        }
    }
}
