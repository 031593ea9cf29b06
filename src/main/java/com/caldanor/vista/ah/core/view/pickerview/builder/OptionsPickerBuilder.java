/*
 * Fills one PickerOptions object through chained setters, each writing one field and returning the
 * builder, and build hands that same object to a new OptionsPickerView. The view keeps the
 * reference, so builder and view share state after build: the view's constructor applies the title
 * bar and dialog settings at once, setPicker reads the column sizes, colors, starting rows and
 * cyclic when it adds the columns, and isRestoreItem and the listener are read at each change or
 * confirm.
 */
package com.caldanor.vista.ah.core.view.pickerview.builder;

import android.content.Context;

import com.caldanor.vista.ah.core.view.pickerview.configure.PickerOptions;
import com.caldanor.vista.ah.core.view.pickerview.listener.OnOptionsSelectListener;
import com.caldanor.vista.ah.core.view.pickerview.view.OptionsPickerView;

/**
 * Collects the settings of an OptionsPickerView. Colors are color values, sizes are in sp.
 */
public class OptionsPickerBuilder {

    /**
     * Created once in the constructor and never replaced, so every setter and build work on the
     * same instance.
     */
    private PickerOptions mPickerOptions;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mPickerOptions = new PickerOptions(context);
        // The listener is fixed here; it receives the row indexes when the confirm button is
        // pressed or returnData is called.
        mPickerOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        mPickerOptions.textSizeContent = textSizeContent;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int textSizeTitle) {
        mPickerOptions.textSizeTitle = textSizeTitle;
        return this;
    }

    /**
     * Text size of the confirm and cancel buttons.
     */
    public OptionsPickerBuilder setSubCalSize(int textSizeSubmitCancel) {
        mPickerOptions.textSizeSubmitCancel = textSizeSubmitCancel;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String textContentTitle) {
        mPickerOptions.textContentTitle = textContentTitle;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int textColorTitle) {
        mPickerOptions.textColorTitle = textColorTitle;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
        mPickerOptions.textColorConfirm = textColorConfirm;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        mPickerOptions.textColorCancel = textColorCancel;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int bgColorTitle) {
        mPickerOptions.bgColorTitle = bgColorTitle;
        return this;
    }

    /**
     * Whether a touch outside the picker closes it.
     */
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        mPickerOptions.cancelable = cancelable;
        return this;
    }

    /**
     * Whether a linked column goes back to its first row when the column before it changes.
     */
    public OptionsPickerBuilder isRestoreItem(boolean isRestoreItem) {
        mPickerOptions.isRestoreItem = isRestoreItem;
        return this;
    }

    /**
     * Sets the column height to three rows of text size × this value, so 18 sp at 1.6 gives about
     * 86 sp per column.
     */
    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mPickerOptions.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        mPickerOptions.textColorCenter = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int textColorOut) {
        mPickerOptions.textColorOut = textColorOut;
        return this;
    }

    /**
     * The rows selected when the picker opens.
     */
    public OptionsPickerBuilder setSelectOptions(int option1) {
        // Only option1 changes; option2 and option3 keep their earlier values, 0 by default.
        // Out-of-range rows are clamped when the columns are filled.
        mPickerOptions.option1 = option1;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        return this;
    }

    public OptionsPickerView build() {
        // The view creates its layout and Dialog here, before setPicker is called; calling build
        // twice gives two views sharing one PickerOptions.
        return new OptionsPickerView(mPickerOptions);
    }
}
