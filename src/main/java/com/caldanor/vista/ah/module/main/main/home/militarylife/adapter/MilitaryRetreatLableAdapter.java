/*
 * Renders label chips from a caller-supplied list. Each label's selected flag picks one of two
 * background drawables and one of two text colors, and the label text always goes into tv_lable.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.home.militarylife.bean.RetreatLableBean;

import java.util.List;

public class MilitaryRetreatLableAdapter extends BaseQuickAdapter<RetreatLableBean.LableBean, BaseViewHolder> {
    /**
     * The layout id and the list that BaseQuickAdapter renders both come from the caller.
     */
    public MilitaryRetreatLableAdapter(int layoutResId, List<RetreatLableBean.LableBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetreatLableBean.LableBean item) {
        // Both branches set the background and the color, so a recycled holder never keeps the
        // previous label's style.
        if (item.isSelected()){
            helper.setBackgroundRes(R.id.tv_lable, R.drawable.sh_all_yellow_50_4);
            helper.setTextColor(R.id.tv_lable, Color.WHITE);
        }else {
            helper.setBackgroundRes(R.id.tv_lable, R.drawable.sh_all_gray_50_2);
            helper.setTextColor(R.id.tv_lable, Color.parseColor("#666666"));;
        }
        // Prefixing "" turns any value into a String, so a null label shows as "null".
        helper.setText(R.id.tv_lable, ""+item.getLable());


    }
}
