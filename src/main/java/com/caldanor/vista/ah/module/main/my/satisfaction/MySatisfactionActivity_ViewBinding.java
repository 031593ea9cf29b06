/*
 * Binds MySatisfactionActivity's views: it looks up the title, the start button and the WebView by
 * id, failing if any required view is missing, and attaches debounced click listeners to the start
 * and back buttons that both call onViewClicked. The two clicked views are kept so that unbind can
 * detach their listeners and null the activity's bound fields.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MySatisfactionActivity_ViewBinding implements Unbinder {
  private MySatisfactionActivity target;

  private View view7f090725;

  private View view7f09020d;

  /**
   * With no root view given, lookups start from the window's decor view.
   */
  public MySatisfactionActivity_ViewBinding(MySatisfactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySatisfactionActivity_ViewBinding(final MySatisfactionActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_satisfaction_start, "field 'mTvSatisfactionStart' and method 'onViewClicked'");
    target.mTvSatisfactionStart = Utils.castView(view, R.id.tv_satisfaction_start, "field 'mTvSatisfactionStart'", TextView.class);
    // Kept so that unbind can remove the click listener.
    view7f090725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MySatisfactionActivity target = this.target;
    // A second unbind throws instead of clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSatisfactionStart = null;
    target.webView = null;

    view7f090725.setOnClickListener(null);
    view7f090725 = null;
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
  }
}
