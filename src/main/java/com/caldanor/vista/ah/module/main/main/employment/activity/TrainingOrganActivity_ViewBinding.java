/*
 * Connects a TrainingOrganActivity to its layout: each constructor looks up the required views by
 * id, stores them in the activity's fields and routes clicks on the city row and the back button
 * to the activity's onViewClicked. The views that carry listeners are kept in fields so unbind can
 * detach them. unbind then clears every field it set and may run only once.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainingOrganActivity_ViewBinding implements Unbinder {
  private TrainingOrganActivity target;

  private View llCityView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * when this runs.
   */
  public TrainingOrganActivity_ViewBinding(TrainingOrganActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainingOrganActivity_ViewBinding(final TrainingOrganActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.ivCity = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'ivCity'", ImageView.class);
    // The city row is looked up once as a plain view and then cast, because it serves both as an
    // activity field and as a click source.
    View llCity = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(llCity, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = llCity;
    // The debouncing listener passes the clicked view to onViewClicked, so both clickable views
    // share one handler in the activity.
    llCity.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The back button only gets a click listener; no activity field receives it.
    View iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = iv_back;
    iv_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrainingOrganActivity target = this.target;
    // A second unbind call finds the target already cleared and fails here rather than touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCity = null;
    target.ivCity = null;
    target.llCity = null;
    target.recyclerView = null;
    target.mainPage = null;
    target.smartRefresh = null;
    target.rlTitle = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener objects.
    llCityView.setOnClickListener(null);
    llCityView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
