/*
 * Renders rows exactly as MilitaryPersonAdapter does, but its items are
 * InformationOtherBean.DataBean.StaffBean entries, from the same bean whose vehicle entries
 * MilitaryCarInfoNewEditAdapter edits. The name is set unchanged. Duty, level, entry time, working
 * status, note and sex pass through TextUtil.isEmptyConvert first.
 */
package com.caldanor.vista.ah.module.military.openinfo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationOtherBean;

import java.util.List;

/*! @ClassName     MilitaryPersonNewAdapter
 *  @Description   干休所人员展示
 */
public class MilitaryPersonNewAdapter extends BaseQuickAdapter<InformationOtherBean.DataBean.StaffBean, BaseViewHolder> {
    /**
     * convert writes to seven view ids, so the layout id passed here has to contain all of them.
     */
    public MilitaryPersonNewAdapter(int layoutResId, @Nullable List<InformationOtherBean.DataBean.StaffBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationOtherBean.DataBean.StaffBean item) {
        helper.setText(R.id.people_name, item.getName());
        helper.setText(R.id.tv_zw,TextUtil.isEmptyConvert(item.getDeptAndDuty()));
        helper.setText(R.id.tv_jb,TextUtil.isEmptyConvert(item.getLevel()));
        helper.setText(R.id.tv_rzrq,TextUtil.isEmptyConvert(item.getEntryTime()));
        helper.setText(R.id.tv_gzzt,TextUtil.isEmptyConvert(item.getWorkingStatus()));
        helper.setText(R.id.tv_bz,TextUtil.isEmptyConvert(item.getNote()));
        helper.setText(R.id.people_sex,TextUtil.isEmptyConvert(item.getSex()));

    }
}
