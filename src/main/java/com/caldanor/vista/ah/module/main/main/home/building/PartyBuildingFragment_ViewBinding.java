/*
 * Binds the four layout views to the fragment's annotated fields by id and clears them again on
 * unbind; unbind also drops the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class PartyBuildingFragment_ViewBinding implements Unbinder {
  private PartyBuildingFragment target;

  public PartyBuildingFragment_ViewBinding(PartyBuildingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view isn't of the given class,
    // and the quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    PartyBuildingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;
    target.materalHeader = null;
  }
}
