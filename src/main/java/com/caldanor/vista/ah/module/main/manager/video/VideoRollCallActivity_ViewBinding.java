/*
 * Connects VideoRollCallActivity's annotated fields and click handler to its views. The
 * constructor looks up each required view in a source view, stores it in the activity, and routes
 * clicks on the call-roll and back views to onViewClicked. unbind undoes all of this.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class VideoRollCallActivity_ViewBinding implements Unbinder {
  private VideoRollCallActivity target;

  private View view2131297805;

  private View view2131296781;

  public VideoRollCallActivity_ViewBinding(VideoRollCallActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VideoRollCallActivity_ViewBinding(final VideoRollCallActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvCallList = Utils.findRequiredViewAsType(source, R.id.rv_call_list, "field 'mRvCallList'", RecyclerView.class);
    // tv_call_roll is looked up once and serves both as the mTvCallRoll field and as a click
    // target; the description string names both for the message shown if the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_call_roll, "field 'mTvCallRoll' and method 'onViewClicked'");
    target.mTvCallRoll = Utils.castView(view, R.id.tv_call_roll, "field 'mTvCallRoll'", TextView.class);
    view2131297805 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open the
    // agency picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoRollCallActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvCallList = null;
    target.mTvCallRoll = null;

    // The clicked views are kept in fields only so that their listeners can be removed here.
    view2131297805.setOnClickListener(null);
    view2131297805 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
