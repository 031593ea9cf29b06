/*
 * Static text helpers for null and blank handling, HTML entity decoding, masking the middle of a
 * string, and widening short labels with scaled spaces. A shared click timer also filters out
 * rapid repeat taps.
 */
package com.caldanor.vista.ah.core.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;

public class TextUtil {

    /**
     * Whitespace-only strings count as empty; for example, "  " returns true.
     */
    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str.trim())) {
            return true;
        }
        return false;
    }

    /**
     * Returns "" for null or blank input and otherwise the trimmed text; for example, " ab " gives
     * "ab".
     */
    public static String isEmptyConvert(String source) {
        if (source == null || "".equals(source.trim())) {
            return "";
        }
        return source.trim();
    }

    /**
     * Only null and "" map to ""; whitespace is kept, so " " comes back unchanged.
     */
    public static String isEmptyConvertNoTrim(String source) {
        if (source == null || "".equals(source)) {
            return "";
        }
        return source;
    }

    /**
     * &amp; is replaced after &gt; and &lt;, so "&amp;lt;" becomes "&lt;", not "<". src must not
     * be null.
     */
    public static String replaceStr(String src) {
        return src.replace("&ldquo;", "“")
                .replace("&rdquo;", "”")
                .replace("&quot;", "\"")
                .replace("&gt;", ">")
                .replace("&lt;", "<")
                .replace("&amp;", "&")
                .replace("&hellip;", "...")
                .replace("/&middot;", ".");
    }

    //根据身份证号的结构进行展示 1232****1234
    public static String hideStr(String content, int start, int end) {
        // The input comes back unchanged when the kept head and tail would overlap. For example,
        // length 6 with start 4 and end 4 returns as is, since 6 - 4 < 4. An 18-character ID with
        // 4 and 4 keeps its first 4 and last 4 characters around ****.
        if (content.length() < start || content.length() < end) {
            return content;
        }
        if (content.length() - end < start) {
            return content;
        }
        return content.substring(0, start) + "****" + content.substring(content.length() - end);
    }

    //拉开间距，在字符之间插入按比例缩放的全角空格
    public static SpannableStringBuilder justifyString(String str, int count) {
        SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(str)) {
            return mBuilder;
        }
        char[] chars = str.toCharArray();
        // count is the target width in characters. Single characters are left as they are because
        // subLen would be 0.
        if (chars.length < count && chars.length != 1) {
            int len = chars.length;
            int subLen = len - 1;
            // Each gap gets one ideographic space scaled by f. For example, "ab" with count 4
            // gives f = (4 - 2) / 1 = 2, so one double-width gap fills the two missing widths.
            float f = (count - len) / (float) subLen;
            for (int i = 0; i < len; i++) {
                String key = String.valueOf(chars[i]);
                mBuilder.append(key);
                if (i != subLen) {
                    key = "\u3000";
                    SpannableString spannableString = new SpannableString(key);
                    spannableString.setSpan(new ScaleXSpan(f), 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mBuilder.append(spannableString);
                }
            }
        } else {
            mBuilder.append(str);
        }
        return mBuilder;
    }

    private static long lastClickTime;

    public static final int MIN_CLICK_DELAY_TIME = 2000;

    /**
     * lastClickTime is shared by all callers and updated only on accepted clicks. For example, if
     * a click is accepted at 10000 ms, a call at 11500 returns true, and one at 12100 returns
     * false and becomes the new reference.
     */
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
