/*
 * Grab-bag of static helpers: bitmap encoding, input checks that toast a message, phone dialing,
 * the double-back exit, file listing, duration and relative-time text, role checks against stored
 * login data, and small view tweaks. Some helpers rely on shared state. These are lastBackTime for
 * the exit gesture, the login and role data kept by UserInfoManager, and the application instance
 * used to find the output directory.
 */
package com.caldanor.vista.ah.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.core.MyApplication;
import com.caldanor.vista.ah.core.manager.AppManager;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 角色 id：军队离退休干部
     */
    public static final String ROLE_MILITARY = "31";
    /**
     * 角色 id：军休工作人员
     */
    public static final String ROLE_MILITARY_WORKER = "0401";
    /**
     * 角色 id：军休管理员
     */
    public static final String ROLE_MANAGER = "0402";

    /**
     * Time of the press that last showed the exit toast; read and updated only by clickToExit.
     */
    private static long lastBackTime;

    /**
     * Bitmap 转 PNG 字节
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        if (bm == null) {
            return new byte[0];
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Bitmap 转 JPEG 字节（分享缩略图用，过大时缩小）
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        if (bmp == null) {
            return new byte[0];
        }
        Bitmap thumb = bmp;
        int max = 150;
        // Only bitmaps wider or taller than 150 px are scaled, using the smaller ratio to keep the
        // aspect; e.g. 600x300 gives scale 0.25 and a 150x75 thumbnail.
        if (bmp.getWidth() > max || bmp.getHeight() > max) {
            float scale = Math.min((float) max / bmp.getWidth(), (float) max / bmp.getHeight());
            // Math.max keeps each side at least 1 px for very thin images, since
            // createScaledBitmap needs positive sizes.
            thumb = Bitmap.createScaledBitmap(bmp, Math.max(1, (int) (bmp.getWidth() * scale)),
                    Math.max(1, (int) (bmp.getHeight() * scale)), true);
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, output);
        // The temporary thumbnail is always recycled, but the caller's bitmap is recycled only
        // when needRecycle asks for it.
        if (thumb != bmp) {
            thumb.recycle();
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 拨打电话（打开拨号界面）
     */
    public static void callPhone(Context context, String phoneNum) {
        // Both an empty value and the literal text "null" count as no number.
        if (TextUtil.isEmpty(phoneNum) || "null".equals(phoneNum)) {
            ToastUtils.getInstance().toast("暂无联系电话");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum.trim()));
        // NEW_TASK lets a non-Activity context start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting fails when no app handles ACTION_DIAL; the exception becomes a toast.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.getInstance().toast("无法拨打电话");
        }
    }

    /**
     * 身份证号校验
     */
    public static boolean checkIdCard(String idCard) {
        // Only code 0 from IdCardUtils counts as valid; every other code collapses to false.
        return !TextUtil.isEmpty(idCard) && new IdCardUtils(idCard).isCorrect() == 0;
    }

    /**
     * 密码校验：8-16 位，同时包含字母和数字；不符合时给出提示
     */
    public static boolean checkPassword(String password) {
        if (TextUtil.isEmpty(password)) {
            ToastUtils.getInstance().toast("请输入密码");
            return false;
        }
        // The look-aheads require at least one digit and one letter, and the 8 to 16 characters
        // may include the listed symbols; e.g. abc12345 passes while 12345678 fails.
        if (!password.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z!@#$%^&*._\\-]{8,16}$")) {
            ToastUtils.getInstance().toast("密码需为8-16位字母和数字组合");
            return false;
        }
        return true;
    }

    /**
     * 手机号校验
     */
    public static boolean checkPhoneNum(String phone) {
        // After trimming, the number must be 11 digits, start with 1, and have a second digit from
        // 3 to 9.
        return phone != null && phone.trim().matches("^1[3-9]\\d{9}$");
    }

    /**
     * 再按一次退出程序
     */
    public static void clickToExit() {
        long now = System.currentTimeMillis();
        // A press more than 2000 ms after the recorded one records the time and toasts; a press
        // within 2000 ms finishes all Activities through AppManager.
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            ToastUtils.getInstance().toast("再按一次退出程序");
        } else {
            AppManager.getInstance().finishAllActivity();
        }
    }

    /**
     * 列出目录下的文件（新的在前），路径加入 list 并返回
     */
    public static List<String> getFiles(String dir, ArrayList<String> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (dir == null) {
            return list;
        }
        File[] files = new File(dir).listFiles();
        // listFiles returns null when dir is not a readable directory, and the list comes back
        // unchanged.
        if (files == null) {
            return list;
        }
        List<File> fileList = new ArrayList<>(Arrays.asList(files));
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // The arguments are swapped so newer modification times sort first.
                return Long.compare(o2.lastModified(), o1.lastModified());
            }
        });
        for (File file : fileList) {
            // Subdirectories are skipped and not searched.
            if (file.isFile()) {
                list.add(file.getAbsolutePath());
            }
        }
        return list;
    }

    /**
     * 图片裁剪/压缩输出目录
     */
    public static String getZipPath() {
        Context context = MyApplication.getInstance();
        // Prefers the app's external files directory and falls back to internal files when that is
        // unavailable; the zip folder is created on first use.
        File base = context == null ? null : context.getExternalFilesDir(null);
        if (base == null && context != null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "zip");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 时长（秒）转 mm:ss 或 HH:mm:ss
     */
    public static String getGapTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // e.g. 3725 seconds gives 1 hour, 2 minutes and 5 seconds, printed as 01:02:05; under an
        // hour the hour field is left out.
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * 时长（秒，字符串）转 mm:ss 或 HH:mm:ss
     */
    public static String getGapTime(String seconds) {
        if (TextUtil.isEmpty(seconds) || "null".equals(seconds)) {
            return "00:00";
        }
        try {
            // Parsing as a double accepts values like 12.7, which are truncated to 12 seconds;
            // text that is not a number comes back unchanged.
            return getGapTime((long) Double.parseDouble(seconds.trim()));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * 设备标识
     */
    @SuppressLint("HardwareIds")
    public static String getPhoneCode(Context context) {
        // Falls back to the id kept by UserInfoManager when ANDROID_ID is empty.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtil.isEmpty(id)) {
            id = UserInfoManager.getDeviceId(context);
        }
        return id == null ? "" : id;
    }

    /**
     * 发布时间显示：刚刚 / x分钟前 / x小时前 / 昨天 / 其余 yyyy-MM-dd
     * 支持毫秒时间戳或 "yyyy-MM-dd HH:mm:ss" 等格式
     */
    public static String getTime(String time) {
        if (TextUtil.isEmpty(time) || "null".equals(time)) {
            return "";
        }
        time = time.trim();
        Date date = null;
        // Ten digits are read as seconds and scaled to milliseconds; 11 to 13 digits are taken as
        // milliseconds already.
        if (time.matches("\\d{10,13}")) {
            long value = Long.parseLong(time);
            if (time.length() == 10) {
                value = value * 1000;
            }
            date = new Date(value);
        } else {
            String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};
            // Patterns are tried in order, most detailed first, with strict parsing; the first
            // that parses wins, and if none does the text is returned as given.
            for (String pattern : patterns) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                    format.setLenient(false);
                    date = format.parse(time);
                    break;
                } catch (ParseException ignored) {
                    date = null;
                }
            }
        }
        if (date == null) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // Future times skip the relative labels; past times use truncating division, so 90 minutes
        // ago gives 1小时前.
        if (diff >= 0) {
            if (diff < 60 * 1000L) {
                return "刚刚";
            }
            if (diff < 60 * 60 * 1000L) {
                return diff / (60 * 1000L) + "分钟前";
            }
            if (diff < 24 * 60 * 60 * 1000L) {
                return diff / (60 * 60 * 1000L) + "小时前";
            }
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Reached only for times at least a day old or in the future; a date on the previous
        // calendar day, not within a 24-hour window, yields 昨天.
        if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "昨天";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 隐藏上拉加载的底部提示
     */
    public static void hideSmartFreshFooter(ClassicsFooter classicsFooter) {
        if (classicsFooter != null) {
            classicsFooter.setVisibility(View.GONE);
        }
    }

    /**
     * 定位服务是否打开
     */
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // Either the GPS or the network provider being enabled counts as on.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 是否为军休管理员（角色 0402）
     */
    public static boolean isManager(Context context) {
        return hasRole(context, ROLE_MANAGER);
    }

    /**
     * 是否为军队离退休干部（角色 31）
     */
    public static boolean isMilitary(Context context) {
        return hasRole(context, ROLE_MILITARY);
    }

    /**
     * 是否为军休工作人员（角色 0401）
     */
    public static boolean isMilitaryWorker(Context context) {
        return hasRole(context, ROLE_MILITARY_WORKER);
    }

    /**
     * 已登录且保存的角色 id（roleIds / roles）中含有 roleId
     */
    private static boolean hasRole(Context context, String roleId) {
        if (context == null || !UserInfoManager.getLoginState(context)) {
            return false;
        }
        // Both stored strings are joined and split on runs of non-alphanumeric characters, so
        // comma lists and JSON-like arrays both yield bare ids; equals then demands an exact id,
        // so 0402 does not match 04021.
        String stored = UserInfoManager.getRoleIds(context) + "," + UserInfoManager.getRoles(context);
        for (String item : stored.split("[^0-9A-Za-z]+")) {
            if (roleId.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Map 转 JSON
     */
    public static String mapToJson(Map map) {
        // Raw Map type; Gson serialises each entry by its runtime type.
        return new Gson().toJson(map);
    }

    /**
     * 版本名
     */
    public static String packageName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns this app's versionName, or an empty string when it is unset or the package
            // lookup fails.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 文字加粗
     */
    public static void setBold(TextView textView, boolean bold) {
        if (textView == null) {
            return;
        }
        // Fake bold thickens the current font without changing the typeface, and invalidate
        // redraws with the new paint setting.
        textView.getPaint().setFakeBoldText(bold);
        textView.invalidate();
    }

    /**
     * 输入框最大长度
     */
    public static void setEditTextMaxLength(EditText editText, int maxLength) {
        if (editText == null) {
            return;
        }
        // Replaces any filters already set on the view with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
