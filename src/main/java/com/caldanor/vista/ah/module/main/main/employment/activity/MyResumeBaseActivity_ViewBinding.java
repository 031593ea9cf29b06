/*
 * Wires the resume base screen's views into a MyResumeBaseActivity with ButterKnife helpers, and
 * sends every bound click to that activity's single onViewClicked(View) method. The constructor
 * looks up each view by id under a root view and assigns the typed views into the activity's
 * fields. It also keeps a private reference to each clickable view so that unbind() can later
 * detach that view's listener. Construction must happen once the activity's views exist. unbind()
 * may run only once; a second call throws IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.CircleImageView;

public class MyResumeBaseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which treats the null as its already-unbound flag.
     */
    private MyResumeBaseActivity target;

    /**
     * Each View field like this one keeps a clicked view only so unbind() can remove the listener
     * it was given. Views that are only displayed, such as tvName, have no such field.
     */
    private View viewTvTitleText;

    private View viewIvHeader;

    private View viewIvBack;

    private View viewLlName;

    private View viewLlSex;

    private View viewLlWorkDay;

    private View viewLlBirthday;

    private View viewLlPhone;

    private View viewLlEmail;

    private View viewLlMarriage;

    private View viewLlZhengzhi;

    private View viewLlHaiwai;

    private View viewLlMyself;

    /**
     * This field and the next belong to views looked up by literal numeric id values instead of
     * R.id names. Like the rest they are required, so the layout must contain views with exactly
     * these ids.
     */
    private View view2131297141;

    private View view2131297070;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window. Calling this before the content view is set makes the first required lookup throw.
     */
    public MyResumeBaseActivity_ViewBinding(MyResumeBaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view. The first missing or wrongly typed view stops binding
     * with an exception, and every field after it stays unassigned.
     */
    public MyResumeBaseActivity_ViewBinding(final MyResumeBaseActivity target, View source) {
        this.target = target;

        // Reused holder for each clickable view between its lookup, its cast and its listener
        // registration.
        View view;
        // findRequiredViewAsType throws, with the quoted description in its message, when the id
        // is absent or the view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tvTitleText is both a field and a click source. It is found once, cast for the field,
        // and its raw view is kept for unbind().
        view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
        target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        viewTvTitleText = view;
        // DebouncingOnClickListener drops a second click that arrives before clicks are re-enabled
        // on the main thread, so a fast double tap reaches onViewClicked once. Every source shares
        // that handler, so it must tell views apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
        // ivHeader is cast to the project's CircleImageView, so the layout must declare that type
        // at iv_header or the cast throws.
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
        viewIvHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only fields, including tvThisCity and tvLocation: they get no listener here and
        // are not touched again until unbind().
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvWorkDay = Utils.findRequiredViewAsType(source, R.id.tv_work_day, "field 'tvWorkDay'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvThisCity = Utils.findRequiredViewAsType(source, R.id.tv_this_city, "field 'tvThisCity'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
        target.tvZhengzhi = Utils.findRequiredViewAsType(source, R.id.tv_zhengzhi, "field 'tvZhengzhi'", TextView.class);
        target.tvHaiwai = Utils.findRequiredViewAsType(source, R.id.tv_haiwai, "field 'tvHaiwai'", TextView.class);
        target.tvMyself = Utils.findRequiredViewAsType(source, R.id.tv_myself, "field 'tvMyself'", TextView.class);
        // From here on the views are click targets only. The activity gets no field for them, only
        // the shared onViewClicked call.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
        viewLlName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
        viewLlSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_work_day, "method 'onViewClicked'");
        viewLlWorkDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
        viewLlBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
        viewLlPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_email, "method 'onViewClicked'");
        viewLlEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_marriage, "method 'onViewClicked'");
        viewLlMarriage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zhengzhi, "method 'onViewClicked'");
        viewLlZhengzhi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_haiwai, "method 'onViewClicked'");
        viewLlHaiwai = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_myself, "method 'onViewClicked'");
        viewLlMyself = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up by the numeric literal rather than a name in R.id. The description string
        // names only the click method because there is no field.
        view = Utils.findRequiredView(source, 2131297141, "method 'onViewClicked'");
        view2131297141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297070, "method 'onViewClicked'");
        view2131297070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the activity's fields first, then detaches the listeners. The local copy of target
     * lets the fields be nulled after this.target is reset.
     */
    @Override
    public void unbind() {
        MyResumeBaseActivity target = this.target;
        // A second unbind() finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are nulled the activity no longer holds its views, and any later code in the
        // activity that reads these fields sees null.
        target.tvTitle = null;
        target.tvTitleText = null;
        target.ivHeader = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.tvWorkDay = null;
        target.tvPhone = null;
        target.tvThisCity = null;
        target.tvLocation = null;
        target.tvEmail = null;
        target.tvMarriage = null;
        target.tvZhengzhi = null;
        target.tvHaiwai = null;
        target.tvMyself = null;

        // Removing each listener ends the reference from the view back to the activity that the
        // anonymous listener holds. The stored view reference is then dropped.
        viewTvTitleText.setOnClickListener(null);
        viewTvTitleText = null;
        viewIvHeader.setOnClickListener(null);
        viewIvHeader = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlName.setOnClickListener(null);
        viewLlName = null;
        viewLlSex.setOnClickListener(null);
        viewLlSex = null;
        viewLlWorkDay.setOnClickListener(null);
        viewLlWorkDay = null;
        viewLlBirthday.setOnClickListener(null);
        viewLlBirthday = null;
        viewLlPhone.setOnClickListener(null);
        viewLlPhone = null;
        viewLlEmail.setOnClickListener(null);
        viewLlEmail = null;
        viewLlMarriage.setOnClickListener(null);
        viewLlMarriage = null;
        viewLlZhengzhi.setOnClickListener(null);
        viewLlZhengzhi = null;
        viewLlHaiwai.setOnClickListener(null);
        viewLlHaiwai = null;
        viewLlMyself.setOnClickListener(null);
        viewLlMyself = null;
        view2131297141.setOnClickListener(null);
        view2131297141 = null;
        view2131297070.setOnClickListener(null);
        view2131297070 = null;
    }
}
