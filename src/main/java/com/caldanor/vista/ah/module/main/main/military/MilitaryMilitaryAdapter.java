/*
 * Turns service entries into rows of the horizontal strip. Each row shows the entry name, and its
 * image is loaded through GlideShowUtils using the RequestManager the fragment passes in.
 */
package com.caldanor.vista.ah.module.main.main.military;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.home.ApplyInfoListBean;

import java.util.List;

public class MilitaryMilitaryAdapter extends BaseQuickAdapter<ApplyInfoListBean.DataBean, BaseViewHolder> {
    /**
     * This manager comes from the fragment, so image loads here follow the fragment's lifecycle.
     */
    private RequestManager glide;

    public MilitaryMilitaryAdapter(RequestManager glide, int layoutResId, List<ApplyInfoListBean.DataBean> data) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyInfoListBean.DataBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getApplyName()));
        // The image load is skipped when no image address is given, and the image is cleared instead.
        if (!TextUtil.isEmpty(item.getImg())) {
            GlideShowUtils.GlidePicture(glide, item.getImg(), (ImageView) helper.getView(R.id.iv_bg), true);
        } else {
            ((ImageView) helper.getView(R.id.iv_bg)).setImageDrawable(null);
        }
    }
}
