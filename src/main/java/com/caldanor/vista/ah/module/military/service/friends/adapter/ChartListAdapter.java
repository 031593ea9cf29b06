/*
 * Binds one row per chat conversation in a BaseQuickAdapter list. Each row shows the other party's
 * avatar and name, the message content, an unread marker and the creation time. Which side's
 * picture and name count as "the other party" is decided by comparing the signed-in user id from
 * UserInfoManager with the sender field of each item.
 */
package com.caldanor.vista.ah.module.military.service.friends.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.military.service.friends.bean.ChartMessageBean;

import java.util.List;

public class ChartListAdapter extends BaseQuickAdapter<ChartMessageBean, BaseViewHolder> {

  private Context context;
  private RequestManager glide;

  public ChartListAdapter(Context context, int layoutResId, List<ChartMessageBean> data, RequestManager glide) {
    super(layoutResId, data);
    this.context = context;
    this.glide = glide;
  }

  @Override
  protected void convert(BaseViewHolder helper, ChartMessageBean item) {

    // When the current user is the sender, the row shows the receiver's picture and name (the get*
    // fields). Otherwise it shows the sender's (the set* fields), so the row always names the
    // other party.
    if (UserInfoManager.getUserId(context).equals(item.getSetUser())) {//我
      GlideShowUtils.GlidePicture(glide, item.getGetImg(),
              (ImageView) helper.getView(R.id.header), R.drawable.icon_default_header, true);
      helper.setText(R.id.name, TextUtil.isEmptyConvert(item.getGetName()));
    } else { //对方
      GlideShowUtils.GlidePicture(glide, item.getSetImg(),
              (ImageView) helper.getView(R.id.header), R.drawable.icon_default_header, true);
      helper.setText(R.id.name, TextUtil.isEmptyConvert(item.getSetName()));
    }

    helper.setText(R.id.content, TextUtil.isEmptyConvert(item.getContent()));
    // State "0" shows the news marker. Any other state hides it, because BRVAH setGone with false
    // sets the view to GONE. getState must not be null here.
    if (item.getState().equals("0")) {
      helper.setVisible(R.id.news, true);
    } else {
      helper.setGone(R.id.news, false);
    }
    // The creation time is shown as its raw String.valueOf form, with no date formatting.
    helper.setText(R.id.tv_time, String.valueOf(item.getCreateTime()));
  }
}
