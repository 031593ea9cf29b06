/*
 * Turns up to three nested lists into linked columns and reports the chosen row indexes. setPicker
 * stores the lists, rebuilds the columns and fills them from the starting rows in PickerOptions; a
 * change in column 1 refills columns 2 and 3, and a change in column 2 refills column 3, each from
 * the current indexes of the columns before it. onSubmit reads the indexes back and hands them to
 * the listener.
 */
package com.caldanor.vista.ah.core.view.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.caldanor.vista.ah.core.view.pickerview.configure.PickerOptions;

import java.util.List;
import java.util.Map;

/**
 * Picker of one to three linked columns: the rows of column 2 are options2Items.get(row of
 * column 1), and those of column 3 options3Items.get(row 1).get(row 2). Build it with
 * OptionsPickerBuilder, then call setPicker and show.
 */
public class OptionsPickerView extends BasePickerView {

    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    /**
     * The dialog is created here; the columns appear only after setPicker.
     */
    public OptionsPickerView(PickerOptions options) {
        super(options);
        initViews();
    }

    /**
     * Sets the rows. A null options2Items gives one column, a null options3Items two. Rows are
     * shown as their text; a Map row (when mapData is true) shows its "name" entry, or its first
     * value when it has none.
     */
    public void setPicker(boolean mapData, List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        // Clearing the row first lets setPicker be called again with other lists without columns
        // piling up.
        wheelsLayout.removeAllViews();
        wheel1 = addWheel();
        wheel2 = options2Items != null ? addWheel() : null;
        // A third column needs both lists; options3Items alone gives one column.
        wheel3 = options2Items != null && options3Items != null ? addWheel() : null;
        setWheelData(wheel1, texts(options1Items), mPickerOptions.option1, mPickerOptions.cyclic);
        // Column 2 is filled before column 3 because fillWheel3 reads column 2's value.
        fillWheel2(mPickerOptions.option2);
        fillWheel3(mPickerOptions.option3);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // isRestoreItem sends the linked columns to row 0; otherwise they keep their
                // index, clamped to the new list. Example: column 2 at row 5 with a new list of 3
                // rows ends at row 2.
                fillWheel2(mPickerOptions.isRestoreItem ? 0 : (wheel2 != null ? wheel2.getValue() : 0));
                fillWheel3(mPickerOptions.isRestoreItem ? 0 : (wheel3 != null ? wheel3.getValue() : 0));
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillWheel3(mPickerOptions.isRestoreItem ? 0 : (wheel3 != null ? wheel3.getValue() : 0));
                }
            });
        }
    }

    private void fillWheel2(int selected) {
        if (wheel2 == null) {
            return;
        }
        int i1 = wheel1.getValue();
        // An index past the end of options2Items, or a null entry, leaves column 2 with one blank
        // row.
        List<?> rows = options2Items != null && i1 < options2Items.size() ? options2Items.get(i1) : null;
        setWheelData(wheel2, texts(rows), selected, mPickerOptions.cyclic);
    }

    private void fillWheel3(int selected) {
        if (wheel3 == null) {
            return;
        }
        int i1 = wheel1.getValue();
        int i2 = wheel2.getValue();
        List<?> rows = null;
        // Each level is range-checked; any gap leaves column 3 with one blank row.
        if (options3Items != null && i1 < options3Items.size() && options3Items.get(i1) != null
                && i2 < options3Items.get(i1).size()) {
            rows = options3Items.get(i1).get(i2);
        }
        setWheelData(wheel3, texts(rows), selected, mPickerOptions.cyclic);
    }

    private static String[] texts(List<?> rows) {
        if (rows == null) {
            return new String[0];
        }
        String[] values = new String[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            values[i] = text(rows.get(i));
        }
        return values;
    }

    private static String text(Object row) {
        if (row instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) row;
            // A Map without "name" shows the value that comes first in its own iteration order,
            // and an empty Map or a null value shows as blank.
            Object name = map.get("name");
            if (name == null && !map.isEmpty()) {
                name = map.values().iterator().next();
            }
            return name == null ? "" : String.valueOf(name);
        }
        return row == null ? "" : String.valueOf(row);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        // Before setPicker the values are only stored, and setPicker then uses them as its
        // starting rows.
        if (wheel1 != null) {
            setWheelData(wheel1, texts(options1Items), option1, mPickerOptions.cyclic);
            fillWheel2(option2);
            fillWheel3(option3);
        }
    }

    /**
     * Hands the current rows to the select listener.
     */
    public void returnData() {
        // Passes a null view, since no button was clicked.
        onSubmit(null);
    }

    @Override
    protected void onSubmit(View clickView) {
        // Does nothing before setPicker has created column 1.
        if (mPickerOptions.optionsSelectListener == null || wheel1 == null) {
            return;
        }
        mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                wheel2 != null ? wheel2.getValue() : 0,
                wheel3 != null ? wheel3.getValue() : 0, clickView);
    }
}
