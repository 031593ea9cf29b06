/*
 * Binds a friend row: the friend's avatar is loaded through Glide into a circle image with a
 * default placeholder, and the friend's name is set beside it.
 */
package com.caldanor.vista.ah.module.military.service.friends.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.CircleImageView;
import com.caldanor.vista.ah.module.military.service.friends.bean.FriendsBookBean;

import java.util.List;

public class FriendsBooksAdapter extends BaseQuickAdapter<FriendsBookBean.DataBean.ListBean, BaseViewHolder> {

  private RequestManager glide;

  public FriendsBooksAdapter(int layoutResId, List<FriendsBookBean.DataBean.ListBean> data, RequestManager glide) {
    super(layoutResId, data);
    this.glide = glide;
  }

  @Override
  protected void convert(BaseViewHolder helper, FriendsBookBean.DataBean.ListBean item) {
    CircleImageView img = helper.getView(R.id.iv_header);
    // The picture URL goes through TextUtil.isEmptyConvert, the same normalization applied to the
    // name below, before it reaches Glide.
    GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getFriendImg()), img, R.drawable.icon_default_header_my, true);
    helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getFriendName()));
  }
}
