/*
 * Binds each ApplyInfoListBean.DataBean of the exclusive-service list to a row. Its name and
 * explanation go into two text views, and its img URL, when present, is loaded by Glide into the
 * tv_exclusive image view.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;

/**
 * 专属服务adapter
 */
public class HomeExclusiveServiceAdapter extends BaseQuickAdapter<ApplyInfoListBean.DataBean, BaseViewHolder> {

  private RequestManager glide;


  public HomeExclusiveServiceAdapter(int layoutId, List<ApplyInfoListBean.DataBean> listBeanList, RequestManager glide) {
    super(layoutId, listBeanList);
    this.glide = glide;
  }

  @Override
  protected void convert(BaseViewHolder helper, ApplyInfoListBean.DataBean bean) {
    helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(bean.getApplyName()));
    helper.setText(R.id.tv_content, TextUtil.isEmptyConvert(bean.getExplain()));


    // With no image URL, the drawable is cleared first so that a reused row does not keep a
    // picture loaded for an earlier item, and the exclusive_jiafang background shows instead.
    if (TextUtil.isEmpty(bean.getImg())) {
      ((ImageView) helper.getView(R.id.tv_exclusive)).setImageDrawable(null);
      helper.setBackgroundRes(R.id.tv_exclusive, R.drawable.exclusive_jiafang);
    } else {
      GlideShowUtils.GlidePicture(glide, bean.getImg(), (ImageView) helper.getView(R.id.tv_exclusive),true);
    }
  }

}
