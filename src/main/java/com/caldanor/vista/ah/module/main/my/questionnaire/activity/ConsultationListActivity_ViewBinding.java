/*
 * Fills ConsultationListActivity's six view fields by id, from the window's decor view or from a
 * given root. findRequiredViewAsType fails at once if a view is absent or has another type. unbind
 * clears the target reference and sets all six fields to null.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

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

public class ConsultationListActivity_ViewBinding implements Unbinder {
  private ConsultationListActivity target;

  public ConsultationListActivity_ViewBinding(ConsultationListActivity target) {
    // The one-argument form searches the activity's decor view, so the layout must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationListActivity_ViewBinding(ConsultationListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConsultationListActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.classicsFooter = null;
    target.materalHeader = null;
    target.tv_title = null;
    target.iv_back = null;
  }
}
