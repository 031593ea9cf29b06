/*
 * Fills broadcast project rows. Each row loads the project image, or a bundled default banner when
 * the URL is empty, then shows the project name and a publishing-unit label that is filled for
 * only one organ-name value.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.home.militarylife.bean.ArtBroadcastTopicBean;

public class ArtBroadcastTopicAdapte extends BaseQuickAdapter<ArtBroadcastTopicBean.DataBean.ListBean, BaseViewHolder>{

    public ArtBroadcastTopicAdapte() {
        super(R.layout.item_artbroadcast_view);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ArtBroadcastTopicBean.DataBean.ListBean item) {

        // An empty image URL loads the drawable directly and makes no network request. A non-empty
        // URL passes the same banner along with it.
        if (TextUtil.isEmpty(item.getProjectImg())){
            GlideShowUtils.GlidePicture(Glide.with(mContext), R.drawable.banner_default, (ImageView) helper.getView(R.id.item_artbroadcast_img));
        }else {
            GlideShowUtils.GlidePicture(Glide.with(mContext), item.getProjectImg(),
                    (ImageView) helper.getView(R.id.item_artbroadcast_img), R.drawable.banner_default, true);
        }

        // organName stays empty unless getOrganName equals the single literal tested below. A null
        // value, the string "null" and every other name all leave the department text blank.
        String organName = "";
        if ("null".equals(item.getOrganName())){
        }else if ("中华人民共和国".equals(item.getOrganName())){
            organName = "退役军人事务部";
        }

        helper.setText(R.id.item_artbroadcast_title, item.getProjectName())//标题
        .setText(R.id.item_artbroadcast_department, organName);//发布单位

    }
}
