/*
 * Binds each hotline message to a list row: the text fields show null as empty, the detail link is
 * hidden for meeting messages, and all four texts are coloured by isRead. Clicks on the row and on
 * its delete view go through BaseQuickAdapter's child-click dispatch to the host.
 */
package com.caldanor.vista.ah.module.main.hotline;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

/**
 * 热线页---分类消息列表adapter
 */

public class HotLineMessageListAdapter extends BaseQuickAdapter<HotLineMessageBean.DataBean.ListBean, BaseViewHolder> {

    public HotLineMessageListAdapter(int layoutResId, List<HotLineMessageBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotLineMessageBean.DataBean.ListBean item) {
        // Both views report through the adapter's item-child click listener, where the host tells
        // them apart by view id.
        helper.addOnClickListener(R.id.item_notice)
                .addOnClickListener(R.id.item_notice_delete);
        // The null check matters because "" + null would give the text "null"; with it a missing
        // title shows as empty.
        helper.setText(R.id.tv_title, "" + (item.getTitle() == null ? "" : item.getTitle()));
        helper.setText(R.id.tv_time, "" + (item.getUpdateTime() == null ? "" : item.getUpdateTime()));
        helper.setText(R.id.tv_content, "" + (item.getContent() == null ? "" : item.getContent()));
        // meeting messages open nothing, so they show no "查看详情"
        helper.setGone(R.id.tv_check_detail, !"meeting".equals(item.getSkipType()));
        // Any value other than 0, such as 1 or 2, gets the read colour.
        int color = item.getIsRead() == 0 ? Color.parseColor("#141414") : Color.parseColor("#999999");  // 0 未读 黑色  1 已读 灰色
        ((TextView) helper.getView(R.id.tv_title)).setTextColor(color);
        ((TextView) helper.getView(R.id.tv_time)).setTextColor(color);
        ((TextView) helper.getView(R.id.tv_content)).setTextColor(color);
        ((TextView) helper.getView(R.id.tv_check_detail)).setTextColor(color);
    }

}
