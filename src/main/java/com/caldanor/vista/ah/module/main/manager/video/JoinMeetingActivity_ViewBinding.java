/*
 * Butter Knife binding for JoinMeetingActivity. The constructor looks up each annotated view under
 * the given root, assigns it to the activity's field, and attaches debounced click listeners that
 * forward to onViewClicked. unbind reverses all of this. The two view fields keep the clickable
 * views so unbind can detach their listeners. Every lookup is required, so construction must come
 * after the activity's layout has been set.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.suke.widget.SwitchButton;

public class JoinMeetingActivity_ViewBinding implements Unbinder {
    private JoinMeetingActivity target;

    private View view7f09006d;
    private View view7f09020d;

    public JoinMeetingActivity_ViewBinding(JoinMeetingActivity target) {
        // The window's decor view is used as the search root, so the whole content hierarchy is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    public JoinMeetingActivity_ViewBinding(final JoinMeetingActivity target, View source) {
        this.target = target;

        View view;
        target.mEtJoinId = Utils.findRequiredViewAsType(source, R.id.et_join_id, "field 'mEtJoinId'", EditText.class);
        target.et_join_pass = Utils.findRequiredViewAsType(source, R.id.et_join_pass, "field 'et_join_pass'", EditText.class);
        target.mSwitchMic = Utils.findRequiredViewAsType(source, R.id.switch_mic, "field 'mSwitchMic'", SwitchButton.class);
        target.mSwitchCamera = Utils.findRequiredViewAsType(source, R.id.switch_camera, "field 'mSwitchCamera'", SwitchButton.class);
        // The confirm button is looked up once as a plain View. That one reference both fills the
        // typed field and receives the click listener.
        view = Utils.findRequiredView(source, R.id.bt_jonin_confirm, "field 'mBtJoninConfirm' and method 'onViewClicked'");
        target.mBtJoninConfirm = Utils.castView(view, R.id.bt_jonin_confirm, "field 'mBtJoninConfirm'", Button.class);
        view7f09006d = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The back view has no field on the activity; it is looked up only for its click handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JoinMeetingActivity target = this.target;
        // target is cleared by the first unbind, so a second call throws instead of touching null
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtJoinId = null;
        target.et_join_pass = null;
        target.mSwitchMic = null;
        target.mSwitchCamera = null;
        target.mBtJoninConfirm = null;
        target.mTvTitle = null;

        // The listeners are removed so the views no longer reach the activity through the
        // anonymous listener objects.
        view7f09006d.setOnClickListener(null);
        view7f09006d = null;
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
    }
}
