/*
 * Binds the questionnaire activity's views by their IDs and connects both clickable views to its
 * onViewClicked method. The constructor fills the activity's fields and keeps the click views.
 * unbind later nulls those fields and detaches the listeners, and a second call throws.
 */
package com.caldanor.vista.ah.module.main.service.questionnaire;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class QuestionnaireListActivity_ViewBinding implements Unbinder {
    private QuestionnaireListActivity target;

    private View viewTitleText;
    private View viewBack;

    /**
     * Uses the window's decor view as the root, so the lookups search the whole activity layout.
     */
    public QuestionnaireListActivity_ViewBinding(QuestionnaireListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionnaireListActivity_ViewBinding(final QuestionnaireListActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with an exception naming the field when the layout does not contain
        // this ID.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        viewTitleText = view;
        // The debouncing listener drops a repeated tap that arrives while an earlier one is still
        // being handled, then calls the activity's shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionnaireListActivity target = this.target;
        // Clearing target first makes a second unbind throw, instead of nulling fields on the
        // activity twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleText = null;
        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;

        // Listeners are removed so the views no longer hold the anonymous listeners that reference
        // the activity.
        viewTitleText.setOnClickListener(null);
        viewTitleText = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
