/*
 * Binds a section's app entries to grid rows and, in edit mode, marks each entry as either already
 * collected or addable. An entry counts as collected when its appId matches any entry in
 * collectItemList. A collected entry shows a non-clickable tick. Any other entry shows a plus
 * icon; clicking it appends the entry to that list, up to four real items, and calls
 * MoreActivity.updateList. isEditMode and collectItemList are public so AnchorView can swap them
 * and redraw without building a new adapter.
 */
package com.caldanor.vista.ah.module.main.main.more.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.main.main.more.MoreActivity;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;

import java.util.List;

public class MoreUseAdapter extends BaseQuickAdapter<MoreItemBean, BaseViewHolder> {
    private RequestManager glide;
    public boolean isEditMode;
    public List<MoreItemBean> collectItemList;
    private MoreActivity moreActivity;

    public MoreUseAdapter(int layoutResId, List<MoreItemBean> data, RequestManager glide,
                          boolean isEditMode, List<MoreItemBean> collectItemList, MoreActivity moreActivity) {
        super(layoutResId, data);
        this.glide = glide;
        this.isEditMode = isEditMode;
        this.collectItemList = collectItemList;
        this.moreActivity = moreActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreItemBean item) {
        helper.setText(R.id.tv_menu_item, TextUtil.isEmptyConvert(item.getAppName()));
        GlideShowUtils.GlideIcon(glide, item.getAppIcon(), (ImageView) helper.getView(R.id.iv_menu_item), true);
        if (isEditMode) {
            boolean isContainCollect = false;
            helper.getView(R.id.iv_edit_operation_icon).setVisibility(View.VISIBLE);
            for (int i = 0; i < collectItemList.size(); i++) {
                // An appId that TextUtil.isEmpty rejects never matches, so such an entry stays
                // addable.
                if (!TextUtil.isEmpty(item.getAppId()) && item.getAppId().equals(collectItemList.get(i).getAppId())) {
                    isContainCollect = true;
                    break;
                }
            }
            // A collected entry gets the tick and is made non-clickable, so it cannot be added a
            // second time.
            if (isContainCollect) {
                ((ImageView) helper.getView(R.id.iv_edit_operation_icon)).setClickable(false);
                ((ImageView) helper.getView(R.id.iv_edit_operation_icon)).setImageResource(R.drawable.more_edit_select);
            } else {
                ((ImageView) helper.getView(R.id.iv_edit_operation_icon)).setClickable(true);
                ((ImageView) helper.getView(R.id.iv_edit_operation_icon)).setImageResource(R.drawable.more_edit_plus);
                ((ImageView) helper.getView(R.id.iv_edit_operation_icon)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Counts only type 1 entries, so placeholders in the collect list do not
                        // use up the limit. For example, three apps plus one placeholder gives
                        // collectNum 3 and the add goes ahead. Four apps instead shows the toast
                        // saying that at most four can be added.
                        int collectNum = 0;
                        for (int i = 0; i < collectItemList.size(); i++) {
                            if (collectItemList.get(i).getItemType() == 1) {
                                collectNum++;
                            }
                        }
                        if (collectNum < 4) {
                            // Appends the bound bean itself, so the collect list and this
                            // section's list share the same object.
                            collectItemList.add(item);
                            moreActivity.updateList();
                        } else {
                            ToastUtils.getInstance().displayToastShort("最多添加4个常用功能");
                        }
                    }
                });
            }
        } else {
            helper.getView(R.id.iv_edit_operation_icon).setVisibility(View.GONE);
        }
    }
}
