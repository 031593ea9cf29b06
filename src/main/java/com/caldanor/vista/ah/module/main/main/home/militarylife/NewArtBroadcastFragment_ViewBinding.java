/*
 * Binds NewArtBroadcastFragment's web view, progress bar and frame layout from a root view, and
 * clears the three fields again in unbind.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class NewArtBroadcastFragment_ViewBinding implements Unbinder {

    private NewArtBroadcastFragment target;

    @UiThread
    public NewArtBroadcastFragment_ViewBinding(NewArtBroadcastFragment target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field if the id is absent or the view has a
        // different type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NewArtBroadcastFragment target = this.target;
        // A second unbind finds target null and throws; clearing target right after the check is
        // what makes a repeated call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.webView = null;
        target.progressBar = null;
        target.mFrameLayout = null;
    }
}
