/*
 * Binds each social-service entry to a grid cell. Its background image is loaded as a bitmap and
 * set as the cell's background. Its icon is loaded through GlideShowUtils with a default drawable,
 * and getRemake supplies the name text.
 */
package com.caldanor.vista.ah.module.main.main.home.socialservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;

/**
 * @Module 社会服务
 */
public class SocialServiceNewAdapter extends BaseQuickAdapter<SocialServiceNewBean.DataBean, BaseViewHolder> {
    /**
     * Context given to Glide.with for both image loads.
     */
    private Context mContext;

    public SocialServiceNewAdapter(Context context) {
        super(R.layout.item_social_service_new);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialServiceNewBean.DataBean item) {
        //设置背景图
        View bgView = helper.getView(R.id.rl_gw);
        // A recycled cell still holds its previous background load under this tag; clearing that
        // load stops an old image from landing on the reused cell after a fast scroll.
        Object previous = bgView.getTag(R.id.rl_gw);
        if (previous instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) previous);
        }
        // The target sets the bitmap as the view's background rather than an image, so a custom
        // target is needed here in place of into(ImageView).
        SimpleTarget<Bitmap> bgTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                bgView.setBackground(bitmapDrawable);
            }
        };
        // Stored under the same id so the next bind of this view can find the load and cancel it.
        bgView.setTag(R.id.rl_gw, bgTarget);
        com.bumptech.glide.Glide.with(mContext).asBitmap().load(item.getBgImgUri()).into(bgTarget);
        //设置图标
        GlideShowUtils.GlidePicture(Glide.with(mContext), item.getIconImgUri(), (ImageView) helper.getView(R.id.image_social), R.drawable.socialservice_gouwu, false);
        //设置名称
        helper.setText(R.id.txt_socialname, item.getRemake());
    }
}
