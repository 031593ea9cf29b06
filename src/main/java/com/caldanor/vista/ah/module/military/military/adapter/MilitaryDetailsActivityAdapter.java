/*
 * Fills each row of a list of recreational-activity items with a cover image, a title and the
 * visit count followed by the "浏览" suffix. Images load through the RequestManager that the caller
 * passes in, so loading follows whatever lifecycle that manager is tied to, and the row layout id
 * comes from the caller.
 */
package com.caldanor.vista.ah.module.military.military.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.CornerImageView;
import com.caldanor.vista.ah.module.military.service.recreational.bean.RecreationalActivitiesBean;

import java.util.List;

public  class MilitaryDetailsActivityAdapter extends BaseQuickAdapter<RecreationalActivitiesBean.DataBean.ListBean, BaseViewHolder> {
    private  RequestManager glide;

    public MilitaryDetailsActivityAdapter(int layoutResId,List<RecreationalActivitiesBean.DataBean.ListBean> data,RequestManager glide) {
        super(layoutResId, data);
        this.glide=glide;
    }
    @Override
    protected void convert(BaseViewHolder helper, RecreationalActivitiesBean.DataBean.ListBean item) {
        // The cover is cast to CornerImageView, so the row layout's iv_activity_bg must be that
        // class or binding fails.
        GlideShowUtils.GlidePicture(glide, item.getCoverImg(), (CornerImageView)helper.getView(R.id.iv_activity_bg));
        helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()));
        // The count is joined straight into the label, e.g. 35 gives "35 浏览".
        helper.setText(R.id.tv_read_count,item.getVisitation() + " 浏览");
    }
}
