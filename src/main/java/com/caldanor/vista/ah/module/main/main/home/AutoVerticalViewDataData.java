package com.caldanor.vista.ah.module.main.main.home;

/**
 * One line shown by AutoVerticalViewView.
 */
public class AutoVerticalViewDataData {
    private String value;

    public String getValue() {
        return value;
    }
}
