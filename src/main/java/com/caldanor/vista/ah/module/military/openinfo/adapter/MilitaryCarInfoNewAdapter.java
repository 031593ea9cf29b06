/*
 * Binds the vehicle rows of the organ-wide reply to five text views per row. BaseQuickAdapter
 * stores the list and calls convert for each bound row. Of the row's fields, tag, id, organCode,
 * note, cantName, cantCode and buyTime are carried but not shown.
 */
package com.caldanor.vista.ah.module.military.openinfo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationOtherBean;

import java.util.List;

/*! @ClassName     MilitaryCarInfoNewAdapter
 *  @Description   干休所车辆展示（与 MilitaryCarInfoAdapter 同一布局，数据为 VehicleBean）
 */
public class MilitaryCarInfoNewAdapter extends BaseQuickAdapter<InformationOtherBean.DataBean.VehicleBean, BaseViewHolder> {
    public MilitaryCarInfoNewAdapter(int layoutResId, @Nullable List<InformationOtherBean.DataBean.VehicleBean> data) {
        super(layoutResId, data);
    }

    /**
     * Writes the same five view ids as MilitaryCarInfoAdapter, each value passed through
     * TextUtil.isEmptyConvert first. The item type is a different class from that adapter's rows,
     * so neither adapter accepts the other's items.
     */
    @Override
    protected void convert(BaseViewHolder helper, InformationOtherBean.DataBean.VehicleBean item) {
        helper.setText(R.id.tv_car_num, TextUtil.isEmptyConvert(item.getVehicleNum()));
        helper.setText(R.id.tv_brand, TextUtil.isEmptyConvert(item.getBrand()));
        helper.setText(R.id.tv_model, TextUtil.isEmptyConvert(item.getModel()));
        helper.setText(R.id.tv_status, TextUtil.isEmptyConvert(item.getVehicleStatus()));
        helper.setText(R.id.tv_organ_name, TextUtil.isEmptyConvert(item.getOrganName()));
    }
}
