/*
 * Binds PolicyInformationActivity's four view fields and its back-button click by id, and undoes
 * both on unbind. The one-argument constructor searches the activity's decor view; the other
 * searches source and routes iv_back clicks to onViewClicked through a DebouncingOnClickListener.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PolicyInformationActivity_ViewBinding implements Unbinder {
  private PolicyInformationActivity target;

  /**
   * Kept so unbind can remove the back button's click listener.
   */
  private View view2131296781;

  public PolicyInformationActivity_ViewBinding(PolicyInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolicyInformationActivity_ViewBinding(final PolicyInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is absent or of another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MySlidingTabLayout.class);
    target.viewPagerNews = Utils.findRequiredViewAsType(source, R.id.viewPager_news, "field 'viewPagerNews'", ViewPager.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PolicyInformationActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPagerNews = null;
    target.smartRefresh = null;
    target.tvTitle = null;

    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
