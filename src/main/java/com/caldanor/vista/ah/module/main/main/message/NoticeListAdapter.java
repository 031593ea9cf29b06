/*
 * Binds each system-message item into a list row: a bracketed category title chosen from the
 * item's skip type, the update time, the content, and text colours that mark the item as read or
 * unread. The list adapter library calls convert once for each row it shows, passing the row's
 * holder and item. Nothing is kept between calls.
 */
package com.caldanor.vista.ah.module.main.main.message;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

/**
 * 消息通知
 */

public class NoticeListAdapter extends BaseQuickAdapter<SystemMessageBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Passes the row layout id and the item list straight to the base adapter, which holds the
     * list and inflates layoutResId for each row.
     */
    public NoticeListAdapter(int layoutResId, List<SystemMessageBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean.DataBean.ListBean item) {  //mail私信;audition面试;auth认证;upgrade版本更新;activity活动提醒;tax信息确认单;dismiss解聘通知;hire录取通知;feedback问题反馈
        // Putting the literal first means a null skip type falls through without an exception. A
        // null or unlisted type sets no title, so a reused row keeps whatever title it showed
        // before.
        if("mail".equals(item.getSkipType())){
            helper.setText(R.id.tv_title, "【私信】");
        }else if("audition".equals(item.getSkipType())){
            helper.setText(R.id.tv_title, "【面试邀请】");
        }else if("auth".equals(item.getSkipType())){
            helper.setText(R.id.tv_title, "【认证消息】");
        }else if("upgrade".equals(item.getSkipType())){
            helper.setText(R.id.tv_title, "【版本更新】");
        }else if("activity".equals(item.getSkipType())){
            helper.setText(R.id.tv_title, "【活动提醒】");
        }else if("tax".equals(item.getSkipType())){
            helper.setText(R.id.tv_title, "【信息确认单】");
        }else if("dismiss".equals(item.getSkipType())){
            helper.setText(R.id.tv_title, "【解聘通知】");
        }else if("hire".equals(item.getSkipType())){
            helper.setText(R.id.tv_title, "【录取通知】");
        }else if("feedback".equals(item.getSkipType())){
            helper.setText(R.id.tv_title, "【问题反馈】");
        }
        // Prefixing "" turns a null time or content into the text "null" instead of throwing.
        helper.setText(R.id.tv_time, "" + item.getUpdateTime());
        helper.setText(R.id.tv_content, "" + item.getContent());
        // Only the values 0 and 1 are handled. Unread rows get near-black text and read rows gray,
        // across the title, time, content and detail label. Any other flag leaves the colours from
        // the row's previous binding, because row views are reused.
        if (item.getIsRead() == 0) {  // 0 未读状态 字体黑色  1 已读状态 字体灰色
            ((TextView) helper.getView(R.id.tv_title)).setTextColor(Color.parseColor("#141414"));
            ((TextView) helper.getView(R.id.tv_time)).setTextColor(Color.parseColor("#141414"));
            ((TextView) helper.getView(R.id.tv_content)).setTextColor(Color.parseColor("#141414"));
            ((TextView) helper.getView(R.id.tv_check_detail)).setTextColor(Color.parseColor("#141414"));
        } else if (item.getIsRead() == 1) {
            ((TextView) helper.getView(R.id.tv_title)).setTextColor(Color.parseColor("#999999"));
            ((TextView) helper.getView(R.id.tv_time)).setTextColor(Color.parseColor("#999999"));
            ((TextView) helper.getView(R.id.tv_content)).setTextColor(Color.parseColor("#999999"));
            ((TextView) helper.getView(R.id.tv_check_detail)).setTextColor(Color.parseColor("#999999"));
        }
    }

}
