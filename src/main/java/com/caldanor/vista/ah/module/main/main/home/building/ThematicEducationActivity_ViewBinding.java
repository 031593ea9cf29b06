/*
 * Connects ThematicEducationActivity to its views. The constructor fills tvTitle, recyclerView,
 * classicsFooter and smartRefresh from the root by id, and makes the back button call
 * onViewClicked through a debounced listener. unbind nulls those fields and detaches the back
 * listener, and a second unbind throws IllegalStateException.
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

public class ThematicEducationActivity_ViewBinding implements Unbinder {
  private ThematicEducationActivity target;

  private View ivBackView;

  public ThematicEducationActivity_ViewBinding(ThematicEducationActivity target) {
    // Looks views up under the window's decor view, which holds the activity's content once it is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ThematicEducationActivity_ViewBinding(final ThematicEducationActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws at this point, and the message names the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Held only so unbind can remove the click listener.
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
    ThematicEducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
