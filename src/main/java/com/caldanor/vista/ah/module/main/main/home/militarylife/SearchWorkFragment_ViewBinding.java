/*
 * Connects SearchWorkFragment's annotated fields to views under the given root and routes
 * search-button clicks to onViewClicked; unbind reverses this. unbind may run only once, and a
 * second call throws.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchWorkFragment_ViewBinding implements Unbinder {
  private SearchWorkFragment target;

  private View txtSearchClickView;

  public SearchWorkFragment_ViewBinding(final SearchWorkFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mMateralHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'mMateralHeader'", MaterialHeader.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    // txt_search is looked up once and serves both as the field and as the click source; the view
    // is stored so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'txt_search' and method 'onViewClicked'");
    target.txt_search = Utils.castView(view, R.id.txt_search, "field 'txt_search'", TextView.class);
    txtSearchClickView = view;
    // Debounced, so a rapid second tap is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rel_message = Utils.findRequiredViewAsType(source, R.id.rel_message, "field 'rel_message'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchWorkFragment target = this.target;
    // A null target means the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.mMateralHeader = null;
    target.ll_search = null;
    target.ed_search = null;
    target.txt_search = null;
    target.rel_message = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    txtSearchClickView.setOnClickListener(null);
    txtSearchClickView = null;
  }
}
