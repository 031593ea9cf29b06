/*
 * Binds the feedback activity's eight view fields to views found by id, and sends clicks on the
 * close and submit views to onViewClicked through debouncing listeners. unbind clears those fields
 * and removes both listeners. It throws if called a second time.
 */
package com.caldanor.vista.ah.module.main.my.registry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MyRegistryBaseFeedBackActivity_ViewBinding implements Unbinder {
  private MyRegistryBaseFeedBackActivity target;

  /**
   * These two references exist so that unbind can detach the click listeners after the activity's
   * fields are nulled.
   */
  private View viewIvClose;
  private View viewTvSubmit;

  public MyRegistryBaseFeedBackActivity_ViewBinding(MyRegistryBaseFeedBackActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyRegistryBaseFeedBackActivity_ViewBinding(final MyRegistryBaseFeedBackActivity target,
      View source) {
    this.target = target;

    View view;
    // The close view is both a field and a click target. Clicks arriving before the first is
    // handled are ignored.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'tvCompanyTitle'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyLevel = Utils.findRequiredViewAsType(source, R.id.tv_company_level, "field 'tvCompanyLevel'", TextView.class);
    target.recyclerViewCompany = Utils.findRequiredViewAsType(source, R.id.recyclerView_company, "field 'recyclerViewCompany'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyRegistryBaseFeedBackActivity target = this.target;
    // A null target means unbind already ran, so this throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.rlTitle = null;
    target.tvCompanyTitle = null;
    target.tvCompanyName = null;
    target.tvCompanyLevel = null;
    target.recyclerViewCompany = null;

    // Removing the listeners drops their captured reference to the activity.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
