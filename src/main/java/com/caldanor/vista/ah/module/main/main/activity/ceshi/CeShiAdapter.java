/*
 * Fills each CeShiBean row of the list: both text views show the item's code, and the image view
 * is loaded through GlideShowUtils with the caller's RequestManager, a default drawable and a true
 * flag.
 */
package com.caldanor.vista.ah.module.main.main.activity.ceshi;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;

import java.util.List;

public class CeShiAdapter extends BaseQuickAdapter<CeShiBean, BaseViewHolder> {
    /**
     * Supplied by the fragment, so image loads use that fragment's Glide request manager.
     */
    private RequestManager glide;

    public CeShiAdapter(int layoutResId, List<CeShiBean> datas, RequestManager glide) {
        super(layoutResId, datas);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, CeShiBean item) {
        helper.setText(R.id.tv_name, item.getCode());
        helper.setText(R.id.tv_title, item.getCode());

        // Every row requests the same fixed image address whatever the item holds, so only the two
        // texts differ between rows.
        GlideShowUtils.GlidePicture(glide, "https://oss.example:9433/tyjr-oss/tyjrfs/view/636373f44367eb6e5fc42c60.png",
                (ImageView) helper.getView(R.id.iv_img), R.drawable.news_single_default, true);
    }
}
