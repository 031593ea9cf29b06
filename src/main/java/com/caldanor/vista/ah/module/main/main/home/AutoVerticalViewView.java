/*
 * Vertically flipping marquee that pages through a list of text items, two rows per page, using
 * the in and out animations from resources and a 3000 ms flip interval. setViews rebuilds every
 * page from the list and starts flipping. A tap on either row reports that row's list index to the
 * listener set through setOnItemClickListener. The listener field is read at tap time, so it can
 * be set before or after setViews.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.caldanor.vista.ah.R;

import java.util.List;

/**
 * 自动滚动的自定义View，继承自ViewFlipper
 */
public class AutoVerticalViewView extends ViewFlipper {

    private Context mContext;
    /**
     * When true, animDuration replaces the duration of both loaded animations. init reads this
     * flag once, while it still holds its initial false, so each animation keeps the duration from
     * its resource.
     */
    private boolean isSetAnimDuration = false;
    private int interval = 3000;   // 动画时间间隔
    private int animDuration = 500; // 动画持续时间
    private OnItemClickListener onItemClickListener;

    public AutoVerticalViewView(Context context) {
        super(context);
        init(context, null, 0);

    }

    public AutoVerticalViewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);

    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;

        // Time in milliseconds each page stays visible before the flipper moves to the next one.
        setFlipInterval(interval);

        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        if (isSetAnimDuration)
            animIn.setDuration(animDuration);
        setInAnimation(animIn);

        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration)
            animOut.setDuration(animDuration);
        setOutAnimation(animOut);
    }

    /**
     * 设置循环滚动的View数组
     *
     */
    public void setViews(List<AutoVerticalViewDataData> mViews) {
        // A null or empty list returns before removeAllViews, so the pages already shown keep
        // running.
        if (mViews == null || mViews.size() == 0) return;

        removeAllViews();

        int mSize = mViews.size();
        for (int i = 0; i < mSize; i++) {
            // A final copy of the loop index, captured by the first row's click listener so each
            // page reports its own index.
            final int position = i;
            LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_view, null);
            view.findViewById(R.id.rl).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            ((TextView) (view.findViewById(R.id.tv1))).setText(mViews.get(i).getValue());
            // 每页显示当前项和下一项
            final int next = i + 1;
            // Pages overlap: for three items the pages hold (0,1), (1,2) and (2), so every item
            // except the first appears on two pages.
            if (next < mSize) {
                final int position2 = i;
                view.findViewById(R.id.rl2).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position2 + 1);
                        }
                    }
                });
                ((TextView) (view.findViewById(R.id.tv2))).setText(mViews.get(next).getValue());
            } else {
                // The last page has no following item, so only its first row shows.
                view.findViewById(R.id.rl2).setVisibility(GONE);
            }
            addView(view);
        }

        // Flipping starts only after all pages are added, and restarts on every rebuild.
        startFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        public void onItemClick(int position);
    }
}
