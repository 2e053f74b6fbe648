/*
 * Validates input with whole-string regular expressions, formats numbers and sizes, masks ID and
 * account numbers, and extracts numbers from image names. Each validator returns false for null
 * instead of throwing.
 */
package com.torridex.ddop_seller.utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串校验与格式化
 */
public class StringUtils {
    /**
     * An integer optionally followed by a dot and more digits, so "2.5" is one number and "2."
     * yields only "2".
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    /** 11位、1开头的手机号 */
    public static boolean isMobileNumber(String text) {
        // matches requires the whole text to fit: 11 digits starting with 1, with no spaces or
        // country code.
        return text != null && text.matches("1\\d{10}");
    }

    /** 只含汉字、字母和数字 */
    public static boolean isCnEnDigit(String text) {
        // The range covers common CJK ideographs; empty text fails because of the plus quantifier.
        return text != null && text.matches("[\\u4e00-\\u9fa5A-Za-z0-9]+");
    }

    /** 只含汉字和字母 */
    public static boolean isCnEn(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5A-Za-z]+");
    }

    /** 密码只能由字母和数字组成 */
    public static boolean isValidPassword(String text) {
        return text != null && text.matches("[A-Za-z0-9]+");
    }

    public static String formatNumber(double value, String pattern) {
        // DecimalFormat follows the default locale's symbols, unlike formatSizeToMb.
        return new DecimalFormat(pattern).format(value);
    }

    /** 金额保留两位小数 */
    public static String formatMoney(double value) {
        // Example: 3.456 gives "3.46" and 5 gives "5.00".
        return formatNumber(value, "0.00");
    }

    /** KB换算成MB，保留两位小数 */
    public static String formatSizeToMb(int sizeKb) {
        // Example: 1536 KB gives "1.50"; Locale.US keeps the dot as decimal separator.
        return String.format(Locale.US, "%.2f", sizeKb / 1024f);
    }

    /** 去掉号码中的空格、横线等，用于拨号 */
    public static String formatPhoneNumber(String phone) {
        // Keeps only digits and plus signs: "+86 123-4567" becomes "+861234567".
        return phone.replaceAll("[^0-9+]", "");
    }

    /** 身份证号只显示前4位和后4位 */
    public static String formatIdentityNo(String identityNo) {
        return mask(identityNo, 4, 4);
    }

    /** 账号(手机号)只显示前3位和后4位 */
    public static String formatAccount(String account) {
        return mask(account, 3, 4);
    }

    private static String mask(String text, int head, int tail) {
        // Text no longer than the visible parts is returned unmasked; null text throws.
        if (text.length() <= head + tail) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, head));
        // One star per hidden character: "12345678901" with 3 and 4 gives "123****8901".
        for (int i = head + tail; i < text.length(); i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - tail)).toString();
    }

    /**
     * 取出图片名中的数字，如"800_600.jpg"得到{800, 600}
     */
    public static float[] parseRatio(String name) {
        List<Float> numbers = new ArrayList<>();
        Matcher m = NUMBER.matcher(name);
        while (m.find()) {
            // Example: "img2.5x3.png" yields {2.5, 3}; a name without digits gives an empty array.
            numbers.add(Float.parseFloat(m.group()));
        }
        float[] values = new float[numbers.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = numbers.get(i);
        }
        return values;
    }
}
