/*
 * Scans a Spannable code point by code point and covers each character found in a fixed
 * code-point-to-drawable table with an EmojiconSpan, after removing the spans left by any earlier
 * pass.
 */
package com.torridex.ddop_seller.im.emoji;

import android.content.Context;
import android.text.Spannable;
import android.util.SparseIntArray;

import com.torridex.ddop_seller.R;

/**
 * 把文字中的表情字符换成表情图片
 */
final class EmojiconHandler {

    /** 表情字符的码点 -> 图片 */
    private static final SparseIntArray sEmojisMap = new SparseIntArray();

    static {
        sEmojisMap.put(0x1f604, R.drawable.emoji_1f604);
        sEmojisMap.put(0x1f602, R.drawable.emoji_1f602);
        sEmojisMap.put(0x1f60d, R.drawable.emoji_1f60d);
        sEmojisMap.put(0x1f44d, R.drawable.emoji_1f44d);
    }

    private EmojiconHandler() {
    }

    static void addEmojis(Context context, Spannable text, int emojiSize, int emojiAlignment, int textSize, boolean useSystemDefault) {
        if (useSystemDefault || text == null) {
            return;
        }
        // 每次整段重扫，先去掉旧的表情
        for (EmojiconSpan span : text.getSpans(0, text.length(), EmojiconSpan.class)) {
            text.removeSpan(span);
        }
        int i = 0;
        while (i < text.length()) {
            int codePoint = Character.codePointAt(text, i);
            // Characters above the basic plane take two chars: 0x1f604 gives length 2, so its span
            // covers i to i+2 and the scan skips both chars.
            int length = Character.charCount(codePoint);
            // SparseIntArray returns 0 for an absent key, so 0 means the character has no image.
            int icon = sEmojisMap.get(codePoint);
            if (icon != 0) {
                text.setSpan(new EmojiconSpan(context, icon, emojiSize, emojiAlignment, textSize),
                        i, i + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += length;
        }
    }
}
