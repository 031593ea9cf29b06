/*
 * Fills each cell of the home page's common-service grid from a MoreItemBean, showing its name and
 * icon. Images are loaded through the Glide RequestManager passed in by the caller.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;

import java.util.List;

/**
 * 首页常用服务adapter，"更多"项显示固定图标
 */
public class HomeCommonServiceAdapter extends BaseQuickAdapter<MoreItemBean, BaseViewHolder> {

  private RequestManager glide;

  public HomeCommonServiceAdapter(int layoutId, List<MoreItemBean> listBeanList, RequestManager glide) {
    super(layoutId, listBeanList);
    this.glide = glide;
  }


  @Override
  protected void convert(BaseViewHolder helper, MoreItemBean item) {
    // The entry named "更多" gets a fixed local icon rather than a downloaded one.
    if (item.getAppName().equals("更多")) {
      helper.setText(R.id.tv_name, "更多");
      helper.setImageResource(R.id.iv_img, R.drawable.home_gengduo);
    } else {
      helper.setText(R.id.tv_name, item.getAppName());
      // Every other entry loads its appIcon through Glide, with news_single_default as the
      // fallback image.
      GlideShowUtils.GlidePicture(glide, item.getAppIcon(), (ImageView) helper.getView(R.id.iv_img), R.drawable.news_single_default, true);
    }
  }

}
