/*
 * Binds the fragment's four view fields to views in the inflated layout and clears them on unbind.
 * The constructor stores the target and then fills each field. `unbind` drops the target and nulls
 * the same fields.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MilitaryRetreatFragment_ViewBinding implements Unbinder {
  private MilitaryRetreatFragment target;

  public MilitaryRetreatFragment_ViewBinding(MilitaryRetreatFragment target, View source) {
    this.target = target;

    // Each lookup finds the id under `source` and casts it to the field's type. A missing view is
    // reported using the quoted field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    MilitaryRetreatFragment target = this.target;
    // The target is cleared first, so a second `unbind` call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;
    target.materalHeader = null;
  }
}
