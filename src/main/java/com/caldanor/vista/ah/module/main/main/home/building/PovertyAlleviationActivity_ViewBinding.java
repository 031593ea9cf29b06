/*
 * Connects PovertyAlleviationActivity to its layout. The constructor looks up four required views
 * by id and stores them in the activity's fields. It also puts a debounced click listener on the
 * back button that calls onViewClicked. unbind reverses all of this by clearing the fields and the
 * listener, and it can run only once per binding.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class PovertyAlleviationActivity_ViewBinding implements Unbinder {
  private PovertyAlleviationActivity target;

  private View ivBackView;

  public PovertyAlleviationActivity_ViewBinding(PovertyAlleviationActivity target) {
    // The window's decor view serves as the lookup root, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PovertyAlleviationActivity_ViewBinding(final PovertyAlleviationActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back button is kept here only so unbind can detach its listener later.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PovertyAlleviationActivity target = this.target;
    // A second unbind ends here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
