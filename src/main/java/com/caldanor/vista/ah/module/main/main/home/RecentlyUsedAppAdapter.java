/*
 * Fills each list row with an app entry: the name goes into tv_name and the icon is loaded into
 * iv_img through GlideShowUtils, using the caller's Glide manager.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;

import java.util.List;

public class RecentlyUsedAppAdapter extends BaseQuickAdapter<MoreItemBean, BaseViewHolder> {


    /**
     * Supplied by the caller, so icon loads follow the lifecycle that manager was created for.
     */
    private RequestManager glide;

    public RecentlyUsedAppAdapter( int layoutResId, List<MoreItemBean> data,RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreItemBean item) {
        // Passes the name through TextUtil.isEmptyConvert before setting it, so empty names are
        // handled by that helper rather than shown as given.
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getAppName()));
        GlideShowUtils.GlidePicture(glide,item.getAppIcon(),(ImageView) helper.getView(R.id.iv_img),true);

    }
}
