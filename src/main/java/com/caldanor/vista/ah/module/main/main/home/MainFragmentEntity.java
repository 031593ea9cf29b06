/*
 * Section entity for MainBottomAdapter: header rows carry a title and an optional icon URL, and
 * content rows wrap an app entry that the adapter reads from t.
 */
package com.caldanor.vista.ah.module.main.main.home;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MainFragmentEntity extends SectionEntity<MainFragmentBean.DataBean.HotBean.AppListBean> {

    private String icon;

    /**
     * With this constructor the icon stays null, and the header's image is loaded from that null
     * value.
     */
    public MainFragmentEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MainFragmentEntity(boolean isHeader, String header, String icon) {
        super(isHeader, header);
        this.icon = icon;
    }

    public MainFragmentEntity(MainFragmentBean.DataBean.HotBean.AppListBean appListBean) {
        super(appListBean);
    }


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
