package com.zalmevel.teams.formreport.tool;

import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * 常用工具类
 */

public class CommonUtils {

	/**
	 * 将搜索的关键字拆分成关键字数组和关键字的与或关系
	 *
	 * @param keywords 关键字
	 * @return type 类型与或关系 str 关键字数组
	 */
	public static Map<String, Object> splitKeywords(String keywords) {
		// Callers read "type" and "str"; the blank-input path returns an empty map, so both keys
		// are absent rather than null.
		Map<String, Object> keywordMap = new HashMap<>();
		if (StringUtils.isEmpty(keywords)) {
			return Maps.newHashMap();
		}
		String temp_keywords = StringUtils.trimToEmpty(keywords);
		//关键字关系，即每个关键子的搜索时and还是or
		String keywordCondition = null;
		//关键字数组，即字符串中多个关键字，拆分成多个字符串，进行查询使用
		String[] keywordArray = null;
		//先判断是不是='++‘搜索
		if (StringUtils.indexOf(temp_keywords, "+") != -1) {
			// StringUtils.split drops empty tokens, so "a++b" gives ["a","b"] and "+" alone gives
			// an empty array.
			keywordArray = StringUtils.split(temp_keywords, "+");
			// A single token such as "a+" leaves type null, the same as a plain one-word search.
			if (keywordArray.length > 1) {
				//'++'换成and
				keywordCondition = "and";
			}
		} else if (StringUtils.indexOf(temp_keywords, " ") != -1) {
			//其次判断空格
			keywordArray = StringUtils.split(temp_keywords, " ");
			//空格默认是"or"搜索
			keywordCondition = "or";
		} else {
			// No separator: the whole trimmed input is one keyword and type stays null.
			keywordArray = new String[]{temp_keywords};
		}
		//去除关键字两边的空格
		if (keywordArray != null) {
			for (int i = 0; i < keywordArray.length; i++) {
				// Space-split tokens are already trimmed; this matters for "+" splits, where " a +
				// b " yields "a" and "b".
				keywordArray[i] = StringUtils.trimToEmpty(keywordArray[i]);
			}
		}

		keywordMap.put("type", keywordCondition);
		keywordMap.put("str", keywordArray);
		return keywordMap;
	}

	/**
	 * 比较两个版本的大小关系
	 *
	 * @param origVersion
	 * @param destVersion
	 * @return :
	 * origVersion 高于 destVersion = 正整数，大于0
	 * origVersion 等于 destVersion = 0
	 * origVersion 低于 destVersion = 负整数，小于0
	 */
	public static int compareVersion(String origVersion, String destVersion) {
		return compareVersion(origVersion, destVersion, ".");
	}

	/**
	 * 比较两个版本的大小关系
	 *
	 * @param origVersion
	 * @param destVersion
	 * @param separator   版本的间隔符
	 * @return :
	 * origVersion 高于 destVersion = 正整数
	 * origVersion 等于 destVersion = 0
	 * origVersion 低于 destVersion = 负整数
	 */
	public static int compareVersion(String origVersion, String destVersion, String separator) {
		// Blank versions count as "0", so null compares equal to "0" and to "0.0".
		String tmp_origVer = StringUtils.defaultIfBlank(origVersion, "0");
		String tmp_destVer = StringUtils.defaultIfBlank(destVersion, "0");
		String tmp_sep = StringUtils.defaultIfBlank(separator, ".");

		String[] origVerArray = StringUtils.split(tmp_origVer, tmp_sep);
		String[] destVerArray = StringUtils.split(tmp_destVer, tmp_sep);

		int maxLength = Math.max(origVerArray.length, destVerArray.length);
		for (int i = 0; i < maxLength; i++) {
			// Missing segments count as 0, so "1.2" equals "1.2.0"; non-numeric segments also
			// become 0 through toInt.
			int origVer = i < origVerArray.length ? NumberUtils.toInt(origVerArray[i]) : 0;
			int destVer = i < destVerArray.length ? NumberUtils.toInt(destVerArray[i]) : 0;

			// Returns the raw segment difference, not -1/0/1: "1.5" vs "1.2" gives 3, so callers
			// must test only the sign.
			int diff = origVer - destVer;
			if (diff != 0) {
				return diff;
			}
		}

		return 0;
	}

}
