/*
 * Binds each PartyFeeBean to one row of the given layout, placing its title, time and amount into
 * their text views.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

public class PartyFeeAdapter extends BaseQuickAdapter<PartyFeeBean, BaseViewHolder> {
    public PartyFeeAdapter(int layoutResId, List<PartyFeeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartyFeeBean item) {
        // Appending an empty string turns each value into text, so a null field is shown as the
        // word null.
        helper.setText(R.id.tv_title, item.getTitle() + "");
        helper.setText(R.id.tv_time, item.getTime() + "");
        helper.setText(R.id.tv_money, item.getMoney() + "");
    }
}
