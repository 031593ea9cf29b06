/*
 * Extends ViewPager so that neighbouring pages show through the padding and the page nearest the
 * pager's horizontal centre is drawn last, on top of the others. getChildDrawingOrder measures how
 * far each child's on-screen centre is from the pager's centre, caches those distances, and hands
 * out drawing slots from farthest to nearest.
 */
package com.caldanor.vista.ah.core.view.mzbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager {
    private ArrayList<Integer> childCenterXAbs = new ArrayList<>();
    private SparseArray<Integer> childIndex = new SparseArray<>();

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    protected int getChildDrawingOrder(int childCount, int i) {
        // The table is rebuilt on the first slot of each drawing pass or when the child count
        // changed, so later slots reuse the same ordering.
        if (i == 0 || childIndex.size() != childCount) {
            childCenterXAbs.clear();
            childIndex.clear();
            int vCenterX = getViewCenterX(this);
            for (int j = 0; j < childCount; j++) {
                View v = getChildAt(j);
                int vCurrentCenterX = getViewCenterX(v);
                int vcAbs = Math.abs(vCenterX - vCurrentCenterX);
                // Equal distances would collide as SparseArray keys, so the later child is bumped
                // by 1. For example, distances 300, 0, 300 become 300, 0, 301.
                if (childIndex.get(vcAbs) != null) {
                    vcAbs++;
                }
                childCenterXAbs.add(vcAbs);
                childIndex.append(vcAbs, j);
            }
            Collections.sort(childCenterXAbs);
        }
        // Slots run from the largest distance down. With sorted [0, 300, 301], i=0 gives the child
        // at 301, i=1 the one at 300, and i=2 the centred child, which is drawn last.
        int mostCenterIndex = childIndex.get(childCenterXAbs.get(childCount - 1 - i));
        return mostCenterIndex;
    }

    /**
     * 拿到View的中心点位置
     *
     * @param view
     * @return View的中心点位置
     */
    private int getViewCenterX(View view) {
        int width = view.getWidth();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int leftX = location[0];
        return leftX + width / 2;
    }

}
