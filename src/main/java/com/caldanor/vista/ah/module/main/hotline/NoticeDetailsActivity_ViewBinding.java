/*
 * Looks up the five views NoticeDetailsActivity uses by id and stores them in its fields. On
 * unbind it nulls all five, so the activity holds no view references afterwards.
 */
package com.caldanor.vista.ah.module.main.hotline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class NoticeDetailsActivity_ViewBinding implements Unbinder {
    private NoticeDetailsActivity target;

    public NoticeDetailsActivity_ViewBinding(NoticeDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content layout must
        // be set before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeDetailsActivity_ViewBinding(NoticeDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the named
        // class, and the quoted field name appears in that error.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.txt_source = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txt_source'", TextView.class);
        target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    }

    @Override
    public void unbind() {
        NoticeDetailsActivity target = this.target;
        // Because target is cleared before the fields, any later unbind call fails here instead of
        // nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.txt_title = null;
        target.txt_source = null;
        target.txt_date = null;
        target.txt_content = null;
    }
}
