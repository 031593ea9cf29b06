/*
 * Finds MilitarySearchActivity's views by ID inside a root view, which defaults to the window's
 * decor view. Each required lookup fails with the quoted field description when a view is missing
 * or has the wrong type. tv_btn and iv_clean both send clicks to onViewClicked through debouncing
 * listeners. unbind clears the activity's fields and these two listeners, and it works only once.
 */
package com.caldanor.vista.ah.module.main.main.military;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MilitarySearchActivity_ViewBinding implements Unbinder {
  private MilitarySearchActivity target;

  /**
   * These two views are kept so that unbind can remove their click listeners.
   */
  private View tvBtnView;
  private View ivCleanView;

  public MilitarySearchActivity_ViewBinding(MilitarySearchActivity target) {
    // Uses the activity's whole window as the root view for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MilitarySearchActivity_ViewBinding(final MilitarySearchActivity target, View source) {
    this.target = target;

    View view;
    target.edSearchInput = Utils.findRequiredViewAsType(source, R.id.ed_search_input, "field 'edSearchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // The debouncing listener from the binding library ignores a repeated click that comes right
    // after an earlier one, so a double tap does not run the search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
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
    MilitarySearchActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearchInput = null;
    target.tvBtn = null;
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;
    target.ivClean = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
  }
}
