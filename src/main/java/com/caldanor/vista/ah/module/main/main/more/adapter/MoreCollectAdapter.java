/*
 * Shows the collected menu entries as a grid of multi-type rows. Type 1 rows show an app's name
 * and icon, and type 2 rows inflate a placeholder layout with no binding. In edit mode each type 1
 * row shows a minus icon. Clicking it removes an entry from the shared collectItemList and then
 * calls MoreActivity.updateList, so the activity handles the refresh after each removal. The
 * public isEditMode flag is read on every bind, so changing it only shows once rows are bound
 * again.
 */
package com.caldanor.vista.ah.module.main.main.more.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.more.MoreActivity;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;

import java.util.List;

public class MoreCollectAdapter extends BaseMultiItemQuickAdapter<MoreItemBean, BaseViewHolder> {
    private RequestManager glide;
    private List<MoreItemBean> collectItemList;
    public boolean isEditMode;
    private MoreActivity moreActivity;

    public MoreCollectAdapter(List<MoreItemBean> data, RequestManager glide, boolean isEditMode, List<MoreItemBean> collectItemList, MoreActivity moreActivity) {
        super(data);
        // These type numbers must match MoreItemBean.getItemType. Beans default to 1, so only
        // beans explicitly set to 2 get the placeholder layout.
        addItemType(1, R.layout.fragment_more_menu_item);
        addItemType(2, R.layout.fragment_more_menu_placeholder_item);
        this.glide = glide;
        this.isEditMode = isEditMode;
        this.collectItemList = collectItemList;
        this.moreActivity = moreActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreItemBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_menu_item, TextUtil.isEmptyConvert(item.getAppName()));
                GlideShowUtils.GlideIcon(glide, item.getAppIcon(), (ImageView) helper.getView(R.id.iv_menu_item), true);
                if (isEditMode) {
                    helper.getView(R.id.iv_edit_operation_icon).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_edit_operation_icon)).setImageResource(R.drawable.more_edit_minus);
                    ((ImageView) helper.getView(R.id.iv_edit_operation_icon)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removes by the row's position, not by identity. This list must hold
                            // the same entries in the same order as the adapter's rows, or a
                            // different entry is removed.
                            collectItemList.remove(helper.getPosition());
                            moreActivity.updateList();
                        }
                    });
                } else {
                    // GONE rather than INVISIBLE, so outside edit mode the icon takes no space in
                    // the row.
                    helper.getView(R.id.iv_edit_operation_icon).setVisibility(View.GONE);
                }
                break;
            // Placeholder rows (type 2) and any other type are left as inflated.
            default:
                break;
        }
    }
}
