/*
 * Fills the activity's view fields from a view hierarchy and routes back-button clicks to
 * onViewClicked, then clears all of it in unbind. The one-argument constructor uses the window's
 * decor view as the source for the two-argument one. unbind can succeed once; after that target is
 * null and a further call throws.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MilitaryServiceStudyLifeActivity_ViewBinding implements Unbinder {
    private MilitaryServiceStudyLifeActivity target;

    /**
     * Kept so unbind can detach the click listener from the back button.
     */
    private View view7f0a0301;

    public MilitaryServiceStudyLifeActivity_ViewBinding(MilitaryServiceStudyLifeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MilitaryServiceStudyLifeActivity_ViewBinding(final MilitaryServiceStudyLifeActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type makes the lookup fail, and the description
        // string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);

        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");

        view7f0a0301 = view;
        // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MilitaryServiceStudyLifeActivity target = this.target;
        // A second unbind fails here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvTitle = null;
        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;


        // Removing the listener stops the back button from keeping a reference to the activity.
        view7f0a0301.setOnClickListener(null);
        view7f0a0301 = null;
    }
}
