/*
 * Lists plain strings, each shown as a row name with a header icon, inside the row layout chosen
 * by the caller.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

public class LearningExperienceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LearningExperienceAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        // Position 0 gets the first header image, and every other row gets the second.
        if (helper.getPosition()==0) {
            helper.setImageResource(R.id.iv_header, R.drawable.icon_message_header_1);
        }else{
            helper.setImageResource(R.id.iv_header, R.drawable.icon_message_header_2);
        }
    }
}
