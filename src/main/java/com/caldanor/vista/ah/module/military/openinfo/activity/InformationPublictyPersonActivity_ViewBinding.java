/*
 * Binds InformationPublictyPersonActivity: the title text goes into tvTitle, and the back button,
 * kept only here, gets a listener that calls onViewClicked, where iv_back leads to finishAty.
 */
package com.caldanor.vista.ah.module.military.openinfo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class InformationPublictyPersonActivity_ViewBinding implements Unbinder {
    private InformationPublictyPersonActivity target;

    private View viewIvBack;

    /**
     * Searches the decor view, so it must run after the activity's content is set, because the
     * required lookups fail on a missing id.
     */
    public InformationPublictyPersonActivity_ViewBinding(InformationPublictyPersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InformationPublictyPersonActivity_ViewBinding(final InformationPublictyPersonActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first turns a repeated unbind into an IllegalStateException instead of a
        // second cleanup.
        InformationPublictyPersonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
