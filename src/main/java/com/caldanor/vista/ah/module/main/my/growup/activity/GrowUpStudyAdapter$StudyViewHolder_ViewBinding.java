/*
 * Butter Knife binding for a study-list row holder: it fills the holder's five view fields from
 * the row's root view and clears them again on unbind.
 */
package com.caldanor.vista.ah.module.main.my.growup.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class GrowUpStudyAdapter$StudyViewHolder_ViewBinding implements Unbinder {
  private GrowUpStudyAdapter.StudyViewHolder target;

  /**
   * source is the row's inflated root view; each required lookup throws if its id is missing or
   * has an unexpected type.
   */
  public GrowUpStudyAdapter$StudyViewHolder_ViewBinding(GrowUpStudyAdapter.StudyViewHolder target,
      View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
    target.ll_study = Utils.findRequiredViewAsType(source, R.id.ll_study, "field 'll_study'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GrowUpStudyAdapter.StudyViewHolder target = this.target;
    // A second call throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_title = null;
    target.tv_lable = null;
    target.iv_start = null;
    target.ll_study = null;
  }
}
