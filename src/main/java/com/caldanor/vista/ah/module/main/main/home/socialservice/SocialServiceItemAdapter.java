/*
 * Binds MoreItemBean items to a layout chosen by the caller. Each item's name goes into tv_name,
 * and its icon is loaded into iv_icon through the RequestManager passed to the constructor, with
 * news_single_default as the default image.
 */
package com.caldanor.vista.ah.module.main.main.home.socialservice;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;

import java.util.List;

public class SocialServiceItemAdapter extends BaseQuickAdapter<MoreItemBean, BaseViewHolder> {

    /**
     * Supplied by the caller, so image loads follow that caller's lifecycle instead of the
     * adapter's context.
     */
    private RequestManager glide;

    public SocialServiceItemAdapter(int layoutResId, List<MoreItemBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreItemBean item) {
        helper.setText(R.id.tv_name, item.getAppName());
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The layout given to the constructor must contain tv_name and iv_icon, or the lookups in
        // this method have no view to use.
        GlideShowUtils.GlidePicture(glide, item.getAppIcon(), ivIcon,
                R.drawable.news_single_default, true);
    }
}
