/*
 * Connects ServiceTargetActivity's view fields to the views in its layout and sends clicks on
 * eight views to the activity's single onViewClicked handler. The constructor looks each required
 * view up by id, casting it when the activity has a typed field. For each clickable view it keeps
 * the view in a private field and attaches a debouncing listener. unbind nulls every activity
 * field, then detaches those listeners through the kept references, and may run once per binding.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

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
import com.caldanor.vista.ah.core.view.NestedScrollViewForScroll;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 服务目标
 */
public class ServiceTargetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private ServiceTargetActivity target;

  /**
   * Each of the eight View fields keeps a view that received a click listener, so unbind can
   * remove it; the activity has no field for iv_back or iv_title_search, so for those two these
   * are the only references.
   */
  private View view2131296911;

  private View view2131296779;

  private View view2131296918;

  private View view2131297112;

  private View view2131296997;

  private View view2131297104;

  private View view2131296781;

  private View view2131296987;

  public ServiceTargetActivity_ViewBinding(ServiceTargetActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceTargetActivity_ViewBinding(final ServiceTargetActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener.
    View view;
    // findRequiredView throws if tv_title is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView.
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131296911 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the one
    // it just passed to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler, which has to tell the sources apart by the view
        // it receives.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in one call.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.tvWorkLeader = Utils.findRequiredViewAsType(source, R.id.work_under_leader, "field 'tvWorkLeader'", TextView.class);
    target.tvWorkApprove = Utils.findRequiredViewAsType(source, R.id.work_approve_user, "field 'tvWorkApprove'", TextView.class);
    target.tvWorkRate = Utils.findRequiredViewAsType(source, R.id.work_rate_user, "field 'tvWorkRate'", TextView.class);
    // ivDown is both stored in a field and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_title_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_title_down, "field 'ivDown'", ImageView.class);
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWorks = Utils.findRequiredViewAsType(source, R.id.ll_works, "field 'llWorks'", LinearLayout.class);
    target.llManage = Utils.findRequiredViewAsType(source, R.id.ll_manage, "field 'llManage'", LinearLayout.class);
    // The layout must use NestedScrollViewForScroll at this id, or the cast fails.
    target.nestedManage = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedManage'", NestedScrollViewForScroll.class);
    view = Utils.findRequiredView(source, R.id.ll_leader, "field 'llLeader' and method 'onViewClicked'");
    target.llLeader = Utils.castView(view, R.id.ll_leader, "field 'llLeader'", LinearLayout.class);
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate, "field 'llRate' and method 'onViewClicked'");
    target.llRate = Utils.castView(view, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_approve, "field 'llApprove' and method 'onViewClicked'");
    target.llApprove = Utils.castView(view, R.id.ll_approve, "field 'llApprove'", LinearLayout.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onViewClicked'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvManage = Utils.findRequiredViewAsType(source, R.id.manage_recyclerView, "field 'rvManage'", RecyclerView.class);
    // These two are typed as the SmartRefresh library classes, so the layout must use those exact
    // widgets.
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.manege_materal_header, "field 'materialHeader'", MaterialHeader.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.manege_smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvManageLeader = Utils.findRequiredViewAsType(source, R.id.manage_under_leader, "field 'tvManageLeader'", TextView.class);
    target.tvManageApprove = Utils.findRequiredViewAsType(source, R.id.manage_approve_user, "field 'tvManageApprove'", TextView.class);
    target.tvManageRate = Utils.findRequiredViewAsType(source, R.id.manage_rate_user, "field 'tvManageRate'", TextView.class);
    target.tvManageOther = Utils.findRequiredViewAsType(source, R.id.manege_other_user, "field 'tvManageOther'", TextView.class);
    // The no-data and error containers are bound like any other view; binding sets no visibility
    // on them.
    target.llManageNoData = Utils.findRequiredViewAsType(source, R.id.ll_manage_no_data, "field 'llManageNoData'", LinearLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.llWorkNoData = Utils.findRequiredViewAsType(source, R.id.ll_work_no_data, "field 'llWorkNoData'", LinearLayout.class);
    target.netErrorPage = Utils.findRequiredViewAsType(source, R.id.net_error_page, "field 'netErrorPage'", RelativeLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // iv_back gets only a listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_title_search, like iv_back, is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.iv_title_search, "method 'onViewClicked'");
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceTargetActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; activity code that touches
    // them after unbind gets null.
    target.tvTitle = null;
    target.recyclerView = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.tvWorkLeader = null;
    target.tvWorkApprove = null;
    target.tvWorkRate = null;
    target.ivDown = null;
    target.llWorks = null;
    target.llManage = null;
    target.nestedManage = null;
    target.llLeader = null;
    target.llRate = null;
    target.llApprove = null;
    target.llOther = null;
    target.rvManage = null;
    target.materialHeader = null;
    target.smartRefreshLayout = null;
    target.tvManageLeader = null;
    target.tvManageApprove = null;
    target.tvManageRate = null;
    target.tvManageOther = null;
    target.llManageNoData = null;
    target.tvOrder = null;
    target.llWorkNoData = null;
    target.netErrorPage = null;
    target.tvError = null;

    // Detaching each listener lets the views release the anonymous listeners, which hold the
    // activity as target.
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
  }
}
