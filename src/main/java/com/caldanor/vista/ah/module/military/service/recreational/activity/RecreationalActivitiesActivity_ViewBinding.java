/*
 * Wires RecreationalActivitiesActivity's annotated fields and its click handler to views in its
 * layout. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target, then routes clicks on the title text and the back arrow to onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners once, and throws if it is called
 * a second time.
 */
package com.caldanor.vista.ah.module.military.service.recreational.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class RecreationalActivitiesActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private RecreationalActivitiesActivity target;

    /**
     * The two click targets are kept so unbind can detach their listeners.
     */
    private View tvTitleTextView;
    private View ivBackView;

    public RecreationalActivitiesActivity_ViewBinding(RecreationalActivitiesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecreationalActivitiesActivity_ViewBinding(final RecreationalActivitiesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout; the quoted text
        // names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        // The title text is both a field and a click target, so it is found once, then cast for
        // the field and given a listener.
        View titleTextView = Utils.findRequiredView(source, R.id.tv_title_text,
                "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(titleTextView, R.id.tv_title_text,
                "field 'tvTitleText'", TextView.class);
        tvTitleTextView = titleTextView;
        // ButterKnife's DebouncingOnClickListener drops extra clicks that come in quick succession
        // before forwarding the click to onViewClicked.
        titleTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
                "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter,
                "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh,
                "field 'smartRefresh'", SmartRefreshLayout.class);
        // The back arrow has no field; it is looked up only so a click listener can be attached.
        View iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = iv_back;
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecreationalActivitiesActivity target = this.target;
        // Because target is cleared first, a second unbind fails here instead of touching views
        // whose references are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleText = null;
        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;

        tvTitleTextView.setOnClickListener(null);
        tvTitleTextView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
