package com.caldanor.vista.ah.core.view.pickerview.listener;

import android.view.View;

/**
 * Called once with the inflated custom layout (TimePickerBuilder.setLayoutRes), so the caller can
 * wire its own title and buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
