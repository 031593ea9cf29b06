/*
 * Binds topic detail entries into a card with an image or default banner, a publish date, a title
 * and a source label. The label falls back to a fixed department name when the source is empty or
 * equals one particular value. Side margins are then set by whether the adapter position is odd or
 * even.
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
import com.caldanor.vista.ah.module.main.main.home.militarylife.bean.TopicDetailsBean;

public class TopicLableAdapter extends BaseQuickAdapter<TopicDetailsBean.DataBean.ListBean, BaseViewHolder>{

    public TopicLableAdapter() {
        super(R.layout.item_topic_details);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TopicDetailsBean.DataBean.ListBean item) {

        if (TextUtil.isEmpty(item.getImageUrl())){
            GlideShowUtils.GlidePicture(Glide.with(mContext), R.drawable.banner_default, (ImageView) helper.getView(R.id.item_topic_img));
        }else {
            GlideShowUtils.GlidePicture(Glide.with(mContext), item.getImageUrl(),
                    (ImageView) helper.getView(R.id.item_topic_img), R.drawable.banner_default, true);
        }

        String organName = "";
        // TextUtils.isEmpty also covers null, so a null source, an empty one or the single literal
        // all show the fallback name. Any other source is shown unchanged.
        if (!TextUtils.isEmpty(item.getSource()) && !"中华人民共和国".equals(item.getSource())){
            organName = item.getSource();
        }else {
            organName = "退役军人事务部";
        }
        // Keeps the first ten characters of publishTime. A null value, or one shorter than ten
        // characters, throws.
        helper.setText(R.id.tv_time, item.getPublishTime().substring(0,10));

        helper.setText(R.id.item_topic_title, item.getTitle())//标题
                .setText(R.id.item_topic_name, organName);//发布单位

        LinearLayout itemTopic = (LinearLayout) helper.getView(R.id.item_topic);
        LinearLayout.LayoutParams topicParams = (LinearLayout.LayoutParams) itemTopic.getLayoutParams();
        // setMargins takes pixels. Odd positions get 15 left and 30 right, even ones 30 left and
        // 15 right, so position 0 gets 30/15 and position 1 gets 15/30. A NO_POSITION value of -1
        // gives -1 % 2 == -1 and falls to the even branch. Setting margins on every bind replaces
        // whatever a recycled view carried.
        if (helper.getAdapterPosition() % 2 == 1){
            topicParams.setMargins(15,0,30,0);
        }else {
            topicParams.setMargins(30,0,15,0);
        }
        itemTopic.setLayoutParams(topicParams);
    }
}
