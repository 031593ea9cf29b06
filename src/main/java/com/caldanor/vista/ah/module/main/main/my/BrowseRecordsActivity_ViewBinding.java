/*
 * Fills the activity's annotated view fields by looking up each id under a root view and casting
 * the result to the field's type, and clears them again in unbind. It must be constructed after
 * the content view is set so the ids can be found, and unbind may be called only once.
 */
package com.caldanor.vista.ah.module.main.main.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class BrowseRecordsActivity_ViewBinding implements Unbinder {
  private BrowseRecordsActivity target;

  public BrowseRecordsActivity_ViewBinding(BrowseRecordsActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be reached.
    this(target, target.getWindow().getDecorView());
  }

  public BrowseRecordsActivity_ViewBinding(BrowseRecordsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is not found or the view
    // has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    BrowseRecordsActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.classicsFooter = null;
    target.materalHeader = null;
    target.iv_back = null;
    target.tv_title = null;
  }
}
