/*
 * Fills each row of a question list with the question text of its IntelligentAskBean item, using
 * the row layout passed to the constructor.
 */
package com.caldanor.vista.ah.module.main.main.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.my.bean.IntelligentAskBean;

import java.util.List;

/**
 * @ClassName: IntelligentAskAdapter.java
 * @Description: java类作用描述 ：页面适配器
 */
public class IntelligentAskAdapter extends BaseQuickAdapter<IntelligentAskBean.DataBean.ListBean, BaseViewHolder> {

    public IntelligentAskAdapter(int layoutResId, List<IntelligentAskBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntelligentAskBean.DataBean.ListBean item) {
        // Only the question text is bound, so the row layout must contain a view with id
        // item_txt_ask.
        helper.setText(R.id.item_txt_ask, item.getQuestion());
    }
}
