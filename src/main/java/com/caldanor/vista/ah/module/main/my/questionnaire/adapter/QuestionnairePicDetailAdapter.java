/*
 * Displays pictures given as strings through Glide, each in a square cell sized to a third of the
 * window width after margins, with the close icon ending hidden.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.ScreenUtils;

import java.util.List;

public class QuestionnairePicDetailAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private Activity mContext;
    private int imageWidth;
    private RequestManager glide;

    public QuestionnairePicDetailAdapter(int layoutResId, List<String> data, RequestManager glide, Activity context) {
        super(layoutResId, data);
        this.mContext = context;
        int[] wh = ScreenUtils.getWindowWH(mContext);
        // Uses the same width rule as the picker grid: the window width minus dp_60, split into
        // three equal cells and fixed at construction time.
        imageWidth = (int) ((wh[0] - context.getResources().getDimension(R.dimen.dp_60)) / 3);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        ImageView ivIcon = helper.getView(R.id.pic);
        // The cast needs the pic view to sit inside a RelativeLayout in the row layout; otherwise
        // a ClassCastException is thrown.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
        rl.width = imageWidth ;
        rl.height = imageWidth ;
        rl.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp_10);
        rl_item.setLayoutParams(rl);
        // The string item itself is passed to GlideShowUtils as the picture source.
        GlideShowUtils.GlidePicture(glide, item, ivIcon);
        helper.getView(R.id.pic_close).setVisibility(View.VISIBLE);
        helper.getView(R.id.pic_close).setVisibility(View.GONE);
        helper.addOnClickListener(R.id.pic_close);
    }
}
