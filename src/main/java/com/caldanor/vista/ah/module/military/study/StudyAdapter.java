/*
 * Feeds a RecyclerView a fixed number of rows built from the study_item layout, with no data bound
 * to them.
 */
package com.caldanor.vista.ah.module.military.study;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldanor.vista.ah.R;

public class StudyAdapter extends RecyclerView.Adapter<StudyAdapter.StudyViewHolder> {
    private Context mContext;

    public StudyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public StudyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params on the item's root element are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.study_item, null);
        return new StudyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudyViewHolder holder, int p) {
    }

    @Override
    public int getItemCount() {
        // The row count is constant, so every list shows 15 identical rows.
        return 15;
    }

    public static class StudyViewHolder extends RecyclerView.ViewHolder {

        public StudyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
