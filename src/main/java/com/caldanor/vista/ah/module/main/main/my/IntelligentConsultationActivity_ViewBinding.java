/*
 * Binds the activity's seven view fields by finding each id under a root view and casting it to
 * the field's type; Utils.findRequiredViewAsType fails if a required view is missing. unbind
 * clears those fields and the stored target, so the views are no longer referenced after release.
 */
package com.caldanor.vista.ah.module.main.main.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class IntelligentConsultationActivity_ViewBinding implements Unbinder {
  private IntelligentConsultationActivity target;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole window.
   */
  public IntelligentConsultationActivity_ViewBinding(IntelligentConsultationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentConsultationActivity_ViewBinding(IntelligentConsultationActivity target,
      View source) {
    this.target = target;

    target.recyclerView_ask = Utils.findRequiredViewAsType(source, R.id.recyclerView_ask, "field 'recyclerView_ask'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
  }

  @Override
  public void unbind() {
    IntelligentConsultationActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_ask = null;
    target.et_content = null;
    target.send = null;
    target.lin = null;
    target.tv_title = null;
    target.iv_back = null;
    target.scroll_view = null;
  }
}
