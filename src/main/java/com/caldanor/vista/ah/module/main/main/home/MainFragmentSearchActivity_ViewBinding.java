/*
 * Connects MainFragmentSearchActivity's view fields to the views in its layout, following
 * ButterKnife's generated binding pattern. The constructor looks up eight views by id under a root
 * view and stores them in the activity's fields, and Utils.findRequiredViewAsType throws if a view
 * is missing or has the wrong type. unbind clears the same eight fields and may be called only
 * once.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.yang.flowlayoutlibrary.FlowLayout;

public class MainFragmentSearchActivity_ViewBinding implements Unbinder {
    private MainFragmentSearchActivity target;

    public MainFragmentSearchActivity_ViewBinding(MainFragmentSearchActivity target) {
        // The single-argument form searches the whole window by using its decor view as the root,
        // so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MainFragmentSearchActivity_ViewBinding(MainFragmentSearchActivity target, View source) {
        this.target = target;

        target.flKeyword = Utils.findRequiredViewAsType(source, R.id.fl_keyword, "field 'flKeyword'", FlowLayout.class);
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tableLayout'", EnhanceTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
        target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
        target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
        target.txt_history = Utils.findRequiredViewAsType(source, R.id.txt_history, "field 'txt_history'", TextView.class);
        target.txt_del_history = Utils.findRequiredViewAsType(source, R.id.txt_del_history, "field 'txt_del_history'", TextView.class);
    }

    @Override
    public void unbind() {
        MainFragmentSearchActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flKeyword = null;
        target.tableLayout = null;
        target.viewPager = null;
        target.image_back = null;
        target.ed_search = null;
        target.btn_search = null;
        target.txt_history = null;
        target.txt_del_history = null;
    }
}
