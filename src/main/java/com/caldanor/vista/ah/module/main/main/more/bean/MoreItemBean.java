/*
 * Holds one app menu entry as plain fields with getters and setters. It implements MultiItemEntity
 * so multi-type adapters can pick a row layout from getItemType. Flags such as needLogin, fav and
 * needRealname are stored as strings and are not interpreted here. Being Serializable, whole
 * entries can go through Java serialization, for example inside a Bundle.
 */
package com.caldanor.vista.ah.module.main.main.more.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MoreItemBean implements MultiItemEntity, Serializable {
    private String appDesc;
    /**
     * MoreUseAdapter uses appId to decide whether an entry is already collected, so two beans with
     * equal appId count as the same app there.
     */
    private String appId;
    private String appName;
    private String appIcon;
    private String appGroup;
    private String showSplac;
    private String showTitle;
    private String appType;
    private String needLogin;
    private String fav;
    private String needRealname;
    private String redirectUri;
    /**
     * None of the adapters shown read this flag; it is only stored and returned.
     */
    private boolean isHidden;

    /**
     * Defaults to 1, the regular row type in MoreCollectAdapter, so a bean becomes a placeholder
     * (2) only through setItemType. MoreUseAdapter counts only type 1 entries toward its limit of
     * four.
     */
    private int itemType = 1;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppGroup() {
        return appGroup;
    }

    public void setAppGroup(String appGroup) {
        this.appGroup = appGroup;
    }

    public String getShowSplac() {
        return showSplac;
    }

    public void setShowSplac(String showSplac) {
        this.showSplac = showSplac;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public String getNeedRealname() {
        return needRealname;
    }

    public void setNeedRealname(String needRealname) {
        this.needRealname = needRealname;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * BaseMultiItemQuickAdapter reads this to choose the layout registered with addItemType.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }
}
