/*
 * Binds RatingActivity's views and click handlers for ButterKnife. The constructor looks up each
 * view by id, stores it in the matching activity field, and sends clicks on the submit label and
 * back icon to onViewClicked. unbind reverses this by nulling the fields and detaching both
 * listeners, and it may run only once.
 */
package com.caldanor.vista.ah.module.main.service.exclusive;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class RatingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  private RatingActivity target;

  /**
   * Views that hold click listeners, kept so unbind can detach them.
   */
  private View tvTitleTextView;
  private View ivBackView;

  /**
   * Binds against the window's decor view, so ids are looked up across the whole activity layout.
   */
  public RatingActivity_ViewBinding(RatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RatingActivity_ViewBinding(final RatingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The submit label is both a field and a click target, so it is found once, cast, and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
    target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    tvTitleTextView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    target.fuwuRatingBar = Utils.findRequiredViewAsType(source, R.id.fuwu_rating_bar, "field 'fuwuRatingBar'", RatingBar.class);
    target.zhuanyeduRatingBar = Utils.findRequiredViewAsType(source, R.id.zhuanyedu_rating_bar, "field 'zhuanyeduRatingBar'", RatingBar.class);
    target.sheshiRatingBar = Utils.findRequiredViewAsType(source, R.id.sheshi_rating_bar, "field 'sheshiRatingBar'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The back icon has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RatingActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleText = null;
    target.edInput = null;
    target.fuwuRatingBar = null;
    target.zhuanyeduRatingBar = null;
    target.sheshiRatingBar = null;
    target.tvScore = null;
    target.tvName = null;
    target.tvCount = null;

    tvTitleTextView.setOnClickListener(null);
    tvTitleTextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
