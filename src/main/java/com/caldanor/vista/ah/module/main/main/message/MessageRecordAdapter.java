/*
 * Renders one row per activity record in a list. BaseQuickAdapter calls convert for each bound
 * row, which sets a status label whose colours depend on the status string, then the activity name
 * and user name, each passed through TextUtil.isEmptyConvert. Rows are recycled, so any view this
 * method does not set keeps the values from the row it last showed.
 */
package com.caldanor.vista.ah.module.main.main.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;

public class MessageRecordAdapter extends BaseQuickAdapter<MessageRecordBean.DataBean.ListBean, BaseViewHolder> {


  public MessageRecordAdapter(int layoutResId, List<MessageRecordBean.DataBean.ListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, MessageRecordBean.DataBean.ListBean item) {
    // When the status is null, tv_status keeps whatever text and colours the recycled row last
    // had.
    if (item.getRunStatus() != null) {
      helper.setText(R.id.tv_status, String.valueOf(item.getRunStatus()));
      // Only "进行中" and "待确认" get white text on green. "已结束" and every other value share the
      // black-on-grey style.
      switch (item.getRunStatus()) {
        case "已结束":
          helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.black_283342));
          helper.setBackgroundColor(R.id.tv_status, mContext.getResources().getColor(R.color.gray_f1f1f1));
          break;
        case "进行中":
        case "待确认":
          helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.white));
          helper.setBackgroundColor(R.id.tv_status, mContext.getResources().getColor(R.color.green_00c67e));
          break;
        default:
          helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.black_283342));
          helper.setBackgroundColor(R.id.tv_status, mContext.getResources().getColor(R.color.gray_f1f1f1));
          break;
      }
    }

    helper.setText(R.id.text_title, TextUtil.isEmptyConvert(item.getActivityName()));
    helper.setText(R.id.text_name, TextUtil.isEmptyConvert(item.getUserName()));

  }
}
