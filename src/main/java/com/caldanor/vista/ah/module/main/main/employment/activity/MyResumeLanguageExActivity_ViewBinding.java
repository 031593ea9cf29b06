/*
 * Wires the language-ability screen to its fields and click handler. The constructor finds the
 * title, the save text, the three value labels and the delete text by id and stores them on the
 * activity. It routes clicks from the save text, the delete text, the back icon and the three rows
 * to onViewClicked, which tells them apart by view id. Each clicked view is also kept here so
 * unbind can remove its listener; unbind nulls the activity's fields and may be called only once.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MyResumeLanguageExActivity_ViewBinding implements Unbinder {
  private MyResumeLanguageExActivity target;

  /**
   * Views whose listeners unbind must clear. The back icon and the three rows exist only here, not
   * as fields on the activity.
   */
  private View tvTitleTextView;
  private View tvDeleteView;
  private View ivBackView;
  private View llLanguageView;
  private View llListenSayView;
  private View llReadWriteView;

  public MyResumeLanguageExActivity_ViewBinding(MyResumeLanguageExActivity target) {
    // Uses the decor view as the lookup root; each required lookup throws if its id is missing
    // from the layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyResumeLanguageExActivity_ViewBinding(final MyResumeLanguageExActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
    target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    tvTitleTextView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.tvListenSay = Utils.findRequiredViewAsType(source, R.id.tv_listenSay, "field 'tvListenSay'", TextView.class);
    target.tvReadWrite = Utils.findRequiredViewAsType(source, R.id.tv_readWrite, "field 'tvReadWrite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_language, "method 'onViewClicked'");
    llLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_listenSay, "method 'onViewClicked'");
    llListenSayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_readWrite, "method 'onViewClicked'");
    llReadWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyResumeLanguageExActivity target = this.target;
    // target is nulled first, so a repeated unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleText = null;
    target.tvLanguage = null;
    target.tvListenSay = null;
    target.tvReadWrite = null;
    target.tvDelete = null;

    // Removing each listener stops later clicks from reaching the activity after unbinding.
    tvTitleTextView.setOnClickListener(null);
    tvTitleTextView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llLanguageView.setOnClickListener(null);
    llLanguageView = null;
    llListenSayView.setOnClickListener(null);
    llListenSayView = null;
    llReadWriteView.setOnClickListener(null);
    llReadWriteView = null;
  }
}
