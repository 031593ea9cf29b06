/*
 * Fills the same topic card layout as TopicLableAdapter from new-works entries. Each card gets its
 * first cover or a default banner, a title and an organ label with a fixed fallback, and margins
 * that mirror by position parity.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.NewWorksBean;

public class TopicLableApprecAdapter extends BaseQuickAdapter<NewWorksBean.DataBean.ListBean, BaseViewHolder>{

    public TopicLableApprecAdapter() {
        // Uses item_topic_details like TopicLableAdapter but never sets tv_time, so that view
        // keeps the layout's own text.
        super(R.layout.item_topic_details);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewWorksBean.DataBean.ListBean item) {

        // Only the first comma-separated cover is loaded. With no cover, the default image is shown.
        if (!TextUtil.isEmpty(item.getCoverPictures())){
            String[] split = item.getCoverPictures().split(",");
            GlideShowUtils.GlidePictureUniversity(Glide.with(mContext), split[0],
                    (ImageView) helper.getView(R.id.item_topic_img), R.drawable.banner_default, true);
        }else {
            GlideShowUtils.GlidePicture(Glide.with(mContext), R.drawable.banner_default, (ImageView) helper.getView(R.id.item_topic_img));
        }

        String organName = "";
        // A null or empty organ name, or the single literal tested, shows the fixed fallback
        // label. Any other name is shown unchanged.
        if (!TextUtils.isEmpty(item.getOrganName()) && !"中华人民共和国".equals(item.getOrganName())){
            organName = item.getOrganName();
        }else {
            organName = "退役军人事务部";
        }

        helper.setText(R.id.item_topic_title, item.getTitle())//标题
                .setText(R.id.item_topic_name, organName);//发布单位

        LinearLayout itemTopic = (LinearLayout) helper.getView(R.id.item_topic);
        LinearLayout.LayoutParams topicParams = (LinearLayout.LayoutParams) itemTopic.getLayoutParams();
        // Odd positions get 15px left and 30px right, even ones the reverse. For example, position
        // 2 gets 30/15, and resetting on every bind overrides margins a recycled view carried.
        if (helper.getAdapterPosition() % 2 == 1){
            topicParams.setMargins(15,0,30,0);
        }else {
            topicParams.setMargins(30,0,15,0);
        }
        itemTopic.setLayoutParams(topicParams);
    }
}
