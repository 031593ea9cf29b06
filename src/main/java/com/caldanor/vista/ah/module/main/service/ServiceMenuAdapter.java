/*
 * Shows MoreItemBean entries as one name and icon per row. The icon is loaded through
 * GlideShowUtils.GlideIcon with the caller's Glide RequestManager, so requests follow that
 * caller's lifecycle.
 */
package com.caldanor.vista.ah.module.main.service;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;

import java.util.List;

public class ServiceMenuAdapter extends BaseQuickAdapter<MoreItemBean, BaseViewHolder> {
    private RequestManager glide;

    public ServiceMenuAdapter(int layoutResId, List<MoreItemBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreItemBean item) {
        // Called for each bound row; the trailing true is passed to GlideIcon unchanged for every
        // item.
        helper.setText(R.id.tv_menu_item, TextUtil.isEmptyConvert(item.getAppName()));
        GlideShowUtils.GlideIcon(glide, item.getAppIcon(), (ImageView) helper.getView(R.id.iv_menu_item), true);
    }
}
