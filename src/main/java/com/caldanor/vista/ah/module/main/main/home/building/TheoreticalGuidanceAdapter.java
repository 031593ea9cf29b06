/*
 * Adapter for a list of strings whose rows are inflated from the given layout id; convert binds no
 * item data, so every row stays as inflated.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TheoreticalGuidanceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TheoreticalGuidanceAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


    }

}
