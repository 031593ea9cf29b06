/*
 * Binds one training organisation per row, filling its name, location, content and time, and makes
 * the phone icon clickable.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.employment.bean.TrainingBean;

import java.util.List;

/**
 * 培训机构
 */

public class TrainingOrganAdapter extends BaseQuickAdapter<TrainingBean, BaseViewHolder> {

    public TrainingOrganAdapter(int layoutResId,  List<TrainingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingBean item) {
        // Registering iv_tel as a child click sends taps on the phone icon to the adapter's
        // item-child click listener rather than the row click listener.
        helper.addOnClickListener(R.id.iv_tel);
        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_location, item.getLoaction()).setText(R.id.tv_content, item.getContent()).setText(R.id.tv_time, item.getTime());

    }
}
