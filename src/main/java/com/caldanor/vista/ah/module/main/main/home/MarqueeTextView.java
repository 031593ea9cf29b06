/*
 * A LinearLayout that inflates a layout holding a ViewFlipper and cycles through one TextView per
 * given string, sliding each in from the bottom and out through the top. Both constructors inflate
 * the layout and start flipping at once. setTextArraysAndClickListener later replaces the
 * flipper's children, and every text shares the one listener. releaseResources stops flipping and
 * drops the flipper, so initMarqueeTextView must not be called after it.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.caldanor.vista.ah.R;

public class MarqueeTextView extends LinearLayout {

    private Context mContext;
    private View marqueeTextView;
    /**
     * 自定义滚动文本控件
     */
    private ViewFlipper viewFlipper;

    private String[] textArrays;
    private MarqueeTextViewClickListener marqueeTextViewClickListener;

    public MarqueeTextView(Context context) {
        super(context);
        this.mContext = context;
        initBasicView();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initBasicView();
    }

    /**
     * 设置滚动文本和点击事件监听器
     *
     * @param textArrays                 要滚动的文本
     * @param marqueeTextViewClickListener 文本点击事件监听器
     */
    public void setTextArraysAndClickListener(String[] textArrays, MarqueeTextViewClickListener marqueeTextViewClickListener) {
        this.textArrays = textArrays;
        this.marqueeTextViewClickListener = marqueeTextViewClickListener;
        initMarqueeTextView(textArrays, marqueeTextViewClickListener);
    }

    /**
     * 初始化View
     */
    public void initBasicView() {
        // Inflated without a parent, so the root's own layout params are not applied; the params
        // below make it full width and as tall as its content.
        marqueeTextView = LayoutInflater.from(mContext).inflate(R.layout.marquee_textview_layout, null);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addView(marqueeTextView, layoutParams);
        // Every later text update goes through this flipper reference.
        viewFlipper = (ViewFlipper) marqueeTextView.findViewById(R.id.viewFlipper);
        /* 设置文字的出现、消失动画*/
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_top));
        /* 启动动画*/
        viewFlipper.startFlipping();
    }

    /**
     * 初始化滚动文本View，并设置滚动文本触发的事件
     *
     * @param texts                      要滚动的文本数组
     * @param marqueeTextViewClickListener 要设置的点击事件
     */
    public void initMarqueeTextView(String[] texts, MarqueeTextViewClickListener marqueeTextViewClickListener) {
        // An empty array returns early, which keeps the previously shown texts; a null array
        // throws NullPointerException.
        if (texts.length == 0) {
            return;
        }
        /*首先清空viewFlipper中的View*/
        viewFlipper.removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            TextView textView = new TextView(mContext);
            textView.setText(texts[i]);
            // The listener is passed to setOnClickListener, so a click reports only the tapped
            // TextView, not its index in texts.
            textView.setOnClickListener(marqueeTextViewClickListener);
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            viewFlipper.addView(textView, layoutParams);
        }
    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        // Stops flipping before removing the children and dropping the references; the null checks
        // make a second call do nothing.
        if (marqueeTextView != null) {
            if (viewFlipper != null) {
                viewFlipper.stopFlipping();
                viewFlipper.removeAllViews();
                viewFlipper = null;
            }
            marqueeTextView = null;
        }
    }
}
