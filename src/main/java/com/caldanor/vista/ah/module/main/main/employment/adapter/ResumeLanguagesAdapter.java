/*
 * Binds each language skill of a resume to a row with the language name and one details line that
 * rates listening and speaking, then reading and writing.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.employment.bean.MyResumeBean;

import java.util.List;

/**
 * 简历语言的adapter
 */
public class ResumeLanguagesAdapter extends BaseQuickAdapter<MyResumeBean.DataBean.LanguagesBean, BaseViewHolder> {

    public ResumeLanguagesAdapter(int layoutResId, List<MyResumeBean.DataBean.LanguagesBean> listBeans) {
        super(layoutResId, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyResumeBean.DataBean.LanguagesBean languagesBean) {
        holder.setText(R.id.tv_name, TextUtil.isEmptyConvert(languagesBean.getLanguage()));

        String listenSay = languagesBean.getListenSay();
        String listenSayName;
        // Maps the code strings "0" to "3" to four ascending level labels, and any other code
        // leaves the label empty. A String switch compares with equals, so the code must be
        // exactly one of those digits with no spaces.
        switch (listenSay) {
            case "0" :
                listenSayName = "一般";
                break;
            case "1" :
                listenSayName = "良好";
                break;
            case "2" :
                listenSayName = "熟练";
                break;
            case "3" :
                listenSayName = "精通";
                break;
            default :
                listenSayName = "";
                break;
        }

        String readWrite = languagesBean.getReadWrite();
        String readWriteName;
        // Uses the same code-to-label mapping as the listening and speaking level.
        switch (readWrite) {
            case "0" :
                readWriteName = "一般";
                break;
            case "1" :
                readWriteName = "良好";
                break;
            case "2" :
                readWriteName = "熟练";
                break;
            case "3" :
                readWriteName = "精通";
                break;
            default :
                readWriteName = "";
                break;
        }
        // For example, listenSay "2" and readWrite "7" give the label 熟练 after 听说能力： and nothing
        // after 读写能力：.
        holder.setText(R.id.tv_details, "听说能力：" + listenSayName + "  读写能力：" + readWriteName);
    }
}
