/*
 * Converts Chinese text to pinyin with pinyin4j, either as full syllables or as initials. Each
 * character is looked up separately, and characters with no reading are kept unchanged.
 */
package com.lornelio.qizhi.module.main.device.contact;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PinyinUtils {

    /**
     * 全拼(小写、不带声调)，非汉字原样保留
     */
    public static String getPingYin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyins = toPinyin(c);
            // For a character with several readings, only the first lower-case, toneless reading
            // is used, and ü is written as v.
            sb.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c));
        }
        return sb.toString();
    }

    /**
     * 每个汉字拼音的首字母，非汉字原样保留
     */
    public static String getFirstSpell(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyins = toPinyin(c);
            // A character read "zhang" appends 'z'; digits and Latin letters have no pinyin
            // reading and are appended as they are.
            sb.append(pinyins != null && pinyins.length > 0 ? pinyins[0].charAt(0) : c);
        }
        return sb.toString();
    }

    /**
     * Builds a new output format on every call; returns null for a bad format combination, or
     * passes on pinyin4j's result when the character has no reading.
     */
    private static String[] toPinyin(char c) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            return PinyinHelper.toHanyuPinyinStringArray(c, format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
