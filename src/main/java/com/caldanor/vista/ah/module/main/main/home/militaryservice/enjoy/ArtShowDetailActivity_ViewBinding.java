/*
 * Fills each of ArtShowDetailActivity's seven bound view fields by looking up its id in a source
 * view and casting it to the field's type. unbind clears the reference to the activity, then sets
 * the same seven fields back to null. A second unbind fails because the reference is already
 * cleared.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class ArtShowDetailActivity_ViewBinding implements Unbinder {
    private ArtShowDetailActivity target;

    public ArtShowDetailActivity_ViewBinding(ArtShowDetailActivity target) {
        // With no source given, ids are looked up across the whole window through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ArtShowDetailActivity_ViewBinding(ArtShowDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superPlayer, "field 'superVodPlayerView'", SuperPlayerView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
        target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ArtShowDetailActivity target = this.target;
        // Clearing target before nulling the fields makes any later unbind call throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.superVodPlayerView = null;
        target.ivImg = null;
        target.tvZanCount = null;
        target.tvZan = null;
        target.mTitle = null;
    }
}
