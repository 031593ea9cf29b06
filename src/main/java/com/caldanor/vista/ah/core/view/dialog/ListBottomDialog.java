package com.caldanor.vista.ah.core.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain Dialog type for bottom list dialogs. MyFragment only declares a field of it.
 */
public class ListBottomDialog extends Dialog {

    public ListBottomDialog(Context context) {
        super(context);
    }

    public ListBottomDialog(Context context, int theme) {
        super(context, theme);
    }
}
