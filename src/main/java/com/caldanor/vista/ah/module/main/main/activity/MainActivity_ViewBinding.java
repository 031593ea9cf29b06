/*
 * Wires the main screen's views to the activity. Five clickable containers and one text view are
 * looked up under a root view and stored in the activity's fields. Each container's click listener
 * calls the activity's single onViewClicked with the clicked view, so that method must tell the
 * views apart. The views are also kept here so that unbind can detach their listeners after it
 * clears the fields.
 */
package com.caldanor.vista.ah.module.main.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These are held apart from the activity's fields because unbind nulls those fields first and
   * still needs these views to remove the listeners.
   */
  private View llMainView;
  private View llMyView;
  private View llHotlineView;
  private View llHandleView;
  private View llCeshiView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and castView then fails if the view is not a
    // LinearLayout; both name the field in their message.
    view = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain' and method 'onViewClicked'");
    target.llMain = Utils.castView(view, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    llMainView = view;
    // The debouncing wrapper drops clicks that arrive before the main thread has handled the first
    // one, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my, "field 'llMy' and method 'onViewClicked'");
    target.llMy = Utils.castView(view, R.id.ll_my, "field 'llMy'", LinearLayout.class);
    llMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hotline, "field 'llHotline' and method 'onViewClicked'");
    target.llHotline = Utils.castView(view, R.id.ll_hotline, "field 'llHotline'", RelativeLayout.class);
    llHotlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_handle, "field 'll_handle' and method 'onViewClicked'");
    target.ll_handle = Utils.castView(view, R.id.ll_handle, "field 'll_handle'", LinearLayout.class);
    llHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // hotMessage is only looked up, gets no listener, and so has no stored view to detach.
    target.hotMessage = Utils.findRequiredViewAsType(source, R.id.hot_message, "field 'hotMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ceshi, "field 'll_ceshi' and method 'onViewClicked'");
    target.ll_ceshi = Utils.castView(view, R.id.ll_ceshi, "field 'll_ceshi'", LinearLayout.class);
    llCeshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.llMy = null;
    target.llHotline = null;
    target.ll_handle = null;
    target.hotMessage = null;
    target.ll_ceshi = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which holds
    // the activity, so the view no longer keeps the activity reachable.
    llMainView.setOnClickListener(null);
    llMainView = null;
    llMyView.setOnClickListener(null);
    llMyView = null;
    llHotlineView.setOnClickListener(null);
    llHotlineView = null;
    llHandleView.setOnClickListener(null);
    llHandleView = null;
    llCeshiView.setOnClickListener(null);
    llCeshiView = null;
  }
}
