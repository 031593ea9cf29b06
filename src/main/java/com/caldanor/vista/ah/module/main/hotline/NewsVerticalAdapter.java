/*
 * Binds NewsTabListBean list entries to rows, showing title, source and publish time, and draws
 * the title and source text in lighter colours once an item is read.
 */
package com.caldanor.vista.ah.module.main.hotline;

import android.graphics.Color;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

public class NewsVerticalAdapter extends BaseQuickAdapter<NewsTabListBean.DataBean.ListBean, BaseViewHolder> {


    private RequestManager glide;

    public NewsVerticalAdapter(int layoutResId, List<NewsTabListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsTabListBean.DataBean.ListBean item) {
        helper.setText(R.id.txt_title, item.getTitle());
        // The txt_content view receives the item's source, not a body text.
        helper.setText(R.id.txt_content, item.getSource());
        helper.setText(R.id.txt_date, item.getPublishTime());

        TextView txt_content = (TextView) helper.getView(R.id.txt_content);
        TextView txt_title = (TextView) helper.getView(R.id.txt_title);

        // Any value other than 0 takes the lighter colours. Both branches set both views so that
        // recycled rows never keep an earlier item's colours. The eight-digit code is read as
        // alpha followed by RGB.
        if (item.getIsRead() == 0) {//0未读
            txt_content.setTextColor(Color.parseColor("#353535"));
            txt_title.setTextColor(Color.parseColor("#000000"));
        } else {
            txt_content.setTextColor(Color.parseColor("#99999999"));
            txt_title.setTextColor(Color.parseColor("#7f7f7f"));
        }

    }
}
