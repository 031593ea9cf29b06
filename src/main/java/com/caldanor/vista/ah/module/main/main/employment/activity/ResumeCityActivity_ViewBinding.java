/*
 * Links ResumeCityActivity's annotated fields to its layout. The constructor finds the recycler
 * view, the hint text and the index bar by id, and routes back-icon clicks to onViewClicked
 * through a debouncing listener. unbind reverses all of this and may run only once.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class ResumeCityActivity_ViewBinding implements Unbinder {
    private ResumeCityActivity target;

    private View viewIvBack;

    public ResumeCityActivity_ViewBinding(ResumeCityActivity target) {
        // The one-argument form searches the activity's whole decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public ResumeCityActivity_ViewBinding(final ResumeCityActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ResumeCityActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mTvSideBarHint = null;
        target.mIndexBar = null;

        // Removing the listener drops the back view's reference to the activity through the
        // anonymous listener.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
