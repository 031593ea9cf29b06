/*
 * Binds each learning record to a row: the title, read time and label text, an image loaded with
 * Glide, and a play icon shown only for video records. Taps on the image and the play icon are
 * reported to the activity as child clicks.
 */
package com.caldanor.vista.ah.module.main.my.record;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

public class LearningRecordAdapter extends BaseQuickAdapter<LearnRecordBean, BaseViewHolder> {
    public LearningRecordAdapter( int layoutResId, List<LearnRecordBean> data ) {
        // The row layout is always adapter_learn_record_item; the layoutResId argument is not
        // passed on.
        super( R.layout.adapter_learn_record_item, data );

    }

    @Override
    protected void convert(BaseViewHolder helper, LearnRecordBean item) {
        helper.setText( R.id.tv_type_2_info, item.getTitle() )
                .setText( R.id.tv_read_time, item.getReadTime() )
                .setText( R.id.tv_type, item.getLable() )
                .addOnClickListener( R.id.iv_type_2 )
                .addOnClickListener( R.id.iv_start );

        //判断是否为视频
        if (item.getType().equals( "video" )) {
            helper.getView( R.id.iv_start ).setVisibility( View.VISIBLE );
        } else {
            // Both branches set visibility because rows are recycled. GONE instead of INVISIBLE
            // leaves no space for the icon on non-video rows, and getType() must be non-null for
            // the check above.
            helper.getView( R.id.iv_start ).setVisibility( View.GONE );
        }

        Glide.with( mContext )
                .load( item.getImgUrl() )
                .into( (ImageView) helper.getView( R.id.iv_type_2 ) );
    }
}
