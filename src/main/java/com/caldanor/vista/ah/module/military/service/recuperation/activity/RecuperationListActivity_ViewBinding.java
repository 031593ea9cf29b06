/*
 * Wires a RecuperationListActivity to its layout through ButterKnife. The constructor looks up
 * each required view under a root view, stores it in the activity's fields and attaches debounced
 * click listeners that forward to onViewClicked, and unbind undoes all of that. The two views that
 * carry listeners are also kept in fields here, so unbind can detach their listeners after the
 * activity fields are cleared.
 */
package com.caldanor.vista.ah.module.military.service.recuperation.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class RecuperationListActivity_ViewBinding implements Unbinder {
  private RecuperationListActivity target;

  private View view2131298140;

  private View view2131296781;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this constructor runs.
   */
  public RecuperationListActivity_ViewBinding(RecuperationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecuperationListActivity_ViewBinding(final RecuperationListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The title text view is both stored as a field and made clickable, so one lookup serves both
    // uses. The description string names both, and it appears in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
    target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    view2131298140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The back button is looked up only for its click listener and is not stored on the activity.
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
    RecuperationListActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleText = null;
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;

    view2131298140.setOnClickListener(null);
    view2131298140 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
