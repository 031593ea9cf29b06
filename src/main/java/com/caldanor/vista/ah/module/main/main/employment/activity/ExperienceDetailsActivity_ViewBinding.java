/*
 * Connects ExperienceDetailsActivity to its layout. The constructor finds the title text, the
 * title-bar action text and the WebView by id inside the source view, stores them in the
 * activity's fields, and routes clicks on the action text and the back icon to onViewClicked
 * through debouncing listeners. It keeps both clicked views so that unbind can remove their
 * listeners. unbind also clears the activity's fields, and it may run only once.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class ExperienceDetailsActivity_ViewBinding implements Unbinder {
    private ExperienceDetailsActivity target;

    private View viewTvTitleText;

    private View viewIvBack;

    public ExperienceDetailsActivity_ViewBinding(ExperienceDetailsActivity target) {
        // Uses the activity's whole window decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public ExperienceDetailsActivity_ViewBinding(final ExperienceDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_title_text is both a field and a click target, so it is found once, then cast to
        // TextView and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        viewTvTitleText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // The back icon is only a click target, so it is not stored on the activity.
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
        ExperienceDetailsActivity target = this.target;
        // target is cleared right after this check, so a second call to unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleText = null;
        target.webView = null;

        viewTvTitleText.setOnClickListener(null);
        viewTvTitleText = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
