/*
 * Keeps CornerImageView's clipping and density-based radius and overrides only the radii.
 */
package com.caldanor.vista.ah.core.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A CornerImageView with all four corners rounded.
 */
public class CornerImageViewAll extends CornerImageView {

    public CornerImageViewAll(Context context) {
        super(context);
    }

    public CornerImageViewAll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerImageViewAll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float[] getRadii() {
        // All eight entries, x and y for each corner, use the same radius; the parent's onDraw
        // asks for this array on each draw.
        return new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    }
}
