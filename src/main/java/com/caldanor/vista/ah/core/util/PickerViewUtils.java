/*
 * Builds and shows option pickers and date pickers that share one look: text size 16, the same
 * title, submit, cancel and text colors, and dismissal by tapping outside. Option pickers take
 * parallel nested lists: the level-2 list for first-level index i is options2Items.get(i), and
 * level 3 follows the same pattern. Their select callback turns the chosen indexes back into items
 * and passes them to one of the listener interfaces declared here. The map-based variants check
 * each level for emptiness and pass null for an empty one, while the string variants index the
 * lists directly. Date pickers return the chosen Date and apply a starting Calendar only when one
 * is given.
 */
package com.caldanor.vista.ah.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.MyApplication;
import com.caldanor.vista.ah.core.view.pickerview.builder.OptionsPickerBuilder;
import com.caldanor.vista.ah.core.view.pickerview.builder.TimePickerBuilder;
import com.caldanor.vista.ah.core.view.pickerview.listener.OnOptionsSelectListener;
import com.caldanor.vista.ah.core.view.pickerview.listener.OnTimeSelectListener;
import com.caldanor.vista.ah.core.view.pickerview.view.OptionsPickerView;

import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * All methods are static. The only state kept between calls is the fontScale stored on the
 * application object.
 */
public class PickerViewUtils {

    /**
     * 普通选择器单个选择器 可选择当前位置
     * @param items
     * @param onPickListener
     * @param selected 当前选择位置
     */
    public static void showPickerView(Context context, String title, List<String> items, onPickListenerOnePick onPickListener, int selected) {
        // Single-column picker. option1 is the row index into items, so the listener gets
        // items.get(option1), and option2 and options3 are ignored. selected sets the starting
        // row.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                // The callback reads items only when the user confirms, so the list must still
                // hold the same rows at that point.
                onPickListener.onPick(items.get(option1));
            }
        }).setContentTextSize(16)
                .setTitleSize(16)
                .setSubCalSize(16)
                .setTitleText(title)
                .setTitleColor(context.getResources().getColor(R.color.black_141414))
                .setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true)
                .isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(context.getResources().getColor(R.color.black_141414))
                .setTextColorOut(context.getResources().getColor(R.color.gray_999999))
                .setSelectOptions(selected)
                .build();
        // Only the first level is filled. The string variants pass false as the first argument,
        // while the map variants pass true.
        pickerView.setPicker(false, items, null, null);
        pickerView.show();
    }

    /**
     * 单级地区选择器，回调选中项的名称和代码
     *
     * @param onPickListener 回调
     */
    public static void showLiveRegionPickerView(Context context, String title, List<String> options1Names,
                                                List<String> options1Codes, onPickListenerOneMapPick onPickListener, int selected) {
        // The names list fills the column and the codes list is read only on select, so the two
        // lists must be parallel. With names [A, B] and codes [a, b], picking row 1 calls
        // onPickOneMap("B", "b"). A codes list shorter than the chosen index throws
        // IndexOutOfBoundsException.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                onPickListener.onPickOneMap(options1Names.get(option1), options1Codes.get(option1));
            }
        }).setContentTextSize(16)
                .setTitleSize(16)
                .setSubCalSize(16)
                .setTitleText(title)
                .setTitleColor(context.getResources().getColor(R.color.black_141414))
                .setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true)
                .isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(context.getResources().getColor(R.color.black_141414))
                .setTextColorOut(context.getResources().getColor(R.color.gray_999999))
                .setSelectOptions(selected)
                .build();
        pickerView.setPicker(false, options1Names, null, null);
        pickerView.show();
    }


    //普通的三种地点选择回调
    public interface onPickListener {
        /**
         * Receives the chosen text of each level. The two-level pickers always pass null for a.
         */
        void onPick(String p, String c, String a);
    }

    public static void showPickerView(Context context, List<String> options1Items,
                                      List<List<String>> options2Items,
                                      List<List<List<String>>> options3Items, onPickListener onPickListener) {
        // Three-level picker with a fixed title from R.string.choose_area and no setSelectOptions
        // call. Example: with options1Items [P0, P1] and options2Items [[C00], [C10, C11]],
        // picking (1, 1, 0) passes P1, C11 and options3Items.get(1).get(1).get(0). Nothing is
        // bounds-checked, so every first-level entry needs a level-2 list, and every level-2 entry
        // needs a level-3 list with at least one item.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                onPickListener.onPick(options1Items.get(option1)
                        , options2Items.get(option1).get(option2)
                        , options3Items.get(option1).get(option2).get(options3));
            }
        }).setContentTextSize(16)
                .setTitleSize(16)
                .setSubCalSize(16)
                .setTitleText(context.getString(R.string.choose_area))
                .setTitleColor(context.getResources().getColor(R.color.black_141414))
                .setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true)
                .isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(context.getResources().getColor(R.color.black_141414))
                .setTextColorOut(context.getResources().getColor(R.color.gray_999999))
                .build();
        // All three levels go to the view, so the nested shapes must match as described above.
        pickerView.setPicker(false, options1Items, options2Items, options3Items);//设置三级选择器
        pickerView.show();
    }

    //双联数据选择回调 标题自定
    public static void showPickerView(Context context, String title, List<String> options1Items,
                                      List<List<String>> options2Items, onPickListener onPickListener, int selected) {
        // Two-level picker that preselects only the first column through
        // setSelectOptions(selected). The third string passed to the listener is always null.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                onPickListener.onPick(options1Items.get(option1)
                        , options2Items.get(option1).get(option2)
                        , null);
            }
        }).setContentTextSize(16)
                .setTitleSize(16)
                .setSubCalSize(16)
                .setTitleText(title)
                .setTitleColor(context.getResources().getColor(R.color.black_141414))
                .setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true)
                .isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(context.getResources().getColor(R.color.black_141414))
                .setTextColorOut(context.getResources().getColor(R.color.gray_999999))
                .setSelectOptions(selected)
                .build();
        pickerView.setPicker(false, options1Items, options2Items, null);//设置二级选择器
        pickerView.show();
    }

    //两联数据选择回调 标题自定
    public static void showPickerView(Context context, String title, List<String> options1Items,
                                      List<List<String>> options2Items, onPickListener onPickListener, int selected1, int selected2) {
        // Same two-level picker, but both columns are preselected. A call with two trailing ints
        // resolves to this overload, and a call with one int resolves to the one above.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                onPickListener.onPick(options1Items.get(option1)
                        , options2Items.get(option1).get(option2)
                        , null);
            }
        }).setContentTextSize(16)
                .setTitleSize(16)
                .setSubCalSize(16)
                .setTitleText(title)
                .setTitleColor(context.getResources().getColor(R.color.black_141414))
                .setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true)
                .isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(context.getResources().getColor(R.color.black_141414))
                .setTextColorOut(context.getResources().getColor(R.color.gray_999999))
                .setSelectOptions(selected1, selected2)
                .build();
        pickerView.setPicker(false, options1Items, options2Items, null);//设置二级选择器
        pickerView.show();
    }

    //地点选择的Map回调
    public interface onPickMapListener {
        /**
         * Each argument is the map for one level's chosen entry, or null when that level has no
         * data.
         */
        void onPickMap(Map<String, String> p, Map<String, String> c, Map<String, String> a);
    }

    /**
     * 有代码集合的省市县带标题选择器
     *
     * @param context
     * @param options1Items
     * @param options2Items
     * @param options3Items
     * @param onPickListener
     */
    public static void showPickerMapView(Context context, List<Map<String, String>> options1Items,
                                         List<List<Map<String, String>>> options2Items,
                                         List<List<List<Map<String, String>>>> options3Items, onPickMapListener onPickListener, int selected1, int selected2, int selected3) {
        // Each level is checked before it is indexed, so sparse data still produces a callback.
        // Picking a province whose level-2 list is empty calls onPickMap(province, null, null),
        // and with no provinces at all every argument is null.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1Items.size() > 0) {
                    // options2Items must have an entry at option1 whenever it is non-empty;
                    // otherwise get(option1) throws before the size check can apply.
                    if (options2Items.size() > 0 && options2Items.get(option1).size() > 0) {
                        // An empty level-3 list for the chosen city gives (province, city, null)
                        // rather than an exception.
                        if (options3Items.size() > 0 && options3Items.get(option1).size() > 0 && options3Items.get(option1).get(option2).size() > 0) {
                            onPickListener.onPickMap(options1Items.get(option1)
                                    , options2Items.get(option1).get(option2)
                                    , options3Items.get(option1).get(option2).get(options3));
                        } else {
                            onPickListener.onPickMap(options1Items.get(option1)
                                    , options2Items.get(option1).get(option2), null);
                        }
                    } else {
                        onPickListener.onPickMap(options1Items.get(option1)
                                , null, null);
                    }
                } else {
                    onPickListener.onPickMap(null, null, null);
                }

            }
        }).setContentTextSize(16)
                .setTitleSize(16)
                .setSubCalSize(16)
                .setTitleText(context.getString(R.string.choose_area))
                .setTitleColor(context.getResources().getColor(R.color.black_141414))
                .setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true)
                .isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(context.getResources().getColor(R.color.black_141414))
                .setTextColorOut(context.getResources().getColor(R.color.gray_999999))
                .setSelectOptions(selected1, selected2, selected3)
                .build();
        // The map variants pass true here where the string pickers pass false, and these lists
        // hold maps rather than strings.
        pickerView.setPicker(true, options1Items, options2Items, options3Items);//设置三级选择器
        pickerView.show();
    }

    /**
     * 有代码集合的省市两级带标题选择器
     *
     * @param context
     * @param options1Items
     * @param options2Items
     * @param onPickListener
     * @param selected1      当前省下标
     * @param selected2      当前市下标
     */
    public static void showPickerMapView(Context context, List<Map<String, String>> options1Items,
                                         List<List<Map<String, String>>> options2Items,
                                         onPickMapListener onPickListener, int selected1, int selected2, int selected3) {
        // Two-level map picker. selected3 is still forwarded to setSelectOptions along with the
        // other two indexes.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1Items.size() > 0) {
                    // With no level-2 data the listener gets only the first-level map and two
                    // nulls. The third argument is null in every branch.
                    if (options2Items.size() > 0 && options2Items.get(option1).size() > 0) {

                        onPickListener.onPickMap(options1Items.get(option1)
                                , options2Items.get(option1).get(option2)
                                , null);
                    } else {
                        onPickListener.onPickMap(options1Items.get(option1), null, null);
                    }
                } else {
                    onPickListener.onPickMap(null, null, null);
                }

            }
        }).setContentTextSize(16)
                .setTitleSize(16)
                .setSubCalSize(16)
                .setTitleText(context.getString(R.string.choose_area))
                .setTitleColor(context.getResources().getColor(R.color.black_141414))
                .setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true)
                .isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(context.getResources().getColor(R.color.black_141414))
                .setTextColorOut(context.getResources().getColor(R.color.gray_999999))
                .setSelectOptions(selected1, selected2, selected3)
                .build();
        // The third level is null, so only two levels of data are set on the view.
        pickerView.setPicker(true, options1Items, options2Items, null);//设置二级选择器
        pickerView.show();
    }

    //单个地点选择
    public interface onPickListenerOnePick {
        /**
         * Receives the text of the chosen row in a single-column picker.
         */
        void onPick(String opt);
    }

    /**
     * Receives the chosen name and the code at the same index of the parallel lists.
     */
    public interface onPickListenerOneMapPick {
        void onPickOneMap(String name, String code);
    }


    /**
     * 普通时间选择器
     *
     * @param context
     * @param title
     * @param onPickListener
     * @param calendar
     */
    public static void showTimePicker(Context context, String title, onTimePickListener onPickListener, Calendar calendar) {
        // Date picker with no setType call, so its columns are the builder's defaults. A null
        // calendar leaves the builder's own starting date.
        TimePickerBuilder timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                onPickListener.onPick(date);
            }
        }).setLineSpacingMultiplier(2.0f)
                .setContentTextSize(16)
                .setTitleSize(16)
                .setSubCalSize(16)
                .setTitleText(title)
                .setTitleColor(context.getResources().getColor(R.color.black_141414))
                .setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true)
                .setTextColorCenter(context.getResources().getColor(R.color.black_141414))
                .setTextColorOut(context.getResources().getColor(R.color.gray_999999));
        // The date must be set on the builder before build() creates the view below.
        if (calendar != null) {
            timePickerView.setDate(calendar);
        }
        timePickerView.build().show();
    }

    /**
     * Receives the date chosen in any of the date pickers in this class.
     */
    public interface onTimePickListener {
        void onPick(Date date);
    }


    /**
     * 普通选择器
     *
     * @param context
     * @param onTimePickListener
     * @param type               默认类型boolean[] type = new boolean[]{true, true, true, false, false, false};
     * @param calendar           当calendar不为空的时候显示的是当前的时间
     */
    public static void showTimePicker(Context context, String title, onTimePickListener onTimePickListener, boolean[] type, Calendar calendar) {
        // fontScale on the application object works as a per-process cache. -1.0f means it has not
        // been read yet, and after the first successful pass the stored value is reused without
        // reflection.
        if (MyApplication.getInstance().fontScale == -1.0f) {
            try {
                Configuration configuration = new Configuration();
                // Reaches the system configuration by reflection. getDefault() is static, so the
                // object passed to invoke is ignored, and getConfiguration() is then called on the
                // object it returns.
                Class<?> cls = Class.forName("android.app.ActivityManagerNative");
                Object am = cls.getMethod("getDefault").invoke(cls);
                //将am对象的值 赋值给configuration
                configuration.updateFrom((Configuration) am.getClass().getMethod("getConfiguration").invoke(am));
                MyApplication.getInstance().fontScale = configuration.fontScale;
            } catch (ClassNotFoundException e) {
                // Each listed reflection failure prints the trace and falls back to a scale of
                // 1.0f, which keeps the sizes below at 16. Any other exception, such as a
                // ClassCastException from the cast, is not caught here.
                e.printStackTrace();
                MyApplication.getInstance().fontScale = 1.0f;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                MyApplication.getInstance().fontScale = 1.0f;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                MyApplication.getInstance().fontScale = 1.0f;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                MyApplication.getInstance().fontScale = 1.0f;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                MyApplication.getInstance().fontScale = 1.0f;
            }
        }

        // Title and sub sizes are divided by the font scale and truncated to int, while the
        // content size stays 16. A scale of 1.3 gives (int) 12.3 = 12, and 0.85 gives (int) 18.8 =
        // 18. type is passed unchanged to setType.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                onTimePickListener.onPick(date);
            }
        }).setLineSpacingMultiplier(2.0f)
                .setContentTextSize(16)
                .setTitleSize((int) (16 / MyApplication.getInstance().fontScale))
                .setSubCalSize((int) (16 / MyApplication.getInstance().fontScale))
                .setTitleText(title)
                .setTitleColor(context.getResources().getColor(R.color.black_141414))
                .setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true)
                .setTextColorCenter(context.getResources().getColor(R.color.black_141414))
                .setTextColorOut(context.getResources().getColor(R.color.gray_999999))
                .setType(type);
        // A null calendar skips setDate, as in the other date pickers.
        if (calendar != null) {
            timePickerBuilder.setDate(calendar);
        }
        timePickerBuilder.build().show();
    }

    /**
     * 年月
     */
    public static void showTimePickerYearMonth(Context context, String title, onTimePickListener onPickListener, Calendar calendar) {
        // Only the first two type flags are true, matching the two non-empty labels 年 and 月. The
        // remaining four labels are empty strings.
        TimePickerBuilder timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                onPickListener.onPick(date);
            }
        })
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setContentTextSize(16)
                .setTitleSize(16)
                .setSubCalSize(16)
                .setTitleText(title)
                .setTitleColor(context.getResources().getColor(R.color.black_141414))
                .setSubmitColor(context.getResources().getColor(R.color.red_f13232))
                .setCancelColor(context.getResources().getColor(R.color.black_141414))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true)
                .setTextColorCenter(context.getResources().getColor(R.color.black_141414))
                .setLabel("年", "月", "", "", "", "")
                .setTextColorOut(context.getResources().getColor(R.color.gray_999999));
        // The starting month is applied only when a calendar is given, and it must be set before
        // build() below.
        if (calendar != null) {
            timePickerView.setDate(calendar);
        }
        timePickerView.build().show();
    }
}
