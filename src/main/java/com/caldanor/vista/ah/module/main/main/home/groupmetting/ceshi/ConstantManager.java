/*
 * Process-wide static lists: parent rows as string maps and, for each parent, a list of child
 * maps.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting.ceshi;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分类勾选状态（与列表Adapter共用同一份数据）
 */
public class ConstantManager {
    public static ArrayList<HashMap<String, String>> parentItems = new ArrayList<>();
    public static ArrayList<ArrayList<HashMap<String, String>>> childItems = new ArrayList<>();
}
