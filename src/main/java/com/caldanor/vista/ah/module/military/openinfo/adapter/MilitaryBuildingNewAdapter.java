/*
 * Shows each building entry as a read-only list row; BaseQuickAdapter calls convert once per bound
 * item to fill five text views from the bean.
 */
package com.caldanor.vista.ah.module.military.openinfo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationOtherBean;

import java.util.List;

/*! @ClassName     MilitaryBuildingNewAdapter
 *  @Description   干休所用房展示
 */
public class MilitaryBuildingNewAdapter extends BaseQuickAdapter<InformationOtherBean.DataBean.OrganBuildingBean, BaseViewHolder> {
    public MilitaryBuildingNewAdapter(int layoutResId, @Nullable List<InformationOtherBean.DataBean.OrganBuildingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationOtherBean.DataBean.OrganBuildingBean item) {
        // Address, building name and floor number run together with no separator, and
        // TextUtil.isEmptyConvert is applied to each part first, so whatever it returns for a
        // missing value appears in place of that part.
        helper.setText(R.id.tv_building_name, TextUtil.isEmptyConvert(item.getAddress())
                + TextUtil.isEmptyConvert(item.getBuildingName()) + TextUtil.isEmptyConvert(item.getFloorNum()));
        // The unit is appended after conversion, so even an absent area still shows the unit sign.
        helper.setText(R.id.tv_area, TextUtil.isEmptyConvert(item.getArea()) + "㎡");
        helper.setText(R.id.tv_use_status, TextUtil.isEmptyConvert(item.getUseStatus()));
        helper.setText(R.id.tv_floor, TextUtil.isEmptyConvert(item.getFloorNum()) + "层");
        helper.setText(R.id.tv_vertical_type, TextUtil.isEmptyConvert(item.getVerticalType()));
    }
}
