/*
 * Connects MyRegistryBaseInfoActivity's annotated fields to views found under a source view, the
 * window's decor view by default. Clicks on tv_title_text and iv_back are routed to the activity's
 * onViewClicked through debouncing listeners. unbind reverses this by nulling the fields and
 * removing both listeners; it may run only once.
 */
package com.caldanor.vista.ah.module.main.my.registry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRegistryBaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private MyRegistryBaseInfoActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f09020d;

  private View view7f09075c;

  /**
   * Looks views up in the decor view, so it must run after the activity's layout is set; a
   * required id that is missing makes the lookup fail.
   */
  public MyRegistryBaseInfoActivity_ViewBinding(MyRegistryBaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRegistryBaseInfoActivity_ViewBinding(final MyRegistryBaseInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_title_text is both a field and a click source, so one lookup is cast for the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
    target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    view7f09075c = view;
    // The debouncing listener guards against rapid repeated clicks reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFeedBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_feed_base_info, "field 'tvFeedBaseInfo'", TextView.class);
    target.ivFeed = Utils.findRequiredViewAsType(source, R.id.iv_feed, "field 'ivFeed'", ImageView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.people1Ln = Utils.findRequiredViewAsType(source, R.id.people1_ln, "field 'people1Ln'", LinearLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    // iv_back has no field in the activity; it is looked up only to attach the click listener and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyRegistryBaseInfoActivity target = this.target;
    // A second unbind throws instead of running silently on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleText = null;
    target.tvFeedBaseInfo = null;
    target.ivFeed = null;
    target.ivPhoto = null;
    target.recyclerView = null;
    target.people1Ln = null;
    target.smartRefresh = null;
    target.baseLl = null;
    target.materalHeader = null;

    // Removing the listeners drops their references to the activity along with the field
    // references.
    view7f09075c.setOnClickListener(null);
    view7f09075c = null;
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
  }
}
