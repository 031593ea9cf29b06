/*
 * Binds one resume skill per list row, showing its name, how long it has been used and a level
 * label chosen from its level code.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.employment.bean.MyResumeBean;

import java.util.List;

public class ResumeSkillsAdapter extends BaseQuickAdapter<MyResumeBean.DataBean.SkillsBean, BaseViewHolder> {

    public ResumeSkillsAdapter(int layoutResId, List<MyResumeBean.DataBean.SkillsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyResumeBean.DataBean.SkillsBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getName()));
        helper.setText(R.id.tv_use_time, TextUtil.isEmptyConvert(item.getUseDuration()));
        // Level codes "0" to "3" map to four proficiency labels, lowest at "0" and highest at "3";
        // any other code skips the setText call for tv_level.
        switch (item.getLevel()) {
            case "0":
                helper.setText(R.id.tv_level, "一般");
                break;
            case "1":
                helper.setText(R.id.tv_level, "良好");
                break;
            case "2":
                helper.setText(R.id.tv_level, "熟练");
                break;
            case "3":
                helper.setText(R.id.tv_level, "精通");
                break;
        }

    }
}
