/*
 * Finds every view field of the meeting list screen under a root view. Clicks on the back button,
 * the start-meeting text and the title text are routed to the activity's onViewClicked, which
 * dispatches on view id. Each clickable view is also kept in a field so that unbind can detach its
 * listener. Unbind nulls every bound field and throws if it is run twice.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupMettingActivity_ViewBinding implements Unbinder {
  private GroupMettingActivity target;

  private View view2131296780;

  private View view2131298001;

  private View view2131298140;

  public GroupMettingActivity_ViewBinding(GroupMettingActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public GroupMettingActivity_ViewBinding(final GroupMettingActivity target, View source) {
    this.target = target;

    View view;
    // Views that carry both a field and a click handler are looked up once as a plain View and
    // then cast. The same reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296780 = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_metting, "field 'tvMetting' and method 'onViewClicked'");
    target.tvMetting = Utils.castView(view, R.id.tv_metting, "field 'tvMetting'", TextView.class);
    view2131298001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
    target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    view2131298140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMettingCount = Utils.findRequiredViewAsType(source, R.id.tv_metting_count, "field 'tvMettingCount'", TextView.class);
    target.llNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'llNone'", LinearLayout.class);
    // Every lookup is required: if an id is missing from the inflated layout, the constructor
    // throws rather than leaving the field null.
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    GroupMettingActivity target = this.target;
    // Clearing target first makes any second unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.tvMetting = null;
    target.smartRefresh = null;
    target.tvTitleText = null;
    target.tvMettingCount = null;
    target.llNone = null;
    target.materalHeader = null;

    // Detaching listeners stops these views from holding anonymous listeners that reference the
    // activity.
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131298001.setOnClickListener(null);
    view2131298001 = null;
    view2131298140.setOnClickListener(null);
    view2131298140 = null;
  }
}
