/*
 * Butter Knife binding for the person header holder. It fills the holder's list, name, sex and
 * location views from the row by id, and unbind clears them once.
 */
package com.caldanor.vista.ah.module.military.service.friends.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class ChartMessageAdapter$PersonViewHolder_ViewBinding implements Unbinder {
  private ChartMessageAdapter.PersonViewHolder target;

  public ChartMessageAdapter$PersonViewHolder_ViewBinding(ChartMessageAdapter.PersonViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the inflated layout or the view has the wrong
    // type, so the layout must contain all five views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartMessageAdapter.PersonViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_name = null;
    target.ll_sex = null;
    target.tv_sex = null;
    target.tv_location = null;
  }
}
