/*
 * Binds recuperation activity list items to rows through BaseQuickAdapter's convert callback. Each
 * row gets a background picture loaded with the given Glide request manager, plus title and source
 * text. The optional type chosen at construction decides where the picture comes from. Without a
 * type, the first entry of the comma-separated cover list is shown with a default banner
 * placeholder.
 */
package com.caldanor.vista.ah.module.military.service.recuperation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.military.service.recuperation.bean.RecuperationListBean;

import java.util.List;

public class RecuperationActivityListAdapter extends
        BaseQuickAdapter<RecuperationListBean.DataBean.ListBean, BaseViewHolder> {
    private RequestManager glide;
    /**
     * Set only by the four-argument constructor. Null or empty selects the cover-picture branch in
     * convert, and any other value selects the branch that passes the item's status to the picture
     * loader.
     */
    private String type;

    public RecuperationActivityListAdapter(int layoutResId,
                                           List<RecuperationListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    public RecuperationActivityListAdapter(int layoutResId,
                                           List<RecuperationListBean.DataBean.ListBean> data, RequestManager glide, String type) {
        super(layoutResId, data);
        this.glide = glide;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecuperationListBean.DataBean.ListBean item) {

        if (TextUtil.isEmpty(type)) {
            String covers = item.getCoverPictures();
            // For covers "a.jpg,b.jpg" the split gives two entries, and only "a.jpg" is loaded
            // into the row background.
            String[] str = covers.split(",");
            if (str.length >= 1)
                GlideShowUtils.GlidePicture(glide, str[0], (ImageView) helper.getView(R.id.iv_activity_bg), R.drawable.banner_default, true);
        } else {
            GlideShowUtils.GlidePicture(glide, item.getStatus(), (ImageView) helper.getView(R.id.iv_activity_bg));
        }


        // Both texts pass through TextUtil.isEmptyConvert before being set, so empty title and
        // source values are treated the same way.
        helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()));
        helper.setText(R.id.tv_writer, TextUtil.isEmptyConvert(item.getSource()));


    }
}
