/*
 * Fills the match list inside a reply bubble. Each row gets the item's question text in
 * item_txt_ask; the activity passes the same row layout as the recommended list and sets the click
 * handling.
 */
package com.caldanor.vista.ah.module.main.main.my;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.my.bean.IntelligentAskBean;

import java.util.List;

public class IntelligentQuesAdapter extends BaseQuickAdapter<IntelligentAskBean.DataBean.ListBean, BaseViewHolder> {
    public IntelligentQuesAdapter(int layoutResId, @Nullable List<IntelligentAskBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntelligentAskBean.DataBean.ListBean bean) {
        holder.setText(R.id.item_txt_ask, bean.getQuestion());
    }
}
