/*
 * RecyclerView adapter that shows each MainMenuBeanNew as a title and a background image, and
 * passes item clicks with their position to an optional listener. The holder's fields are filled
 * by ButterKnife, and the list given to the constructor is the one read when rows are counted and
 * bound.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.activity.bean.MainMenuBeanNew;

import java.util.ArrayList;

public class MainBannerAdapter extends RecyclerView.Adapter<MainBannerAdapter.ViewHolder> {

    /**
     * The empty initial list is replaced by the caller's list in the constructor, so later changes
     * made by the caller show up once the adapter is notified.
     */
    private ArrayList<MainMenuBeanNew> dataList = new ArrayList<>();
    private Context context;
    private OnDetailItemClickListener mOnDetailItemClickListener;

    public MainBannerAdapter(Context context, ArrayList<MainMenuBeanNew> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnDetailItemClickListener listener) {
        this.mOnDetailItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the layout params of the item root are not resolved
        // against the RecyclerView.
        View inflate = View.inflate(context, R.layout.main_banner_adapter, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The click handler reports this value, read when the holder was bound, not the position
        // at the time of the click.
        final int pos = holder.getAdapterPosition();
        holder.txt_title.setText(dataList.get(position).getModuleName());
        // The module icon is used as a drawable resource id and applied as the view's background,
        // not as its image source.
        holder.image_item.setBackgroundResource(dataList.get(position).getModuleIcon());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered listener, taps on an item do nothing.
                if (mOnDetailItemClickListener != null) {
                    mOnDetailItemClickListener.onItemClick(view, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.image_item)
        ImageView image_item;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class; it must run before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDetailItemClickListener {
        void onItemClick(View view, int pos);
    }
}
