/*
 * Binds each work entry of a list response into a fixed item layout. It shows the entry's praise
 * count, title and organ name, and loads the first cover picture through GlideShowUtils when one
 * is present.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.home.militarylife.bean.MilitaryUniversityBean;

public class AppreciationWorksAdapter extends BaseQuickAdapter<MilitaryUniversityBean.DataBean.ListBean, BaseViewHolder> {

    public AppreciationWorksAdapter() {
        super(R.layout.item_appreciation_works);
    }

    @Override
    protected void convert(BaseViewHolder helper, MilitaryUniversityBean.DataBean.ListBean item) {
        // Turns off recycling for this holder, so RecyclerView does not reuse it for another
        // entry.
        helper.setIsRecyclable(false);
        // Concatenating with "" turns the count into a String for setText.
        helper.setText(R.id.item_works_like, item.getPraisePoints() + "")//点赞
                .setText(R.id.item_works_title, item.getTitle())//标题
                .setText(R.id.item_works_organName, item.getOrganName());//单位
        // An empty cover string makes no image request. Only the first comma-separated entry is
        // used, so "a.jpg,b.jpg" loads "a.jpg".
        if (!TextUtil.isEmpty(item.getCoverPictures())) {
            String[] split = item.getCoverPictures().split(",");
            GlideShowUtils.GlidePictureUniversity(Glide.with(mContext), split[0], (ImageView) helper.getView(R.id.item_works_img), R.drawable.banner_default, true);
        }

    }
}
