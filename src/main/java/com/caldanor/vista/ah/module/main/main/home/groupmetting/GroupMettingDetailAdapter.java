/*
 * Binds each meeting feeling record to a row. It shows the user name with a fallback label, the
 * avatar loaded through the Glide request manager passed in, the creation time and the content. It
 * also shows a divider line on every row except the last.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;

public class GroupMettingDetailAdapter extends BaseQuickAdapter<MeetingFeelingBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Glide request manager supplied by the caller and used for every avatar load.
     */
    private RequestManager glide;

    public GroupMettingDetailAdapter(int layoutResId, List<MeetingFeelingBean.DataBean.RecordsBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingFeelingBean.DataBean.RecordsBean item) {
        // An empty user name is replaced by a fixed unknown-user label.
        if (TextUtil.isEmpty(item.getUserName())) {
            helper.setText(R.id.tv_name, "未知用户");
        } else {
            helper.setText(R.id.tv_name, "" + item.getUserName());
        }
        // BaseViewHolder's setGone shows the view when passed true. With 3 items, positions 0 and
        // 1 show the divider and position 2 hides it.
        if (helper.getAdapterPosition() < getData().size() - 1) {
            helper.setGone(R.id.line, true);
        } else {
            helper.setGone(R.id.line, false);
        }
        // An empty avatar URL loads the default header drawable, so a recycled row never keeps the
        // previous user's picture.
        if (!TextUtil.isEmpty(item.getAvatar())) {
            GlideShowUtils.GlidePicture(glide, item.getAvatar(), (ImageView) helper.getView(R.id.iv_header), true);
        } else {
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header_my, (ImageView) helper.getView(R.id.iv_header));
        }
        helper.setText(R.id.tv_time, "" + item.getCreateTime());
        helper.setText(R.id.tv_content, "" + item.getFeelingContent());
    }

}
