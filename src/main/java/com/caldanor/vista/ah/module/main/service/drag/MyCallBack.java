/*
 * Handles drag gestures on the service-shortcut grids through ItemTouchHelper, in two modes chosen
 * by whether a target adapter was passed. A drag starts in onSelectedChanged. On each frame
 * onChildDraw records whether the dragged cell sits in the add or delete band, and clearView acts
 * on that result when the finger lifts. Adds update the target list at once; deletes wait for
 * delUpdata.
 */
package com.caldanor.vista.ah.module.main.service.drag;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.home.MainMenuLocalAdapter;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;

import java.util.Collections;
import java.util.List;

/**
 * 常用服务的拖动：
 * 两个列表的构造用于从“最近使用”拖到“我的应用”区域（松手时添加）；
 * 一个列表的构造用于“我的应用”内排序，以及拖到删除区域（tv_del）松手时删除。
 * 添加、删除先交给 DragListener 提交服务器，失败时 addFailUpdata 撤回添加，成功时 delUpdata 删除。
 */
public class MyCallBack extends ItemTouchHelper.Callback {

    /**
     * The dragged list: the recent list in the four-argument form, the my-apps list in the
     * two-argument form.
     */
    private MainMenuLocalAdapter adapter;
    private List<MoreItemBean> data;
    /**
     * Null in the two-argument form; each callback picks its mode by testing myAdapter.
     */
    private MainMenuLocalAdapter myAdapter;
    private List<MoreItemBean> myData;

    /**
     * 我的应用区域顶部、删除区域顶部、最近使用列表顶部（屏幕坐标）
     */
    private float myTop;
    private float delTop;
    private int recentTop;

    private DragListener dragListener;
    /**
     * Per-drag state, reset at pickup and again in clearView.
     */
    private boolean inMyArea = false;
    private boolean inDelete = false;
    private int dragPos = -1;

    public MyCallBack(MainMenuLocalAdapter adapter, List<MoreItemBean> data, MainMenuLocalAdapter myAdapter, List<MoreItemBean> myData) {
        this.adapter = adapter;
        this.data = data;
        this.myAdapter = myAdapter;
        this.myData = myData;
    }

    public MyCallBack(MainMenuLocalAdapter adapter, List<MoreItemBean> data) {
        this.adapter = adapter;
        this.data = data;
    }

    /**
     * Screen y values; all default to 0, which keeps the add zone off until this is called.
     */
    public void setMyRange(float myTop, float delTop, int recentTop) {
        this.myTop = myTop;
        this.delTop = delTop;
        this.recentTop = recentTop;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (myAdapter != null) {
            // 最近使用按时间排列，不调整顺序
            return false;
        }
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return false;
        }
        // Adjacent swaps keep the cells in between in order. From 1 to 4 swaps 1-2, 2-3 and 3-4,
        // so cells 2 to 4 each move up one place, as notifyItemMoved expects.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 由长按监听调用 startDrag 开始拖动
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragPos = viewHolder.getAdapterPosition();
            inMyArea = false;
            inDelete = false;
            viewHolder.itemView.setScaleX(1.1f);
            viewHolder.itemView.setScaleY(1.1f);
            if (dragListener != null) {
                dragListener.dragState(true);
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Ignores the settle animation after release, so zone state reflects where the finger let
        // go.
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG || !isCurrentlyActive) {
            return;
        }
        int[] location = new int[2];
        viewHolder.itemView.getLocationOnScreen(location);
        float centerY = location[1] + viewHolder.itemView.getHeight() / 2f;
        float bottom = location[1] + viewHolder.itemView.getHeight();
        // Add mode uses the cell's centre. With recentTop 200, myTop 800 and delTop 1400, a centre
        // at 900 counts as inside, while 700 or 1500 does not; delTop 0 leaves the band with no
        // bottom edge.
        if (myAdapter != null) {
            // 拖入“我的应用”区域
            inMyArea = myTop > recentTop && centerY >= myTop && (delTop <= myTop || centerY < delTop);
        } else {
            // Sort mode tests the cell's bottom edge: a 120-high cell at 1400 against a zone top
            // of 1500 ends at 1520, so it is inside. The listener hears only changes, not every
            // frame.
            float zoneTop = delTop > 0 ? delTop : deleteTop(recyclerView);
            boolean delete = zoneTop > 0 && bottom >= zoneTop;
            if (delete != inDelete) {
                inDelete = delete;
                if (dragListener != null) {
                    dragListener.deleteState(inDelete);
                }
            }
        }
    }

    /**
     * 删除区域（tv_del）在屏幕上的顶部，不可见时为 0
     */
    private float deleteTop(RecyclerView recyclerView) {
        // Returning 0 makes the zone test fail, since that test needs a positive top.
        View del = recyclerView.getRootView().findViewById(R.id.tv_del);
        if (del == null || del.getVisibility() != View.VISIBLE) {
            return 0;
        }
        Rect rect = new Rect();
        if (!del.getGlobalVisibleRect(rect)) {
            return 0;
        }
        return rect.top;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setScaleY(1f);
        if (myAdapter != null) {
            // onMove never reorders in add mode, so the position captured at pickup still names
            // the dragged item.
            if (inMyArea && dragPos >= 0 && dragPos < data.size()) {
                MoreItemBean app = data.get(dragPos);
                // A duplicate by identity or appId is dropped without a listener call.
                if (!contains(myData, app)) {
                    myData.add(app);
                    myAdapter.notifyItemInserted(myData.size() - 1);
                    if (dragListener != null) {
                        dragListener.addApp(app, myData.size() - 1);
                    }
                }
            }
        } else if (inDelete) {
            // Reads the current position because sorting during the drag may have moved the item;
            // the item stays in data until delUpdata removes it.
            int pos = viewHolder.getAdapterPosition();
            if (pos >= 0 && pos < data.size() && dragListener != null) {
                dragListener.delApp(data.get(pos), pos);
            }
        }
        inMyArea = false;
        // Tested before inDelete is cleared, so the delete highlight is switched off once.
        if (inDelete && dragListener != null) {
            dragListener.deleteState(false);
        }
        inDelete = false;
        dragPos = -1;
        if (dragListener != null) {
            dragListener.dragState(false);
            dragListener.clearView();
        }
    }

    private boolean contains(List<MoreItemBean> list, MoreItemBean app) {
        for (MoreItemBean bean : list) {
            // Matches the same object, or an equal appId when this list item's appId is non-null.
            if (bean == app || (bean.getAppId() != null && bean.getAppId().equals(app.getAppId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加提交失败：从我的应用中撤回
     */
    public void addFailUpdata(MoreItemBean app) {
        if (myData == null) {
            return;
        }
        // Scans from the end, where adds are appended, and removes one match.
        for (int i = myData.size() - 1; i >= 0; i--) {
            MoreItemBean bean = myData.get(i);
            if (bean == app || (bean.getAppId() != null && bean.getAppId().equals(app.getAppId()))) {
                myData.remove(i);
                break;
            }
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * 删除提交成功：从列表中移除
     */
    public void delUpdata(int pos, MoreItemBean app) {
        // Falls back to List.remove(Object) when pos no longer holds app, which removes the first
        // equal element or nothing.
        if (pos >= 0 && pos < data.size() && data.get(pos) == app) {
            data.remove(pos);
        } else {
            data.remove(app);
        }
        adapter.notifyDataSetChanged();
    }

    public interface DragListener {
        /**
         * 开始（true）或结束（false）拖动
         */
        void dragState(boolean start);

        /**
         * 拖动结束，条目已放回
         */
        void clearView();

        void addApp(MoreItemBean app, int pos);

        /**
         * The item is still in the list; it leaves only through delUpdata.
         */
        void delApp(MoreItemBean app, int pos);

        /**
         * 是否在删除区域内
         */
        void deleteState(boolean isDelete);
    }
}
