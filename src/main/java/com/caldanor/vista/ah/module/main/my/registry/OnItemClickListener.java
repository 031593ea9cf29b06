/*
 * Callback that reports an item picked in an AddressSelector, with the chosen
 * CantListBean.DataBean, its position and the tab position.
 */
package com.caldanor.vista.ah.module.main.my.registry;

import com.caldanor.vista.ah.module.main.main.city.bean.CantListBean;

public interface OnItemClickListener<T> {
    void itemClick(AddressSelector addressSelector, CantListBean.DataBean dataBean, int position, int tabPosition);
}
