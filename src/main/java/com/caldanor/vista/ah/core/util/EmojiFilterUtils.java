/*
 * Detects and strips characters treated as emoji, one UTF-16 char at a time. filterEmoji first
 * runs hasEmoji over the whole string and returns the input unchanged when nothing matches.
 * Otherwise it copies every char that isEmojiCharacter rejects, so a supplementary character is
 * removed as both of its surrogate halves.
 */
package com.caldanor.vista.ah.core.util;

/**
 * 表情过滤
 */
public class EmojiFilterUtils {

    /**
     * 是否含有表情字符
     */
    public static boolean hasEmoji(String source) {
        if (source == null) {
            return false;
        }
        int len = source.length();
        for (int i = 0; i < len; i++) {
            if (isEmojiCharacter(source.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 去掉表情字符
     */
    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        // Returning early skips building a copy when there is nothing to remove, and hands back
        // the same instance.
        if (!hasEmoji(source)) {
            return source;
        }
        StringBuilder buf = new StringBuilder(source.length());
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char c = source.charAt(i);
            if (!isEmojiCharacter(c)) {
                buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * 代理对(多数表情)与杂项符号区
     */
    private static boolean isEmojiCharacter(char c) {
        // Tests single chars, not code points: any surrogate half matches, as do two symbol blocks
        // plus the variation selector, zero width joiner and combining keycap marks; e.g. U+2600
        // matches while U+25FF does not.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0xFE0F || c == 0x200D || c == 0x20E3;
    }
}
