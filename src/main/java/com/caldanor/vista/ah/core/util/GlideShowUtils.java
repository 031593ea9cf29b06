/*
 * Thin wrappers that load a URL or resource into an ImageView through a caller-supplied Glide
 * RequestManager. Each method returns silently when the manager or view is null. The overloads
 * differ in placeholder, scaling (centerCrop or fitCenter) and whether results go to the disk
 * cache. Because the passed manager issues the request, its lifecycle decides when loads are
 * paused or cleared.
 */
package com.caldanor.vista.ah.core.util;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片
 */
public class GlideShowUtils {

    /**
     * 加载网络图片
     *
     * @param placeholder 占位/出错图
     * @param centerCrop  true：居中裁剪铺满；false：完整显示
     */
    public static void GlidePicture(RequestManager glide, String url, ImageView imageView, int placeholder, boolean centerCrop) {
        if (glide == null || imageView == null) {
            return;
        }
        // One resource serves as both placeholder and error image, so a failed load keeps showing
        // the placeholder.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // RequestOptions methods return the updated options, hence the reassignment; centerCrop
        // fills the view and trims the overflow, while fitCenter shows the whole image.
        options = centerCrop ? options.centerCrop() : options.fitCenter();
        glide.load(url).apply(options).into(imageView);
    }

    /**
     * 加载本地资源图片
     */
    public static void GlidePicture(RequestManager glide, int resId, ImageView imageView) {
        if (glide == null || imageView == null) {
            return;
        }
        // No options are applied, so Glide's default caching and scaling hold here, as in the
        // three-argument URL overload.
        glide.load(resId).into(imageView);
    }

    /**
     * 加载网络图片（无占位图）
     */
    public static void GlidePicture(RequestManager glide, String url, ImageView imageView) {
        if (glide == null || imageView == null) {
            return;
        }
        glide.load(url).into(imageView);
    }

    /**
     * 加载网络图片（无占位图）
     *
     * @param centerCrop true：居中裁剪铺满；false：完整显示
     */
    public static void GlidePicture(RequestManager glide, String url, ImageView imageView, boolean centerCrop) {
        if (glide == null || imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        options = centerCrop ? options.centerCrop() : options.fitCenter();
        glide.load(url).apply(options).into(imageView);
    }

    /**
     * 加载应用图标
     *
     * @param cache 是否使用磁盘缓存
     */
    public static void GlideIcon(RequestManager glide, String url, ImageView imageView, boolean cache) {
        if (glide == null || imageView == null) {
            return;
        }
        // With cache false, DiskCacheStrategy.NONE neither reads nor writes the disk cache, so
        // each call fetches the icon again unless Glide's memory cache still holds it.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(cache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE);
        glide.load(url).apply(options).into(imageView);
    }

    /**
     * 加载作品图片（保持比例，不裁剪）
     */
    public static void GlidePictureUniversity(RequestManager glide, String url, ImageView imageView, int placeholder, boolean cache) {
        if (glide == null || imageView == null) {
            return;
        }
        // Combines the placeholder handling of the first GlidePicture overload with the cache
        // switch of GlideIcon, always using fitCenter.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .fitCenter()
                .diskCacheStrategy(cache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE);
        glide.load(url).apply(options).into(imageView);
    }
}
