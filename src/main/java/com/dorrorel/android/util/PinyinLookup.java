package com.dorrorel.android.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;

/**
 * 汉字转拼音：把名字切成原样文字段和每个汉字的拼音段
 */
public class PinyinLookup {

	private static PinyinLookup instance;

	private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

	public static synchronized PinyinLookup getInstance() {
		if (instance == null) {
			instance = new PinyinLookup();
		}
		return instance;
	}

	public List lookup(String name) {
		List tokens = new ArrayList();
		StringBuilder latin = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
				if (latin.length() > 0) {
					tokens.add(new PinyinToken(PinyinToken.LATIN, latin.toString()));
					latin.setLength(0);
				}
				tokens.add(new PinyinToken(PinyinToken.PINYIN, transliterator.transliterate(String.valueOf(c))));
			} else {
				latin.append(c);
			}
		}
		if (latin.length() > 0) {
			tokens.add(new PinyinToken(PinyinToken.LATIN, latin.toString()));
		}
		return tokens;
	}
}
