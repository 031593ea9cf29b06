/*
 * Sectioned adapter: header rows show a section name and an icon, and item rows show an app's name
 * and icon over a background. An item's background turns white when its name appears in the
 * caller's list of names, and otherwise stays at the layout's own default. Each item view caches
 * that default in a view tag so that recycled views can be reset before the check is made.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;

import java.util.List;

public class MainBottomAdapter extends BaseSectionQuickAdapter<MainFragmentEntity, BaseViewHolder> {

    private RequestManager glide;
    private OnChildClickListener onChildClickListener;
    private String name;
    private int position;
    /**
     * The caller's list is kept by reference and searched on every bind, so names added later take
     * effect the next time a row is bound.
     */
    private List<String> bgStrList;//已添加过的应用名称

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public MainBottomAdapter(int layoutResId, int sectionHeadResId, List<MainFragmentEntity> data, RequestManager glide, List<String> bgStrList) {
        super(layoutResId, sectionHeadResId, data);
        this.glide = glide;
        this.bgStrList = bgStrList;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MainFragmentEntity item) {
        // Header rows read their text from the entity's header and their icon from getIcon.
        helper.setText(R.id.txt_title, item.header);
        GlideShowUtils.GlidePicture(glide, item.getIcon(), (ImageView) helper.getView(R.id.image_item), R.drawable.icon_menu_default,true);
    }

    public void setOnChildPositionListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }


    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFragmentEntity item) {
        // For content rows, the entity's t field holds the app data.
        MainFragmentBean.DataBean.HotBean.AppListBean appListBean = item.t;
        helper.setText(R.id.txt_title, appListBean.getAppName());//title
        RelativeLayout rel_banner = helper.getView(R.id.rel_banner);
        // The background from the first bind is kept in a one-element array in the view's tag;
        // without it, a recycled view would keep the white background of whatever app it showed
        // before.
        Drawable[] defaultBg = (Drawable[]) rel_banner.getTag(R.id.rel_banner);
        if (defaultBg == null) {
            defaultBg = new Drawable[]{rel_banner.getBackground()};
            rel_banner.setTag(R.id.rel_banner, defaultBg);
        }
        // Each bind first restores the default, and the loop below may then replace it with white.
        rel_banner.setBackground(defaultBg[0]);
        //给已经添加过的应用背景变白
        for (int i = 0; i < bgStrList.size(); i++) {
            if (bgStrList.get(i).equals(appListBean.getAppName())){
                rel_banner.setBackgroundResource(R.drawable.sh_bottom_white_10);
            }
        }
        GlideShowUtils.GlidePicture(glide, appListBean.getAppIcon(), (ImageView) helper.getView(R.id.image_item), R.drawable.icon_menu_default,true);
    }

    public interface OnChildClickListener {
        void onClick(int positionGroup, int position);//adapter的索引
    }
}
