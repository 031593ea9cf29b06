/*
 * Finds the webView and progressBar ids under the given root and stores them in
 * NostalgiaTheatreFragment's bound fields, throwing if either is missing; unbind clears both
 * fields.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class NostalgiaTheatreFragment_ViewBinding implements Unbinder {

    private NostalgiaTheatreFragment target;

    public NostalgiaTheatreFragment_ViewBinding(NostalgiaTheatreFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        NostalgiaTheatreFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first is what makes a second unbind fail the null check and throw.
        this.target = null;

        target.webView = null;
        target.progressBar = null;
    }
}
