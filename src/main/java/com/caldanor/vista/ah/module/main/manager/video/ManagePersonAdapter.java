/*
 * Adapter for the person list: each row's name text shows the entry's user name after passing it
 * through TextUtil.isEmptyConvert.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

public class ManagePersonAdapter extends BaseQuickAdapter<OrganManagePersonBean.DataBean, BaseViewHolder> {

    public ManagePersonAdapter(int layoutResId) {
        // Only the row layout is supplied here; data is given later through setNewData.
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrganManagePersonBean.DataBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getUser_name()));
    }
}
