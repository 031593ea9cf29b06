/*
 * Connects the job-name search screen's views to its fields and click handler. The constructor
 * looks up the search input, the button text and the list by id and stores them on the activity.
 * It then routes clicks on the button and on the clear icon to the activity's single
 * onViewClicked, which tells them apart by view id. unbind reverses all of this and may run only
 * once.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MyResumeJobNameActivity_ViewBinding implements Unbinder {
  private MyResumeJobNameActivity target;

  private View tvBtnView;
  /**
   * Kept only so unbind can detach the clear icon's listener; the icon has no field on the
   * activity.
   */
  private View ivCleanView;

  public MyResumeJobNameActivity_ViewBinding(MyResumeJobNameActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set, or a required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MyResumeJobNameActivity_ViewBinding(final MyResumeJobNameActivity target, View source) {
    this.target = target;

    target.edSearchInput =
        Utils.findRequiredViewAsType(source, R.id.ed_search_input, "field 'edSearchInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "method 'onViewClicked'");
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyResumeJobNameActivity target = this.target;
    // A second unbind call ends here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearchInput = null;
    target.tvBtn = null;
    target.recyclerView = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
  }
}
