/*
 * Binds TopicLableActivity's title, grid and refresh-layout fields to their views and sends clicks
 * on the back view to onViewClicked; unbind reverses this.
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

public class TopicLableActivity_ViewBinding implements Unbinder {
    private TopicLableActivity target;

    /**
     * Holds the back view so that unbind can remove its click listener.
     */
    private View view2131296781;

    public TopicLableActivity_ViewBinding(TopicLableActivity target) {
        // Uses the window's decor view as the root for finding views.
        this(target, target.getWindow().getDecorView());
    }

    public TopicLableActivity_ViewBinding(final TopicLableActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvTopicList = Utils.findRequiredViewAsType(source, R.id.rv_topic_list, "field 'mRvTopicList'", RecyclerView.class);
        target.mSmRefresh = Utils.findRequiredViewAsType(source, R.id.sm_refresh, "field 'mSmRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296781 = view;
        // The debouncing listener drops a second click that arrives right after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TopicLableActivity target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRvTopicList = null;
        target.mSmRefresh = null;

        view2131296781.setOnClickListener(null);
        view2131296781 = null;
    }
}
