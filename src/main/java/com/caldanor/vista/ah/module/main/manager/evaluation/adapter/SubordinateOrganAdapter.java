/*
 * Binds each subordinate organization row, as loaded by SubordinateOrganizationActivity, to its
 * name and average score in an item_subordinate_view layout; the activity's click listener reads
 * the items back through getItem.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.manager.evaluation.bean.SubordinateOrganBean;

/**
 * @description 下级机构adapter
 */
public class SubordinateOrganAdapter extends BaseQuickAdapter<SubordinateOrganBean.DataBean, BaseViewHolder> {

    public SubordinateOrganAdapter() {
        super(R.layout.item_subordinate_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubordinateOrganBean.DataBean item) {
        helper.setText(R.id.item_subordinate_name, item.getOrganName())
                .setText(R.id.item_subordinate_score, item.getQuesAvgScore());
    }
}
