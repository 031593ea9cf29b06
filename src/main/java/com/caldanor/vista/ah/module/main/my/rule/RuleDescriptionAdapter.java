/*
 * Binds each level-tier item to one list row by writing its level label, range text and tier title
 * into three text views.
 */
package com.caldanor.vista.ah.module.main.my.rule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

public class RuleDescriptionAdapter extends BaseQuickAdapter<RuleDescriptionBean, BaseViewHolder> {

    public RuleDescriptionAdapter(int layoutResId, List<RuleDescriptionBean> data) {
        super(R.layout.adapter_rule_description, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RuleDescriptionBean item) {
        // The three setText calls chain because each returns the same holder.
        helper.setText(R.id.tv_name,item.getLeave())
                .setText(R.id.tv_value,item.getNumber())
                .setText(R.id.tv_leave_name,item.getLeaveName());
    }
}
