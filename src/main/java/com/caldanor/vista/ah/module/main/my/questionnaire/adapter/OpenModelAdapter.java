/*
 * Shows each open-model entry as a numbered title line with its content text below.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.my.questionnaire.bean.OpenModelBean;

import java.util.List;

/** 开放模型
 */
public class OpenModelAdapter extends BaseQuickAdapter<OpenModelBean.DataBean, BaseViewHolder> {

    public OpenModelAdapter(int layoutResId, List<OpenModelBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenModelBean.DataBean item) {
        // The int addition runs before the string concatenation, so position 0 with apply name "A"
        // gives "1、A". Numbering follows the adapter position.
        helper.setText(R.id.tv_item, helper.getAdapterPosition()+1 + "、" + item.getApplyName());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
