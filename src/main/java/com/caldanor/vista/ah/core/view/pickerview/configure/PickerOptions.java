package com.caldanor.vista.ah.core.view.pickerview.configure;

import android.content.Context;
import android.view.Gravity;

import com.caldanor.vista.ah.core.view.pickerview.listener.CustomListener;
import com.caldanor.vista.ah.core.view.pickerview.listener.OnOptionsSelectListener;
import com.caldanor.vista.ah.core.view.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Settings collected by the builders and read by the picker views. Colors are color values
 * (0 keeps the layout's own color), text sizes are in sp.
 */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    /**
     * A custom layout for the whole picker, 0 for the default one.
     */
    public int layoutRes;

    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorTitle;
    public int textColorConfirm;
    public int textColorCancel;
    public int bgColorTitle;
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    public int textColorCenter;
    public int textColorOut;
    public float lineSpacingMultiplier = 1.6f;

    public boolean cancelable = true;
    public boolean isRestoreItem = false;
    public boolean cyclic = false;
    public boolean isCenterLabel = true;
    public boolean isDialog = false;
    public int gravity = Gravity.BOTTOM;

    public int option1;
    public int option2;
    public int option3;

    /**
     * Which of year, month, day, hour, minute and second are shown.
     */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public int startYear = 1900;
    public int endYear = 2100;
    public String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};

    public PickerOptions(Context context) {
        this.context = context;
    }
}
