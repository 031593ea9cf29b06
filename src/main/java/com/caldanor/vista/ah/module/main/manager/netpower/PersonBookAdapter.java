/*
 * Fills each row of a person list with that person's name and header image, taken from
 * PersonBookBean list items.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;

public class PersonBookAdapter extends BaseQuickAdapter<PersonBookBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Supplied by the caller, so image loads follow the caller's Glide lifecycle.
     */
    private RequestManager glide;

    public PersonBookAdapter(int layoutResId, @Nullable List<PersonBookBean.DataBean.ListBean> data,RequestManager glide) {
        super(layoutResId, data);
        this.glide=glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonBookBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getPersonName()));
        // The icon URL goes through GlideShowUtils into iv_header, with icon_default_header_my
        // passed as the default header drawable.
        GlideShowUtils.GlidePicture(glide, item.getIcon(), (ImageView) helper.getView(R.id.iv_header), R.drawable.icon_default_header_my, true);
    }
}
