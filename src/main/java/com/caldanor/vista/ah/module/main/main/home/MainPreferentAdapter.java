/*
 * Grid adapter for the preferential entries of MainFragmentBean. Each cell shows only the item's
 * app icon, loaded through the shared Glide RequestManager with icon_menu_default passed as the
 * default image.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;

import java.util.List;

public class MainPreferentAdapter extends BaseQuickAdapter<MainFragmentBean.DataBean.PreferentialBean, BaseViewHolder> {

    /**
     * Request manager supplied by the screen that creates the adapter, so image loads follow that
     * screen's Glide lifecycle.
     */
    private RequestManager glide;

    public MainPreferentAdapter(int layoutResId, List<MainFragmentBean.DataBean.PreferentialBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFragmentBean.DataBean.PreferentialBean item) {
        // No text is set on the cell; only iv_menu_item is filled.
        GlideShowUtils.GlidePicture(glide, item.getAppIcon(), (ImageView) helper.getView(R.id.iv_menu_item), R.drawable.icon_menu_default, true);
    }
}
