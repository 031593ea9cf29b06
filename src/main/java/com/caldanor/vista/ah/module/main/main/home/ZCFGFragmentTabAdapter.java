/*
 * Fills each row of a BaseQuickAdapter list from one ServiceFragmentBean.DataBean item by writing
 * its title and publish date into the row's two text views.
 */
package com.caldanor.vista.ah.module.main.main.home;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;

/**
 * Rows of a public-content (policy and law) list: the title and the publish date.
 */
public class ZCFGFragmentTabAdapter extends BaseQuickAdapter<ServiceFragmentBean.DataBean, BaseViewHolder> {

    private RequestManager glide;

    /**
     * The layout id passed to the base adapter must contain the tv_title and tv_time views that
     * convert writes to.
     */
    public ZCFGFragmentTabAdapter(int layoutResId, List<ServiceFragmentBean.DataBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceFragmentBean.DataBean item) {
        // Both values go through TextUtil.isEmptyConvert before setText rather than being written
        // as they arrive.
        helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()))
                .setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getPublishDate()));
    }

}
