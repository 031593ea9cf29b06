/*
 * Renders each video-feature tile from the list given at construction, taking its background
 * drawable and label from the tile object; the caller supplies the layout resource.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.manager.video.bean.VideoSystemBean;

import java.util.List;

public class VideoSystemAdapter extends BaseQuickAdapter<VideoSystemBean, BaseViewHolder> {

    public VideoSystemAdapter(int layoutResId, List<VideoSystemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoSystemBean item) {
        // getBg holds a drawable resource ID, as set in VideoSystemActivity.initData.
        helper.setBackgroundRes(R.id.ll_bg,item.getBg());
        helper.setText(R.id.tv_name,item.getName());
    }
}
