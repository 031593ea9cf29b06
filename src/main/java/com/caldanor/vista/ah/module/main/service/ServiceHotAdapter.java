/*
 * Fills each row of a BaseQuickAdapter list with a ServiceHotBean's title, description and
 * picture. The Glide RequestManager comes from the caller, so image loading follows that caller's
 * lifecycle.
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

public class ServiceHotAdapter extends BaseQuickAdapter<ServiceHotBean, BaseViewHolder> {

    private RequestManager glide;

    public ServiceHotAdapter(int layoutResId, List<ServiceHotBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceHotBean item) {
        // Runs for every bound row, so a recycled view is rewritten each time; both texts go
        // through TextUtil.isEmptyConvert before setText.
        helper.setText(R.id.hot_tv_menu_item, TextUtil.isEmptyConvert(item.getTypeStr()));
        helper.setText(R.id.hot_menu_item_des, TextUtil.isEmptyConvert(item.getDese()));
        GlideShowUtils.GlidePicture(glide, item.getImgId(), (ImageView) helper.getView(R.id.hot_iv_menu_item));
    }
}
