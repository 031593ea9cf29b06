/*
 * Connects an InnerPartyRegulationAdapter.InnerHolder to the views of one inflated row. The
 * constructor looks up each view by id in the source view and stores it in the matching holder
 * field, and unbind releases those references again. The holder's fields are only usable after
 * this constructor has run.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class InnerPartyRegulationAdapter$InnerHolder_ViewBinding implements Unbinder {
  private InnerPartyRegulationAdapter.InnerHolder target;

  /**
   * Each lookup uses the Butter Knife helpers, which throw an exception naming the quoted field if
   * the id is missing from source or the view has the wrong type. llView is stored as a plain
   * View, so it gets no type check.
   */
  public InnerPartyRegulationAdapter$InnerHolder_ViewBinding(InnerPartyRegulationAdapter.InnerHolder target,
      View source) {
    this.target = target;

    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_icontainer, "field 'll_container'", LinearLayout.class);
    target.mFlCardFront = Utils.findRequiredViewAsType(source, R.id.ll_jingdian, "field 'mFlCardFront'", LinearLayout.class);
    target.ivMarks = Utils.findRequiredViewAsType(source, R.id.iv_marks, "field 'ivMarks'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llView = Utils.findRequiredView(source, R.id.ll_view, "field 'llView'");
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.main_fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mFlCardBack = Utils.findRequiredViewAsType(source, R.id.ll_jingdian_back, "field 'mFlCardBack'", LinearLayout.class);
    target.tvContentBack = Utils.findRequiredViewAsType(source, R.id.tv_content_back, "field 'tvContentBack'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvBackMore = Utils.findRequiredViewAsType(source, R.id.tv_back_more, "field 'tvBackMore'", TextView.class);
  }

  @Override
  public void unbind() {
    InnerPartyRegulationAdapter.InnerHolder target = this.target;
    // Clearing target first means a second unbind finds it null and throws, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.mFlCardFront = null;
    target.ivMarks = null;
    target.tvContent = null;
    target.tvName = null;
    target.llView = null;
    target.mFlContainer = null;
    target.mFlCardBack = null;
    target.tvContentBack = null;
    target.tvMore = null;
    target.tvBackMore = null;
  }
}
