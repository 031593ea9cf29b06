/*
 * Fills each row of the points details list from one record: a tag text and icon chosen by the
 * record's operation, then its creation time and point count. BaseQuickAdapter calls convert for
 * each row it binds, including recycled rows, so every field is set on every call.
 */
package com.caldanor.vista.ah.module.main.my.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.my.score.bean.UserScoreRecordBean;

import java.util.List;

public class UserScoreInfoAdapter extends BaseQuickAdapter<UserScoreRecordBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * layoutResId is the row layout, which must contain tv_tag, iv_tag, tv_time and tv_score.
     */
    public UserScoreInfoAdapter(int layoutResId, List<UserScoreRecordBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserScoreRecordBean.DataBean.ListBean item) {
        // String switch, so matching is exact and case-sensitive. An operation outside these seven
        // clears tv_tag and iv_tag, so a recycled row shows nothing from its earlier record.
        switch (TextUtil.isEmptyConvert(item.getOperation())) {
            // A switch on a null String throws NullPointerException, so this relies on
            // isEmptyConvert returning a non-null string.
            case "register":
                helper.setText(R.id.tv_tag, "注册");
                helper.setImageResource(R.id.iv_tag, R.drawable.icon_score_zhuce);
                break;
            case "login":
                helper.setText(R.id.tv_tag, "登录");
                helper.setImageResource(R.id.iv_tag, R.drawable.icon_score_denglu);
                break;
            case "auth":
                helper.setText(R.id.tv_tag, "认证会员");
                helper.setImageResource(R.id.iv_tag, R.drawable.item_score_renzheng);
                break;
            case "visitation":
                helper.setText(R.id.tv_tag, "浏览");
                helper.setImageResource(R.id.iv_tag, R.drawable.icon_score_liulan);
                break;
            case "discuss":
                helper.setText(R.id.tv_tag, "发评论");
                helper.setImageResource(R.id.iv_tag, R.drawable.item_score_pinglun);
                break;
            case "walk":
                helper.setText(R.id.tv_tag, "计步");
                helper.setImageResource(R.id.iv_tag, R.drawable.item_score_jibu);
                break;
            case "sign":
                helper.setText(R.id.tv_tag, "签到");
                helper.setImageResource(R.id.iv_tag, R.drawable.icon_score_sign);
                break;
            default:
                helper.setText(R.id.tv_tag, "");
                helper.setImageResource(R.id.iv_tag, 0);
                break;
        }
        // Time and count are shown as given after isEmptyConvert, with no date or number
        // formatting.
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getCreateTime()));
        helper.setText(R.id.tv_score, TextUtil.isEmptyConvert(item.getFlagCount()));
    }

}
