/*
 * Binds show entries to a tile with an avatar, a cover image and the user name. The play icon is
 * hidden on every tile, and whether a cover exists decides both the image source and the name's
 * text color.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.home.militarylife.bean.MilitaryUniversityBean;

import java.util.List;

public class MilitaryUniversityShowAdapter extends BaseQuickAdapter<MilitaryUniversityBean.DataBean.ListBean, BaseViewHolder> {
    private RequestManager glide;

    public MilitaryUniversityShowAdapter(int layoutResId, List<MilitaryUniversityBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MilitaryUniversityBean.DataBean.ListBean item) {
        // setGone with false hides the play icon for every item.
        helper.setGone(R.id.iv_play, false);
        if (TextUtil.isEmpty(item.getAvatarImg())) {
            GlideShowUtils.GlidePicture( glide, R.drawable.icon_default_header_my, (ImageView) helper.getView(R.id.iv_header));
        } else {
            GlideShowUtils.GlidePicture(glide, item.getAvatarImg(), (ImageView) helper.getView(R.id.iv_header), true);
        }
        // Without a cover the name is gray over the default picture. With a cover it is white over
        // the loaded image.
        if (TextUtil.isEmpty(item.getCoverPictures())) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#666666"));
            GlideShowUtils.GlidePicture(glide, R.drawable.news_single_default, (ImageView) helper.getView(R.id.iv_img));
        } else {
            helper.setTextColor(R.id.tv_name, Color.WHITE);
            String[] split = item.getCoverPictures().split(",");
            // The first comma-separated entry is appended to a fixed host prefix to form the URL,
            // so "/a.jpg,/b.jpg" requests the prefix followed by "/a.jpg".
            GlideShowUtils.GlidePicture(glide, "http://203.0.113.1:8001" + split[0], (ImageView) helper.getView(R.id.iv_img), R.drawable.news_single_default, true);
        }
        // A null user name shows as "null".
        helper.setText(R.id.tv_name, "" + item.getUserName());

    }
}
