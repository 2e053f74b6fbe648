package com.torridex.ddop_seller.im.emoji.emojioc;

import java.io.Serializable;

/**
 * 一个表情，保存它的 Unicode 文字
 */
public class Emojicon implements Serializable {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
