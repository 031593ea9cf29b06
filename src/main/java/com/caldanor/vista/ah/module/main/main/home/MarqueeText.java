package com.caldanor.vista.ah.module.main.main.home;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * @Description 自定义滚动文字控件
 */

public class MarqueeText extends AppCompatTextView {
    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public MarqueeText(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   attribute
     */
    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param attrs    参数
     * @param defStyle default style
     */
    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * TextView runs its marquee only while focused. Always returning true keeps the text scrolling
     * without real focus, as long as ellipsize is set to marquee.
     */
    @Override
    public boolean isFocused() {
        // 这个类就是让文字跑马灯的
        return true;
    }
}
