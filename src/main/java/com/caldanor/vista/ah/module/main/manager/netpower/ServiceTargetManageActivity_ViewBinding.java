/*
 * Binds ServiceTargetManageActivity's seven view fields and attaches debouncing click listeners
 * that forward to onViewClicked for seven views: the four tab rows plus iv_back, iv_title_search
 * and iv_title_down, which have no field. The constructor's lookups throw if a view is absent or
 * of another type. unbind clears the fields, detaches every listener through the kept view
 * references, and may run once.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceTargetManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ServiceTargetManageActivity target;

  /**
   * These seven View fields keep each view that got a listener so unbind can remove it.
   */
  private View view2131296913;

  private View view2131296915;

  private View view2131296905;

  private View view2131297101;

  private View view2131296781;

  private View view2131296987;

  private View view2131296779;

  public ServiceTargetManageActivity_ViewBinding(ServiceTargetManageActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceTargetManageActivity_ViewBinding(final ServiceTargetManageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each tab row is both stored in a field and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_leader, "field 'llLeader' and method 'onViewClicked'");
    target.llLeader = Utils.castView(view, R.id.ll_leader, "field 'llLeader'", LinearLayout.class);
    view2131296913 = view;
    // DebouncingOnClickListener ignores repeat clicks until the first has been handled, then calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call one handler, which tells clicks apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register, "field 'llRegister' and method 'onViewClicked'");
    target.llRegister = Utils.castView(view, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_approve, "field 'llApprove' and method 'onViewClicked'");
    target.llApprove = Utils.castView(view, R.id.ll_approve, "field 'llApprove'", LinearLayout.class);
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onViewClicked'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    view2131297101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are stored without click handling.
    target.manageRv = Utils.findRequiredViewAsType(source, R.id.manage_recyclerView, "field 'manageRv'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    // Back, search and the title arrow get listeners only; the activity keeps no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_search, "method 'onViewClicked'");
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_down, "method 'onViewClicked'");
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceTargetManageActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.llLeader = null;
    target.llRegister = null;
    target.llApprove = null;
    target.llOther = null;
    target.manageRv = null;
    target.smartRefresh = null;
    target.materalHeader = null;

    // Detaching the listeners lets each view release its anonymous listener, which holds the
    // activity.
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
  }
}
