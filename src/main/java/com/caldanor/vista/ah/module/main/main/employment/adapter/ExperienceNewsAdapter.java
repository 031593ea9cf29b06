/*
 * Binds experience-exchange posts: the author's avatar, name and post time, the text, up to three
 * cover pictures, the comment and like counts, a liked icon, and a divider. Cover pictures arrive
 * as one comma-separated string whose part count chooses between a single large image and a
 * three-image strip. Taps on share, discuss, like and each image go to the adapter's child-click
 * listener, not to the row.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.CircleImageView;
import com.caldanor.vista.ah.module.main.main.employment.bean.ExperienceListBean;

import java.util.List;

/**
 * 经验交流帖子列表
 */
public class ExperienceNewsAdapter extends BaseQuickAdapter<ExperienceListBean.DataBean.ListBean, BaseViewHolder> {

    private RequestManager glide;//图片加载控件
    /**
     * The same list handed to the superclass, kept here to find the last position when deciding on
     * the divider.
     */
    private List<ExperienceListBean.DataBean.ListBean> data;

    public ExperienceNewsAdapter(int layoutResId, List<ExperienceListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.data = data;
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceListBean.DataBean.ListBean item) {
        //头像
        CircleImageView ivHeader = helper.getView(R.id.iv_header);
        GlideShowUtils.GlidePicture(glide, item.getAvatarImg(), ivHeader, R.drawable.icon_default_header, false);

        //设置姓名
        helper.setText(R.id.tv_username, TextUtil.isEmptyConvert(item.getUserName()));

        //信息发布时间
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getCreateTime()));
        //设置帖子文字内容
        helper.setText(R.id.tv_message, TextUtil.isEmptyConvert(item.getContent()));
        //帖子图片数量
        if (TextUtil.isEmpty(item.getCoverPictures())) {
            // setGone with false hides a view and frees its space; with no pictures, both the
            // single image and the strip disappear.
            helper.setGone(R.id.iv_message, false);
            helper.setGone(R.id.ll_pic, false);
        } else {
            // String.split drops trailing empty parts, so "a.jpg,b.jpg" gives 2 and shows only
            // a.jpg in the large view, while "a,b,c,d" gives 4 and fills the strip with a, b and
            // c.
            int length = item.getCoverPictures().split(",").length;
            if (length < 3) {
                GlideShowUtils.GlidePicture(glide, item.getCoverPictures().split(",")[0], (ImageView) helper.getView(R.id.iv_message), R.drawable.common_default, true);
                helper.setVisible(R.id.iv_message, true);
                helper.setGone(R.id.ll_pic, false);
            } else {
                //有多张图片
                GlideShowUtils.GlidePicture(glide, item.getCoverPictures().split(",")[0], (ImageView) helper.getView(R.id.iv_pic_1), R.drawable.common_default, true);
                GlideShowUtils.GlidePicture(glide, item.getCoverPictures().split(",")[1], (ImageView) helper.getView(R.id.iv_pic_2), R.drawable.common_default, true);
                GlideShowUtils.GlidePicture(glide, item.getCoverPictures().split(",")[2], (ImageView) helper.getView(R.id.iv_pic_3), R.drawable.common_default, true);
                helper.setGone(R.id.iv_message, false);
                helper.setVisible(R.id.ll_pic, true);
            }
        }

        //设置评论数量
        helper.setText(R.id.tv_discuss_count, String.valueOf(item.getCommonQuantity()));

        //点赞数量
        helper.setText(R.id.tv_collect, item.getFavorCount() > 0 ? String.valueOf(item.getFavorCount()) : "点赞");

        //是否收藏
        ImageView ivCollect = helper.getView(R.id.iv_collect);
        // Only status 1 shows the filled icon; every other value shows the plain one.
        if (item.getPraiseStatus() == 1) {
            //已点赞
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_list_collected, ivCollect);
        } else {
            //未点赞
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_collect, ivCollect);
        }

        //分割线
        if (helper.getLayoutPosition() == (data.size() - 1)) {
            // The row at position size minus one of the stored list hides its divider, and every
            // other row shows it.
            helper.setGone(R.id.view_end_line, false);
        } else {
            helper.setGone(R.id.view_end_line, true);
        }

        // Registering child ids routes these taps to the adapter's item-child click listener,
        // which gets the id of the tapped view.
        helper.addOnClickListener(R.id.rl_share);
        helper.addOnClickListener(R.id.ll_discuss);
        helper.addOnClickListener(R.id.ll_collect);
        helper.addOnClickListener(R.id.iv_message);
        helper.addOnClickListener(R.id.iv_pic_1);
        helper.addOnClickListener(R.id.iv_pic_2);
        helper.addOnClickListener(R.id.iv_pic_3);
    }

}
