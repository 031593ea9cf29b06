/*
 * Binds the fragment's three view fields by resource ID. The constructor fails fast if any
 * required view is missing or has the wrong type. unbind clears the fields and the target, and a
 * second call throws.
 */
package com.caldanor.vista.ah.module.military.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class StudyPagesFragment_ViewBinding implements Unbinder {
  private StudyPagesFragment target;

  public StudyPagesFragment_ViewBinding(StudyPagesFragment target, View source) {
    this.target = target;

    target.recyclerStudy = Utils.findRequiredViewAsType(source, R.id.recycler_study, "field 'recyclerStudy'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudyPagesFragment target = this.target;
    // A null target here means unbind already ran, which is why a repeated call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerStudy = null;
    target.classicsFooter = null;
    target.smartRefresh = null;
  }
}
