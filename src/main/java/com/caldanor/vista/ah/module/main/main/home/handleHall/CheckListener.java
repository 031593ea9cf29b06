package com.caldanor.vista.ah.module.main.main.home.handleHall;

/**
 * Keeps the hall's group menu and its detail list in step: position is the group index, isClick
 * tells a menu tap (true) from a scroll of the detail list (false).
 */
public interface CheckListener {
    void check(int position, boolean isClick);
}
