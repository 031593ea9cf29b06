/*
 * Binds NewsFragment's seven view fields. Each is looked up as a required view by id in the
 * inflated root and cast to the field's type. unbind nulls those fields again.
 */
package com.caldanor.vista.ah.module.main.hotline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Each lookup goes through findRequiredViewAsType, so a missing id or wrong type fails here,
   * naming the field, rather than later as a null field.
   */
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.horizontalRecyclerView, "field 'horizontalRecyclerView'", RecyclerView.class);
    target.verticalRecyclerView = Utils.findRequiredViewAsType(source, R.id.verticalRecyclerView, "field 'verticalRecyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    target.txt_markread = Utils.findRequiredViewAsType(source, R.id.txt_markread, "field 'txt_markread'", TextView.class);
    target.rel_news_search = Utils.findRequiredViewAsType(source, R.id.rel_news_search, "field 'rel_news_search'", RelativeLayout.class);
  }

  /**
   * Clears the stored target before nulling the fields, so a second unbind call throws
   * IllegalStateException instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalRecyclerView = null;
    target.verticalRecyclerView = null;
    target.smartRefresh = null;
    target.classicsFooter = null;
    target.materalHeader = null;
    target.txt_markread = null;
    target.rel_news_search = null;
  }
}
