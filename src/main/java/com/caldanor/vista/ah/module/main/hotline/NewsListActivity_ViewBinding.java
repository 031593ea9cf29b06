/*
 * Binds NewsListActivity's recyclerView and image_back fields to views found by id, and clears
 * both fields again on unbind.
 */
package com.caldanor.vista.ah.module.main.hotline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class NewsListActivity_ViewBinding implements Unbinder {
    private NewsListActivity target;

    public NewsListActivity_ViewBinding(NewsListActivity target) {
        // With no source view given, lookups search the window's decor view, so the activity's
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewsListActivity target = this.target;
        // Because target is cleared before the fields, a second unbind call throws here instead of
        // running the field clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.image_back = null;
    }
}
