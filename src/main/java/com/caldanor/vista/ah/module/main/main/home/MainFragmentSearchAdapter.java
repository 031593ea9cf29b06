/*
 * Adapter for a list of search result items built on BaseQuickAdapter: each row is inflated from
 * the layout id given to the constructor, and convert writes the item's name into its tv_title
 * view.
 */
package com.caldanor.vista.ah.module.main.main.home;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

public class MainFragmentSearchAdapter extends BaseQuickAdapter<MainFragmentSearchBean.DataBean.ListBean, BaseViewHolder> {
    private RequestManager glide;

    public MainFragmentSearchAdapter(int res_int, List<MainFragmentSearchBean.DataBean.ListBean> data, RequestManager glide) {
        super(res_int, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFragmentSearchBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getName());
    }

}
