/*
 * Connects SubordinateOrganizationActivity's annotated fields to views in its layout and its back
 * button to onViewClicked, and undoes both on unbind. The one-argument constructor looks views up
 * under the window's decor view, while the two-argument one accepts any root. unbind nulls the
 * stored target first, so calling it a second time throws IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class SubordinateOrganizationActivity_ViewBinding implements Unbinder {
  private SubordinateOrganizationActivity target;

  private View ivBackView;

  @UiThread
  public SubordinateOrganizationActivity_ViewBinding(
      SubordinateOrganizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubordinateOrganizationActivity_ViewBinding(
      final SubordinateOrganizationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist and the view to have the field's type; the quoted text
    // names the field in the failure message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSuborganTitle = Utils.findRequiredViewAsType(source, R.id.tv_suborgan_title, "field 'mTvSuborganTitle'", TextView.class);
    target.mTvSuborganScore = Utils.findRequiredViewAsType(source, R.id.tv_suborgan_score, "field 'mTvSuborganScore'", TextView.class);
    target.mTvSuborganNum = Utils.findRequiredViewAsType(source, R.id.tv_suborgan_num, "field 'mTvSuborganNum'", TextView.class);
    target.mTvSuborganOrgannum = Utils.findRequiredViewAsType(source, R.id.tv_suborgan_organnum, "field 'mTvSuborganOrgannum'", TextView.class);
    target.mRvSuborganList = Utils.findRequiredViewAsType(source, R.id.rv_suborgan_list, "field 'mRvSuborganList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubordinateOrganizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSuborganTitle = null;
    target.mTvSuborganScore = null;
    target.mTvSuborganNum = null;
    target.mTvSuborganOrgannum = null;
    target.mRvSuborganList = null;

    // The click listener is removed so the back button no longer holds the activity through it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
