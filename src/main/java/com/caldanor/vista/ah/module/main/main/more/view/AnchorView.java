/*
 * Builds one section of the more-menu page: a title above a four-column grid of app entries driven
 * by MoreUseAdapter. All setup happens in the seven-argument constructor, which inflates the
 * layout, creates the adapter with the shared edit flag and collect list, and forwards item clicks
 * to an optional OnDetailItemClickListener. updateList later pushes a new edit mode and collect
 * list into the same adapter and redraws every row.
 */
package com.caldanor.vista.ah.module.main.main.more.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.more.MoreActivity;
import com.caldanor.vista.ah.module.main.main.more.adapter.MoreUseAdapter;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;

import java.util.List;

public class AnchorView extends LinearLayout {
    /**
     * Works before or after init, because the adapter's click handler reads
     * mOnDetailItemClickListener on each click.
     */
    public void setOnItemClickListener(OnDetailItemClickListener onItemClickListener) {
        mOnDetailItemClickListener = onItemClickListener;
    }

    private android.widget.TextView item_tv;
    private RecyclerView item_recycler;
    private OnDetailItemClickListener mOnDetailItemClickListener;
    private RequestManager glide;
    private MoreUseAdapter moreUseAdapter;
    private boolean isEditMode;
    private List<MoreItemBean> collectItemList;

    public AnchorView(Context context) {
        this(context, null);
    }

    public AnchorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors stop here without inflating anything. item_tv and moreUseAdapter
     * then stay null, so setAnchorTxt and updateList cannot be used on such a view.
     */
    public AnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnchorView(Context context, AttributeSet attrs, int defStyleAttr, List<MoreItemBean> itemBeans, boolean is_more, boolean isEditMode, List<MoreItemBean> collectItemList) {
        this(context, attrs, defStyleAttr);
        init(context, itemBeans, is_more, isEditMode, collectItemList);
    }

    private void init(Context context, List<MoreItemBean> itemBeans, boolean is_more, boolean isEditMode, List<MoreItemBean> collectItemList) {
        this.isEditMode = isEditMode;
        this.collectItemList = collectItemList;
        // Glide.with(this) ties image loads to this view, and the same RequestManager is passed to
        // the adapter.
        glide = Glide.with(this);
        // With attachToRoot true, the layout's content is added under this LinearLayout, so the
        // returned view is this one and the finds search its new children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.activity_more_viewgroup, this, true);
        item_tv = (TextView) inflate.findViewById(R.id.item_tv);
        item_recycler = (RecyclerView) inflate.findViewById(R.id.item_recycler);

        if (is_more) {
            item_tv.setVisibility(View.GONE);
        }
        if (itemBeans != null) {
            // Vertical scrolling is turned off, so this grid does not scroll on its own.
            item_recycler.setLayoutManager(new GridLayoutManager(context, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The context is cast to MoreActivity, so this view must be created with that activity
            // as its context; the adapter calls back into it after each add.
            moreUseAdapter = new MoreUseAdapter(R.layout.fragment_more_menu_item, itemBeans, glide, this.isEditMode, this.collectItemList, (MoreActivity) context);
            item_recycler.setAdapter(moreUseAdapter);
        }
        // no adapter is created when there are no items
        if (moreUseAdapter != null) {
            moreUseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the view and position reach the listener, so the caller looks up the
                    // bean in the list it passed in.
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    public void setAnchorTxt(String anchorTxt) {
        item_tv.setText(anchorTxt);
    }

    /**
     * Sets the adapter's fields directly because convert reads them on every bind.
     * notifyDataSetChanged then rebinds all rows so the plus and tick icons follow the new collect
     * list. This needs an adapter, so itemBeans must have been non-null at construction.
     */
    public void updateList(boolean isEditMode, List<MoreItemBean> collectItemList) {
        moreUseAdapter.isEditMode = isEditMode;
        moreUseAdapter.collectItemList = collectItemList;
        moreUseAdapter.notifyDataSetChanged();
    }

    public interface OnDetailItemClickListener {
        void onItemClick(View view, int position);
    }
}
