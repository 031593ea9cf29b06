/*
 * Butter Knife binding that looks up six views of the font-size activity by id and assigns them to
 * its fields, then sets those fields back to null in unbind.
 */
package com.caldanor.vista.ah.module.main.my.font;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class TextSizeShowActivity_ViewBinding implements Unbinder {
  private TextSizeShowActivity target;

  public TextSizeShowActivity_ViewBinding(TextSizeShowActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TextSizeShowActivity_ViewBinding(TextSizeShowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the field.
    target.fontSliderBar = Utils.findRequiredViewAsType(source, R.id.fontSliderBar, "field 'fontSliderBar'", FontSliderBar.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent3, "field 'tvContent3'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'", ImageView.class);
  }

  @Override
  public void unbind() {
    TextSizeShowActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fontSliderBar = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.ivBack = null;
    target.ivUserhead = null;
  }
}
