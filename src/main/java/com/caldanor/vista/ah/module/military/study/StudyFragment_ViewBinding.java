/*
 * Connects StudyFragment's three annotated view fields to views in the inflated layout, and clears
 * them again on unbind.
 */
package com.caldanor.vista.ah.module.military.study;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  /**
   * Each lookup throws if the view id is missing from source or the view has a different type,
   * naming the field in the error.
   */
  public StudyFragment_ViewBinding(StudyFragment target, View source) {
    this.target = target;

    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MySlidingTabLayout.class);
    target.viewPagerStudy = Utils.findRequiredViewAsType(source, R.id.viewPager_study, "field 'viewPagerStudy'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StudyFragment target = this.target;
    // A second unbind call throws, because target is cleared here on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding its views after unbinding.
    target.tvLine = null;
    target.tabLayout = null;
    target.viewPagerStudy = null;
  }
}
