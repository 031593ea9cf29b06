/*
 * Binds the title and list fields of the more-feedback activity from a root view and sends
 * back-button clicks to its onViewClicked. unbind nulls both fields and detaches the listener, and
 * throws if called twice.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class QuestionnaireMoreActivity_ViewBinding
        implements Unbinder {

    private QuestionnaireMoreActivity target;
    private View ivBackView;

    /**
     * Uses the window's decor view as the root, which requires the activity's layout to be set
     * already.
     */
    public QuestionnaireMoreActivity_ViewBinding(QuestionnaireMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionnaireMoreActivity_ViewBinding(final QuestionnaireMoreActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Kept in ivBackView so unbind can detach the debouncing listener, which ignores rapid
        // repeat clicks.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionnaireMoreActivity target = this.target;
        // target is nulled on the first unbind, so any later call fails here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
