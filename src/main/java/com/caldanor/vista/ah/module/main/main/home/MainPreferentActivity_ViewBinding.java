/*
 * Butter Knife binding for MainPreferentActivity. It looks up the grid, the title and the back
 * icon by id in the given root, stores them in the activity's fields, and unbind sets them back to
 * null.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MainPreferentActivity_ViewBinding implements Unbinder {
    private MainPreferentActivity target;

    public MainPreferentActivity_ViewBinding(MainPreferentActivity target) {
        // Without an explicit root, the views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MainPreferentActivity_ViewBinding(MainPreferentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if a view is missing or has another type, and names the
        // field in its message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainPreferentActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_title = null;
        target.iv_back = null;
    }
}
