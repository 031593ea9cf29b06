/*
 * Wires MilitaryServiceActivity's annotated view fields to views found under a root view and
 * forwards back-button clicks to its onViewClicked. unbind reverses all of this and may run only
 * once.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;

public class MilitaryServiceActivity_ViewBinding implements Unbinder {
  private MilitaryServiceActivity target;

  private View ivBackView;

  @UiThread
  public MilitaryServiceActivity_ViewBinding(MilitaryServiceActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MilitaryServiceActivity_ViewBinding(final MilitaryServiceActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MySlidingTabLayout.class);
    target.viewPagerNews = Utils.findRequiredViewAsType(source, R.id.viewPager_news, "field 'viewPagerNews'", ViewPager.class);
    // iv_back is looked up as a plain View first because it serves both a field and a click
    // handler. It is kept in ivBackView so unbind can remove the listener later.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one is reset, so
    // a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_title_bg = Utils.findRequiredViewAsType(source, R.id.tv_title_bg, "field 'tv_title_bg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MilitaryServiceActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPagerNews = null;
    target.iv_back = null;
    target.tv_title_bg = null;

    // Clearing the listener drops the anonymous class's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
