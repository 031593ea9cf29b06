/*
 * Loads banner images with Glide, center-cropped with rounded corners, and shows a flat light-grey
 * fill while loading and on failure.
 */
package com.caldanor.vista.ah.core.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xw.banner.loader.ImageLoader;

/**
 * 轮播图（xw Banner）圆角图片加载
 */
public class CustomRoundedImageLoader extends ImageLoader {

    /**
     * 占位/出错时的底色
     */
    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    /**
     * 圆角 dp
     */
    private static final int RADIUS_DP = 6;

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide.with throws for a destroyed Activity, so loading is skipped in that case.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // path is handed to Glide as it is, so any model Glide accepts, such as a URL string, a
        // resource id or a File, works.
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions()
                        .transform(new GlideRoundTransform(context, RADIUS_DP))
                        .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                        .error(new ColorDrawable(PLACEHOLDER_COLOR)))
                .into(imageView);
    }
}
