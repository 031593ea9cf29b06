/*
 * Binds each map row to one list item. Title, organization and visit count are read by key and
 * passed through TextUtil.isEmptyConvert. The "image" resource id is loaded into the corner image
 * through the shared Glide manager, and the "play" value sets the play icon's visibility.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.CornerImageView;

import java.util.List;
import java.util.Map;

/**
 * 党建专题列表Adapter
 */
public class ThematicEducationAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    private RequestManager glide;

    public ThematicEducationAdapter(int layoutResId, List<Map<String, Object>> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, Object> map) {
        // String.valueOf turns a missing key into the text "null" before isEmptyConvert sees it.
        baseViewHolder.setText(R.id.tv_title, TextUtil.isEmptyConvert(String.valueOf(map.get("title"))));
        baseViewHolder.setText(R.id.tv_organ_name, TextUtil.isEmptyConvert(String.valueOf(map.get("organ"))));

        // For example, a visit value of "130" shows as "130浏览".
        baseViewHolder.setText(R.id.tv_visit, TextUtil.isEmptyConvert(String.valueOf(map.get("visit"))) + "浏览");


        CornerImageView ivImg = baseViewHolder.getView(R.id.iv_img);
        // The cast needs "image" to hold an Integer; a missing key passes null instead.
        GlideShowUtils.GlidePicture(glide, (Integer) map.get("image"), ivImg);
        // Only the String "0" takes this branch. An Integer 0 or a missing key goes to the visible
        // branch.
        if ("0".equals(map.get("play"))) {
            baseViewHolder.setGone(R.id.iv_play, false);
        } else {
            baseViewHolder.setVisible(R.id.iv_play, true);
        }


    }
}
