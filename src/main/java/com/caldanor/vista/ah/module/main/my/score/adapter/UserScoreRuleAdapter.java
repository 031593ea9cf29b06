/*
 * Fills each row of the points rules list with one rule's name and value, writing them into
 * tv_name and tv_value of the row layout passed to the constructor.
 */
package com.caldanor.vista.ah.module.main.my.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.my.score.bean.ScoreRuleBean;

import java.util.List;

public class UserScoreRuleAdapter extends BaseQuickAdapter<ScoreRuleBean.DataBean, BaseViewHolder> {

    public UserScoreRuleAdapter(int layoutResId, List<ScoreRuleBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreRuleBean.DataBean item) {
        // Both values pass through isEmptyConvert and are shown with no other formatting.
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getName()));
        helper.setText(R.id.tv_value, TextUtil.isEmptyConvert(item.getValue()));
    }
}
