/*
 * Binds StepHistoryActivity's title, list, footer and refresh layout fields from a root view, and
 * routes back-button clicks to onViewClicked through ButterKnife's debouncing listener. unbind
 * clears those fields, removes the listener, and fails if it has already been called.
 */
package com.caldanor.vista.ah.module.military.step.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class StepHistoryActivity_ViewBinding implements Unbinder {
  private StepHistoryActivity target;

  private View view2131296781;

  /**
   * Searches from the window's decor view, so the layout must be set before this constructor runs.
   */
  public StepHistoryActivity_ViewBinding(StepHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StepHistoryActivity_ViewBinding(final StepHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, with the quoted
    // field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepHistoryActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;

    // The listener is removed from the stored back-button view so the view no longer holds a
    // reference to the activity.
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
