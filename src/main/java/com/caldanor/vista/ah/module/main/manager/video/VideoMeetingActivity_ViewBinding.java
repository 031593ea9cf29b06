/*
 * Butter Knife binding for VideoMeetingActivity. It fills the title, list and refresh-layout
 * fields from the root view. The back, create and join views each get a debounced listener that
 * calls onViewClicked with the clicked view. The three view fields remember those views so unbind
 * can detach the listeners after nulling the bound fields.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoMeetingActivity_ViewBinding implements Unbinder {
    private VideoMeetingActivity target;

    private View view7f09020d;
    private View view7f09006e;
    private View view7f09006f;

    public VideoMeetingActivity_ViewBinding(VideoMeetingActivity target) {
        // The window's decor view is the search root, covering the whole content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public VideoMeetingActivity_ViewBinding(final VideoMeetingActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvMeettingList = Utils.findRequiredViewAsType(source, R.id.rv_meetting_list, "field 'mRvMeettingList'", RecyclerView.class);
        target.mSrlMeetingRefresh = Utils.findRequiredViewAsType(source, R.id.srl_meeting_refresh, "field 'mSrlMeetingRefresh'", SmartRefreshLayout.class);
        // The back, create and join views are needed only for their click handlers, so the
        // activity has no fields for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09020d = view;
        // Each listener passes the clicked view along, so onViewClicked can branch on its id; the
        // debouncing suppresses rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_video_creat, "method 'onViewClicked'");
        view7f09006e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_video_join, "method 'onViewClicked'");
        view7f09006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoMeetingActivity target = this.target;
        // The first unbind clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRvMeettingList = null;
        target.mSrlMeetingRefresh = null;

        // Detaching each listener removes the last path from these views back to the activity held
        // by this binding.
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
        view7f09006e.setOnClickListener(null);
        view7f09006e = null;
        view7f09006f.setOnClickListener(null);
        view7f09006f = null;
    }
}
