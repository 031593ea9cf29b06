/*
 * Connects the banner ViewHolder's title and image fields to views in the item layout, looking
 * each one up by id and casting it to the declared type. unbind clears both fields and drops the
 * holder, and a second call throws IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class MainBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainBannerAdapter.ViewHolder target;

  public MainBannerAdapter$ViewHolder_ViewBinding(MainBannerAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name identifies the field in the error raised when the view is missing or
    // has the wrong type.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.image_item = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'image_item'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainBannerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.image_item = null;
  }
}
