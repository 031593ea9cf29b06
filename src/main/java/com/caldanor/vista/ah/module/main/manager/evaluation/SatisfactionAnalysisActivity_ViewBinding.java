/*
 * Attaches SatisfactionAnalysisActivity's title, its drop-down arrow and its list to layout views
 * by id. Taps on the back icon are forwarded to onViewClicked through a debouncing listener. Only
 * the back icon is wired here; the title's click listener is set by the activity itself, and only
 * for managers. unbind releases all three fields and the listener, and it throws if it is called
 * twice.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class SatisfactionAnalysisActivity_ViewBinding implements Unbinder {
    private SatisfactionAnalysisActivity target;

    private View ivBackView;

    public SatisfactionAnalysisActivity_ViewBinding(SatisfactionAnalysisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SatisfactionAnalysisActivity_ViewBinding(final SatisfactionAnalysisActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The arrow lookup is required for every user; for non-managers, the activity hides the
        // arrow with GONE.
        target.mIvTitleDown = Utils.findRequiredViewAsType(source, R.id.iv_title_down, "field 'mIvTitleDown'", ImageView.class);
        target.mRvAnalysisList = Utils.findRequiredViewAsType(source, R.id.rv_analysis_list, "field 'mRvAnalysisList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SatisfactionAnalysisActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvTitleDown = null;
        target.mRvAnalysisList = null;

        ivBackView.setOnClickListener(null);
        // This drops the binding's own reference to the back icon after its listener has been
        // removed.
        ivBackView = null;
    }
}
