/*
 * Fills each notice row from a NewsListBean with its title, source, time and content text, and
 * shows the txt_read view only while the item is unread.
 */
package com.caldanor.vista.ah.module.main.hotline;

import android.view.View;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {


    private RequestManager glide;

    public NewsListAdapter(int layoutResId, List<NewsListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {

        helper.setText(R.id.txt_title, item.getTitle());

        helper.setText(R.id.txt_source, item.getStrSource());
        helper.setText(R.id.txt_time, item.getTime());
        helper.setText(R.id.txt_content, item.getContent());

        // Both branches set visibility because rows are recycled, and setting it in only one
        // branch would leave a reused row showing the previous item's state.
        if (item.isRead()) {
            helper.getView(R.id.txt_read).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.txt_read).setVisibility(View.VISIBLE);
        }
    }
}
