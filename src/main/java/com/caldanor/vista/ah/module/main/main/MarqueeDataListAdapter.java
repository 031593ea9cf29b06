/*
 * Fills each list row with one news item, putting its title into txt_title and its publish time,
 * as the bean returns it, into txt_date. The row layout id given to the constructor must contain
 * both of these views.
 */
package com.caldanor.vista.ah.module.main.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.home.NewsInformationBean;

import java.util.List;

public class MarqueeDataListAdapter extends BaseQuickAdapter<NewsInformationBean.DataBean.ListBean, BaseViewHolder> {
    public MarqueeDataListAdapter(int layoutResId, List<NewsInformationBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInformationBean.DataBean.ListBean item) {
        helper.setText(R.id.txt_title,item.getTitle());
        helper.setText(R.id.txt_date,item.getPublishTime());
    }
}
