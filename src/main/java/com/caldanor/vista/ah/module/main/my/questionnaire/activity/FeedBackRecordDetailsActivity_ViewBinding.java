/*
 * Binds every view field of FeedBackRecordDetailsActivity from its layout by id and releases them
 * on unbind. These include the three submitted-image slots, the three reply-image slots, the two
 * image rows and the two reply-status labels.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class FeedBackRecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private FeedBackRecordDetailsActivity target;

  public FeedBackRecordDetailsActivity_ViewBinding(FeedBackRecordDetailsActivity target) {
    // Searches the window decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackRecordDetailsActivity_ViewBinding(FeedBackRecordDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup is required and type-checked: a missing id or a view of another class fails
    // immediately with an error naming the field, so layout ids and fields have to be changed
    // together.
    target.txt_feedbacktime = Utils.findRequiredViewAsType(source, R.id.txt_feedbacktime, "field 'txt_feedbacktime'", TextView.class);
    target.txt_reply_time = Utils.findRequiredViewAsType(source, R.id.txt_reply_time, "field 'txt_reply_time'", TextView.class);
    target.txt_feedbackcontent = Utils.findRequiredViewAsType(source, R.id.txt_feedbackcontent, "field 'txt_feedbackcontent'", TextView.class);
    target.txt_reply_content = Utils.findRequiredViewAsType(source, R.id.txt_reply_content, "field 'txt_reply_content'", TextView.class);
    target.iv_feedback01 = Utils.findRequiredViewAsType(source, R.id.iv_feedback01, "field 'iv_feedback01'", ImageView.class);
    target.iv_feedback02 = Utils.findRequiredViewAsType(source, R.id.iv_feedback02, "field 'iv_feedback02'", ImageView.class);
    target.iv_feedback03 = Utils.findRequiredViewAsType(source, R.id.iv_feedback03, "field 'iv_feedback03'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The two image rows are bound as LinearLayout, matching the field types whose visibility the
    // activity toggles.
    target.lin_image = Utils.findRequiredViewAsType(source, R.id.lin_image, "field 'lin_image'", LinearLayout.class);
    // Both reply-status labels must exist in the layout, since the activity shows one and hides
    // the other.
    target.txt_isflag_false = Utils.findRequiredViewAsType(source, R.id.txt_isflag_false, "field 'txt_isflag_false'", TextView.class);
    target.txt_isflag_true = Utils.findRequiredViewAsType(source, R.id.txt_isflag_true, "field 'txt_isflag_true'", TextView.class);
    target.lin_image_reply = Utils.findRequiredViewAsType(source, R.id.lin_image_reply, "field 'lin_image_reply'", LinearLayout.class);
    target.iv_reply01 = Utils.findRequiredViewAsType(source, R.id.iv_reply01, "field 'iv_reply01'", ImageView.class);
    target.iv_reply02 = Utils.findRequiredViewAsType(source, R.id.iv_reply02, "field 'iv_reply02'", ImageView.class);
    target.iv_reply03 = Utils.findRequiredViewAsType(source, R.id.iv_reply03, "field 'iv_reply03'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedBackRecordDetailsActivity target = this.target;
    // Unbinding twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added to one list needs adding
    // to the other.
    target.txt_feedbacktime = null;
    target.txt_reply_time = null;
    target.txt_feedbackcontent = null;
    target.txt_reply_content = null;
    target.iv_feedback01 = null;
    target.iv_feedback02 = null;
    target.iv_feedback03 = null;
    target.tv_title = null;
    target.iv_back = null;
    target.lin_image = null;
    target.txt_isflag_false = null;
    target.txt_isflag_true = null;
    target.lin_image_reply = null;
    target.iv_reply01 = null;
    target.iv_reply02 = null;
    target.iv_reply03 = null;
  }
}
