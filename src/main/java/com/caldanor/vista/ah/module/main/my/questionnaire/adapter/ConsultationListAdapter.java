/*
 * Binds each feedback record to a list row, showing its creation time and content and exactly one
 * of two status labels chosen by the record's remark status.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.my.questionnaire.bean.FeedBackRecordBean;

import java.util.List;

public class ConsultationListAdapter extends BaseQuickAdapter<FeedBackRecordBean.DataBean.ListBean,BaseViewHolder> {

    public ConsultationListAdapter(int layoutResId, List<FeedBackRecordBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackRecordBean.DataBean.ListBean item) {
        helper.setText(R.id.txt_feed_date, item.getCreateTime());
        helper.setText(R.id.txt_content, item.getContent());
        // Rows are recycled, so both branches set both labels. A status of 1 shows
        // txt_isflag_true, and any other value, including 0, shows txt_isflag_false.
        if (item.getRemarkStatus() == 1){
            helper.getView(R.id.txt_isflag_true).setVisibility(View.VISIBLE);
            helper.getView(R.id.txt_isflag_false).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.txt_isflag_true).setVisibility(View.GONE);
            helper.getView(R.id.txt_isflag_false).setVisibility(View.VISIBLE);
        }
    }

}
