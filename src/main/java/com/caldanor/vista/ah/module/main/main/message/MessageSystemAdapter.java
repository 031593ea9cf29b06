/*
 * Fills system-message rows: the content text is chosen by the item's skipType, the time comes
 * from updateTime, and the content colour reflects the read flag.
 */
package com.caldanor.vista.ah.module.main.main.message;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

public class MessageSystemAdapter extends
    BaseQuickAdapter<SystemMessageBean.DataBean.ListBean, BaseViewHolder> {
  public MessageSystemAdapter(int layoutResId,
                              List<SystemMessageBean.DataBean.ListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, SystemMessageBean.DataBean.ListBean item) {
    // Only "mail" shows the body via getContent. "auth" and every other type show the title, so
    // the first and last branches behave the same.
    if ("auth".equals(item.getSkipType())) {
      helper.setText(R.id.tv_content, item.getTitle() );
      helper.setText(R.id.tv_time,  item.getUpdateTime());
    } else if ("mail".equals(item.getSkipType())) {
      helper.setText(R.id.tv_content, item.getContent());
      helper.setText(R.id.tv_time, item.getUpdateTime());
    }else{
      helper.setText(R.id.tv_content, item.getTitle());
      helper.setText(R.id.tv_time, item.getUpdateTime());
    }
    // Values other than 0 or 1 leave the recycled row's previous text colour in place.
    if (item.getIsRead() == 0) {
      ((TextView) helper.getView(R.id.tv_content)).setTextColor(Color.parseColor("#283342"));
    } else if (item.getIsRead() == 1) {
      ((TextView) helper.getView(R.id.tv_content)).setTextColor(Color.parseColor("#999999"));
    }
  }
}
