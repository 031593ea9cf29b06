/*
 * Attaches the activity's six view fields by looking up each id under a root view, which defaults
 * to the window's decor view, and clears the fields again in unbind. findRequiredViewAsType fails
 * when an id is missing or holds another view type, and its message names the quoted field.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class ServiceDetailsZCFGActivity_ViewBinding implements Unbinder {
    private ServiceDetailsZCFGActivity target;

    public ServiceDetailsZCFGActivity_ViewBinding(ServiceDetailsZCFGActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceDetailsZCFGActivity_ViewBinding(ServiceDetailsZCFGActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.txt_infoname = Utils.findRequiredViewAsType(source, R.id.txt_infoname, "field 'txt_infoname'", TextView.class);
        target.txt_corgname = Utils.findRequiredViewAsType(source, R.id.txt_corgname, "field 'txt_corgname'", TextView.class);
        target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceDetailsZCFGActivity target = this.target;
        // A second unbind finds target already null and throws, so unbind can run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields are null, so code that uses them must not
        // run after unbind.
        target.tv_title = null;
        target.iv_back = null;
        target.txt_infoname = null;
        target.txt_corgname = null;
        target.txt_date = null;
        target.txt_content = null;
    }
}
