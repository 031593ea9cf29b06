/*
 * Binds the article detail screen's views into an AtyDetailsActivity and wires its four clickable
 * views to the activity's onViewClicked. The constructor looks up each view by resource id under
 * the given root and assigns it to the activity's fields. It also keeps its own reference to each
 * clickable view, so unbind can later detach the listeners. unbind may run once per binding; it
 * clears the activity's view fields and every listener set here.
 */
package com.caldanor.vista.ah.module.military.activity.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class AtyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private AtyDetailsActivity target;

  /**
   * Held only so unbind can remove the click listener after the activity's own fields have been
   * nulled.
   */
  private View tvSubmitView;
  private View ivCollectView;
  private View ivFavorView;
  private View ivBackView;

  public AtyDetailsActivity_ViewBinding(AtyDetailsActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public AtyDetailsActivity_ViewBinding(final AtyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout lacking
    // any of these views fails at bind time, not later.
    target.tvTitleStr = Utils.findRequiredViewAsType(source, R.id.tv_title_str, "field 'tvTitleStr'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvFavorCount = Utils.findRequiredViewAsType(source, R.id.tv_favor_count, "field 'tvFavorCount'", TextView.class);
    target.tvTitle=Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCreateTime=Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // One lookup serves both as the field and as the click source; castView then checks that it is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_collect , "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'ivFavor' and method 'onViewClicked'");
    target.ivFavor = Utils.castView(view, R.id.iv_favor, "field 'ivFavor'", ImageView.class);
    ivFavorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

      // The back button gets a click listener but no field on the activity.
      view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onViewClicked(v);
          }
      });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be nulled first, so a second unbind call reaches the throw
    // above.
    AtyDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitleStr = null;
    target.tvTime = null;
    target.webView = null;
    target.tvReadCount = null;
    target.tvFavorCount = null;
    target.tvTitle=null;
    target.tvCreateTime=null;
    target.tvSubmit = null;
    target.ivCollect = null;
    target.ivFavor = null;

    // Listeners are removed through the stored views because the activity's fields were already
    // cleared above.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivFavorView.setOnClickListener(null);
    ivFavorView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
  }
}
