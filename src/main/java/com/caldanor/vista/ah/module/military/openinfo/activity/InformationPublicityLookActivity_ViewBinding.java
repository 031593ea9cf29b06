/*
 * Butter Knife binding for the publicity-look activity. The constructor finds each annotated view
 * in the source view, assigns it to the activity's fields and attaches debouncing click listeners
 * that send the back and title-text clicks to onViewClicked. unbind undoes this by nulling the
 * fields and detaching the listeners, and it can succeed only once.
 */
package com.caldanor.vista.ah.module.military.openinfo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationPublicityLookActivity_ViewBinding implements Unbinder {
  private InformationPublicityLookActivity target;

  private View ivBackView;
  private View tvTitleTextView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public InformationPublicityLookActivity_ViewBinding(InformationPublicityLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationPublicityLookActivity_ViewBinding(final InformationPublicityLookActivity target,
      View source) {
    this.target = target;

    View view;
    target.companyRecyclerView = Utils.findRequiredViewAsType(source, R.id.company_recyclerview, "field 'companyRecyclerView'", RecyclerView.class);
    target.CarRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_recyclerview, "field 'CarRecyclerView'", RecyclerView.class);
    target.staffRecyclerView = Utils.findRequiredViewAsType(source, R.id.staff_recyclerview, "field 'staffRecyclerView'", RecyclerView.class);
    target.bulidingRecyclerView = Utils.findRequiredViewAsType(source, R.id.building_recyclerview, "field 'bulidingRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The two clickable views are kept in fields so unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener passes one click and ignores rapid repeats, so a double tap cannot
    // open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_text, "method 'onViewClicked'");
    tvTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InformationPublicityLookActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyRecyclerView = null;
    target.CarRecyclerView = null;
    target.staffRecyclerView = null;
    target.bulidingRecyclerView = null;
    target.tvTitle = null;
    target.smartRefresh = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleTextView.setOnClickListener(null);
    tvTitleTextView = null;
  }
}
