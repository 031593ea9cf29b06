/*
 * Binds UserScoreActivity's view fields to the views with the matching ids under a root view. It
 * also routes clicks on the two header layouts and the back button to onViewClicked. Each lookup
 * throws with the field's name if the id is absent or the view has the wrong type. unbind reverses
 * this once: it clears the fields and listeners, and any later call throws.
 */
package com.caldanor.vista.ah.module.main.my.score.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class UserScoreActivity_ViewBinding implements Unbinder {
  private UserScoreActivity target;

  private View llScoreRuleView;
  private View llScoreInfoView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so it must run after the activity has set its
   * content layout.
   */
  public UserScoreActivity_ViewBinding(UserScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserScoreActivity_ViewBinding(final UserScoreActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup; the references kept in llScoreRuleView,
    // llScoreInfoView and ivBackView let unbind remove those listeners.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvScoreRule = Utils.findRequiredViewAsType(source, R.id.tv_score_rule, "field 'tvScoreRule'", TextView.class);
    target.viewScoreRule = Utils.findRequiredView(source, R.id.view_score_rule, "field 'viewScoreRule'");
    view = Utils.findRequiredView(source, R.id.ll_score_rule, "field 'llScoreRule' and method 'onViewClicked'");
    target.llScoreRule = Utils.castView(view, R.id.ll_score_rule, "field 'llScoreRule'", LinearLayout.class);
    llScoreRuleView = view;
    // The debouncing listener filters rapid repeated clicks before passing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_score_info, "field 'tvScoreInfo'", TextView.class);
    target.viewScoreInfo = Utils.findRequiredView(source, R.id.view_score_info, "field 'viewScoreInfo'");
    view = Utils.findRequiredView(source, R.id.ll_score_info, "field 'llScoreInfo' and method 'onViewClicked'");
    target.llScoreInfo = Utils.castView(view, R.id.ll_score_info, "field 'llScoreInfo'", LinearLayout.class);
    llScoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    // iv_back has no field in the activity; only its click listener is bound.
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
    UserScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above instead of
    // touching the activity again.
    this.target = null;

    target.tv_title = null;
    target.viewPager = null;
    target.tvScoreRule = null;
    target.viewScoreRule = null;
    target.llScoreRule = null;
    target.tvScoreInfo = null;
    target.viewScoreInfo = null;
    target.llScoreInfo = null;
    target.tv_score = null;

    llScoreRuleView.setOnClickListener(null);
    llScoreRuleView = null;
    llScoreInfoView.setOnClickListener(null);
    llScoreInfoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
