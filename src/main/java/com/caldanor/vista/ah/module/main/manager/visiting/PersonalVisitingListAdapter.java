/*
 * Renders each visit record as a row showing a time chosen by record type, the name, the content,
 * an optional image grid, an alternating icon, and top and bottom views that are hidden at the
 * ends of the list. The adapter holds the caller's list by reference, so the caller changes it and
 * notifies, and getItemCount reads its current size. A tap on a row's right section reports the
 * row position through OnItemClick. VisitingViewHolder binds its views with ButterKnife in its
 * constructor.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalVisitingListAdapter extends RecyclerView.Adapter<PersonalVisitingListAdapter.VisitingViewHolder> {

    private Context mContext;
    /**
     * The constructor overwrites this initializer with the caller's list itself, not a copy.
     */
    private List<VisitngBean.DataBean.ListBean> data = new ArrayList<>();
    private RequestManager glide;
    private OnItemClick mOnItemClick;

    public PersonalVisitingListAdapter(Context context, List<VisitngBean.DataBean.ListBean> data, RequestManager glide,OnItemClick onItemClick) {
        this.data = data;
        this.mContext = context;
        this.glide = glide;
        this.mOnItemClick = onItemClick;
    }

    @Override
    public VisitingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VisitingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_visiting_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final VisitingViewHolder holder, final int pos) {

        VisitngBean.DataBean.ListBean listBean = data.get(pos);

        // Concatenating with an empty string turns a null type into the text null, which falls to
        // the default branch.
        String type = listBean.getType()+"";

        if("common".equals(type)){

            holder.tv_time.setText(""+listBean.getVisitTime());

            holder.tv_duration.setVisibility(View.GONE);

        }else if("video".equals(type)){

            // Video records show a start-end time range and a call duration line; the other
            // branches hide that line.
            holder.tv_time.setText(listBean.getVisitStartTime()+"-"+listBean.getVisitEndTime() );

            holder.tv_duration.setVisibility(View.VISIBLE);
            holder.tv_duration.setText("通话时长:"+listBean.getCallTimeDesc());

        }else{

            holder.tv_time.setText(""+listBean.getVisitTime());

            holder.tv_duration.setVisibility(View.GONE);
        }

        holder.tv_name.setText(listBean.getCadreName());
        holder.tv_content.setText(listBean.getContent());

        // Rows are recycled, so visibility is set in both branches; otherwise a row without images
        // could still show an earlier row's grid.
        if(TextUtil.isEmpty(listBean.getContentImg())){
            holder.recyclerView.setVisibility(View.GONE);
        }else{

            holder.recyclerView.setVisibility(View.VISIBLE);
            // image urls are separated by ';'
            String[] split = listBean.getContentImg().split(";");
            // Each bind builds a fresh three-column grid and adapter; a value holding five paths
            // gives one row of three and one row of two.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
            ArrayList<String> imgList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                imgList.add(split[i]);
            }
            VisitingImageAdapter signImageAdapter = new VisitingImageAdapter(mContext,R.layout.item_visiting_image,imgList,glide);
            holder.recyclerView.setAdapter(signImageAdapter);
        }

        // Icons alternate by position: indexes 0, 2 and 4 get icon_visiting_odd, and 1 and 3 get
        // icon_visiting_even.
        if(pos%2==0){
            holder.iv_img.setImageResource(R.drawable.icon_visiting_odd);
        }else{
            holder.iv_img.setImageResource(R.drawable.icon_visiting_even);
        }

        // With three rows, row 0 hides view_top, row 2 hides view_bottom, and row 1 shows both;
        // INVISIBLE keeps their space so the rows stay aligned.
        if(pos==0){
            holder.view_top.setVisibility(View.INVISIBLE);
        }else{
            holder.view_top.setVisibility(View.VISIBLE);
        }

        if(pos==data.size()-1){
            holder.view_bottom.setVisibility(View.INVISIBLE);
        }else{
            holder.view_bottom.setVisibility(View.VISIBLE);
        }

        // The listener captures pos as it was at bind time, and that is the value reported on tap.
        holder.ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a null callback, the tap does nothing.
                if(mOnItemClick!=null){
                    mOnItemClick.onClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class VisitingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.view_top)
        View view_top;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.view_bottom)
        View view_bottom;
        @BindView(R.id.ll_right)
        LinearLayout ll_right;
        @BindView(R.id.tv_duration)
        TextView tv_duration;
        public VisitingViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the holder's binding class by name and fills these fields
            // from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClick{
        void onClick(int position);
    }
}
