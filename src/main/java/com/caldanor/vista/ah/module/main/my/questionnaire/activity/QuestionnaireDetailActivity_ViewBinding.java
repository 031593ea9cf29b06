/*
 * Binds the detail activity's view fields from a root view and routes back-button clicks to its
 * onViewClicked. unbind reverses this by nulling every bound field and detaching the click
 * listener, and it may run only once.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class QuestionnaireDetailActivity_ViewBinding
        implements Unbinder {

    private QuestionnaireDetailActivity target;
    private View ivBackView;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set
     * before this runs.
     */
    public QuestionnaireDetailActivity_ViewBinding(QuestionnaireDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws when the id is missing or the view has another type, rather than
     * leaving the field null.
     */
    public QuestionnaireDetailActivity_ViewBinding(final QuestionnaireDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvReplyContent =
                Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
        target.tvPublishContent =
                Utils.findRequiredViewAsType(source, R.id.tv_publish_content, "field 'tvPublishContent'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
        // The back view is kept in ivBackView only so unbind can remove its listener. The
        // debouncing listener drops rapid repeat clicks before calling target.onViewClicked.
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
        QuestionnaireDetailActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivHeader = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvReplyContent = null;
        target.tvPublishContent = null;
        target.recyclerView = null;
        target.tvPublishTime = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
