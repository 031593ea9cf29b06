/*
 * Renders MoreItemBean entries as rows, each with a title, a description and an icon.
 * BaseQuickAdapter calls convert for each row it binds, and the RequestManager passed to the
 * constructor is reused for every icon load.
 */
package com.caldanor.vista.ah.module.main.service;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;

import java.util.List;

public class ServiceDepartmentAdapter extends BaseQuickAdapter<MoreItemBean, BaseViewHolder> {
    private RequestManager glide;

    /**
     * data may be null, as the annotation allows; the layout id sets the row view that convert
     * fills.
     */
    public ServiceDepartmentAdapter(int layoutResId, @Nullable List<MoreItemBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreItemBean item) {
        helper.setText(R.id.tv_menu_item_title, TextUtil.isEmptyConvert(item.getAppName()));
        if (!TextUtil.isEmpty(item.getAppDesc())) {
            helper.setText(R.id.tv_menu_item_content, TextUtil.isEmptyConvert(item.getAppDesc()));
        } else {
            // An empty description is cleared explicitly, because a recycled row would otherwise
            // still show the previous item's description.
            helper.setText(R.id.tv_menu_item_content, "");
        }
        // Uses the shared RequestManager so that icon loads follow the lifecycle of whatever
        // created it.
        GlideShowUtils.GlideIcon(glide, item.getAppIcon(), (ImageView) helper.getView(R.id.iv_menu_item), true);
    }
}
