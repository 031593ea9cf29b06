package com.caldanor.vista.ah.module.main.main.home.handleHall;

/**
 * Row clicks of the hall's lists: the clicked view's id and the row's adapter position.
 */
public interface RvListener {
    void onItemClick(int id, int position);
}
