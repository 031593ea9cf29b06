/*
 * Binds AtyActivity's title, list, footer and refresh layout from its view tree, and routes
 * back-button clicks to its no-argument onViewClicked. Each required lookup throws when its id is
 * missing, so the binding must be built after the layout is set. unbind then clears the fields and
 * the click listener, and it may be called only once.
 */
package com.caldanor.vista.ah.module.main.my.aty.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class AtyActivity_ViewBinding implements Unbinder {
  private AtyActivity target;

  /**
   * Kept only so that unbind can remove the back button's listener.
   */
  private View viewBack;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public AtyActivity_ViewBinding(AtyActivity target) {
    this(target, target.getWindow().getDecorView())
;
  }

  public AtyActivity_ViewBinding(final AtyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // Only a listener is attached here, because no field holds the back button; the description
    // names just the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AtyActivity target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;

    // Removing the listener stops later clicks from reaching an activity whose fields are already
    // cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
