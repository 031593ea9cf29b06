/*
 * Binds ServiceUsefulBean entries to rows showing a title, a description and an icon image. It
 * reads the same bean getters as ServiceHotAdapter but writes to different view ids. The caller's
 * Glide RequestManager drives image loading, so requests follow that caller's lifecycle.
 */
package com.caldanor.vista.ah.module.main.service;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;

public class ServiceUsefulAdapter extends BaseQuickAdapter<ServiceUsefulBean, BaseViewHolder> {

    private RequestManager glide;

    public ServiceUsefulAdapter(int layoutResId, List<ServiceUsefulBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceUsefulBean item) {
        // Called for each bound row; both texts pass through TextUtil.isEmptyConvert, and getImgId
        // is handed to GlideShowUtils.GlidePicture for the icon.
        helper.setText(R.id.tv_menu_title, TextUtil.isEmptyConvert(item.getTypeStr()));
        helper.setText(R.id.tv_menu_desc, TextUtil.isEmptyConvert(item.getDese()));
        GlideShowUtils.GlidePicture(glide, item.getImgId(), (ImageView) helper.getView(R.id.iv_menu_icon));
    }
}
