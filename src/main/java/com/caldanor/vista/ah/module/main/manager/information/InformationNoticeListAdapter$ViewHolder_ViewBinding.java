/*
 * Binds and releases the views of one notice list row for InformationNoticeListAdapter.ViewHolder.
 * The constructor looks up each of the eleven views in the inflated row by id and stores it in the
 * matching holder field, and unbind later sets those fields back to null. Construction has to come
 * first, and unbind may succeed only once per instance.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class InformationNoticeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled in; unbind sets it to null, which marks this binding as
     * released.
     */
    private InformationNoticeListAdapter.ViewHolder target;

    public InformationNoticeListAdapter$ViewHolder_ViewBinding(InformationNoticeListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row layout or the view is
        // not of the requested class; the quoted field name is used in that error message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.imgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'imgs'", RecyclerView.class);
        target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        target.ll_imgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'll_imgs'", LinearLayout.class);
        target.iv_pic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'iv_pic1'", ImageView.class);
        target.iv_pic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'iv_pic2'", ImageView.class);
        target.iv_pic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'iv_pic3'", ImageView.class);
    }

    @Override
    public void unbind() {
        InformationNoticeListAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled; the local copy keeps the holder reachable for the
        // lines below.
        this.target = null;

        target.tv_title = null;
        target.tv_content = null;
        target.imgs = null;
        target.tv_source = null;
        target.tv_num = null;
        target.tv_time = null;
        target.ll_view = null;
        target.ll_imgs = null;
        target.iv_pic1 = null;
        target.iv_pic2 = null;
        target.iv_pic3 = null;
    }
}
