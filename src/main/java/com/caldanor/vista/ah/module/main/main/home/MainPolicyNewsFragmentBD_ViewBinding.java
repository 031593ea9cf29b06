/*
 * Looks up the list, refresh layout, footer and header of MainPolicyNewsFragmentBD's layout into
 * its fields and clears them again in unbind. There is no click wiring. Every lookup is required,
 * so a layout missing any of the four ids throws while binding. A second unbind throws
 * IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MainPolicyNewsFragmentBD_ViewBinding implements Unbinder {
  private MainPolicyNewsFragmentBD target;

  public MainPolicyNewsFragmentBD_ViewBinding(MainPolicyNewsFragmentBD target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    // Both the id and the fragment field keep the spelling materal; renaming one without the other
    // breaks the binding.
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    MainPolicyNewsFragmentBD target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.classicsFooter = null;
    target.materalHeader = null;
  }
}
