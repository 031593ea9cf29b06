package com.caldanor.vista.ah.core.view.mzbanner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleYTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    public void transformPage(View view, float position) {

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleY(MIN_SCALE);

        } else if (position <= 1) { // [-1,1]

            // Full height at position 0, shrinking linearly to the 0.9 floor at |position| = 0.1.
            // For example, 0.05 gives 0.95.
            view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleY(MIN_SCALE);
        }
    }

}
