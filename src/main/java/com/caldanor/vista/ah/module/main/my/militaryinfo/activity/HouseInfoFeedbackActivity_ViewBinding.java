/*
 * Connects a HouseInfoFeedbackActivity to its layout. The constructor finds five views in the
 * source view, stores them in the activity's fields, and routes clicks on the submit text and the
 * close icon through debounced listeners to the activity's onViewClicked. unbind undoes all of
 * this and can succeed only once per binding object.
 */
package com.caldanor.vista.ah.module.main.my.militaryinfo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class HouseInfoFeedbackActivity_ViewBinding implements Unbinder {
  private HouseInfoFeedbackActivity target;

  /**
   * Kept so that unbind can still detach the submit listener after the activity's own tv_submit
   * field has been cleared.
   */
  private View tvSubmitView;

  /**
   * The close icon has no field on the activity, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View ivCloseView;

  public HouseInfoFeedbackActivity_ViewBinding(HouseInfoFeedbackActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public HouseInfoFeedbackActivity_ViewBinding(final HouseInfoFeedbackActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyLevel = Utils.findRequiredViewAsType(source, R.id.tv_company_level, "field 'tvCompanyLevel'", TextView.class);
    target.recyclerViewCompany = Utils.findRequiredViewAsType(source, R.id.recyclerView_company, "field 'recyclerViewCompany'", RecyclerView.class);
    target.tv_house_feedback_title = Utils.findRequiredViewAsType(source, R.id.tv_house_feedback_title, "field 'tv_house_feedback_title'", TextView.class);
    // One lookup serves both the field and the click listener. The description string goes into
    // the exception Utils raises if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click handler is bound here, because no activity field stores this view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseInfoFeedbackActivity target = this.target;
    // The target is cleared first, so a second unbind call fails here instead of clearing the
    // fields and listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvCompanyLevel = null;
    target.recyclerViewCompany = null;
    target.tv_house_feedback_title = null;
    target.tv_submit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
