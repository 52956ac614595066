/*
 * Converts text to pinyin one character at a time with pinyin4j, in lower case and without tone
 * marks. Characters that have no reading are copied unchanged.
 */
package com.prinofen.shareplatform.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese characters into pinyin, e.g. "张三" into "zhangsan"; other characters stay.
 */
public class CharacterParser {
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	public CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		// The library's default format adds a tone digit, as in zhang1, which a plain search key
		// would not contain.
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		for (char c : chs.toCharArray()) {
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// the format above is a valid combination
			}
			// For a character with several readings, only the first is used. For example, "A张"
			// gives "Azhang", because other characters are not lower-cased.
			buffer.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
		}
		return buffer.toString();
	}
}
