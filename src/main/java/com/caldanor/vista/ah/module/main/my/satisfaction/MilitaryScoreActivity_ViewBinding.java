/*
 * Binds MilitaryScoreActivity's views with Butter Knife. It looks up the title text, the page
 * counter text and the pager, and wires the back image's clicks to onViewClicked through a
 * debouncing listener. Unlike the other three views, the back image is not stored in a field on
 * the activity; the binding keeps it itself so unbind can detach the listener. unbind clears the
 * three fields and the listener, and throws if called a second time.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.ScrollViewPage;

public class MilitaryScoreActivity_ViewBinding implements Unbinder {
  private MilitaryScoreActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View view2131296781;

  public MilitaryScoreActivity_ViewBinding(MilitaryScoreActivity target) {
    // With no explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MilitaryScoreActivity_ViewBinding(final MilitaryScoreActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup fails with an error naming the field if the id is absent or the view has
    // another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMilitaryScore = Utils.findRequiredViewAsType(source, R.id.tv_military_score, "field 'mTvMilitaryScore'", TextView.class);
    target.mSvpViewpage = Utils.findRequiredViewAsType(source, R.id.svp_viewpage, "field 'mSvpViewpage'", ScrollViewPage.class);
    // Only the listener needs this view, so it is fetched untyped.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MilitaryScoreActivity target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMilitaryScore = null;
    target.mSvpViewpage = null;

    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
