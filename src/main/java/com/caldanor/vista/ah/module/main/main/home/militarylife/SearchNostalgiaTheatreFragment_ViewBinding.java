/*
 * Looks up webView and progressBar under the supplied root and assigns them to
 * SearchNostalgiaTheatreFragment, throwing when a required view is absent; unbind nulls them
 * again.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class SearchNostalgiaTheatreFragment_ViewBinding implements Unbinder {

    private SearchNostalgiaTheatreFragment target;

    public SearchNostalgiaTheatreFragment_ViewBinding(SearchNostalgiaTheatreFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SearchNostalgiaTheatreFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared before the fields, so any later unbind hits the null check and throws
        // IllegalStateException.
        this.target = null;

        target.webView = null;
        target.progressBar = null;
    }
}
