/*
 * Finds the title, submit text, close icon, content editor, flow layout and picture list of a
 * PostExperienceActivity inside a root view and stores them in the activity's fields. Clicks on
 * the submit and close views both go to the activity's onViewClicked. unbind nulls those fields,
 * removes both listeners, and throws if the binding was already released.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.PLEditText;
import org.apmem.tools.layouts.FlowLayout;

public class PostExperienceActivity_ViewBinding implements Unbinder {
    private PostExperienceActivity target;

    private View viewTvSubmit;

    private View viewIvClose;

    public PostExperienceActivity_ViewBinding(PostExperienceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostExperienceActivity_ViewBinding(final PostExperienceActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The submit view is looked up once. It serves as the field, after castView checks that it
        // is a TextView, and also as the click target.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        viewTvSubmit = view;
        // Both listeners call the same onViewClicked, so the activity has to tell submit from
        // close by the id of the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views have no click handler. They are plain typed lookups that fail if the
        // id is missing or the type differs.
        target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", PLEditText.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
        target.recyclerView_pic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'recyclerView_pic'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PostExperienceActivity target = this.target;
        // A second unbind call ends here, before any field or listener is touched again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_submit = null;
        target.iv_close = null;
        target.ed_content = null;
        target.flowLayout = null;
        target.recyclerView_pic = null;

        // Listeners are removed through the views kept in this binding, since the activity's own
        // fields were nulled just above.
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
