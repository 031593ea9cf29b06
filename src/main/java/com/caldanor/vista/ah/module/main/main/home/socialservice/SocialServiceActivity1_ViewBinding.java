/*
 * Binds SocialServiceActivity1's title, banner, dot row and list fields from a root view, and
 * wires the back button and five service entries to onViewClicked(View). Each clickable view is
 * kept in its own field so unbind can detach its listener. unbind nulls the target, its view
 * fields and these listeners, and it may run only once.
 */
package com.caldanor.vista.ah.module.main.main.home.socialservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.xw.banner.Banner;

public class SocialServiceActivity1_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind checks it to detect a second call.
   */
  private SocialServiceActivity1 target;

  /**
   * Keeps the back button so unbind can remove its listener; the five fields that follow do the
   * same for the service entries.
   */
  private View view2131296781;

  private View view2131297568;

  private View view2131297531;

  private View view2131297533;

  private View view2131297530;

  private View view2131297519;

  @UiThread
  public SocialServiceActivity1_ViewBinding(SocialServiceActivity1 target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialServiceActivity1_ViewBinding(final SocialServiceActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain all four ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296781 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread posts back, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked choose its action by switching on the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    // The five service entries below share one handler; each gets its own listener and field so it
    // can be unbound separately.
    view = Utils.findRequiredView(source, R.id.rl_zc, "method 'onViewClicked'");
    view2131297568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jz, "method 'onViewClicked'");
    view2131297531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ly, "method 'onViewClicked'");
    view2131297533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jt, "method 'onViewClicked'");
    view2131297530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gw, "method 'onViewClicked'");
    view2131297519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialServiceActivity1 target = this.target;
    // A second unbind fails here, before anything else is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding views after unbind.
    target.tvTitle = null;
    target.banner = null;
    target.viewGroup = null;
    target.recyclerView = null;

    // Removing each listener drops the anonymous listener's reference to the target.
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131297568.setOnClickListener(null);
    view2131297568 = null;
    view2131297531.setOnClickListener(null);
    view2131297531 = null;
    view2131297533.setOnClickListener(null);
    view2131297533 = null;
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
    view2131297519.setOnClickListener(null);
    view2131297519 = null;
  }
}
