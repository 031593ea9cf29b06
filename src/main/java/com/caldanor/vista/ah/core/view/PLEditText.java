/*
 * Keeps an enclosing scrolling parent from taking vertical drags while this text field can scroll
 * itself, and hands them back when it cannot or when the finger lifts. It only toggles the
 * parent's interception flag and always passes the event on to the normal text handling.
 */
package com.caldanor.vista.ah.core.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class PLEditText extends AppCompatEditText {
    public PLEditText(Context context) {
        super(context);
    }

    public PLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float y = event.getY();
        // Masking strips the pointer index bits; actions other than the three cases, such as
        // cancel or secondary pointers, leave the flag as it was.
        int me = event.getActionMasked();
        switch (me) {
            case MotionEvent.ACTION_DOWN://点击的时候，让自己的父view不要拦截我的事件
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE://et 可以滚动的时候 那么就让父类不要拦截我的事件
                if (canVerticalScroll(this)) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP://当手指移开 还给父类
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The base class still handles every event, so cursor placement, selection and text
        // scrolling work as usual.
        return super.onTouchEvent(event);
    }

    /**
     * 判断EditText是否可以滚动
     *
     * @param editText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //editText总高度
        int scrollRange = editText.getLayout().getHeight();
        //editText显示区域的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // Positive when the laid-out text is taller than the visible area between the compound
        // paddings, zero or negative otherwise.
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        // Any offset above zero counts as scrollable, as does any offset below the last position;
        // with a difference of 200 and scrollY 0 it returns true, while a difference of 1 or -50
        // with scrollY 0 returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
