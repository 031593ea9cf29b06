/*
 * Holds MoreItemBean entries for a BaseQuickAdapter-driven list, with the row layout resource and
 * the backing list both passed in by the caller at construction.
 */
package com.caldanor.vista.ah.module.main.service;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;

import java.util.List;

public class MyServiceAdapter extends BaseQuickAdapter<MoreItemBean, BaseViewHolder> {

    public MyServiceAdapter(int layoutResId, List<MoreItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MoreItemBean appleBean) {

    }
}
