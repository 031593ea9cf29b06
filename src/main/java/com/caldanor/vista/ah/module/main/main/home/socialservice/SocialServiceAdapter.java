/*
 * Renders each DataBean as a grid card with its icon, name and description. It sets horizontal
 * margins by column, so in a three-column grid the gaps fall only between cards and never at the
 * outer edges.
 */
package com.caldanor.vista.ah.module.main.main.home.socialservice;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * 社会服务适配器
 */
public class SocialServiceAdapter extends BaseQuickAdapter<SocialServiceBean.DataBean, BaseViewHolder> {


    public SocialServiceAdapter() {
        super(R.layout.item_social_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialServiceBean.DataBean item) {
        // Loads the app icon through Glide, with news_more_default as the default image.
        GlideShowUtils.GlidePicture(Glide.with(mContext), item.getAppIcon(), (ImageView) helper.getView(R.id.item_social_img),
                R.drawable.news_more_default, false);
        helper.setText(R.id.item_social_content, item.getAppDesc())
                .setText(R.id.item_social_title, item.getAppName());
        QMUIRoundLinearLayout layout = helper.getView(R.id.item_social_bg);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // The column is the adapter position modulo 3, which matches the three-column grid in
        // SocialServiceActivity. For example, position 4 gives 1 (middle: 10 on both sides), and
        // position 3 gives 0 (left: 0 left, 10 right).
        int mod = helper.getAdapterPosition() % 3;
        switch (mod) {
            case 0:
                params.leftMargin = 0;
                params.rightMargin = 10;
                break;
            case 1:
                params.leftMargin = 10;
                params.rightMargin = 10;
                break;
            case 2:
                params.leftMargin = 10;
                params.rightMargin = 0;
                break;
        }
        // Setting both margins on every bind, then writing the params back, keeps a recycled card
        // from keeping margins from an earlier column. These values are in pixels.
        layout.setLayoutParams(params);
    }
}
