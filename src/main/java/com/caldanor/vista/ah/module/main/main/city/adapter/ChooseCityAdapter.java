/*
 * Shows city search results with BaseQuickAdapter: each row gets the region name, and the
 * visibility of the check icon follows the item's check flag.
 */
package com.caldanor.vista.ah.module.main.main.city.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.city.bean.ChooseCityBean;

import java.util.List;

/**
 * 城市搜索结果adapter，当前城市打勾
 */
public class ChooseCityAdapter extends BaseQuickAdapter<ChooseCityBean.DataBean, BaseViewHolder> {

    public ChooseCityAdapter(int layoutResId, List<ChooseCityBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseCityBean.DataBean item) {
        helper.setText(R.id.tv_city_name, item.getRegName());
        // setGone with true makes the view visible, so the tick shows only for items whose check
        // is true.
        helper.setGone(R.id.iv_city_check, item.isCheck());
    }
}
