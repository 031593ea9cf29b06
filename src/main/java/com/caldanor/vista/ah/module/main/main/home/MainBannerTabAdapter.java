/*
 * Quick adapter that renders each top-of-home entry as its name and an icon loaded through the
 * RequestManager passed in by the caller. The layout is supplied by the caller, and each row needs
 * views with the ids tv_menu_item and iv_menu_item.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;

import java.util.List;

public class MainBannerTabAdapter extends BaseQuickAdapter<MainFragmentBean.DataBean.HometopBean, BaseViewHolder> {

    private RequestManager glide;
    public MainBannerTabAdapter(int layoutResId, List<MainFragmentBean.DataBean.HometopBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFragmentBean.DataBean.HometopBean item) {
        //头部title和图标
        helper.setText(R.id.tv_menu_item, item.getAppName());//title
        // The icon URL is loaded into the row's image view, and the default menu icon resource is
        // handed to the helper with it.
        GlideShowUtils.GlidePicture(glide, item.getAppIcon(), (ImageView) helper.getView(R.id.iv_menu_item), R.drawable.icon_menu_default,true);
    }
}
