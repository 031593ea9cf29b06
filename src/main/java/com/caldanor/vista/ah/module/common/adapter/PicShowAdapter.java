/*
 * Shows picked images in a grid-style list. An item whose position is -1 is drawn as the
 * add-picture tile. Any other item shows its own image and a remove button.
 */
package com.caldanor.vista.ah.module.common.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PicShowAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public PicShowAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // A position of -1 marks the placeholder tile. It loads a local drawable instead of a file
        // path and hides the remove icon.
        if (item.getPosition() != -1) {
            Glide.with(mContext).load(item.getPath()).into((ImageView) helper.getView(R.id.iv_add_pic));
            helper.setVisible(R.id.iv_remove, true);
        } else {
            Glide.with(mContext).load(R.drawable.icon_add_pic_2).into((ImageView) helper.getView(R.id.iv_add_pic));
            helper.setVisible(R.id.iv_remove, false);
        }
        // The remove click is registered for every row, including the add tile where the icon is
        // hidden. Clicks reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_remove);
    }
}
