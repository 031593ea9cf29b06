/*
 * Renders message category tabs: each row gets an icon and default name picked from infoType, a
 * non-empty infoTypeName overrides that name, an unread count shows only when positive, and the
 * row whose position equals index gets the highlight colour. getIndex records the selected
 * position, and rows change colour only when they are bound again.
 */
package com.caldanor.vista.ah.module.main.hotline;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.NewsTagTabBean;

import java.util.List;

/**
 * 消息分类标签adapter
 */
public class NewsAdapter extends BaseQuickAdapter<NewsTagTabBean.DataBean.ListBean, BaseViewHolder> {

    private Activity activity;
    private RequestManager glide;
    /**
     * Selected position; 0 at start, so the first row is highlighted before any selection.
     */
    private int index = 0;

    public NewsAdapter(Activity activity, int layoutResId, List<NewsTagTabBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.activity = activity;
        this.glide = glide;
    }

    /**
     * 选中的标签
     */
    public void getIndex(int index) {
        // Only stores the position; rows already bound keep their colour until convert runs for
        // them again.
        this.index = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsTagTabBean.DataBean.ListBean item) {
        int icon;
        String name;
        // "notice" and "info" get their own icon and name; any other value, including null, falls
        // to the last branch.
        if ("notice".equals(item.getInfoType())) {
            icon = R.drawable.icon_news01;
            name = "通知公告";
        } else if ("info".equals(item.getInfoType())) {
            icon = R.drawable.icon_news03;
            name = "服务资讯";
        } else {
            icon = R.drawable.icon_news04;
            name = "其他";
        }
        // A non-empty infoTypeName wins over the default name, while the icon still follows
        // infoType.
        if (item.getInfoTypeName() != null && !item.getInfoTypeName().isEmpty()) {
            name = item.getInfoTypeName();
        }
        helper.setImageResource(R.id.iv_icon, icon);
        helper.setText(R.id.txt_name, name);
        helper.setText(R.id.txt_count, String.valueOf(item.getCount()));
        // The count text is always set, but it stays visible only above 0, so 0 or a negative
        // count hides it.
        helper.setGone(R.id.txt_count, item.getCount() > 0);
        TextView txtName = helper.getView(R.id.txt_name);
        // getLayoutPosition is the row's position in the RecyclerView, so header rows added to the
        // adapter shift it away from the data index.
        if (helper.getLayoutPosition() == index) {
            txtName.setTextColor(Color.parseColor("#f93452"));
        } else {
            txtName.setTextColor(Color.parseColor("#283342"));
        }
    }
}
