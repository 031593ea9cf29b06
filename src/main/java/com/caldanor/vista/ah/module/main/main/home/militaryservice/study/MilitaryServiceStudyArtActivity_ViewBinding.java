/*
 * Binds the activity's view fields by looking up each required view id under a root view, and
 * wires the back button to onViewClicked through a debouncing click listener. unbind clears those
 * fields and the listener and can run only once; a second call throws IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MilitaryServiceStudyArtActivity_ViewBinding implements Unbinder {
  private MilitaryServiceStudyArtActivity target;

  private View view7f09020d;

  public MilitaryServiceStudyArtActivity_ViewBinding(MilitaryServiceStudyArtActivity target) {
    // The one-argument form uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MilitaryServiceStudyArtActivity_ViewBinding(final MilitaryServiceStudyArtActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or the view has another type; the string names the
    // field for that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener later.
    view7f09020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MilitaryServiceStudyArtActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;

    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
  }
}
