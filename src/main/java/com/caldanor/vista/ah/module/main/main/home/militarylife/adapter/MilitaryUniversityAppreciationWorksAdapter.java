/*
 * Binds appreciation works into cards that are each 85% of the window width. A card shows the
 * author name (falling back to the user name), an avatar or default header, and a formatted
 * creation time. It also shows text that falls back from title to source text to content, the
 * organ name, and the first cover picture in the video area. Window measurements are taken once in
 * the constructor, which requires the context to be a BaseActivity.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.bean.MilitaryUniversityBean;

import java.util.List;

public class MilitaryUniversityAppreciationWorksAdapter extends BaseQuickAdapter<MilitaryUniversityBean.DataBean.ListBean, BaseViewHolder> {
    private float itemWidth;
    private float marginRight;
    private Context context;
    private float screenWidth;
    private RequestManager glide;

    public MilitaryUniversityAppreciationWorksAdapter(int layoutResId, List<MilitaryUniversityBean.DataBean.ListBean> data, RequestManager glide, Context context) {
        super(layoutResId, data);
        this.glide = glide;
        this.context = context;
        // The cast throws ClassCastException for any context that is not a BaseActivity.
        BaseActivity baseActivity = (BaseActivity) context;
        // itemWidth is the window width minus three 15dp gaps, split in three. For example, a
        // 1080px window with 45px gaps gives (1080-135)/3 = 315.
        itemWidth = (ScreenUtils.getWindowWH(baseActivity)[0] - ScreenUtils.dip2px(context, 15) * 3) / 3;
        marginRight = ScreenUtils.dip2px(context, 6);
        // Measured once here, so convert keeps using this width after later window size changes.
        screenWidth = ScreenUtils.getWindowWH(baseActivity)[0];
    }

    @Override
    protected void convert(BaseViewHolder helper, MilitaryUniversityBean.DataBean.ListBean item) {
        LinearLayout ll_container = helper.getView(R.id.ll_container);
        // The cast holds only if ll_container is the row's root view, directly inside the
        // RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll_container.getLayoutParams();
        // For example, a 1080px-wide window gives a card width of (int)(1080*0.85) = 918.
        params.width = (int)(screenWidth*0.85);
        ll_container.setLayoutParams(params);

        // A null author concatenated with "" becomes "null", hence the explicit "null" check. The
        // user-name fallback can itself yield "null".
        String name = "" + item.getAuthor();
        if (TextUtil.isEmpty(name) || "null".equals(name)) {
            name = "" + item.getUserName();
        }
        helper.setText(R.id.tv_name, name);
        if (TextUtil.isEmpty(item.getAvatarImg())) {
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header_my, (ImageView) helper.getView(R.id.iv_header));
        } else {
            GlideShowUtils.GlidePicture(glide, item.getAvatarImg(), (ImageView) helper.getView(R.id.iv_header), true);
        }
        helper.setText(R.id.tv_time, Utils.getTime(item.getCreateTime()));
        // The title wins when non-empty. Otherwise source text is used, and if that is empty or
        // "null", content is used, which may again show as "null".
        if (item.getTitle() != null && !TextUtil.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_content, item.getTitle());
        } else {
            String description = "" + item.getSourceTxt();
            if (TextUtil.isEmpty(description) || "null".equals(description)) {
                description = "" + item.getContent();
            }
            helper.setText(R.id.tv_content, description);
        }
        // setGone takes a visibility flag. For every item the video block is shown and the image
        // strip hidden, so the cover always lands in iv_video.
        helper.setGone(R.id.rl_video, true);
        helper.setGone(R.id.ll_imgs, false);
        helper.setText(R.id.tv_organ, "" + item.getOrganName());
        if (TextUtil.isEmpty(item.getCoverPictures())) {
            GlideShowUtils.GlidePicture(glide, R.drawable.banner_default, (ImageView) helper.getView(R.id.iv_video));
        } else {
            // Only the first comma-separated entry is loaded, so "a.jpg,b.jpg" loads "a.jpg".
            String[] split = item.getCoverPictures().split(",");
            GlideShowUtils.GlidePictureUniversity(glide, split[0], (ImageView) helper.getView(R.id.iv_video), R.drawable.banner_default, true);
        }

    }
}
