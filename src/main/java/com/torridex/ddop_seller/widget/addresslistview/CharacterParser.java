/*
 * A lazily created shared instance wraps one ICU Transliterator; toPinyin runs text through it and
 * strips every space from the result.
 */
package com.torridex.ddop_seller.widget.addresslistview;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（用系统 ICU 的 Han-Latin 转写），用于按首字母排序和拼音搜索。
 */
public class CharacterParser {
    private static CharacterParser instance;
    /**
     * The compound ID first romanizes Han characters, then Latin-ASCII reduces accented letters
     * such as tone marks to plain ASCII.
     */
    private final Transliterator mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** 汉字换成不带声调的小写拼音并去掉空格，其他字符不变，如 "顺丰快递" -> "shunfengkuaidi" */
    public String toPinyin(String chs) {
        return mTransliterator.transliterate(chs).replace(" ", "");
    }
}
