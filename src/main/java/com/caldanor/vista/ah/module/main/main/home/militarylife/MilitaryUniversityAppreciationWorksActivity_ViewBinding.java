/*
 * Connects an activity to its layout. It looks up two text views, a refresh layout and a list by
 * id, stores them on the activity's fields, and routes clicks on the back view to the activity's
 * onViewClicked. unbind reverses this, and it can only be done once.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MilitaryUniversityAppreciationWorksActivity_ViewBinding implements Unbinder {
    private MilitaryUniversityAppreciationWorksActivity target;

    /**
     * Kept so unbind can still detach the click listener from the back view after the activity's
     * fields are cleared.
     */
    private View ivBackView;

    /**
     * Searches the window's decor view, so every id below must appear somewhere in the activity's
     * content.
     */
    public MilitaryUniversityAppreciationWorksActivity_ViewBinding(MilitaryUniversityAppreciationWorksActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MilitaryUniversityAppreciationWorksActivity_ViewBinding(final MilitaryUniversityAppreciationWorksActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // Butter Knife's debouncing listener ignores rapid repeat clicks, so onViewClicked runs
        // once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MilitaryUniversityAppreciationWorksActivity target = this.target;
        // Nulling target first makes a second unbind fail loudly instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.smartRefresh = null;
        target.recyclerView = null;
        target.tvTitleText = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
