/*
 * Binds GrowUpActivity's views from a layout tree into its fields and routes clicks on three of
 * them to the activity's onViewClicked, using Butter Knife's helpers. The constructor does all
 * lookups and listener setup in one pass. It keeps the clickable views in its own fields so that
 * unbind can later clear every activity field and detach each listener. unbind may run only once
 * per binding.
 */
package com.caldanor.vista.ah.module.main.my.growup.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.NestedScrollViewForScroll;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class GrowUpActivity_ViewBinding implements Unbinder {
  private GrowUpActivity target;

  /**
   * The three clickable views are kept here because unbind needs them to remove listeners; the
   * other views are reached only through the target's fields.
   */
  private View ivBackView;
  private View moreTvView;
  private View ruleLlView;

  public GrowUpActivity_ViewBinding(GrowUpActivity target) {
    // Searches the activity's whole window decor view, so the content layout must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public GrowUpActivity_ViewBinding(final GrowUpActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type makes Butter Knife throw,
    // naming the quoted description in its message.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.viewScore = Utils.findRequiredView(source, R.id.view_score, "field 'viewScore'");
    target.viewScoreLeft = Utils.findRequiredView(source, R.id.view_score_left, "field 'viewScoreLeft'");
    target.recyclerViewStudy = Utils.findRequiredViewAsType(source, R.id.recyclerView_study, "field 'recyclerViewStudy'", RecyclerView.class);
    // iv_back is both a field and a click target, so it is found once as a plain View and then
    // cast, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same handler and pass the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llFlowTitle = Utils.findRequiredViewAsType(source, R.id.ll_flow_title, "field 'llFlowTitle'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollViewForScroll.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvTitleBg = Utils.findRequiredViewAsType(source, R.id.tv_title_bg, "field 'tvTitleBg'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // more_tv and rule_ll have no field on the activity; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.more_tv, "method 'onViewClicked'");
    moreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_ll, "method 'onViewClicked'");
    ruleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GrowUpActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvScore = null;
    target.llScore = null;
    target.viewScore = null;
    target.viewScoreLeft = null;
    target.recyclerViewStudy = null;
    target.ivBack = null;
    target.recyclerView = null;
    target.llFlowTitle = null;
    target.nestedScrollView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;
    target.tvTitleBg = null;
    target.tvTitle = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity reachable after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    moreTvView.setOnClickListener(null);
    moreTvView = null;
    ruleLlView.setOnClickListener(null);
    ruleLlView = null;
  }
}
