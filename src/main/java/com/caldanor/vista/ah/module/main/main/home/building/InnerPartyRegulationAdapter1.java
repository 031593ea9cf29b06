/*
 * Presents the same quotation cards with BaseQuickAdapter, filling each row in convert by looking
 * up views by id through BaseViewHolder. Each bind sizes the card to 85 percent of the window
 * width, colours it by position, and clips front and back text to seven lines with one-shot
 * pre-draw listeners. It also wires the more links to a full-text dialog. Tapping the card flips
 * it with an animator pair loaded for that bind, and the side on show is tracked as a tag on
 * ll_container.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.ArrayList;

public class InnerPartyRegulationAdapter1 extends BaseQuickAdapter<LearningPointsBean.DataBean.ListBean, BaseViewHolder> {
    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;
    /**
     * Read once in the constructor from index 0 of getWindowWH and never refreshed afterwards.
     */
    private float screenWidth;

    public InnerPartyRegulationAdapter1(Activity activity,ArrayList<LearningPointsBean.DataBean.ListBean> dataBeans) {
        // Rows inflate adapter_inner_party_regulation, and the caller's list becomes the adapter's
        // data.
        super(R.layout.adapter_inner_party_regulation, dataBeans);
        //宽度
        screenWidth = (ScreenUtils.getWindowWH(activity))[0];
    }

    @Override
    protected void convert(BaseViewHolder helper, LearningPointsBean.DataBean.ListBean item) {
        // Keeps this holder out of the recycle pool, so the views captured by the listeners below
        // and the flip tag on ll_container stay with the item that was bound.
        helper.setIsRecyclable(false);
        // A fresh animator pair is loaded on each bind and replaces the fields. Each card's click
        // handler keeps the pair loaded by its own bind.
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,
                R.anim.anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,
                R.anim.anim_in);
        final AnimatorSet rightOutSet = mRightOutSet;
        final AnimatorSet leftInSet = mLeftInSet;
        LinearLayout ll_container = helper.getView(R.id.ll_icontainer);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll_container.getLayoutParams();
        // For a window width of 720 this gives (int)(0.85 × 720) = 612, with the fraction dropped.
        layoutParams.width = (int) ((0.85) * screenWidth);
        ll_container.setLayoutParams(layoutParams);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvMore = helper.getView(R.id.tv_more);
        TextView tvContentBack = helper.getView(R.id.tv_content_back);
        TextView tvBackMore = helper.getView(R.id.tv_back_more);
        LinearLayout mFlCardFront = helper.getView(R.id.ll_jingdian);
        LinearLayout mFlCardBack = helper.getView(R.id.ll_jingdian_back);
        helper.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_name, item.getSource());
        // Uses the adapter position, so indexes 1, 3 and so on get the white card and indexes 0, 2
        // and so on get the red one. If getAdapterPosition returns -1, it gives 0 % 2 and the
        // white card.
        if ((helper.getAdapterPosition() + 1) % 2 == 0) {
            helper.setBackgroundRes(R.id.ll_jingdian, R.drawable.sh_all_white_shadow)
                    .setImageResource(R.id.iv_marks, R.drawable.jingdian_mark_black)
                    .setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.black_f141414))
                    .setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.gray_ff8a8a))
                    .setBackgroundColor(R.id.ll_view, mContext.getResources().getColor(R.color.gray_ff8a8a));
            //获取行数，超过行数添加查看全文
            tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // With the text laid out, more than 7 lines cuts it to 7 with an ellipsis and
                    // shows the underlined dark more link; for example, 9 lines does this. At 7
                    // lines or fewer the link is hidden.
                    int lineCount = tvContent.getLineCount();
                    if (lineCount > 7){
                        tvContent.setMaxLines(7);
                        tvContent.setEllipsize(TextUtils.TruncateAt.END);
                        tvMore.setVisibility(View.VISIBLE);
                        tvMore.setTextColor(mContext.getResources().getColor(R.color.black_f141414));
                        tvMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    }else{
                        tvMore.setVisibility(View.GONE);
                    }
                    // The listener removes itself so it fires only once, and returning false drops
                    // this frame so the next one draws the clipped text.
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        } else {
            helper.setBackgroundRes(R.id.ll_jingdian, R.drawable.sh_all_red_shadow)
                    .setImageResource(R.id.iv_marks, R.drawable.jingdian_mark_white)
                    .setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.gray_f7f7f7))
                    .setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.gray_f7f7f7))
                    .setBackgroundColor(R.id.ll_view, mContext.getResources().getColor(R.color.gray_f7f7f7));
            //获取行数，超过行数添加查看全文
            tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Same rule for the red card, with the more link in its light colour.
                    int lineCount = tvContent.getLineCount();
                    if (lineCount > 7){
                        tvContent.setMaxLines(7);
                        tvContent.setEllipsize(TextUtils.TruncateAt.END);
                        tvMore.setVisibility(View.VISIBLE);
                        tvMore.setTextColor(mContext.getResources().getColor(R.color.gray_f7f7f7));
                        tvMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    }else{
                        tvMore.setVisibility(View.GONE);
                    }
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }
         // A null or empty reference falls back to a fixed placeholder on the back.
         if(item.getReference() == null || TextUtil.isEmpty(item.getReference())){
             helper.setText(R.id.tv_content_back, "暂无出处");
        }else{
             helper.setText(R.id.tv_content_back, item.getReference());
        }
        // The back text is clipped the same way, and its more link is always dark.
        tvContentBack.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int lineCount = tvContentBack.getLineCount();
                if (lineCount > 7){
                    tvContentBack.setMaxLines(7);
                    tvContentBack.setEllipsize(TextUtils.TruncateAt.END);
                    tvBackMore.setVisibility(View.VISIBLE);
                    tvBackMore.setTextColor(mContext.getResources().getColor(R.color.black_141414));
                    tvBackMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }else{
                    tvBackMore.setVisibility(View.GONE);
                }
                tvContentBack.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
         });

        String tag = "";
        if (ll_container.getTag() != null) {
            tag = ll_container.getTag().toString();
        }

        // Shows the item's full content in a dialog whose cancel action only dismisses it.
        tvMore.setOnClickListener((View view) ->{
                //全文
                final ShowMoreDialog.Builder builder = new ShowMoreDialog.Builder(mContext);
                //设置标题
                builder.setTitle(item.getContent(),true);
                //设置取消按钮
                builder.setCancelLinerlayout((DialogInterface dialog, int which) ->{
                        dialog.dismiss();
                });
                //显示对话框
                builder.create().show();
        });

        // Same dialog for the reference, where item is the bean passed to this convert call.
        tvBackMore.setOnClickListener((View view) ->{
                 //全文
                 final ShowMoreDialog.Builder builder = new ShowMoreDialog.Builder(mContext);
                 //设置标题
                 builder.setTitle(item.getReference(),true);
                 //设置取消按钮
                 builder.setCancelLinerlayout((DialogInterface dialog, int which) ->{
                         dialog.dismiss();
                 });
                 //显示对话框
                 builder.create().show();
         });

        // Only the container takes taps here, and while this card's own pair is running, further
        // taps do nothing until the flip ends.
        ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightOutSet.isRunning() || leftInSet.isRunning()) {
                    return;
                }

                mFlCardFront.setVisibility(View.VISIBLE);
                mFlCardBack.setVisibility(View.VISIBLE);
                String tag = "";
                // An untagged card counts as front-up, so the first tap flips it to the back. Only
                // then is the camera distance set on both sides, to 16000 times density, for
                // example 40000 at density 2.5.
                if (null == ll_container.getTag()) {
                    tag = "back";
                    //改变镜头距离
                    float distance = 16000;
                    distance *= mContext.getResources().getDisplayMetrics().density;
                    mFlCardFront.setCameraDistance(distance);
                    mFlCardBack.setCameraDistance(distance);
                }else{
                    tag = ll_container.getTag().toString();
                }
                // The tag holds the side the next tap reveals, so each tap that is not ignored
                // switches it between "front" and "back".
                if ("back".equals(tag)) {
                    //显示back隐藏front
                    rightOutSet.setTarget(mFlCardFront);
                    leftInSet.setTarget(mFlCardBack);
                    rightOutSet.start();
                    leftInSet.start();
                    ll_container.setTag("front");
                } else {
                    // 显示front隐藏back
                    rightOutSet.setTarget(mFlCardBack);
                    leftInSet.setTarget(mFlCardFront);
                    rightOutSet.start();
                    leftInSet.start();
                    ll_container.setTag("back");
                }
            }
        });
    }
}
