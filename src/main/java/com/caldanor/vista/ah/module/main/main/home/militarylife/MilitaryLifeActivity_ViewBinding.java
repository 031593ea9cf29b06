/*
 * Binding for MilitaryLifeActivity with Butter Knife. The constructor finds each annotated view by
 * id under the source view, casts it to the field's type and assigns it, and attaches debounced
 * click listeners that forward to onViewClicked. unbind reverses this by nulling the fields and
 * detaching the listeners, and it can succeed only once.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xw.banner.Banner;

public class MilitaryLifeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws IllegalStateException.
   */
  private MilitaryLifeActivity target;

  /**
   * Kept so unbind can remove the banner image's click listener; the next field does the same for
   * the back icon.
   */
  private View view7f09020e;

  private View view7f09020d;

  @UiThread
  public MilitaryLifeActivity_ViewBinding(MilitaryLifeActivity target) {
    // With only the activity given, lookups start at the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MilitaryLifeActivity_ViewBinding(final MilitaryLifeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.militaryBanner = Utils.findRequiredViewAsType(source, R.id.military_banner, "field 'militaryBanner'", Banner.class);
    // The view is looked up untyped and then cast, because it is needed both as a field and as the
    // target of a click listener. A missing id makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onViewClicked'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    view7f09020e = view;
    // DebouncingOnClickListener ignores clicks that come before the previous one has been handled,
    // so a quick double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    // The back icon has no field, so only its view reference is kept, for unbind.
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
    MilitaryLifeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvTitle = null;
    target.militaryBanner = null;
    target.ivBanner = null;
    target.recyclerView = null;
    target.viewPager = null;
    target.smartRefresh = null;
    target.tabLayout = null;
    target.materalHeader = null;

    // Clearing the listeners means the views no longer hold the activity through the anonymous
    // listener classes.
    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
  }
}
