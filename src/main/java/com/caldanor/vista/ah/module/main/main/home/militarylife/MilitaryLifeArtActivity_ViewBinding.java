/*
 * Binding for MilitaryLifeArtActivity with Butter Knife. It assigns the title, tab strip, pager
 * and container fields from the layout and sends debounced taps on the back icon to onViewClicked.
 * unbind nulls those fields and removes the listener, and it throws if called a second time.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.NoScrollViewPager;

public class MilitaryLifeArtActivity_ViewBinding implements Unbinder {
  private MilitaryLifeArtActivity target;

  /**
   * Held only so unbind can detach the back icon's click listener.
   */
  private View view7f09020d;

  @UiThread
  public MilitaryLifeArtActivity_ViewBinding(MilitaryLifeArtActivity target) {
    // Uses the window's decor view as the root for lookups, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MilitaryLifeArtActivity_ViewBinding(final MilitaryLifeArtActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    // The pager is cast to NoScrollViewPager, so the layout must declare that class for this id;
    // otherwise the typed lookup throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MilitaryLifeArtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.mFrameLayout = null;

    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
  }
}
