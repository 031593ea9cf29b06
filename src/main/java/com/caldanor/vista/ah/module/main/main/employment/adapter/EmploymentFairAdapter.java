/*
 * Binds each recruitment-fair entry to a row with its title, a time line and a cover image
 * requested through the Glide RequestManager passed in by the caller.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.employment.bean.RecruitmentFairListBean;

import java.util.List;

/**
 * 招聘会
 */
public class EmploymentFairAdapter extends BaseQuickAdapter<RecruitmentFairListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Shared from the caller rather than created here; every cover image in the list is requested
     * through it.
     */
    private RequestManager glide;//图片加载控件

    public EmploymentFairAdapter(int layoutResId, List<RecruitmentFairListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitmentFairListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()));
        // With start "9:00" and end "12:00" the row reads 活动时间：9:00-12:00.
        helper.setText(R.id.tv_time, "活动时间：" + TextUtil.isEmptyConvert(item.getStartTime()) + "-" + TextUtil.isEmptyConvert(item.getEndTime()));
        ImageView ivImg = helper.getView(R.id.iv_img);
        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getCoverImg()), ivImg, true);
    }
}
