/*
 * Binds each browse record to a row: the title and creation time as text, plus an optional cover
 * image loaded through the activity's Glide request manager. BaseQuickAdapter calls convert for
 * each row it shows, passing the record at that position.
 */
package com.caldanor.vista.ah.module.main.main.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;

import java.util.List;

/**
 * @ClassName: BrowseRecordsAdapter.java
 * @Description: java类作用描述 ：页面适配器
 */
public class BrowseRecordsAdapter extends BaseQuickAdapter<BrowseRecordsBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Supplied by the activity so that image loads follow the activity's lifecycle.
     */
    private RequestManager glide;

    public BrowseRecordsAdapter(
            int layoutResId,
            List<BrowseRecordsBean.DataBean.ListBean> data,
            RequestManager glide
    ) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseRecordsBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_type_2_info, item.getShowTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        ImageView imageView = helper.getView(R.id.iv_type_2);
        String imageUrl = item.getCoverImg();
        // Rows are recycled, so visibility is set on both branches; a null or empty cover hides
        // the image with GONE, and the row collapses around the text.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            // cover image may hold several comma-separated urls; only the first is shown
            String[] urls = imageUrl.split(",");
            GlideShowUtils.GlidePicture(glide, urls[0], (ImageView) helper.getView(R.id.iv_type_2), R.drawable.icon_menu_default, true);
        } else {
            imageView.setVisibility(View.GONE);
        }

    }
}
