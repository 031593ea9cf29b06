/*
 * Binds AboutActivity's title, version label and version row from its view tree, and sends clicks
 * on the version row and on the back button to onViewClicked(View), which switches on the clicked
 * view's id. Each required lookup throws when its id is missing, so the binding must be built
 * after the layout is set. unbind reverses everything once.
 */
package com.caldanor.vista.ah.module.main.my.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept only so that unbind can detach the click listener later.
   */
  private View viewVersionRt;

  private View viewBack;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView())
;
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.versionNameUpdate = Utils.findRequiredViewAsType(source, R.id.version_name_update, "field 'versionNameUpdate'", TextView.class);
    // One lookup serves both the field and the listener, so the description names both for the
    // error message thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.version_rt, "field 'versionRt' and method 'onViewClicked'");
    target.versionRt = Utils.castView(view, R.id.version_rt, "field 'versionRt'", RelativeLayout.class);
    viewVersionRt = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.versionNameUpdate = null;
    target.versionRt = null;

    // Listeners are removed as well as references dropped, so later clicks cannot reach the old
    // activity.
    viewVersionRt.setOnClickListener(null);
    viewVersionRt = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
