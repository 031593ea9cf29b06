/*
 * Fills the nine @BindView fields of PersonalVisitingListAdapter.VisitingViewHolder from a row
 * view, and nulls them again on unbind. Each lookup is a required one, so a row layout missing any
 * of these ids fails at binding time with a message naming the field. No click listeners are
 * attached here, so unbind only has fields to clear.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class PersonalVisitingListAdapter$VisitingViewHolder_ViewBinding implements Unbinder {
  private PersonalVisitingListAdapter.VisitingViewHolder target;

  public PersonalVisitingListAdapter$VisitingViewHolder_ViewBinding(
      PersonalVisitingListAdapter.VisitingViewHolder target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // view_top and view_bottom are bound as plain View with no cast, since the adapter only
    // changes their visibility.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalVisitingListAdapter.VisitingViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_name = null;
    target.tv_content = null;
    target.recyclerView = null;
    target.view_top = null;
    target.iv_img = null;
    target.view_bottom = null;
    target.ll_right = null;
    target.tv_duration = null;
  }
}
