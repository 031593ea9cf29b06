/*
 * ButterKnife binding for MilitaryUniversityAdapter's row holder. The constructor resolves five
 * views by id from the row view into the holder's fields. unbind nulls both the stored target and
 * those fields, so the holder no longer references the views.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MilitaryUniversityAdapter$ItemView_ViewBinding implements Unbinder {
  private MilitaryUniversityAdapter.ItemView target;

  public MilitaryUniversityAdapter$ItemView_ViewBinding(MilitaryUniversityAdapter.ItemView target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the row layout lacks that id
    // or the view has another type. The layout and the holder's fields must therefore stay in
    // sync.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    target.tv_browse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tv_browse'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MilitaryUniversityAdapter.ItemView target = this.target;
    // Unbinding twice fails fast, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_title = null;
    target.tv_lable = null;
    target.tv_browse = null;
    target.ll_item = null;
  }
}
