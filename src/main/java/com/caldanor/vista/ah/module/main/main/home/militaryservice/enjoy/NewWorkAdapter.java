/*
 * Renders one art-show entry per row with BaseQuickAdapter: title, organisation name with a
 * fallback, an optional cover image, a pinned marker, a date and margins that alternate by
 * position. Because rows are recycled, each branch sets both the visible and the hidden state, so
 * a reused row does not keep the last item's image or height.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class NewWorkAdapter extends BaseQuickAdapter<NewWorksBean.DataBean.ListBean, BaseViewHolder> {
    private RequestManager glide;

    public NewWorkAdapter(int layoutResId, List<NewWorksBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewWorksBean.DataBean.ListBean listBean) {
        helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(String.valueOf(listBean.getTitle())));
        String organName = listBean.getOrganName();
        // An empty organisation name, or one equal to the compared literal, is replaced by the
        // fixed default label.
        helper.setText(R.id.tv_organ_name, !TextUtils.isEmpty(organName) && !"中华人民共和国".equals(organName) ? organName : "退役军人事务部");

        QMUIRadiusImageView iv_img = helper.getView(R.id.iv_img);
        // With no cover picture the image is hidden and the row gets a fixed height of 220 pixels.
        if (TextUtil.isEmpty(listBean.getCoverPictures())) {
            ViewGroup.LayoutParams layoutParams = helper.getView(R.id.item_thematic).getLayoutParams();
            helper.getView(R.id.iv_img).setVisibility(View.GONE);
            layoutParams.height = 220;
            helper.getView(R.id.item_thematic).setLayoutParams(layoutParams);
        } else {
            helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);
            // WRAP_CONTENT is restored here because a recycled row may still carry the fixed
            // height set above.
            helper.getView(R.id.item_thematic).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Cover pictures are comma-separated and only the first is loaded, with a default
            // drawable as placeholder.
            String[] imageStr = listBean.getCoverPictures().split(",");
            GlideShowUtils.GlidePictureUniversity(Glide.with(mContext), imageStr[0], (ImageView) helper.getView(R.id.iv_img), R.drawable.banner_default, true);
        }

        // In BaseQuickAdapter, setGone with true makes the view visible, so only an overheadFlag
        // of 1 shows the pinned marker.
        if (listBean.getOverheadFlag() == 1) {
            helper.setGone(R.id.iv_zhiding, true);
        } else {
            helper.setGone(R.id.iv_zhiding, false);
        }


        // Only the first ten characters of publishTime are shown, so the value must be at least
        // that long or substring throws.
        helper.setText(R.id.tv_time, listBean.getPublishTime().substring(0, 10));

        LinearLayout itemThematic = helper.getView(R.id.item_thematic);
        // The cast requires item_thematic's parent to be a LinearLayout.
        LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) itemThematic.getLayoutParams();
        // Odd and even positions get mirrored margins: position 0 gets left 30 and right 15, and
        // position 1 gets left 15 and right 30.
        if (helper.getAdapterPosition() % 2 == 1) {
            videoParams.setMargins(15, 0, 30, 0);
        } else {
            videoParams.setMargins(30, 0, 15, 0);
        }
        itemThematic.setLayoutParams(videoParams);
    }
}
