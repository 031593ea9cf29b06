/*
 * Binds the fragment's annotated view fields to views found under the given root view and routes
 * clicks on the search text to onViewClicked; unbind reverses this. The constructor needs the
 * inflated layout as source. unbind may run only once per binding, since the first call clears the
 * target reference.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchWorkApprecFragment_ViewBinding implements Unbinder {
  private SearchWorkApprecFragment target;

  private View txtSearchView;

  /**
   * Each lookup fails with the quoted field name if the id is missing or the view has a different
   * type.
   */
  public SearchWorkApprecFragment_ViewBinding(SearchWorkApprecFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mMateralHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'mMateralHeader'", MaterialHeader.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'txt_search' and method 'onViewClicked'");
    target.txt_search = Utils.castView(view, R.id.txt_search, "field 'txt_search'", TextView.class);
    // Kept so unbind can remove the click listener from this view.
    txtSearchView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing one on to
    // onViewClicked, so repeated taps do not start several searches.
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
    SearchWorkApprecFragment target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.mMateralHeader = null;
    target.ll_search = null;
    target.ed_search = null;
    target.spinner = null;
    target.txt_search = null;
    target.rel_message = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    txtSearchView.setOnClickListener(null);
    txtSearchView = null;
  }
}
