/*
 * Binds SearchWorkActivity's views and back button. The one-argument constructor searches the
 * window's decor view; the two-argument one finds each id under source and assigns it to the
 * matching field, throwing if a required view is missing. Clicks on iv_back reach onViewClicked
 * through a debouncing listener. unbind nulls the fields and detaches the listener, and a second
 * unbind throws.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.ah.R;

public class SearchWorkActivity_ViewBinding implements Unbinder {
  private SearchWorkActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View ivBackView;

  public SearchWorkActivity_ViewBinding(SearchWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchWorkActivity_ViewBinding(final SearchWorkActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after another, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail the check above.
    this.target = null;

    target.tvTitle = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.mFrameLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
