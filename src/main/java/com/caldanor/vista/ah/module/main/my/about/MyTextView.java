/*
 * Extends the compat TextView only to override isFocused, and its constructors pass straight
 * through to the superclass.
 */
package com.caldanor.vista.ah.module.main.my.about;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView that always reports itself as focused.
 */

public class MyTextView extends android.support.v7.widget.AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Answering true lets focus-dependent drawing, such as a marquee, keep running while another
     * view actually holds focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
