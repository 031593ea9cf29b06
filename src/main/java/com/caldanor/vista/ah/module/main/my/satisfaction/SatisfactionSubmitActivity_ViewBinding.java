/*
 * Binds SatisfactionSubmitActivity's view fields to views looked up by id in a root view, and
 * routes clicks on five views to its onViewClicked. Each clickable view is kept in a field, so
 * that unbind can remove its listener and clear the activity's fields. An instance can be unbound
 * only once.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class SatisfactionSubmitActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; it is null after unbind.
   */
  private SatisfactionSubmitActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View view7f09073f;

  private View view7f0906b3;

  private View view7f0906b5;

  private View view7f0906b4;

  private View view7f09020d;

  /**
   * Uses the activity's window decor view as the root for every lookup.
   */
  public SatisfactionSubmitActivity_ViewBinding(SatisfactionSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and throws, naming the quoted field or method, if the id is absent or
   * the view has the wrong type. Each clickable view gets a DebouncingOnClickListener that passes
   * the view to onViewClicked, whose switch tells the views apart by id.
   */
  public SatisfactionSubmitActivity_ViewBinding(final SatisfactionSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f09073f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_lable_app, "field 'tvLableApp' and method 'onViewClicked'");
    target.tvLableApp = Utils.castView(view, R.id.tv_lable_app, "field 'tvLableApp'", TextView.class);
    view7f0906b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lable_other, "field 'tvLableOther' and method 'onViewClicked'");
    target.tvLableOther = Utils.castView(view, R.id.tv_lable_other, "field 'tvLableOther'", TextView.class);
    view7f0906b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lable_junxiu, "field 'tvLableJunxiu' and method 'onViewClicked'");
    target.tvLableJunxiu = Utils.castView(view, R.id.tv_lable_junxiu, "field 'tvLableJunxiu'", TextView.class);
    view7f0906b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
    // iv_back has no field in the activity, so only its listener is set and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SatisfactionSubmitActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edInput = null;
    target.tvSubmit = null;
    target.recyclerView = null;
    target.tvLableApp = null;
    target.tvLableOther = null;
    target.tvLableJunxiu = null;
    target.mainPage = null;

    // The listeners are removed because each one holds the activity.
    view7f09073f.setOnClickListener(null);
    view7f09073f = null;
    view7f0906b3.setOnClickListener(null);
    view7f0906b3 = null;
    view7f0906b5.setOnClickListener(null);
    view7f0906b5 = null;
    view7f0906b4.setOnClickListener(null);
    view7f0906b4 = null;
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
  }
}
