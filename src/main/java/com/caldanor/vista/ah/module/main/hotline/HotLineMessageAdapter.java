/*
 * Binds rows of MessageNumBean.DataBean, one per message category. Each row gets an icon, a title
 * and a fixed subtitle chosen by its skipType, plus an unread-count badge. The badge is hidden at
 * zero, and its square size grows with the number of digits in the count. Taps on the row and on
 * its close icon are passed to the owner through BaseQuickAdapter's item-child click listener. The
 * close icon is shown only for "timm" rows.
 */
package com.caldanor.vista.ah.module.main.hotline;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

/**
 * 热线页---消息列表adapter
 */

public class HotLineMessageAdapter extends BaseQuickAdapter<MessageNumBean.DataBean, BaseViewHolder> {

    public HotLineMessageAdapter() {
        super(R.layout.item_hot_message);
    }


    @Override
    protected void convert(BaseViewHolder holder, MessageNumBean.DataBean item) {
        // Registering both ids is what makes taps on the row and on its close icon reach the
        // item-child click listener.
        holder.addOnClickListener(R.id.item_hot_close)
                .addOnClickListener(R.id.item_hot);

        // In BaseViewHolder, setGone with true makes the view visible and with false hides it, so
        // only "timm" rows show the close icon.
        if (item.getSkipType().equals("timm")) {
            holder.setGone(R.id.item_hot_close, false);
        } else {
            holder.setGone(R.id.item_hot_close, true);
        }
        // A skipType not listed here leaves the icon and texts as the reused holder last set them.
        switch (item.getSkipType()) {
            case "works": // 作品鉴赏
                setType(holder, R.drawable.hot_message_works, "作品鉴赏", "点赞、评论通知提醒");
                break;
            case "meeting": //会议通知
                setType(holder, R.drawable.hot_message_metting, "会议通知", "思想交流线上会议");
                break;
            case "activity": // 调查问卷
                setType(holder, R.drawable.hot_message_notice, "调查问卷", "军休服务满意度调查");
                break;
            case "feedback": // 意见反馈
                setType(holder, R.drawable.hot_message_feedback, "意见反馈", "意见建议反馈通知");
                break;
            case "information": // 信息核查
                setType(holder, R.drawable.hot_message_check, "信息核查", "个人、军休所信息核查申请");
                break;
            case "timm": // 战友聊天
                setType(holder, R.drawable.hot_message_chart, "战友聊天", "查看战友最新消息");
                break;
            default:
                break;
        }

        // The divider with id "line" is hidden only for the row at layout position 4 and shown for
        // every other row.
        if (holder.getLayoutPosition() == 4) {
            holder.setGone(R.id.line, false);
        } else {
            holder.setGone(R.id.line, true);
        }
        // 未读消息
        holder.setText(R.id.iv_is_new, String.valueOf(item.getNumber()));
        int messageSize = item.getNumber();
        if (messageSize > 0) {
            holder.setGone(R.id.iv_is_new, true);
            TextView view = holder.getView(R.id.iv_is_new);
            // The badge size comes from the count's digit length. For example, 7 uses
            // unread_count_one, 42 uses unread_count_two, and 150 or any larger count uses
            // unread_count_three.
            if (("" + messageSize).length() == 1) {
                setTextWeight(view, R.dimen.unread_count_one);
            } else if (("" + messageSize).length() == 2) {
                setTextWeight(view, R.dimen.unread_count_two);
            } else {
                setTextWeight(view, R.dimen.unread_count_three);
            }
        } else {
            holder.setGone(R.id.iv_is_new, false);
        }

    }

    /**
     * Sets width and height to the same dimension, so the badge stays square. The cast expects the
     * badge's parent to be a RelativeLayout.
     */
    private void setTextWeight(TextView view, int res) {
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) view.getLayoutParams(); //取控件当前的布局参数
        ll.width = (int) mContext.getResources().getDimension(res);// 控件的宽设成给定尺寸
        ll.height = (int) mContext.getResources().getDimension(res);//控件的高设成给定尺寸
        view.setLayoutParams(ll); //使设置好的布局参数应用到控件
    }

    /**
     * Fills the row's icon, title and subtitle in one chained call on the holder.
     */
    public void setType(BaseViewHolder holder, int drawable, String title, String content) {
        holder.setImageResource(R.id.iv_img, drawable)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_content, content);
    }
}
