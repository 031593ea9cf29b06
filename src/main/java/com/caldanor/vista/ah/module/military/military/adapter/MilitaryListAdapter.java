/*
 * Binds each row of the organization list to a list item. Name and address go through
 * TextUtil.isEmptyConvert, distance gets a "km" suffix or is left blank, and the call icon is
 * registered as a child click target for the host to handle.
 */
package com.caldanor.vista.ah.module.military.military.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.military.military.bean.MilitaryListBean;

import java.util.List;

public class MilitaryListAdapter extends BaseQuickAdapter<MilitaryListBean.DataBean.RowsBean, BaseViewHolder> {

    public MilitaryListAdapter(int layoutResId, List<MilitaryListBean.DataBean.RowsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MilitaryListBean.DataBean.RowsBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getOrganName()));
        // The unit is added only when a distance exists, so "3.2" shows as "3.2km" and a missing
        // value shows blank instead of a lone "km".
        helper.setText(R.id.tv_distance, TextUtil.isEmpty(item.getDistance()) ? "" : item.getDistance() + "km");
        helper.setText(R.id.tv_address,TextUtil.isEmptyConvert(item.getAddress()));
        helper.addOnClickListener(R.id.iv_call);
    }
}
