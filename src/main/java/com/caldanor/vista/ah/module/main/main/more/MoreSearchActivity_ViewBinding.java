/*
 * Connects the activity's annotated fields and its click handler to views in its layout, and
 * releases them again. The constructors look up each required view under the given root and assign
 * it to the activity field. They give tv_btn and iv_clean debouncing click listeners that both
 * call onViewClicked, and keep those two views so that unbind can detach the listeners. unbind
 * nulls the activity fields and may run only once per binding.
 */
package com.caldanor.vista.ah.module.main.main.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MoreSearchActivity_ViewBinding implements Unbinder {
  private MoreSearchActivity target;

  private View view2131297802;

  private View view2131296793;

  @UiThread
  public MoreSearchActivity_ViewBinding(MoreSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSearchActivity_ViewBinding(final MoreSearchActivity target, View source) {
    this.target = target;

    View view;
    target.edSearchInput = Utils.findRequiredViewAsType(source, R.id.ed_search_input, "field 'edSearchInput'", EditText.class);
    // tv_btn is both a field and a click target, so it is looked up once, cast, and kept for
    // unbind.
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
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // iv_clean has no field. It is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_clean, "method 'onViewClicked'");
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSearchActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearchInput = null;
    target.tvBtn = null;
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;

    view2131297802.setOnClickListener(null);
    view2131297802 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
  }
}
