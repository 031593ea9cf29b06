/*
 * Binds SearchCityActivity's four views from a root view and routes clicks on tv_btn and iv_clean
 * to onViewClicked through debouncing listeners. The constructor must run before those fields are
 * used. unbind undoes this once: it nulls the fields and removes both listeners, and a second call
 * throws IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.main.city.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class SearchCityActivity_ViewBinding implements Unbinder {
  private SearchCityActivity target;

  /**
   * These two fields keep the click targets so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View view2131296793;

  private View view2131297802;

  public SearchCityActivity_ViewBinding(SearchCityActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchCityActivity_ViewBinding(final SearchCityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the id is absent under
    // source.
    target.edSearchInput = Utils.findRequiredViewAsType(source, R.id.ed_search_input, "field 'edSearchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    view2131297802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearchInput = null;
    target.tvBtn = null;
    target.recyclerView = null;
    target.ivClean = null;

    view2131297802.setOnClickListener(null);
    view2131297802 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
  }
}
