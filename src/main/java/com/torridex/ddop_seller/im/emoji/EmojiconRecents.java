package com.torridex.ddop_seller.im.emoji;

import android.content.Context;

import com.torridex.ddop_seller.im.emoji.emojioc.Emojicon;

/** Widget EmojiconRecents used to save recents Emojis
 */
public interface EmojiconRecents {
	/**
	 * Records an emoji as recently used. The context is passed on to the implementation.
	 */
	public void addRecent(Context context, Emojicon emojicon);
}
