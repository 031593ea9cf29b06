package com.caldanor.vista.ah.core.view.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the confirmed date of a TimePickerView.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
