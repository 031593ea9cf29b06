/*
 * Fills LocalServiceWebLink3Activity's view fields from its layout and routes taps on the back and
 * close icons, through debouncing listeners, to the activity's single onViewClicked handler. The
 * constructor performs every lookup and keeps the two clickable views for unbind. unbind clears
 * the fields and listeners and is allowed only once.
 */
package com.caldanor.vista.ah.module.main.localservice.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class LocalServiceWebLink3Activity_ViewBinding implements Unbinder {
  private LocalServiceWebLink3Activity target;

  private View ivBackView;
  private View ivCloseView;

  /**
   * Binding against the decor view requires the activity's content view to be in place first.
   */
  public LocalServiceWebLink3Activity_ViewBinding(LocalServiceWebLink3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalServiceWebLink3Activity_ViewBinding(final LocalServiceWebLink3Activity target,
      View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    // findRequiredView followed by castView is used where the same view needs both a field and a
    // click listener, and a missing or wrong-typed view throws.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LocalServiceWebLink3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.mFrameLayout = null;
    target.iv_back = null;
    target.iv_close = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity through the anonymous click classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
