/*
 * Binds each person row of the search list: the name goes into the name text view, and the avatar
 * loads through the activity's Glide request manager, with a default header drawable used when the
 * row has no avatar URL.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;

/**
 * @功能描述 查询
 */
public class SearchPersonAdapter extends BaseQuickAdapter<SearchPersonBean.DataBean.ListBean, BaseViewHolder> {
    private RequestManager glide;


    /**
     * glide comes from Glide.with on the activity, so image loads follow that activity's
     * lifecycle.
     */
    public SearchPersonAdapter(int layoutResId, List<SearchPersonBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchPersonBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getName()));
        // With no avatar URL the default drawable is loaded directly rather than used only as the
        // placeholder of a URL load.
        if (!TextUtils.isEmpty(item.getHeadAvatar())) {
            GlideShowUtils.GlidePicture(glide, item.getHeadAvatar(), (ImageView) helper.getView(R.id.iv_header), R.drawable.icon_default_header_my, true);
        } else {
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header_my, (ImageView) helper.getView(R.id.iv_header));
        }
    }

}
