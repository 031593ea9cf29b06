/*
 * Pages through a list of image URLs. Each page is a zoomable PhotoView built on demand and torn
 * down when the pager drops it. Any tap on a page, on the photo or beside it, goes to one listener
 * set through setOnItemClickListener.
 */
package com.caldanor.vista.ah.module.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.luck.picture.lib.photoview.OnOutsidePhotoTapListener;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

public class SamplePagerAdapter extends PagerAdapter {
    private List<String> image;
    private RequestManager glide;

    /**
     * Both tap handlers call this listener directly, so it is expected to be set before any page
     * is shown.
     */
    private OnMyItemClickListener mOnMyItemClickListener;

    public void setOnItemClickListener(OnMyItemClickListener onItemClickListener) {
        this.mOnMyItemClickListener = onItemClickListener;
    }

    public SamplePagerAdapter(List<String> image, RequestManager glide) {
        this.image = image;
        this.glide = glide;
    }

    @Override
    public int getCount() {
        // The page count is read live from the list held by reference. Editing the list afterwards
        // needs notifyDataSetChanged on this adapter.
        return image.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        // A fresh PhotoView is created for every page and is not reused. destroyItem removes it
        // again, so only the pages the pager keeps alive stay in memory.
        PhotoView photoView = new PhotoView(container.getContext());
        GlideShowUtils.GlidePicture(glide, image.get(position), photoView, R.drawable.common_default, false);

        // Added full size so the zoomable view fills the page.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Taps inside the photo and outside it forward to the same callback. The listener cannot
        // tell them apart except by the view passed.
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                mOnMyItemClickListener.onItemClick(view);
            }
        });

        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                mOnMyItemClickListener.onItemClick(imageView);
            }
        });

        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    public interface OnMyItemClickListener {
        void onItemClick(View view);
    }
}
