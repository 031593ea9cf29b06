/*
 * Binds each desired-position entry of a resume to a row showing only its position text, passed
 * through isEmptyConvert.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.employment.bean.ResumeJobBean;

import java.util.List;

/**
 * 简历期望职位的adapter
 */
public class ResumeJobAdapter extends BaseQuickAdapter<ResumeJobBean.DataBean, BaseViewHolder> {

    public ResumeJobAdapter(int layoutResId, List<ResumeJobBean.DataBean> listBeans) {
        super(layoutResId, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, ResumeJobBean.DataBean hopeBean) {
        // Only getPosition is read; nothing else from the bean reaches the row.
        holder.setText(R.id.tv_name, TextUtil.isEmptyConvert(hopeBean.getPosition()));
    }
}
