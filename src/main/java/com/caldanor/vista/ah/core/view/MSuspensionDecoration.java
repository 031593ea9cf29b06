package com.caldanor.vista.ah.core.view;

import android.content.Context;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.List;

/**
 * The index list's section-title decoration with a settable left margin for the title text. The
 * setters return this type so they chain.
 */
public class MSuspensionDecoration extends SuspensionDecoration {

    public MSuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        super(context, datas);
    }

    @Override
    public MSuspensionDecoration setmTitleHeight(int titleHeight) {
        super.setmTitleHeight(titleHeight);
        return this;
    }

    @Override
    public MSuspensionDecoration setColorTitleBg(int colorTitleBg) {
        super.setColorTitleBg(colorTitleBg);
        return this;
    }

    @Override
    public MSuspensionDecoration setColorTitleFont(int colorTitleFont) {
        super.setColorTitleFont(colorTitleFont);
        return this;
    }

    @Override
    public MSuspensionDecoration setTitleFontSize(int titleFontSize) {
        super.setTitleFontSize(titleFontSize);
        return this;
    }

    @Override
    public MSuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        super.setmDatas(datas);
        return this;
    }

    /**
     * Distance in pixels from the left edge to the title text.
     */
    public MSuspensionDecoration setTitleMarginLeft(int titleMarginLeft) {
        mTitleMarginLeft = titleMarginLeft;
        return this;
    }
}
