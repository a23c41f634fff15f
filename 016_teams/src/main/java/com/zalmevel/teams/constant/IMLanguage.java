package com.zalmevel.teams.constant;

/**
 * Constant names are language_country in lower case, such as zh_cn. Add new ones at the end, since
 * inserting one earlier changes the ordinal of every later entry.
 */
public enum IMLanguage {
	// 中文（中国）
	zh_cn,
	//中文（台湾）
	zh_tw,
	//英语（美国）
	en_us,
	//俄语（俄罗斯）
	ru_ru,
	//韩语（韩国）
	ko_kr,
	//西班牙语（西班牙）
	es_es,
	//泰语（泰国）
	th_th,
	//法语（法国）
	fr_fr,
	//日语（日本）
	ja_jp,
	//阿拉伯语（阿联酋）
	ar_ae,
	//德语（德国）
	de_de,
	//葡萄牙语（葡萄牙）
	pt_pt;
}
