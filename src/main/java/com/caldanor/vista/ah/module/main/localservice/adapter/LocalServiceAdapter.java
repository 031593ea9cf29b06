/*
 * Fills each row of a BaseQuickAdapter list from a LocalServiceBean.DataBean: the app name and
 * description go into two text views and the icon is loaded into iv_img. The Glide RequestManager
 * comes from the constructor, so the image requests follow the lifecycle of whoever created that
 * manager.
 */
package com.caldanor.vista.ah.module.main.localservice.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.module.main.localservice.bean.LocalServiceBean;

import java.util.List;

public class LocalServiceAdapter extends BaseQuickAdapter<LocalServiceBean.DataBean, BaseViewHolder> {
    private RequestManager glide;

    public LocalServiceAdapter(int layoutResId, List<LocalServiceBean.DataBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalServiceBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getAppName());
        helper.setText(R.id.tv_title, item.getAppDesc());
        GlideShowUtils.GlidePicture(glide, item.getAppIcon(), (ImageView) helper.getView(R.id.iv_img), R.drawable.news_single_default, true);
    }
}
