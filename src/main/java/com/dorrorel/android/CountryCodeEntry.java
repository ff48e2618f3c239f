package com.dorrorel.android;

import java.util.Locale;

/**
 * 国家码列表的一项：中文名、英文名和国家码（"其他"一项的国家码为 null）
 */
public class CountryCodeEntry {
	private final String localName;
	private final String englishName;
	private final String code;

	public CountryCodeEntry(String localName, String englishName, String code) {
		this.localName = localName;
		this.englishName = englishName;
		this.code = code;
	}

	public String getLocalName() {
		return localName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public String getCode() {
		return code;
	}

	/** 按当前语言显示的名字 */
	public String getName() {
		return "zh".equals(Locale.getDefault().getLanguage()) ? localName : englishName;
	}
}
