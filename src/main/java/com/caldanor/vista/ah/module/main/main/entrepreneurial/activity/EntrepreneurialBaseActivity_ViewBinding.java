/*
 * Links EntrepreneurialBaseActivity's annotated fields and its click handler to views found under
 * a root view, and undoes those links in unbind. The one-argument constructor uses the window's
 * decor view as that root. Each required lookup throws if its id is missing, using the given field
 * or method name in the message. All four clickable views route taps through
 * DebouncingOnClickListener to onViewClicked, and they are kept in fields so unbind can detach
 * their listeners.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.caldanor.vista.ah.R;

public class EntrepreneurialBaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private EntrepreneurialBaseActivity target;

  /**
   * These references exist only so unbind can remove the listeners; iv_back and tv_list_model have
   * no field in the activity.
   */
  private View rlBottomView;
  private View ivCallView;
  private View ivBackView;
  private View tvListModelView;

  public EntrepreneurialBaseActivity_ViewBinding(EntrepreneurialBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EntrepreneurialBaseActivity_ViewBinding(final EntrepreneurialBaseActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // rl_bottom is both a bound field and a click source, so it is looked up as a plain View first
    // and then cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom' and method 'onViewClicked'");
    target.rl_bottom = Utils.castView(view, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    rlBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'iv_call' and method 'onViewClicked'");
    target.iv_call = Utils.castView(view, R.id.iv_call, "field 'iv_call'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_model, "method 'onViewClicked'");
    tvListModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EntrepreneurialBaseActivity target = this.target;
    // A second call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mapView = null;
    target.rl_bottom = null;
    target.tv_name = null;
    target.tv_distance = null;
    target.tv_address = null;
    target.iv_call = null;

    // Clearing each listener drops the closure that refers to the activity, so the views no longer
    // hold it after unbind.
    rlBottomView.setOnClickListener(null);
    rlBottomView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvListModelView.setOnClickListener(null);
    tvListModelView = null;
  }
}
