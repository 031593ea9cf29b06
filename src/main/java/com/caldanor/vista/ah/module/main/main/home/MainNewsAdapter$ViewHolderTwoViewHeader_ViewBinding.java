/*
 * Ties the two image fields of MainNewsAdapter.ViewHolderTwoViewHeader to views in an inflated
 * item layout, and releases them later. The constructor runs when the holder calls
 * ButterKnife.bind and fills both fields from the source view. unbind clears them and may run only
 * once.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MainNewsAdapter$ViewHolderTwoViewHeader_ViewBinding implements Unbinder {
    private MainNewsAdapter.ViewHolderTwoViewHeader target;

    public MainNewsAdapter$ViewHolderTwoViewHeader_ViewBinding(MainNewsAdapter.ViewHolderTwoViewHeader target, View source) {
        this.target = target;

        target.iv_jgxl = Utils.findRequiredViewAsType(source, R.id.iv_jgxl, "field 'iv_jgxl'", ImageView.class);
        target.iv_zyq = Utils.findRequiredViewAsType(source, R.id.iv_zyq, "field 'iv_zyq'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainNewsAdapter.ViewHolderTwoViewHeader target = this.target;
        // A second unbind finds target already null and throws, so clearing happens exactly once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_jgxl = null;
        target.iv_zyq = null;
    }
}
