/*
 * Draws one star per item in a star-rating grid, yellow when the item is checked and gray
 * otherwise. Callers change the checked flags and then refresh the adapter to repaint.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

public class ChooseStartAdapter extends BaseQuickAdapter<StartScoreBean,BaseViewHolder> {
    public ChooseStartAdapter(List<StartScoreBean> data) {
        super(R.layout.item_start_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StartScoreBean item) {
        // Both branches set the background, so a recycled row never keeps a stale star color.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.item_score_start,R.mipmap.ic_start_yellow);
        }else {
            helper.setBackgroundRes(R.id.item_score_start,R.mipmap.ic_start_gray);
        }
    }
}
