/*
 * Wires the fragment's RecyclerView field to the view with id rv under the given root view, and
 * clears that field again on unbind, which may run only once per binding.
 */
package com.caldanor.vista.ah.module.main.main.home.handleHall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class SortDetailFragment_ViewBinding implements Unbinder {
    private SortDetailFragment target;

    public SortDetailFragment_ViewBinding(SortDetailFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SortDetailFragment target = this.target;
        // The first unbind nulls the stored target, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
