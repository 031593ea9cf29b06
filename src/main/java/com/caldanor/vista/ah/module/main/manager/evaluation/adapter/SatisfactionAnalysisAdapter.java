/*
 * Lists names with their average scores from SatisfactionScoreBean entries, one
 * item_satisfaction_analysis row each.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.manager.evaluation.bean.SatisfactionScoreBean;

/**
 * @description 满意度分析
 */
public class SatisfactionAnalysisAdapter extends BaseQuickAdapter<SatisfactionScoreBean.DataBean, BaseViewHolder> {

    public SatisfactionAnalysisAdapter() {
        super(R.layout.item_satisfaction_analysis);
    }

    @Override
    protected void convert(BaseViewHolder helper, SatisfactionScoreBean.DataBean item) {
        // A null or whitespace-only average, such as "  ", is shown as "0" rather than left blank.
        helper
                .setText(R.id.item_satisfaction_name,item.getName())
                .setText(R.id.item_satisfaction_score,isTrimEmpty(item.getQuesAvgScore())?"0":item.getQuesAvgScore());
    }

    /**
     * Returns true for null or for a string that trims to length zero.
     */
    private boolean isTrimEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

}
