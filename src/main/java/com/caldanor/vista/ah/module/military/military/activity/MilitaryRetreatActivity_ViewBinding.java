/*
 * Binds the activity's layout views onto the activity's fields and sends clicks on four views to
 * its single onViewClicked method. The constructor looks up each required view by id under a root
 * view and casts it to the field's type. It stores the view on the target, and it keeps each
 * clickable view in a private field. unbind later nulls the target's fields and removes those four
 * click listeners through the kept references. unbind may run only once per binding, because a
 * second call finds target already null and throws.
 */
package com.caldanor.vista.ah.module.military.military.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.caldanor.vista.ah.R;

public class MilitaryRetreatActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private MilitaryRetreatActivity target;

  /**
   * Clickable views are kept here so unbind can still reach them and remove their listeners after
   * the target's own fields are nulled.
   */
  private View view2131558829;

  private View view2131558530;

  private View view2131558531;

  private View view2131558592;

  public MilitaryRetreatActivity_ViewBinding(MilitaryRetreatActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MilitaryRetreatActivity_ViewBinding(final MilitaryRetreatActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent under the root or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // rl_bottom is both stored and clickable, so the raw view is found once, cast for the field,
    // and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom' and method 'onViewClicked'");
    target.rl_bottom = Utils.castView(view, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view2131558829 = view;
    // The debouncing listener ignores a further click arriving right after one it just handled.
    // All four clickable views call the same onViewClicked, which has to tell them apart by the
    // view passed in.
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
    view2131558592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_bottom_nodata = Utils.findRequiredViewAsType(source, R.id.rl_bottom_nodata, "field 'rl_bottom_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_list_model, "field 'tvListModel' and method 'onViewClicked'");
    target.tvListModel = Utils.castView(view, R.id.tv_list_model, "field 'tvListModel'", TextView.class);
    view2131558530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivListModel = Utils.findRequiredViewAsType(source, R.id.iv_list_model, "field 'ivListModel'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // The back view gets only a click listener and no target field, so the private field here is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131558531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MilitaryRetreatActivity target = this.target;
    // Reading target into a local first lets the guard reject a second unbind before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mapView = null;
    target.rl_bottom = null;
    target.tv_name = null;
    target.tv_distance = null;
    target.tv_address = null;
    target.iv_call = null;
    target.rl_bottom_nodata = null;
    target.tvListModel = null;
    target.ivListModel = null;
    target.tvMore = null;

    // These listener removals depend on the constructor having assigned all four kept views; a
    // constructor that threw partway never yields a binding to unbind.
    view2131558829.setOnClickListener(null);
    view2131558829 = null;
    view2131558592.setOnClickListener(null);
    view2131558592 = null;
    view2131558530.setOnClickListener(null);
    view2131558530 = null;
    view2131558531.setOnClickListener(null);
    view2131558531 = null;
  }
}
