/*
 * Immutable pair of a home-menu module name and an int icon resource id; the name-only constructor
 * leaves the icon id at 0.
 */
package com.caldanor.vista.ah.module.main.main.activity.bean;

/**
 * 首页菜单项：名称和图标
 */
public class MainMenuBeanNew {

    private String moduleName;
    /**
     * Stays 0 when the instance is built with the one-argument constructor.
     */
    private int moduleIcon;

    public MainMenuBeanNew(String moduleName) {
        this.moduleName = moduleName;
    }

    public MainMenuBeanNew(String moduleName, int moduleIcon) {
        this.moduleName = moduleName;
        this.moduleIcon = moduleIcon;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getModuleIcon() {
        return moduleIcon;
    }
}
