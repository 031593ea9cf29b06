/*
 * Binds each PersonBean to a row with an avatar, a name, a leader mark and a check icon that
 * follows the selected flag. The activity flips that flag and calls notifyItemChanged, so convert
 * redraws the icon. Images load through the RequestManager passed in, which the activity takes
 * from Glide.with on itself.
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

/**
 * 选择人员Adapter：头像、姓名、组长标识、勾选框
 */
public class StartMettingAddPersonAdapter extends BaseQuickAdapter<PersonBean, BaseViewHolder> {
    private RequestManager glide;

    public StartMettingAddPersonAdapter(int layoutResId, List<PersonBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getPersonName()));
        helper.setGone(R.id.tv_leader, item.getLeader() == 1);
        ImageView ivHeader = helper.getView(R.id.iv_header);
        // A missing avatar shows the bundled default picture instead of loading an empty address.
        if (TextUtil.isEmpty(item.getAvatar())) {
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header_my, ivHeader);
        } else {
            GlideShowUtils.GlidePicture(glide, item.getAvatar(), ivHeader, true);
        }
        helper.setImageResource(R.id.iv_check, item.isSelected() ? R.drawable.check_box_selected : R.drawable.check_box_unselected);
    }
}
