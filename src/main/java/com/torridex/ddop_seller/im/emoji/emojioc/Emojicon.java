package com.torridex.ddop_seller.im.emoji.emojioc;

/**
 * 一个表情（EmojiconRecents.addRecent 的参数类型）
 */
public class Emojicon {
}
