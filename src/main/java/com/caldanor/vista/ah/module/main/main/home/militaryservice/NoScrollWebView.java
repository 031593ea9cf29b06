/*
 * A WebView whose onMeasure swaps the parent's height constraint for an AT_MOST limit large enough
 * to hold any page. The view therefore measures to its full content height, and any scrolling is
 * left to a containing view. The four constructors pass their arguments straight to WebView.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {
    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // let the height grow to the full content so the view itself does not scroll
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits of the int, so the size must fit in the
        // remaining 30 bits. Integer.MAX_VALUE >> 2 is 536870911, which fits and is still far
        // larger than any page height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
