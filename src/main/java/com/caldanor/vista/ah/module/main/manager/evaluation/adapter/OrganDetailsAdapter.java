/*
 * Adapter that shows, for each question, its title and its highest, lowest and average score from
 * an OrganScoreBean entry, one item_organ_details row each.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.manager.evaluation.bean.OrganScoreBean;

/**
 * @description 机构详情：各题最高分、最低分、平均分
 */
public class OrganDetailsAdapter extends BaseQuickAdapter<OrganScoreBean.DataBean, BaseViewHolder> {
    public OrganDetailsAdapter() {
        super(R.layout.item_organ_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganScoreBean.DataBean item) {
        // Titles are numbered from the adapter position plus one, so the row at position 0 reads
        // "1." followed by its title.
        helper
                .setText(R.id.item_organ_title,helper.getAdapterPosition()+1+"."+item.getTitle())
                .setText(R.id.item_organ_max,item.getApprMaxScore())
                .setText(R.id.item_organ_min,item.getApprMinScore())
                .setText(R.id.item_organ_agv,item.getApprAvgScore());
    }
}
