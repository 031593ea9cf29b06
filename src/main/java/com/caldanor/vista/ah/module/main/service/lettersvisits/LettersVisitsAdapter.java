/*
 * Fills each row of the item layout from a DataBean by setting three text views: the main appeal,
 * the acceptance date and the acceptance state. The RequestManager passed in is kept in a field.
 */
package com.caldanor.vista.ah.module.main.service.lettersvisits;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

public class LettersVisitsAdapter extends BaseQuickAdapter<LettersVisitsBean.DataBean, BaseViewHolder> {

    private RequestManager glide;

    public LettersVisitsAdapter(int layoutResId, List<LettersVisitsBean.DataBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, LettersVisitsBean.DataBean item) {
        // Values are set exactly as received, with no formatting or null substitution.
        helper.setText(R.id.tv_letters_name, item.getREG_MAIN_APPEAL());
        helper.setText(R.id.tv_letters_time, item.getACCEPT_LETTER_DATE());
        helper.setText(R.id.tv_letters_content, item.getACCEPT_STATE());
    }
}
