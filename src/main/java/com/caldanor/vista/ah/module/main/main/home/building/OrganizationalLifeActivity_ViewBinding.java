/*
 * Binds the activity's Butter Knife fields and click handler. The constructor looks up the title
 * text, tab strip and pager by id in the given root view and stores them in the target. It also
 * routes back-button clicks through a debouncing listener to onViewClicked. unbind reverses both
 * steps.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.ah.R;

public class OrganizationalLifeActivity_ViewBinding implements Unbinder {
  private OrganizationalLifeActivity target;

  /**
   * Holds the back button view so unbind can remove its click listener.
   */
  private View view2131296781;

  public OrganizationalLifeActivity_ViewBinding(OrganizationalLifeActivity target) {
    // Uses the window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizationalLifeActivity_ViewBinding(final OrganizationalLifeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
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
    OrganizationalLifeActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
