/*
 * Fills each row of a score task list from a GrowScoreBean, showing the title, the score with a
 * plus sign, the content, and a button whose background and label depend on whether the task is
 * done.
 */
package com.caldanor.vista.ah.module.main.my.growup.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

public class GrownScoreAdapter extends BaseQuickAdapter<GrowScoreBean, BaseViewHolder> {
    public GrownScoreAdapter(int layoutResId, List<GrowScoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrowScoreBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // A score of 5 shows as "+5".
        helper.setText(R.id.tv_score, "+" + item.getScore());
        helper.setText(R.id.tv_content, item.getContent());
        // Unfinished tasks get the active button background and the "go complete" label; finished
        // tasks get the unfocused background and the "completed" label.
        if (!item.isStatus()){
            helper.setBackgroundRes(R.id.tv_btn, R.drawable.more_score_btn);
            helper.setText(R.id.tv_btn, "去完成");
        } else {
            helper.setBackgroundRes(R.id.tv_btn, R.drawable.more_score_btn_unfocus);
            helper.setText(R.id.tv_btn, "已完成");
        }
    }
}
