/*
 * Finds the four views the fragment uses by their layout ids and stores them in its fields, then
 * clears those fields on unbind.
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

public class OrganizationalLifeFragment_ViewBinding implements Unbinder {
  private OrganizationalLifeFragment target;

  public OrganizationalLifeFragment_ViewBinding(OrganizationalLifeFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has a different type, and names the field in the
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    // unbind works once per binding; a second call throws because target has already been set to
    // null.
    OrganizationalLifeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.classicsFooter = null;
    target.materalHeader = null;
  }
}
