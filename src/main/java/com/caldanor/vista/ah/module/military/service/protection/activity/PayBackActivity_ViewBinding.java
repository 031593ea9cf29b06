/*
 * Connects a PayBackActivity to the views in its layout: each view is looked up by resource id and
 * assigned to the matching activity field, and clicks on the back button are routed to the
 * activity's onViewClicked. The one-argument constructor searches from the window's decor view, so
 * the activity's layout must already be installed when it runs or the lookups throw. unbind
 * reverses the work by clearing every field the constructor assigned and detaching the click
 * listener, and it may be called only once per binding.
 */
package com.caldanor.vista.ah.module.military.service.protection.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class PayBackActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it back to null, and that null is how a
     * second unbind call is detected.
     */
    private PayBackActivity target;

    /**
     * Keeps the back button view so that unbind can remove its click listener, which holds the
     * activity.
     */
    private View view7f09020d;

    public PayBackActivity_ViewBinding(PayBackActivity target) {
        // Searches the whole window hierarchy, so every id below must be present in the layout the
        // activity has already set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup uses the Required form, which throws with the quoted description if the id is
     * absent from source or if the view found is not of the requested class. A layout edit that
     * drops or retypes one of these ids therefore fails here at bind time rather than later as a
     * null field.
     */
    public PayBackActivity_ViewBinding(final PayBackActivity target, View source) {
        this.target = target;

        // A scratch local, used only for the back button, which gets a listener but no activity
        // field.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.ivStateStep1 = Utils.findRequiredViewAsType(source, R.id.iv_state_step_1, "field 'ivStateStep1'", ImageView.class);
        // Connector lines are fetched without a class, so any View subclass is accepted. Step 1
        // binds only a bottom line, step 5 only a top line, and steps 2 to 4 both; a new line for
        // any step must be bound here and also cleared in unbind.
        target.viewLineBottomStep1 = Utils.findRequiredView(source, R.id.view_line_bottom_step_1, "field 'viewLineBottomStep1'");
        target.tvTitleStep1 = Utils.findRequiredViewAsType(source, R.id.tv_title_step_1, "field 'tvTitleStep1'", TextView.class);
        target.tvContentStep1 = Utils.findRequiredViewAsType(source, R.id.tv_content_step_1, "field 'tvContentStep1'", TextView.class);
        target.viewLineTopStep2 = Utils.findRequiredView(source, R.id.view_line_top_step_2, "field 'viewLineTopStep2'");
        target.ivStateStep2 = Utils.findRequiredViewAsType(source, R.id.iv_state_step_2, "field 'ivStateStep2'", ImageView.class);
        target.viewLineBottomStep2 = Utils.findRequiredView(source, R.id.view_line_bottom_step_2, "field 'viewLineBottomStep2'");
        target.tvTitleStep2 = Utils.findRequiredViewAsType(source, R.id.tv_title_step_2, "field 'tvTitleStep2'", TextView.class);
        target.tvContentStep2 = Utils.findRequiredViewAsType(source, R.id.tv_content_step_2, "field 'tvContentStep2'", TextView.class);
        target.viewLineTopStep3 = Utils.findRequiredView(source, R.id.view_line_top_step_3, "field 'viewLineTopStep3'");
        target.ivStateStep3 = Utils.findRequiredViewAsType(source, R.id.iv_state_step_3, "field 'ivStateStep3'", ImageView.class);
        target.viewLineBottomStep3 = Utils.findRequiredView(source, R.id.view_line_bottom_step_3, "field 'viewLineBottomStep3'");
        target.tvTitleStep3 = Utils.findRequiredViewAsType(source, R.id.tv_title_step_3, "field 'tvTitleStep3'", TextView.class);
        target.tvContentStep3 = Utils.findRequiredViewAsType(source, R.id.tv_content_step_3, "field 'tvContentStep3'", TextView.class);
        target.viewLineTopStep4 = Utils.findRequiredView(source, R.id.view_line_top_step_4, "field 'viewLineTopStep4'");
        target.ivStateStep4 = Utils.findRequiredViewAsType(source, R.id.iv_state_step_4, "field 'ivStateStep4'", ImageView.class);
        target.viewLineBottomStep4 = Utils.findRequiredView(source, R.id.view_line_bottom_step_4, "field 'viewLineBottomStep4'");
        target.tvTitleStep4 = Utils.findRequiredViewAsType(source, R.id.tv_title_step_4, "field 'tvTitleStep4'", TextView.class);
        target.tvContentStep4 = Utils.findRequiredViewAsType(source, R.id.tv_content_step_4, "field 'tvContentStep4'", TextView.class);
        target.viewLineTopStep5 = Utils.findRequiredView(source, R.id.view_line_top_step_5, "field 'viewLineTopStep5'");
        target.ivStateStep5 = Utils.findRequiredViewAsType(source, R.id.iv_state_step_5, "field 'ivStateStep5'", ImageView.class);
        target.tvTitleStep5 = Utils.findRequiredViewAsType(source, R.id.tv_title_step_5, "field 'tvTitleStep5'", TextView.class);
        target.tvContentStep5 = Utils.findRequiredViewAsType(source, R.id.tv_content_step_5, "field 'tvContentStep5'", TextView.class);
        // Each lookup is independent, so the order of these assignments matters only for which
        // missing id is reported first.
        target.llContentStep1 = Utils.findRequiredViewAsType(source, R.id.ll_content_step_1, "field 'llContentStep1'", LinearLayout.class);
        target.llContentStep2 = Utils.findRequiredViewAsType(source, R.id.ll_content_step_2, "field 'llContentStep2'", LinearLayout.class);
        target.llContentStep3 = Utils.findRequiredViewAsType(source, R.id.ll_content_step_3, "field 'llContentStep3'", LinearLayout.class);
        target.llContentStep4 = Utils.findRequiredViewAsType(source, R.id.ll_content_step_4, "field 'llContentStep4'", LinearLayout.class);
        target.llContentStep5 = Utils.findRequiredViewAsType(source, R.id.ll_content_step_5, "field 'llContentStep5'", LinearLayout.class);
        target.ivStateNoStep1 = Utils.findRequiredViewAsType(source, R.id.iv_state_no_step_1, "field 'ivStateNoStep1'", ImageView.class);
        target.ivStateNoStep2 = Utils.findRequiredViewAsType(source, R.id.iv_state_no_step_2, "field 'ivStateNoStep2'", ImageView.class);
        target.ivStateNoStep3 = Utils.findRequiredViewAsType(source, R.id.iv_state_no_step_3, "field 'ivStateNoStep3'", ImageView.class);
        target.ivStateNoStep4 = Utils.findRequiredViewAsType(source, R.id.iv_state_no_step_4, "field 'ivStateNoStep4'", ImageView.class);
        target.ivStateNoStep5 = Utils.findRequiredViewAsType(source, R.id.iv_state_no_step_5, "field 'ivStateNoStep5'", ImageView.class);
        // Only steps 3 and 5 have child containers: step 3 binds three child text views and step 5
        // binds two.
        target.llChildStep3 = Utils.findRequiredViewAsType(source, R.id.ll_child_step_3, "field 'llChildStep3'", LinearLayout.class);
        target.llChildStep5 = Utils.findRequiredViewAsType(source, R.id.ll_child_step_5, "field 'llChildStep5'", LinearLayout.class);
        target.tvChildStep31 = Utils.findRequiredViewAsType(source, R.id.tv_child_step_3_1, "field 'tvChildStep31'", TextView.class);
        target.tvChildStep32 = Utils.findRequiredViewAsType(source, R.id.tv_child_step_3_2, "field 'tvChildStep32'", TextView.class);
        target.tvChildStep33 = Utils.findRequiredViewAsType(source, R.id.tv_child_step_3_3, "field 'tvChildStep33'", TextView.class);
        target.tvChildStep51 = Utils.findRequiredViewAsType(source, R.id.tv_child_step_5_1, "field 'tvChildStep51'", TextView.class);
        target.tvChildStep52 = Utils.findRequiredViewAsType(source, R.id.tv_child_step_5_2, "field 'tvChildStep52'", TextView.class);
        target.ivArrowStep1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_step_1, "field 'ivArrowStep1'", ImageView.class);
        target.ivArrowStep2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_step_2, "field 'ivArrowStep2'", ImageView.class);
        target.ivArrowStep3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_step_3, "field 'ivArrowStep3'", ImageView.class);
        target.ivArrowStep4 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_step_4, "field 'ivArrowStep4'", ImageView.class);
        target.ivArrowStep5 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_step_5, "field 'ivArrowStep5'", ImageView.class);
        // The description names the method instead of a field, so a missing back button id is
        // reported against onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09020d = view;
        // The debouncing listener ignores further clicks until its reset, posted to the main
        // thread, has run, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Uses the final target parameter, not this.target, so the listener still reaches
                // the activity after unbind clears the field; this is why unbind must also detach
                // it.
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading into a local lets the field be cleared first, while the activity's view fields
        // are still reached through the local; a second call finds null and throws instead of
        // doing nothing.
        PayBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity no longer holds its views, so any activity code that reads
        // these fields after unbind gets null.
        target.tvTitle = null;
        target.classicsFooter = null;
        target.smartRefresh = null;
        target.ivStateStep1 = null;
        target.viewLineBottomStep1 = null;
        target.tvTitleStep1 = null;
        target.tvContentStep1 = null;
        target.viewLineTopStep2 = null;
        target.ivStateStep2 = null;
        target.viewLineBottomStep2 = null;
        target.tvTitleStep2 = null;
        target.tvContentStep2 = null;
        target.viewLineTopStep3 = null;
        target.ivStateStep3 = null;
        target.viewLineBottomStep3 = null;
        target.tvTitleStep3 = null;
        target.tvContentStep3 = null;
        target.viewLineTopStep4 = null;
        target.ivStateStep4 = null;
        target.viewLineBottomStep4 = null;
        target.tvTitleStep4 = null;
        target.tvContentStep4 = null;
        target.viewLineTopStep5 = null;
        target.ivStateStep5 = null;
        target.tvTitleStep5 = null;
        target.tvContentStep5 = null;
        target.llContentStep1 = null;
        target.llContentStep2 = null;
        target.llContentStep3 = null;
        target.llContentStep4 = null;
        target.llContentStep5 = null;
        target.ivStateNoStep1 = null;
        target.ivStateNoStep2 = null;
        target.ivStateNoStep3 = null;
        target.ivStateNoStep4 = null;
        target.ivStateNoStep5 = null;
        target.llChildStep3 = null;
        target.llChildStep5 = null;
        target.tvChildStep31 = null;
        target.tvChildStep32 = null;
        target.tvChildStep33 = null;
        target.tvChildStep51 = null;
        target.tvChildStep52 = null;
        target.ivArrowStep1 = null;
        target.ivArrowStep2 = null;
        target.ivArrowStep3 = null;
        target.ivArrowStep4 = null;
        target.ivArrowStep5 = null;

        // Removing the listener drops the back button's reference to the listener, which captured
        // the activity; the stored view is then cleared as well.
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
    }
}
