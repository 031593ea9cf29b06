/*
 * Shows each institution's name in a list row and hides the name view entirely when the bean
 * carries no name.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;

/**
 * @Description : 机构列表
 */
public class AgencyAdapter extends BaseQuickAdapter<AgencyBean.DataBean, BaseViewHolder> {


    public AgencyAdapter(int layoutResId, List<AgencyBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgencyBean.DataBean item) {
        helper.setText(R.id.agency_name, TextUtil.isEmptyConvert(item.getOrganName()));
        // setGone with false hides the view and with true shows it, so a null name removes the
        // label even though text was set above.
        if (item.getOrganName() == null) {
            helper.setGone(R.id.agency_name, false);
        } else {
            helper.setGone(R.id.agency_name, true);
        }



    }
}
