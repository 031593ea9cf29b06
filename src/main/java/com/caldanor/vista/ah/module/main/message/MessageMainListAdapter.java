/*
 * Binds one conversation row per ChartMessageBean: avatar, a name, the content, the organization,
 * an unread badge and a shortened time. convert runs for each row being shown and reads only the
 * item and the current user id, so rows keep no state between binds. The date format created in
 * the constructor parses createTime, and rows whose time does not parse show the raw string.
 */
package com.caldanor.vista.ah.module.main.message;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.CircleImageView;
import com.caldanor.vista.ah.module.military.service.friends.bean.ChartMessageBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MessageMainListAdapter extends BaseQuickAdapter<ChartMessageBean, BaseViewHolder> {

    private RequestManager glide;
    /**
     * Parser for the incoming createTime pattern, built once and reused for every row.
     */
    private DateFormat format;

    public MessageMainListAdapter( int layoutResId, ArrayList<ChartMessageBean> data, RequestManager glide) {
        super( layoutResId, data);
        this.glide = glide;
        format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartMessageBean item) {

        CircleImageView ivHeader = helper.getView(R.id.iv_header);
        // An empty image URL falls back to the local image from getImageInt; otherwise the URL is
        // loaded, with the default header drawable passed along.
        if (TextUtil.isEmpty(item.getGetImg())) {//没有getImg
            GlideShowUtils.GlidePicture(glide, item.getImageInt(), ivHeader);
        } else {
            GlideShowUtils.GlidePicture(glide, item.getGetImg(), ivHeader, R.drawable.icon_default_header, true);
        }
        // Messages whose setUser equals the current user id show getName; all others show setName.
        if (UserInfoManager.getUserId(mContext).equals(item.getSetUser())) {//是我发出的消息
            helper.setText(R.id.name, TextUtil.isEmptyConvert(item.getGetName()));
        } else {
            helper.setText(R.id.name, TextUtil.isEmptyConvert(item.getSetName()));
        }
        helper.setText(R.id.content, TextUtil.isEmptyConvert(item.getContent()));

        if (!TextUtil.isEmpty(item.getOrgan())) {
            helper.setText(R.id.organ, "（" + TextUtil.isEmptyConvert(item.getOrgan()) + "）");
        } else {
            helper.setText(R.id.organ,"");
        }
        // State "0" shows the badge with the count. Any other state sets the badge to GONE, so it
        // takes no space.
        if (item.getState().equals("0")) { //未读
            helper.setVisible(R.id.news, true);
            helper.setText(R.id.news, TextUtil.isEmptyConvert(item.getStateCount()));
        } else {
            helper.setGone(R.id.news, false);
        }
        String time = item.getCreateTime();
        try {
            // A parsed time is reduced to month, day, hour and minute, dropping the year and
            // seconds; a value that does not match the pattern is shown unchanged.
            Date date = format.parse(time);
            helper.setText(R.id.tv_time, new SimpleDateFormat("MM-dd HH:mm").format(date));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_time, time);
        }
    }
}
