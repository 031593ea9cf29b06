/*
 * Fills a grid of square image cells from a list of image strings, loading each one through the
 * shared Glide request manager with a default placeholder. The cell size is worked out once in the
 * constructor from the window width, so every cell in a three-column row gets the same width and
 * height.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

import java.util.List;

public class VisitingImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private RequestManager glide;
    private Context mContext;
    private float itemWidth;
    private float marginRight;

    public VisitingImageAdapter(Context context, int layoutResId, List<String> data, RequestManager glide) {
        super(layoutResId, data);
        this.mContext = context;
        this.glide = glide;
        // Requires the context to be a BaseActivity. Example: if the first window value is 1080
        // and 62dp converts to 186, itemWidth is (1080 - 186) / 3 = 298.
        itemWidth = (ScreenUtils.getWindowWH((BaseActivity) mContext)[0] - ScreenUtils.dip2px(mContext, 62.0F)) / 3;
        marginRight = ScreenUtils.dip2px(mContext, 6.0F);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setIsRecyclable(false);
        GlideShowUtils.GlidePicture(glide, item, (ImageView) helper.getView(R.id.iv_img), R.drawable.news_single_default, true);
        ImageView imageView = helper.getView(R.id.iv_img);
        // The cast requires the iv_img view to sit directly inside a LinearLayout in
        // item_visiting_image.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // With itemWidth 298 and a margin of 18, each image is 280 pixels square with 18 pixels to
        // its right.
        layoutParams.width = (int) (itemWidth - marginRight);
        layoutParams.height = (int) (itemWidth - marginRight);
        layoutParams.rightMargin = (int) marginRight;
        imageView.setLayoutParams(layoutParams);
    }
}
