/*
 * Adapter for a RecyclerView that shows study items, or a single placeholder row while the isEmpty
 * flag is set. getItemCount and getItemViewType both read that flag, so in empty mode the list
 * shows exactly one row of type -1, which onCreateViewHolder turns into the empty layout. Study
 * rows show a title, a label and a Glide-loaded image, show a play icon for videos, and report
 * taps by position through OnItemClick.
 */
package com.caldanor.vista.ah.module.main.my.growup.activity;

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
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;

import java.util.ArrayList;

public class GrowUpStudyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<GrowStudyBean> dataList = new ArrayList<>();
    private RequestManager glide;
    private OnItemClick onItemClick;
    private boolean isEmpty = false;

    public GrowUpStudyAdapter(Context context, ArrayList<GrowStudyBean> dataList, RequestManager glide, OnItemClick onItemClick) {
        this.mContext = context;
        // The caller's list itself is stored, not copied, so the caller's changes to it show up
        // once the adapter is notified.
        this.dataList = dataList;
        this.glide = glide;
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 is the type getItemViewType returns in empty mode.
        if (viewType == -1) {
            // Inflated without a parent, so the root layout attributes of the item XML are not
            // resolved against the RecyclerView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_grow_study_empty, null);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grow_study, null);
        return new StudyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The empty placeholder has nothing to bind, so only study rows are filled.
        if (holder instanceof StudyViewHolder) {
            StudyViewHolder studyViewHolder = (StudyViewHolder)holder;
            GrowStudyBean growStudyBean = dataList.get(position);
            // Only a type of exactly "video" shows the play icon. Every other branch hides it,
            // which matters because a recycled holder may still show it from an earlier video row.
            if (growStudyBean.getType().equals("video")) {
                studyViewHolder.iv_start.setVisibility(View.VISIBLE);
            } else {
                studyViewHolder.iv_start.setVisibility(View.GONE);
            }
            studyViewHolder.tv_title.setText(growStudyBean.getTitle());
            studyViewHolder.tv_lable.setText(growStudyBean.getLable());
            GlideShowUtils.GlidePicture(glide, growStudyBean.getImgUrl(), studyViewHolder.iv_img);
            // Rebinding replaces the recycled holder's old listener. The position captured at bind
            // time is the one reported on tap.
            studyViewHolder.ll_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null callback is allowed; taps are then ignored.
                    if (onItemClick != null) {
                        onItemClick.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the single placeholder row shown while the list is empty
        if (isEmpty) {
            return -1;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Empty mode ignores dataList: with three items and isEmpty true, the count is 1 and that
        // row has type -1.
        if (isEmpty) {
            return 1;
        }
        return dataList.size();
    }

    /**
     * Only flips the flag; the visible rows change once the adapter is notified of the change.
     */
    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    /**
     * Its fields are filled by the generated binding that ButterKnife.bind finds for this class.
     */
    static class StudyViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_lable)
        TextView tv_lable;
        @BindView(R.id.iv_start)
        ImageView iv_start;
        @BindView(R.id.ll_study)
        LinearLayout ll_study;

        public StudyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the placeholder layout and has no bound fields.
     */
    static class EmptyViewHolder extends BaseViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of a tapped study row.
     */
    public interface OnItemClick {
        void onItemClick(int itemPosition);
    }
}
