package com.caldanor.vista.ah.core.view.pickerview.listener;

import android.view.View;

/**
 * Receives the confirmed row of each column of an OptionsPickerView (0 for a column not shown).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
