/*
 * ButterKnife binding for MilitaryUniversityAdapter's empty-state holder. The constructor looks up
 * the image and text views in the inflated view and stores them in the holder's fields. unbind
 * clears the fields and may run only once.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MilitaryUniversityAdapter$EmptyView_ViewBinding implements Unbinder {
  private MilitaryUniversityAdapter.EmptyView target;

  public MilitaryUniversityAdapter$EmptyView_ViewBinding(MilitaryUniversityAdapter.EmptyView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted field name appears in the message.
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
  }

  @Override
  public void unbind() {
    MilitaryUniversityAdapter.EmptyView target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_message = null;
    target.tv_message = null;
  }
}
