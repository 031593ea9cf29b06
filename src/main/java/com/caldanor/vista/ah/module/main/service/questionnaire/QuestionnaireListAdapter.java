/*
 * Binds one questionnaire bean to a list row. It loads the cover image and sets the title, source
 * and visit count. It shows the time range, or only the side that is present, and picks the status
 * icon from the run status text. The list and the Glide request manager come from the creating
 * activity.
 */
package com.caldanor.vista.ah.module.main.service.questionnaire;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.CornerImageView;

import java.util.List;

public class QuestionnaireListAdapter extends BaseQuickAdapter<QuestionnaireBean.DataBean.ListBean, BaseViewHolder> {
    private RequestManager glide;

    public QuestionnaireListAdapter(int layoutResId, List<QuestionnaireBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireBean.DataBean.ListBean item) {
        // Uses the activity's Glide manager and a default drawable in the CornerImageView.
        GlideShowUtils.GlidePicture(glide,item.getCoverImg(), (CornerImageView) helper.getView(R.id.iv_activity_bg), R.drawable.activity_corner_default,true);

        helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()));
        // String.valueOf turns a null time into the text "null", which is then passed to the
        // emptiness checks below.
        String startTime = String.valueOf(item.getStartTime());
        String endTime = String.valueOf(item.getEndTime());
        // Rows are recycled, so the time view is made visible first; otherwise a row that hid it
        // earlier would stay hidden. Example: start "10:00" and empty end shows only "10:00".
        helper.setGone(R.id.tv_time,true);
        if (TextUtil.isEmpty(startTime) &&TextUtil.isEmpty(endTime))
        {
            helper.setGone(R.id.tv_time,false);
        }else if (TextUtil.isEmpty(startTime)){
            helper.setText(R.id.tv_time,endTime);
        }else if (TextUtil.isEmpty(endTime)){
            helper.setText(R.id.tv_time,startTime);
        }else{
            helper.setText(R.id.tv_time, startTime + "  -  " + endTime);
        }
        // The status text is shown as given, and three known values choose the icon; "未开始" and
        // "已结束" share one. Any other text leaves the icon the recycled row already had.
        String rutStates = item.getRunStatus();
        helper.setText(R.id.tv_activity_state, rutStates);
        if (rutStates.equals("进行中")) {
            helper.setImageResource(R.id.iv_state_bg, R.drawable.icon_aty_running);
        } else if (rutStates.equals("未开始")) {
            helper.setImageResource(R.id.iv_state_bg, R.drawable.icon_aty_not_running);
        } else if (rutStates.equals("已结束")) {
            helper.setImageResource(R.id.iv_state_bg, R.drawable.icon_aty_not_running);
        }

        // Reads the bean's visit count, which onActivityResult raises by one after a row is
        // opened, so a later rebind keeps the raised number.
        helper.setText(R.id.tv_read_count, String.valueOf(item.getVisitation()));
        helper.setText(R.id.tv_discuss_count, String.valueOf(item.getCommonQuantity()));

        helper.setText(R.id.tv_writer, TextUtil.isEmptyConvert(item.getSource()));
        // The comment label and count are always hidden, even though the count text was set above.
        helper.setGone(R.id.tv_discuss, false);
        helper.setGone(R.id.tv_discuss_count, false);
    }
}
