/*
 * Binds each home-menu item's name and icon into a row of the given layout, with icon_menu_default
 * as the placeholder image while Glide loads, and attaches no click handling.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;

import java.util.List;

public class MainMenuAdapterNew extends BaseQuickAdapter<MainFragmentBean.DataBean.HomemidBean, BaseViewHolder> {
    private RequestManager glide;

    public MainMenuAdapterNew(int layoutResId, List<MainFragmentBean.DataBean.HomemidBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFragmentBean.DataBean.HomemidBean item) {
        helper.setText(R.id.tv_menu_item, item.getAppName());
        // The icon load goes through the shared RequestManager passed to the constructor.
        GlideShowUtils.GlidePicture(glide, item.getAppIcon(), (ImageView) helper.getView(R.id.iv_menu_item), R.drawable.icon_menu_default, true);
    }
}
