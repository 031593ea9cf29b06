/*
 * Fills each recommendation row from an ExclusiveBean.DataBean with a cover image, a title, and a
 * type-dependent badge, label, location line and count line. Images load through the
 * RequestManager passed in by the fragment, so the loads follow that fragment's lifecycle.
 */
package com.caldanor.vista.ah.module.main.main.exclusive;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;

public class ExclusiveRecommendAdapter extends BaseQuickAdapter<ExclusiveBean.DataBean, BaseViewHolder> {

    private RequestManager glide;

    public ExclusiveRecommendAdapter(int layoutResId, List<ExclusiveBean.DataBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExclusiveBean.DataBean item) {

        //拇指图链接
        String coverPictures = item.getCoverPictures();
        // An empty cover value uses a local placeholder drawable instead of a link.
        if (TextUtil.isEmpty(coverPictures)) {
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_activity_item_default, (ImageView) helper.getView(R.id.iv_img));
        } else {

            // coverPictures holds comma-separated links and only the first is shown; for a,b the
            // split gives [a, b] and a is loaded, with news_more_default passed as the default
            // drawable.
            String[] split = coverPictures.split(",");
            GlideShowUtils.GlidePicture(glide, split[0], (ImageView) helper.getView(R.id.iv_img), R.drawable.news_more_default, true);

        }

        //标题
        helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()));
        //最新活动
        if ("activity".equals(item.getItemType())) {
            helper.setText(R.id.tv_location, item.getStartTime() + "-" + item.getEndTime());
            helper.setBackgroundRes(R.id.rl_state, R.drawable.icon_huodong);
            helper.setText(R.id.tv_state, "活动报名");

            helper.setText(R.id.tv_num, TextUtil.isEmptyConvert(item.getVisitation()) + "人报名");

        } else if ("question".equals(item.getItemType())) {
            //调查问卷
            helper.setBackgroundRes(R.id.rl_state, R.drawable.icon_question);
            helper.setText(R.id.tv_state, "调查问卷");

            helper.setText(R.id.tv_location, TextUtil.isEmptyConvert(item.getSource()));
            helper.setText(R.id.tv_num, TextUtil.isEmptyConvert(item.getVisitation()) + "人浏览");

        } else if ("health".equals(item.getItemType())) {
            //健康资讯
            helper.setBackgroundRes(R.id.rl_state, R.drawable.icon_travel);
            helper.setText(R.id.tv_state, "健康养生");

            helper.setText(R.id.tv_location, TextUtil.isEmptyConvert(item.getSource()));
            helper.setText(R.id.tv_num, TextUtil.isEmptyConvert(item.getVisitation()) + "人浏览");

        } else if ("tour".equals(item.getItemType())) {
            //旅游
            helper.setBackgroundRes(R.id.rl_state, R.drawable.icon_travel);
            helper.setText(R.id.tv_state, "旅游推荐");

            helper.setText(R.id.tv_location, TextUtil.isEmptyConvert(item.getSource()));
            helper.setText(R.id.tv_num, TextUtil.isEmptyConvert(item.getVisitation()) + "人浏览");

        }

    }
}
