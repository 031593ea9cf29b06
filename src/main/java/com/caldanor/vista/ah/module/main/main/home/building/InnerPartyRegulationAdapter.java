/*
 * Shows a list of quotation cards in a RecyclerView and flips a card between its two sides when it
 * is tapped. The front holds the content and source, and the back holds the reference. The
 * constructor and setData read the window width, which onBindViewHolder uses to size each card.
 * onBindViewHolder also alternates card colours by position, clips long text to seven lines
 * through one-shot pre-draw listeners, and wires the more links to a full-text dialog. Each card
 * keeps its current side as a tag on its ll_container, while every card shares the same two flip
 * animators.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

import java.util.ArrayList;

public class InnerPartyRegulationAdapter extends RecyclerView.Adapter<InnerPartyRegulationAdapter.InnerHolder> {
    /**
     * The constructor replaces this empty default with the caller's list object itself, not a
     * copy.
     */
    private ArrayList<LearningPointsBean.DataBean.ListBean> dataList = new ArrayList<>();
    private Context context;
    /**
     * These are shared by all rows: on each flip, mRightOutSet is aimed at the side being hidden
     * and mLeftInSet at the side being shown, on whichever card was tapped last.
     */
    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;
    /**
     * Index 0 of ScreenUtils.getWindowWH, which the code treats as width. It is read here and
     * again in setData.
     */
    private float screenWidth;

    public InnerPartyRegulationAdapter(Context context, ArrayList<LearningPointsBean.DataBean.ListBean> dataBeans) {
        this.dataList = dataBeans;
        this.context = context;

        //宽度
        screenWidth = (ScreenUtils.getWindowWH((BaseActivity) context))[0];

        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(context,
                R.anim.anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(context,
                R.anim.anim_in);
    }

    @Override
    public InnerPartyRegulationAdapter.InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_inner_party_regulation, parent, false);
        return new InnerPartyRegulationAdapter.InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(final InnerPartyRegulationAdapter.InnerHolder innerHolder, int position) {
        LearningPointsBean.DataBean.ListBean learningExperienceBean = dataList.get(position);

        // Each card takes 85 percent of the window width. For example, a width of 1080 gives
        // (int)(0.85 × 1080) = 918, and the cast drops any fraction.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) innerHolder.ll_container.getLayoutParams();
        layoutParams.width = (int) ((0.85) * screenWidth);
        innerHolder.ll_container.setLayoutParams(layoutParams);

        // Clears any seven-line limit left on a reused view, so the pre-draw listener below counts
        // the full number of text lines.
        innerHolder.tvContent.setMaxLines(Integer.MAX_VALUE);
        innerHolder.tvContent.setText("" + learningExperienceBean.getContent());
        innerHolder.tvName.setText("" + learningExperienceBean.getSource());

        // Odd indexes get the white card with dark text, and even indexes get the red card with
        // light text. Position 0 gives 1 % 2 = 1 and takes the else branch; position 1 gives 2 % 2
        // = 0 and takes this one.
        if ((position + 1) % 2 == 0) {
            innerHolder.mFlCardFront.setBackgroundResource(R.drawable.sh_all_white_shadow);
            innerHolder.ivMarks.setImageResource(R.drawable.jingdian_mark_black);
            innerHolder.tvContent.setTextColor(context.getResources().getColor(R.color.black_f141414));
            innerHolder.tvName.setTextColor(context.getResources().getColor(R.color.gray_ff8a8a));
            innerHolder.llView.setBackgroundColor(context.getResources().getColor(R.color.gray_ff8a8a));
            //获取行数，超过行数添加查看全文
            innerHolder.tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Runs before the next frame, once the text is laid out and getLineCount is
                    // known. With 10 lines the text is cut to 7 with an ellipsis and the
                    // underlined more link appears; with 7 or fewer lines the link is hidden.
                    int lineCount = innerHolder.tvContent.getLineCount();
                    if (lineCount > 7){
                        innerHolder.tvContent.setMaxLines(7);
                        innerHolder.tvContent.setEllipsize(TextUtils.TruncateAt.END);
                        innerHolder.tvMore.setVisibility(View.VISIBLE);
                        innerHolder.tvMore.setTextColor(context.getResources().getColor(R.color.black_f141414));
                        innerHolder.tvMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    }else{
                        innerHolder.tvMore.setVisibility(View.GONE);
                    }
                    // Removing itself makes the listener run only once, and returning false skips
                    // the current frame so it is drawn again with the new line limit.
                    innerHolder.tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        } else {
            innerHolder.mFlCardFront.setBackgroundResource(R.drawable.sh_all_red_shadow);
            innerHolder.ivMarks.setImageResource(R.drawable.jingdian_mark_white);
            innerHolder.tvContent.setTextColor(context.getResources().getColor(R.color.gray_f7f7f7));
            innerHolder.tvName.setTextColor(context.getResources().getColor(R.color.gray_f7f7f7));
            innerHolder.llView.setBackgroundColor(context.getResources().getColor(R.color.gray_f7f7f7));
            //获取行数，超过行数添加查看全文
            innerHolder.tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Same seven-line check as the white card, but the more link takes the red
                    // card's light text colour.
                    int lineCount = innerHolder.tvContent.getLineCount();
                    if (lineCount > 7){
                        innerHolder.tvContent.setMaxLines(7);
                        innerHolder.tvContent.setEllipsize(TextUtils.TruncateAt.END);
                        innerHolder.tvMore.setVisibility(View.VISIBLE);
                        innerHolder.tvMore.setTextColor(context.getResources().getColor(R.color.gray_f7f7f7));
                        innerHolder.tvMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    }else{
                        innerHolder.tvMore.setVisibility(View.GONE);
                    }
                    innerHolder.tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }
        // A null or empty reference shows a fixed placeholder on the back instead.
        if(learningExperienceBean.getReference() == null || TextUtil.isEmpty(learningExperienceBean.getReference())){
            innerHolder.tvContentBack.setText("暂无出处");
        }else{
            innerHolder.tvContentBack.setText("" + learningExperienceBean.getReference());
        }
        // The back text gets the same seven-line clipping, with its own more link in one dark
        // colour for both card styles.
        innerHolder.tvContentBack.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int lineCount = innerHolder.tvContentBack.getLineCount();
                if (lineCount > 7){
                    innerHolder.tvContentBack.setMaxLines(7);
                    innerHolder.tvContentBack.setEllipsize(TextUtils.TruncateAt.END);
                    innerHolder.tvBackMore.setVisibility(View.VISIBLE);
                    innerHolder.tvBackMore.setTextColor(context.getResources().getColor(R.color.black_141414));
                    innerHolder.tvBackMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }else{
                    innerHolder.tvBackMore.setVisibility(View.GONE);
                }
                innerHolder.tvContentBack.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });


        String tag = "";
        if (innerHolder.ll_container.getTag() != null) {
            tag = innerHolder.ll_container.getTag().toString();
        }
        // Opens a dialog that shows the whole content of the bean captured at this bind. The
        // dialog's cancel action only dismisses it.
        innerHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //全文
                final ShowMoreDialog.Builder builder = new ShowMoreDialog.Builder(context);
                //设置标题
                builder.setTitle(learningExperienceBean.getContent(),true);
                //设置取消按钮
                builder.setCancelLinerlayout(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                //显示对话框
                builder.create().show();
            }
        });
        // Same dialog for the back of the card, built from the bean's full reference.
        innerHolder.tvBackMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //全文
                final ShowMoreDialog.Builder builder = new ShowMoreDialog.Builder(context);
                //设置标题
                builder.setTitle(learningExperienceBean.getReference(),true);
                //设置取消按钮
                builder.setCancelLinerlayout(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                //显示对话框
                builder.create().show();
            }
        });
        // Taps are ignored while either shared animator is running, so no card can start a flip
        // until the current one ends.
        innerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightOutSet.isRunning() || mLeftInSet.isRunning()) {
                    return;
                }

                // Both sides are set visible before each flip; how each side looks afterwards is
                // left to the two animators.
                innerHolder.mFlCardFront.setVisibility(View.VISIBLE);
                innerHolder.mFlCardBack.setVisibility(View.VISIBLE);
                String tag = "";
                // No tag means this card has never been flipped, so it counts as showing the front
                // and the first tap turns it to the back. Only then is the camera distance set on
                // both sides: 16000 scaled by density, for example 48000 at density 3.
                if (null == innerHolder.ll_container.getTag()) {
                    tag = "back";
                    //改变镜头距离
                    float distance = 16000;
                    distance *= context.getResources().getDisplayMetrics().density;
                    innerHolder.mFlCardFront.setCameraDistance(distance);
                    innerHolder.mFlCardBack.setCameraDistance(distance);
                }else{
                    tag = innerHolder.ll_container.getTag().toString();
                }
                // The tag names the side the next tap will reveal. "back" hides the front and
                // stores "front"; any other value hides the back and stores "back", so taps
                // alternate.
                if ("back".equals(tag)) {
                    //显示back隐藏front
                    mRightOutSet.setTarget(innerHolder.mFlCardFront);
                    mLeftInSet.setTarget(innerHolder.mFlCardBack);
                    mRightOutSet.start();
                    mLeftInSet.start();
                    innerHolder.ll_container.setTag("front");
                } else {
                    // 显示front隐藏back
                    mRightOutSet.setTarget(innerHolder.mFlCardBack);
                    mLeftInSet.setTarget(innerHolder.mFlCardFront);
                    mRightOutSet.start();
                    mLeftInSet.start();
                    innerHolder.ll_container.setTag("back");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The incoming list is copied before dataList is cleared, so passing the adapter's own list
     * does not empty it before addAll. The width is read again, which needs context to be a
     * BaseActivity, and then every row is redrawn.
     */
    public void setData(ArrayList<LearningPointsBean.DataBean.ListBean> dataBeans,Context context) {
        ArrayList<LearningPointsBean.DataBean.ListBean> newData = new ArrayList<>(dataBeans);
        dataList.clear();
        dataList.addAll(newData);
        //宽度
        screenWidth = (ScreenUtils.getWindowWH((BaseActivity) context))[0];
        notifyDataSetChanged();
    }

    public void addData(ArrayList<LearningPointsBean.DataBean.ListBean> dataBeans) {
    }

    /**
     * Each position reports its own view type, so RecyclerView hands a recycled holder only to a
     * position with the same number. This keeps a card's flip tag and camera distance with that
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Holds one row's views, which ButterKnife.bind fills in the constructor through the generated
     * binding.
     */
    static class InnerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_marks)
        ImageView ivMarks;
        @BindView(R.id.ll_view)
        View llView;
        @BindView(R.id.ll_icontainer)
        LinearLayout ll_container;
        @BindView(R.id.main_fl_container)
        FrameLayout mFlContainer;
        @BindView(R.id.ll_jingdian_back)
        LinearLayout mFlCardBack;
        @BindView(R.id.ll_jingdian)
        LinearLayout mFlCardFront;
        @BindView(R.id.tv_content_back)
        TextView tvContentBack;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.tv_back_more)
        TextView tvBackMore;

        public InnerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
