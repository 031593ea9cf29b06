package com.caldanor.vista.ah.module.main.main.home;

import android.view.View;

/**
 * Click on a line of MarqueeTextView; the view handed over is the clicked line's TextView.
 */
public interface MarqueeTextViewClickListener extends View.OnClickListener {
}
