/*
 * Connects QuestionnaireActivity to its layout: the constructor finds each required view by id,
 * casts it and stores it in the activity's field. For submit, feedback record and back it installs
 * debouncing click listeners that all call onViewClicked. The three click views are kept so unbind
 * can detach their listeners, and unbind clears the activity's view fields and those listeners
 * once per binding.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class QuestionnaireActivity_ViewBinding implements Unbinder {
  private QuestionnaireActivity target;

  private View tvSubmitClick;
  private View txtFeedbackRecordClick;
  private View ivBackClick;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionnaireActivity_ViewBinding(final QuestionnaireActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    // Submit is looked up once and serves as both a field and a click source; the description
    // string names both for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_feedbackrecord, "field 'txt_feedbackrecord' and method 'onViewClicked'");
    target.txt_feedbackrecord = Utils.castView(view, R.id.txt_feedbackrecord, "field 'txt_feedbackrecord'", TextView.class);
    txtFeedbackRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    // Back has no field; only its click is bound, through the saved view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionnaireActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edInput = null;
    target.tvSubmit = null;
    target.recyclerView = null;
    target.mainPage = null;
    target.tvCount = null;
    target.txt_feedbackrecord = null;
    target.txt1 = null;
    target.txt2 = null;

    // Detaching each listener stops clicks from reaching the activity after its fields are
    // cleared.
    tvSubmitClick.setOnClickListener(null);
    tvSubmitClick = null;
    txtFeedbackRecordClick.setOnClickListener(null);
    txtFeedbackRecordClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
