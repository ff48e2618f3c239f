package com.dorrorel.android.util;

/**
 * 名字的一段：拉丁字母等原样的文字，或一个汉字的拼音
 */
public class PinyinToken {

	public static final int LATIN = 1;

	public static final int PINYIN = 2;

	public final int type;

	public final String text;

	public PinyinToken(int type, String text) {
		this.type = type;
		this.text = text;
	}
}
