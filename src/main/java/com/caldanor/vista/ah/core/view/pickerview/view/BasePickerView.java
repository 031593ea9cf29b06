/*
 * Builds the Dialog and its columns for both the options and time pickers. A subclass constructor
 * calls initViews once, which inflates either the default layout with its title bar or the
 * caller's layout and finds the LinearLayout that holds the columns; the subclass then calls
 * addWheel for each column and setWheelData to fill it. Columns are Wheel instances, so the
 * relabelling of the chosen row stays hooked in behind any listener the subclass sets.
 */
package com.caldanor.vista.ah.core.view.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.pickerview.configure.PickerOptions;

import java.lang.reflect.Field;

/**
 * Shared part of the pickers: a Dialog holding a title bar (cancel, title, confirm) over a row of
 * NumberPicker columns. With a custom layout the caller wires its own bar through CustomListener,
 * and the columns go into its R.id.timepicker container.
 */
public abstract class BasePickerView {

    protected PickerOptions mPickerOptions;
    protected Dialog mDialog;
    protected View contentView;
    /**
     * The row that addWheel appends to; it is set by initViews, so addWheel must not run before
     * it.
     */
    protected LinearLayout wheelsLayout;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
    }

    protected void initViews() {
        LayoutInflater inflater = LayoutInflater.from(mPickerOptions.context);
        if (mPickerOptions.layoutRes != 0) {
            contentView = inflater.inflate(mPickerOptions.layoutRes, null);
            View container = contentView.findViewById(R.id.timepicker);
            if (container == null) {
                container = contentView.findViewById(R.id.pickerview_wheels);
            }
            if (container instanceof LinearLayout) {
                wheelsLayout = (LinearLayout) container;
            } else {
                // With no LinearLayout container, a new one is appended at the end of the layout's
                // root, which then has to be a ViewGroup or the cast fails.
                wheelsLayout = new LinearLayout(mPickerOptions.context);
                wheelsLayout.setGravity(android.view.Gravity.CENTER);
                ((ViewGroup) contentView).addView(wheelsLayout);
            }
            if (mPickerOptions.customListener != null) {
                // Called after the columns' container is in place, with the whole layout; the
                // default title bar is not set up on this path.
                mPickerOptions.customListener.customLayout(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.pickerview_base, null);
            wheelsLayout = (LinearLayout) contentView.findViewById(R.id.pickerview_wheels);
            initTopBar();
        }
        mDialog = new Dialog(mPickerOptions.context, R.style.dialog_picker);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            // isDialog wins over gravity and centers the window; otherwise it sits where gravity
            // says, the bottom by default. The window spans the full width and is as tall as its
            // content.
            window.setGravity(mPickerOptions.isDialog ? Gravity.CENTER : mPickerOptions.gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initTopBar() {
        TextView btnCancel = (TextView) contentView.findViewById(R.id.btnCancel);
        TextView btnSubmit = (TextView) contentView.findViewById(R.id.btnSubmit);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        View topBar = contentView.findViewById(R.id.rv_topbar);
        btnCancel.setText(mPickerOptions.textContentCancel);
        btnSubmit.setText(mPickerOptions.textContentConfirm);
        tvTitle.setText(mPickerOptions.textContentTitle == null ? "" : mPickerOptions.textContentTitle);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        // A 0 color keeps the layout's own color, here and in the checks below.
        if (mPickerOptions.textColorCancel != 0) {
            btnCancel.setTextColor(mPickerOptions.textColorCancel);
        }
        if (mPickerOptions.textColorConfirm != 0) {
            btnSubmit.setTextColor(mPickerOptions.textColorConfirm);
        }
        if (mPickerOptions.textColorTitle != 0) {
            tvTitle.setTextColor(mPickerOptions.textColorTitle);
        }
        if (mPickerOptions.bgColorTitle != 0) {
            topBar.setBackgroundColor(mPickerOptions.bgColorTitle);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the columns before the dialog closes; cancel closes without
                // calling it.
                onSubmit(v);
                dismiss();
            }
        });
    }

    /**
     * Hands the current choice to the select listener.
     */
    protected abstract void onSubmit(View clickView);

    /**
     * Adds one column to the row. Each column takes an equal share of the width and shows three
     * rows, each textSizeContent × lineSpacingMultiplier high. The chosen (middle) row is drawn in
     * textColorCenter, the others in textColorOut.
     */
    protected NumberPicker addWheel() {
        NumberPicker picker = new Wheel(mPickerOptions.context);
        // Keeps NumberPicker's inner text field from taking focus, so the chosen row cannot be
        // edited with the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(mPickerOptions.cyclic);
        // The sp size is converted to pixels once and used for the paint, the middle row and the
        // column height.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                mPickerOptions.textSizeContent, mPickerOptions.context.getResources().getDisplayMetrics());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(textSize);
            if (mPickerOptions.textColorOut != 0) {
                picker.setTextColor(mPickerOptions.textColorOut);
            }
        } else {
            // Before API 29 the other rows are drawn with NumberPicker's own paint, which has no setter.
            try {
                // If reading the private paint fails, the exception is printed and the column
                // keeps its default size and color.
                Field field = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
                field.setAccessible(true);
                Paint paint = (Paint) field.get(picker);
                paint.setTextSize(textSize);
                if (mPickerOptions.textColorOut != 0) {
                    paint.setColor(mPickerOptions.textColorOut);
                }
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        // The middle row is NumberPicker's EditText child, which has its own text settings; its
        // size is given in px since it is already converted.
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                ((EditText) picker.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                if (mPickerOptions.textColorCenter != 0) {
                    ((EditText) picker.getChildAt(i)).setTextColor(mPickerOptions.textColorCenter);
                }
            }
        }
        // Width 0 with weight 1 splits the row evenly. Height example: 18 sp at density 2 is 36
        // px, and 3 × 36 × 1.6 = 172.8, cut to 172 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                (int) (3 * textSize * mPickerOptions.lineSpacingMultiplier), 1f);
        wheelsLayout.addView(picker, params);
        return picker;
    }

    /**
     * With isCenterLabel the unit follows only the chosen (middle) row of a column, not every row.
     */
    protected static void setCenterLabel(NumberPicker picker, String unit) {
        ((Wheel) picker).unit = unit;
    }

    /**
     * A column that adds its unit to the chosen row's text whenever the rows or the choice change.
     */
    private static class Wheel extends NumberPicker {
        /**
         * Appended to the chosen row only; null or empty leaves the rows unchanged.
         */
        private String unit;
        /**
         * The rows as the caller gave them, without the unit, so relabelling always starts from
         * clean text.
         */
        private String[] rows;
        /**
         * The subclass's listener, stored instead of replacing the relabelling one set in the
         * constructor.
         */
        private OnValueChangeListener listener;

        Wheel(Context context) {
            super(context);
            super.setOnValueChangedListener(new OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Moves the unit to the new row first, then forwards the change.
                    Wheel.super.setDisplayedValues(labelled());
                    if (listener != null) {
                        listener.onValueChange(picker, oldVal, newVal);
                    }
                }
            });
        }

        @Override
        public void setOnValueChangedListener(OnValueChangeListener onValueChangedListener) {
            listener = onValueChangedListener;
        }

        @Override
        public void setDisplayedValues(String[] displayedValues) {
            rows = displayedValues;
            super.setDisplayedValues(labelled());
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            // NumberPicker does not fire the change listener for a value set in code, so the unit
            // is moved here as well.
            super.setDisplayedValues(labelled());
        }

        private String[] labelled() {
            if (rows == null || unit == null || unit.isEmpty()) {
                return rows;
            }
            String[] shown = rows.clone();
            // The index into rows is the value offset by the minimum. Example: rows {"1","2","3"},
            // unit "h", value 1, minimum 0 give {"1","2h","3"}.
            int chosen = getValue() - getMinValue();
            // A value outside the rows, as right after the range changed, leaves the copy
            // unlabelled.
            if (chosen >= 0 && chosen < shown.length) {
                shown[chosen] = shown[chosen] + unit;
            }
            return shown;
        }
    }

    /**
     * Replaces the rows of a column and selects one. An empty list shows one blank row.
     */
    protected static void setWheelData(NumberPicker picker, String[] values, int selected, boolean cyclic) {
        // Null or empty input becomes one blank row, since a NumberPicker range always holds at
        // least one value.
        if (values == null || values.length == 0) {
            values = new String[]{""};
        }
        // The old rows are cleared before the range changes, so the new range is never checked
        // against an array of the old length; NumberPicker rejects displayed values shorter than
        // its range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(cyclic);
        // The selection is clamped: 7 with 5 rows selects row 4, and -1 selects row 0.
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public Dialog getDialog() {
        return mDialog;
    }
}
