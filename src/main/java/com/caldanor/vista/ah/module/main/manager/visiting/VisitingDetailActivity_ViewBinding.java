/*
 * Fills VisitingDetailActivity's seven view fields from its layout by id and sends back-icon
 * clicks to onViewClicked. A lookup fails when an id is absent or its view has the wrong type.
 * unbind may run only once; it clears the fields and detaches the back icon's listener.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class VisitingDetailActivity_ViewBinding implements Unbinder {
  private VisitingDetailActivity target;

  /**
   * Kept only so that unbind can remove the back icon's listener, because the icon itself is not
   * stored on the activity.
   */
  private View view2131296781;

  public VisitingDetailActivity_ViewBinding(VisitingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitingDetailActivity_ViewBinding(final VisitingDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back icon is looked up only for its click handler, so no cast to a specific view type
    // happens here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VisitingDetailActivity target = this.target;
    // A repeat call throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvPerson = null;
    target.tvType = null;
    target.tvCharge = null;
    target.tvDes = null;
    target.recyclerView = null;

    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
