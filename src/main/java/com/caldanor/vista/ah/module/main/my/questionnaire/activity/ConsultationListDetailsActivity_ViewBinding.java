/*
 * Fills ConsultationListDetailsActivity's fourteen view fields by id, from the window's decor view
 * or from a given root. Each field gets the view found under its own id, cast to the declared
 * type. findRequiredViewAsType fails as soon as a view is absent or has another type, so the
 * layout must contain all fourteen ids. unbind clears the target reference and sets every field
 * back to null.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class ConsultationListDetailsActivity_ViewBinding implements Unbinder {
  private ConsultationListDetailsActivity target;

  public ConsultationListDetailsActivity_ViewBinding(ConsultationListDetailsActivity target) {
    // The one-argument form searches the activity's decor view, so the layout must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationListDetailsActivity_ViewBinding(ConsultationListDetailsActivity target,
      View source) {
    this.target = target;

    // The quoted string names the field in the exception raised when a lookup finds no view or one
    // of the wrong class.
    target.txt_feedbacktime = Utils.findRequiredViewAsType(source, R.id.txt_feedbacktime, "field 'txt_feedbacktime'", TextView.class);
    target.txt_reply_time = Utils.findRequiredViewAsType(source, R.id.txt_reply_time, "field 'txt_reply_time'", TextView.class);
    target.txt_feedbackcontent = Utils.findRequiredViewAsType(source, R.id.txt_feedbackcontent, "field 'txt_feedbackcontent'", TextView.class);
    target.txt_reply_content = Utils.findRequiredViewAsType(source, R.id.txt_reply_content, "field 'txt_reply_content'", TextView.class);
    target.iv_feedback01 = Utils.findRequiredViewAsType(source, R.id.iv_feedback01, "field 'iv_feedback01'", ImageView.class);
    target.iv_feedback02 = Utils.findRequiredViewAsType(source, R.id.iv_feedback02, "field 'iv_feedback02'", ImageView.class);
    target.iv_feedback03 = Utils.findRequiredViewAsType(source, R.id.iv_feedback03, "field 'iv_feedback03'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.lin_image = Utils.findRequiredViewAsType(source, R.id.lin_image, "field 'lin_image'", LinearLayout.class);
    target.txt_isflag_false = Utils.findRequiredViewAsType(source, R.id.txt_isflag_false, "field 'txt_isflag_false'", TextView.class);
    target.txt_isflag_true = Utils.findRequiredViewAsType(source, R.id.txt_isflag_true, "field 'txt_isflag_true'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsultationListDetailsActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its code must not use them once unbind
    // has run.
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
    target.txt1 = null;
    target.txt2 = null;
  }
}
