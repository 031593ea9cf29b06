/*
 * Validates ID numbers held by an instance, and masks them through a static helper. isCorrect
 * checks length, then characters, then birth date, and for 18-character numbers recomputes the
 * check character from a weighted digit sum. The first failing step decides the returned code.
 */
package com.caldanor.vista.ah.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验与脱敏
 */
public class IdCardUtils {

    /**
     * 18 位身份证前 17 位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Trimmed at construction and never null.
     */
    private final String idCard;

    public IdCardUtils(String idCard) {
        // Null becomes the empty string, which isCorrect reports as a length error (1).
        this.idCard = idCard == null ? "" : idCard.trim();
    }

    /**
     * 校验身份证号
     *
     * @return 0：正确；1：长度不对；2：含非法字符；3：出生日期不对；4：校验位不对
     */
    public int isCorrect() {
        if (idCard.length() != 18 && idCard.length() != 15) {
            return 1;
        }
        if (idCard.length() == 15) {
            if (!idCard.matches("\\d{15}")) {
                return 2;
            }
            // The 15-digit form carries a six-digit birth date without century, so 19 is put in
            // front to make yyyyMMdd.
            return isDate("19" + idCard.substring(6, 12)) ? 0 : 3;
        }
        if (!idCard.matches("\\d{17}[0-9Xx]")) {
            return 2;
        }
        // Characters 6 to 13 hold the yyyyMMdd birth date.
        if (!isDate(idCard.substring(6, 14))) {
            return 3;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Only the first 17 characters enter the sum, and the regex above has guaranteed they
            // are digits.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder 0..10 indexes CHECK_CODES; e.g. sum % 11 == 2 requires 'X', which the next
        // line matches case-insensitively.
        char check = CHECK_CODES[sum % 11];
        return Character.toUpperCase(idCard.charAt(17)) == check ? 0 : 4;
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible days, such as a 30th of February, instead of rolling
        // them forward; a date later than now also fails.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && date.getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 身份证号脱敏：保留前 6 位和后 4 位，中间以 * 代替
     */
    public static String idEncrypt(String id) {
        if (id == null || "null".equals(id)) {
            return "";
        }
        id = id.trim();
        // With 10 characters or fewer, keeping 6 in front and 4 at the end leaves nothing to hide,
        // so the id is returned unmasked; an 18-character id shows 6 characters, 8 stars, then the
        // last 4.
        if (id.length() <= 10) {
            return id;
        }
        StringBuilder builder = new StringBuilder(id.substring(0, 6));
        for (int i = 6; i < id.length() - 4; i++) {
            builder.append('*');
        }
        builder.append(id.substring(id.length() - 4));
        return builder.toString();
    }
}
