/*
 * Shows a flat list of RightBean rows in two layouts: rows whose isTitle() is true get view type 0
 * and the title layout, and all others get type 1 and a name-plus-image layout. RvAdapter asks
 * getLayoutId for the layout and getHolder for a ClassifyHolder, which looks up only the views of
 * its type. bindHolder then fills those views and loads each image through the RequestManager
 * passed in.
 */
package com.caldanor.vista.ah.module.main.main.home.handleHall;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;

import java.util.List;

public class ClassifyDetailAdapter extends RvAdapter<RightBean> {

    /**
     * Glide request manager supplied by the owner and used for every image load in bindHolder.
     */
    private RequestManager glide;

    public ClassifyDetailAdapter(Context context, List<RightBean> list, RvListener listener, RequestManager glide) {
        super(context, list, listener);
        this.glide = glide;
    }

    @Override
    public int getItemViewType(int position) {//根据逻辑划分应该写的布局
        return list.get(position).isTitle() ? 0 : 1;//返回为0加载item_title，为1加载item_classify_detail
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new ClassifyHolder(view, viewType, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_title : R.layout.item_classify_detail;
    }

    public class ClassifyHolder extends RvHolder<RightBean> {

        TextView tvTitle;
        TextView tvCity;
        ImageView avatar;

        public ClassifyHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);
            // Only the views of this holder's type are looked up and the others stay null, so a
            // holder must only be bound to rows of the same type.
            switch (viewType) {
                case 0:
                    tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                    break;
                case 1:
                    tvCity = (TextView) itemView.findViewById(R.id.tvCity);
                    avatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
                    break;
            }
        }

        @Override
        public void bindHolder(RightBean s, int p) {
            // The type is recomputed from the position. RecyclerView binds a holder only to rows
            // of the type it was created for, so this takes the same branch as the constructor.
            int viewType = ClassifyDetailAdapter.this.getItemViewType(p);
            switch (viewType) {
                case 0:
                    tvTitle.setText(s.getName());
                    break;
                case 1:
                    tvCity.setText(s.getName());
                    GlideShowUtils.GlidePicture(glide,s.getImgsrc(),avatar, R.drawable.news_single_default,true);
                    break;
            }

        }
    }

}
