/*
 * Connects PartyBuildingStudyActivity's title and list fields and its back-icon click to views
 * under a root view, and undoes that in unbind. The one-argument constructor uses the window's
 * decor view as the root, and a second unbind throws IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class PartyBuildingStudyActivity_ViewBinding implements Unbinder {
  private PartyBuildingStudyActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewIvBack;

  public PartyBuildingStudyActivity_ViewBinding(PartyBuildingStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartyBuildingStudyActivity_ViewBinding(final PartyBuildingStudyActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not of the requested type, naming the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartyBuildingStudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
