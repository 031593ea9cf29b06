/*
 * Fills one search-result row from an activity item: the cover image, the title, a type-specific
 * badge and subtitle, and the view count. The rows come from the list passed to the constructor,
 * which MilitarySearchActivity changes in place.
 */
package com.caldanor.vista.ah.module.main.main.military;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.military.service.recreational.bean.RecreationalActivitiesBean;

import java.util.List;

public class SearchActivityAdapter extends BaseQuickAdapter<RecreationalActivitiesBean.DataBean.ListBean, BaseViewHolder> {

    private RequestManager glide;

    public SearchActivityAdapter(int layoutResId, List<RecreationalActivitiesBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecreationalActivitiesBean.DataBean.ListBean item) {
        // coverImg may hold several comma-separated images, and only the first one is shown. For
        // example, "a.jpg,b.jpg" shows a.jpg. An empty value shows the default drawable.
        String coverImg = item.getCoverImg();
        if (TextUtil.isEmpty(coverImg)) {
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_activity_item_default, (ImageView) holder.getView(R.id.iv_img));
        } else {
            String[] split = coverImg.split(",");
            GlideShowUtils.GlidePicture(glide, split[0], (ImageView) holder.getView(R.id.iv_img), R.drawable.news_more_default, true);
        }
        holder.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()));
        // Only "join" and "quse" set the state badge and the location text. Other types, such as
        // "tour", set neither in this method.
        if ("join".equals(item.getType())) {
            holder.setText(R.id.tv_location, item.getStartTime() + "-" + item.getEndTime());
            holder.setBackgroundRes(R.id.rl_state, R.drawable.icon_huodong);
            holder.setText(R.id.tv_state, "活动报名");
        } else if ("quse".equals(item.getType())) {
            holder.setBackgroundRes(R.id.rl_state, R.drawable.icon_question);
            holder.setText(R.id.tv_state, "调查问卷");
            holder.setText(R.id.tv_location, TextUtil.isEmptyConvert(item.getOperatorName()));
        }
        // The count is joined with an empty string before isEmptyConvert, and the suffix is then
        // added.
        holder.setText(R.id.tv_num, TextUtil.isEmptyConvert(item.getVisitation() + "") + "人浏览");
    }
}
