// Stand-in for QMUI (not served): reads the qmui_* XML attributes of the stand-in views (declared in res/values/stubs_widgets.xml).
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Reads one XML attribute of a view, looking the attribute up by its name and giving def where it
 * is absent; QMUI's own QMUIAttrHelper reads theme attributes by resource id instead.
 */
public final class QMUIAttrHelper {
    private QMUIAttrHelper() {
    }

    private static TypedArray obtain(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }

    public static int dimension(Context context, AttributeSet attrs, String name, int def) {
        TypedArray a = obtain(context, attrs, name);
        if (a == null) {
            return def;
        }
        try {
            return a.getDimensionPixelSize(0, def);
        } finally {
            a.recycle();
        }
    }

    public static int color(Context context, AttributeSet attrs, String name, int def) {
        TypedArray a = obtain(context, attrs, name);
        if (a == null) {
            return def;
        }
        try {
            return a.getColor(0, def);
        } finally {
            a.recycle();
        }
    }

    public static boolean bool(Context context, AttributeSet attrs, String name, boolean def) {
        TypedArray a = obtain(context, attrs, name);
        if (a == null) {
            return def;
        }
        try {
            return a.getBoolean(0, def);
        } finally {
            a.recycle();
        }
    }
}
