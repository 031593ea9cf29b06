/*
 * Ties the five fields of MainNewsAdapter.ViewHolderVideo to views in an inflated video row and
 * releases them later. The constructor runs when the holder calls ButterKnife.bind and looks each
 * field up by its id in the source view. unbind nulls the target first and then each field, and it
 * may run only once.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.CornerImageView;

public class MainNewsAdapter$ViewHolderVideo_ViewBinding implements Unbinder {
  private MainNewsAdapter.ViewHolderVideo target;

  public MainNewsAdapter$ViewHolderVideo_ViewBinding(MainNewsAdapter.ViewHolderVideo target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view found has
    // another class, so the layout must hold all five ids with these types; the quoted text names
    // the field in that error.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", CornerImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_organ_name = Utils.findRequiredViewAsType(source, R.id.tv_organ_name, "field 'tv_organ_name'", TextView.class);
    target.tv_visit = Utils.findRequiredViewAsType(source, R.id.tv_visit, "field 'tv_visit'", TextView.class);
  }

  @Override
  public void unbind() {
    MainNewsAdapter.ViewHolderVideo target = this.target;
    // Taking target into a local and nulling the field first makes any repeat call fail here
    // before it touches the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.iv_play = null;
    target.tv_title = null;
    target.tv_organ_name = null;
    target.tv_visit = null;
  }
}
