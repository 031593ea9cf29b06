/*
 * Shows notice items in a RecyclerView, giving each row a title, formatted creation time, read
 * count, organisation name and up to three thumbnails taken from a comma-separated URL string. The
 * constructor works out one square thumbnail size from the window width, and onBindViewHolder
 * applies it to each shown image while setViewVisibity decides how many of the three image views
 * appear. The list passed in is kept as the same object, so the caller must notify the adapter
 * after changing it. Row taps are passed on as the bound position to the optional NoticeItemClick
 * callback.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

import java.util.List;

public class InformationNoticeListAdapter extends RecyclerView.Adapter<InformationNoticeListAdapter.ViewHolder> {
    private RequestManager glide;
    private Context context;
    private List<InformationNoticeBean.DataBean.ListBean> data;
    private String type;
    /**
     * Optional; when it is null, row taps do nothing.
     */
    private NoticeItemClick mNoticeItemClick;
    private float itemWidth, marginRight;


    public InformationNoticeListAdapter(Context context, String type, RequestManager requestManager, List<InformationNoticeBean.DataBean.ListBean> listData, NoticeItemClick mNoticeItemClick) {
        this.context = context;
        this.glide = requestManager;
        this.type = type;
        this.data = listData;
        this.mNoticeItemClick = mNoticeItemClick;
        // 一行最多三张图片，按屏幕宽度均分
        this.itemWidth = (ScreenUtils.getWindowWH((BaseActivity) context)[0] - ScreenUtils.dip2px(context, 15)) / 3;
        // Gap after each thumbnail, subtracted from the slot width so each image is a square of
        // side itemWidth - marginRight, e.g. 345 - 18 = 327 px when dip2px(6) gives 18.
        this.marginRight = ScreenUtils.dip2px(context, 6);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_information_notice_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final InformationNoticeBean.DataBean.ListBean bean = data.get(position);
        holder.tv_title.setText(bean.getTitle());
        String time = bean.getCreateTime();
        holder.tv_time.setText(Utils.getTime(time));
        // The read count is inserted through %s, so a null count prints as the text null.
        holder.tv_num.setText(String.format("%s人浏览", bean.getReadCount()));
        // Holders are recycled, so the image strip is hidden explicitly when a notice has no URLs
        // instead of keeping whatever the previous row set.
        if (TextUtil.isEmpty(bean.getImgUrls())) {
            holder.ll_imgs.setVisibility(View.GONE);
        } else {
            holder.ll_imgs.setVisibility(View.VISIBLE);
            // One LayoutParams object, taken from iv_pic1, is sized once and then assigned to
            // every shown image view; the cast below requires that view's parent to be a
            // LinearLayout.
            ViewGroup.LayoutParams p = holder.iv_pic1.getLayoutParams();
            p.width = (int) (itemWidth - marginRight);
            p.height = (int) (itemWidth - marginRight);
            ((LinearLayout.LayoutParams) p).rightMargin = (int) marginRight;
            final String urls = bean.getImgUrls();
            // String.split drops trailing empty parts, so "a,b," gives two URLs; a string with
            // more than three URLs still shows only the first three.
            String[] ss = urls.split(",");
            // Each branch calls setViewVisibity first, so image views left visible by a recycled
            // holder are hidden when fewer URLs are present.
            if (ss.length >= 3) {
                setViewVisibity(holder, View.VISIBLE, View.VISIBLE);
                holder.iv_pic1.setLayoutParams(p);
                holder.iv_pic2.setLayoutParams(p);
                holder.iv_pic3.setLayoutParams(p);
                GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(ss[0]), holder.iv_pic1, R.drawable.news_single_default, true);
                GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(ss[1]), holder.iv_pic2, R.drawable.news_single_default, true);
                GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(ss[2]), holder.iv_pic3, R.drawable.news_single_default, true);
            } else if (ss.length == 2) {
                setViewVisibity(holder, View.VISIBLE, View.GONE);
                holder.iv_pic1.setLayoutParams(p);
                holder.iv_pic2.setLayoutParams(p);
                GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(ss[0]), holder.iv_pic1, R.drawable.news_single_default, true);
                GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(ss[1]), holder.iv_pic2, R.drawable.news_single_default, true);
            } else if (ss.length == 1) {
                setViewVisibity(holder, View.GONE, View.GONE);
                holder.iv_pic1.setLayoutParams(p);
                GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(ss[0]), holder.iv_pic1, R.drawable.news_single_default, true);
            }
        }
        holder.tv_source.setText(bean.getOrganName());
        // Captures the position this row was bound at and hands it to the callback when the row is
        // tapped.
        holder.ll_view.setOnClickListener(v -> {
            if (mNoticeItemClick != null) {
                mNoticeItemClick.itemClick(position);
            }
        });

    }

    public interface NoticeItemClick {
        void itemClick(int position);
    }

    /**
     * iv_pic1 is made visible in every call; the other two take the values passed in, e.g.
     * VISIBLE, GONE for two URLs.
     */
    private void setViewVisibity(ViewHolder holder, int pic2Visibility, int pic3Visibility) {
        holder.iv_pic1.setVisibility(View.VISIBLE);
        holder.iv_pic2.setVisibility(pic2Visibility);
        holder.iv_pic3.setVisibility(pic3Visibility);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.imgs)
        RecyclerView imgs;
        @BindView(R.id.tv_source)
        TextView tv_source;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.ll_view)
        LinearLayout ll_view;
        @BindView(R.id.ll_imgs)
        LinearLayout ll_imgs;
        @BindView(R.id.iv_pic1)
        ImageView iv_pic1;
        @BindView(R.id.iv_pic2)
        ImageView iv_pic2;
        @BindView(R.id.iv_pic3)
        ImageView iv_pic3;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
