/*
 * Binds one art show entry to a list row, filling in its title, source name, cover image, pin icon
 * and date. Images load through the RequestManager supplied by the activity, with a default banner
 * used when there is no image URL. Row margins alternate with the adapter position.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class ArtShowAdapter extends BaseQuickAdapter<ArtShowBean.DataBean.ListBean, BaseViewHolder> {

    private RequestManager glide;
    public ArtShowAdapter( int layoutResId, List<ArtShowBean.DataBean.ListBean> data,RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtShowBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(String.valueOf(item.getTitle())));
        String organName = item.getSource();
        // A missing source name, or one equal to this fixed name, is replaced with a fixed display
        // name.
        if(TextUtils.isEmpty(organName) || "中华人民共和国".equals(organName)){
            organName = "退役军人事务部";
        }
        helper.setText(R.id.tv_organ_name,organName);
        QMUIRadiusImageView iv_img = helper.getView(R.id.iv_img);
        if(TextUtil.isEmpty(item.getImageUrl())){
            GlideShowUtils.GlidePicture(this.glide, R.drawable.banner_default, iv_img);
        }else {
            GlideShowUtils.GlidePicture(glide, item.getImageUrl(), iv_img,R.drawable.banner_default,true);
        }
        // An isTop of 1 passes true to setGone for the pin icon, and any other value passes false.
        if (item.getIsTop() == 1) {
            helper.setGone(R.id.iv_zhiding, true);
        } else {
            helper.setGone(R.id.iv_zhiding, false);
        }
        String publishTime = item.getPublishTime();
        if (publishTime == null) {
            publishTime = "";
        } else if (publishTime.length() > 10) {
            publishTime = publishTime.substring(0,10);
        }
        helper.setText(R.id.tv_time, publishTime);
        LinearLayout linearLayout = helper.getView(R.id.item_thematic);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // Odd positions get a 15 px left and 30 px right margin, and even positions get the
        // reverse; position 1 gives 15/30, while positions 0 and 2 give 30/15.
        if(1==helper.getAdapterPosition()%2){
            params.setMargins(15,0,30,0);
        }else {
            params.setMargins(30,0,15,0);
        }
        linearLayout.setLayoutParams(params);
    }
}
