/*
 * Binds each qualification certificate of a resume to a row showing its name and acquisition time.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.employment.bean.MyResumeBean;

import java.util.List;

/**
 * 简历资格证书列表的adapter
 */
public class ResumeCredentialsAdapter extends BaseQuickAdapter<MyResumeBean.DataBean.CredentialsBean, BaseViewHolder> {

    public ResumeCredentialsAdapter(int layoutResId, List<MyResumeBean.DataBean.CredentialsBean> listBeans) {
        super(layoutResId, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyResumeBean.DataBean.CredentialsBean credentialsBean) {
        holder.setText(R.id.tv_name, TextUtil.isEmptyConvert(credentialsBean.getName()));

        // Only the part of the time before the first space is shown, after the fixed "获取时间："
        // label; a time with no space is shown whole.
        holder.setText(R.id.tv_time, "获取时间：" + TextUtil.isEmptyConvert(credentialsBean.getGetTime().split(" ")[0]));
    }
}
