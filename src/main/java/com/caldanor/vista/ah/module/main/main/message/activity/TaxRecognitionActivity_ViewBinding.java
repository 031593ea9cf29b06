/*
 * Binds TaxRecognitionActivity's views by id into its fields. It routes clicks on the back icon
 * and the submit button to the activity's single onViewClicked, which switches on the view id.
 * Each required lookup fails at bind time, quoting the field name, if the layout lacks that id or
 * type. unbind clears every field and both click listeners, and throws if it is called twice.
 */
package com.caldanor.vista.ah.module.main.main.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class TaxRecognitionActivity_ViewBinding implements Unbinder {
  private TaxRecognitionActivity target;

  /**
   * Back icon view, kept so that unbind can remove its listener.
   */
  private View view2131296781;

  /**
   * Submit button view, kept for the same reason.
   */
  private View view2131298111;

  @UiThread
  public TaxRecognitionActivity_ViewBinding(TaxRecognitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaxRecognitionActivity_ViewBinding(final TaxRecognitionActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click source, so it is looked up once, cast into ivBack
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296781 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The submit button follows the same pattern: one lookup, a cast into tvSubmit, then the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining text views are display-only, so they are bound without listeners.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxRecognitionActivity target = this.target;
    // Clearing target first makes a second call throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.tvCompany = null;
    target.tvName = null;
    target.tvCardId = null;
    target.tvWorkTime = null;

    // Removing the listeners ensures the stored views no longer call back into the activity once
    // binding ends.
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131298111.setOnClickListener(null);
    view2131298111 = null;
  }
}
