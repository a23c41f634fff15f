/*
 * Holds fixed tables of international dialing prefixes, each written as "+" and digits, and
 * answers lookups against them. A static initializer fills three sets once when the class loads,
 * and nothing in the class changes them after that. getMobileAreaCode pulls a prefix out of a
 * phone string. It takes either the token before the first space or a leading match, trying the
 * hyphenated prefixes before the plain ones. The other two methods test a given prefix for an
 * exact entry in the plain list or in the leading-zero list.
 */
package com.zalmevel.common.cas.client.common;

import java.util.HashSet;
import java.util.Set;

import org.springframework.util.StringUtils;

public class InternationaleMobileUtils {
	/**
	 * Plain prefixes, used both for whole-token lookup and for leading matches; as a HashSet it
	 * keeps one copy of a repeated entry and has no fixed iteration order.
	 */
	private static Set<String> areacodes = new HashSet<String>();
	/**
	 * Prefixes of the form "+1-" plus three digits; because they contain a hyphen they only match
	 * strings written with that hyphen.
	 */
	private static Set<String> areacodesFirst = new HashSet<String>();
	/**
	 * Prefixes for which isNeedRemoveZero returns true; every entry here also appears in
	 * areacodes.
	 */
	private static Set<String> removeZero = new HashSet<String>();

	static{
		// "+1" sits in the plain set, so a number such as "+12125550100" with no hyphenated form
		// still yields "+1".
		areacodes.add("+1");

		// These go in their own set so getMobileAreaCode can test them before the plain set, where
		// "+1" would otherwise match first.
		areacodesFirst.add("+1-242");
		areacodesFirst.add("+1-246");
		areacodesFirst.add("+1-264");
		areacodesFirst.add("+1-268");
		areacodesFirst.add("+1-284");
		areacodesFirst.add("+1-340");
		areacodesFirst.add("+1-345");
		areacodesFirst.add("+1-441");
		areacodesFirst.add("+1-473");
		areacodesFirst.add("+1-649");
		areacodesFirst.add("+1-664");
		areacodesFirst.add("+1-670");
		areacodesFirst.add("+1-671");
		areacodesFirst.add("+1-684");
		areacodesFirst.add("+1-721");
		areacodesFirst.add("+1-758");
		areacodesFirst.add("+1-767");
		areacodesFirst.add("+1-784");
		areacodesFirst.add("+1-787");
		areacodesFirst.add("+1-809");
		areacodesFirst.add("+1-868");
		areacodesFirst.add("+1-869");
		areacodesFirst.add("+1-876");
		areacodesFirst.add("+1-939");

		areacodes.add("+20");
		areacodes.add("+211");
		areacodes.add("+212");
		areacodes.add("+213");
		areacodes.add("+216");
		areacodes.add("+218");
		areacodes.add("+220");
		areacodes.add("+221");
		areacodes.add("+222");
		areacodes.add("+223");
		areacodes.add("+224");
		areacodes.add("+225");
		areacodes.add("+226");
		areacodes.add("+227");
		areacodes.add("+228");
		areacodes.add("+229");
		areacodes.add("+230");
		areacodes.add("+231");
		areacodes.add("+232");
		areacodes.add("+233");
		areacodes.add("+234");
		areacodes.add("+235");
		areacodes.add("+236");
		areacodes.add("+237");
		areacodes.add("+238");
		areacodes.add("+239");
		areacodes.add("+240");
		areacodes.add("+241");
		areacodes.add("+242");
		areacodes.add("+243");
		areacodes.add("+244");
		areacodes.add("+245");
		areacodes.add("+248");
		areacodes.add("+247");
		areacodes.add("+249");
		areacodes.add("+250");
		areacodes.add("+251");
		areacodes.add("+252");
		areacodes.add("+253");
		areacodes.add("+254");
		areacodes.add("+255");
		areacodes.add("+256");
		areacodes.add("+257");
		areacodes.add("+258");
		areacodes.add("+260");
		areacodes.add("+261");
		areacodes.add("+262");
		areacodes.add("+263");
		areacodes.add("+264");
		areacodes.add("+265");
		areacodes.add("+266");
		areacodes.add("+267");
		areacodes.add("+268");
		areacodes.add("+269");
		areacodes.add("+269");
		areacodes.add("+27");
		areacodes.add("+291");
		areacodes.add("+297");
		areacodes.add("+298");
		areacodes.add("+299");

		areacodes.add("+30");
		areacodes.add("+31");
		areacodes.add("+32");
		areacodes.add("+33");
		areacodes.add("+34");
		areacodes.add("+351");
		areacodes.add("+350");
		areacodes.add("+352");
		areacodes.add("+353");
		areacodes.add("+354");
		areacodes.add("+355");
		areacodes.add("+356");
		areacodes.add("+357");
		areacodes.add("+358");
		areacodes.add("+359");

		areacodes.add("+36");
		areacodes.add("+370");
		areacodes.add("+371");
		areacodes.add("+372");
		areacodes.add("+373");
		areacodes.add("+374");
		areacodes.add("+375");
		areacodes.add("+376");
		areacodes.add("+377");
		areacodes.add("+378");
		areacodes.add("+380");
		areacodes.add("+381");
		areacodes.add("+382");
		areacodes.add("+383");
		areacodes.add("+385");
		areacodes.add("+386");
		areacodes.add("+387");
		areacodes.add("+389");

		areacodes.add("+39");
		areacodes.add("+40");
		areacodes.add("+41");
		areacodes.add("+420");
		areacodes.add("+421");
		areacodes.add("+423");
		areacodes.add("+43");
		areacodes.add("+44");
		areacodes.add("+45");
		areacodes.add("+46");
		areacodes.add("+47");
		areacodes.add("+48");
		areacodes.add("+49");
		areacodes.add("+500");
		areacodes.add("+501");
		areacodes.add("+502");
		areacodes.add("+503");
		areacodes.add("+504");
		areacodes.add("+505");
		areacodes.add("+506");
		areacodes.add("+507");
		areacodes.add("+508");
		areacodes.add("+509");

		areacodes.add("+51");
		areacodes.add("+52");
		areacodes.add("+53");
		areacodes.add("+54");
		areacodes.add("+55");
		areacodes.add("+56");
		areacodes.add("+57");
		areacodes.add("+58");
		areacodes.add("+590");
		areacodes.add("+591");
		areacodes.add("+592");
		areacodes.add("+593");
		areacodes.add("+594");
		areacodes.add("+595");
		areacodes.add("+596");
		areacodes.add("+597");
		areacodes.add("+598");
		areacodes.add("+599");

		areacodes.add("+60");
		areacodes.add("+61");
		areacodes.add("+62");
		areacodes.add("+63");
		areacodes.add("+64");
		areacodes.add("+65");
		areacodes.add("+66");
		areacodes.add("+670");
		areacodes.add("+6723");
		areacodes.add("+673");
		areacodes.add("+674");
		areacodes.add("+675");
		areacodes.add("+676");
		areacodes.add("+677");
		areacodes.add("+678");
		areacodes.add("+679");
		areacodes.add("+680");
		areacodes.add("+681");
		areacodes.add("+682");
		areacodes.add("+683");
		areacodes.add("+685");
		areacodes.add("+686");
		areacodes.add("+687");
		areacodes.add("+689");
		areacodes.add("+691");
		areacodes.add("+692");

		areacodes.add("+7");

		areacodes.add("+81");
		areacodes.add("+82");
		areacodes.add("+84");
		areacodes.add("+850");
		areacodes.add("+852");
		areacodes.add("+853");
		areacodes.add("+855");
		areacodes.add("+856");
		areacodes.add("+86");

		areacodes.add("+880");
		areacodes.add("+886");

		areacodes.add("+90");
		areacodes.add("+91");
		areacodes.add("+92");
		areacodes.add("+93");
		areacodes.add("+94");
		areacodes.add("+95");
		areacodes.add("+960");
		areacodes.add("+961");
		areacodes.add("+962");
		areacodes.add("+963");
		areacodes.add("+964");
		areacodes.add("+965");
		areacodes.add("+966");
		areacodes.add("+967");
		areacodes.add("+968");
		areacodes.add("+970");
		areacodes.add("+971");
		areacodes.add("+972");
		areacodes.add("+973");
		areacodes.add("+974");
		areacodes.add("+975");
		areacodes.add("+976");
		areacodes.add("+977");
		areacodes.add("+98");
		areacodes.add("+992");
		areacodes.add("+993");
		areacodes.add("+994");
		areacodes.add("+995");
		areacodes.add("+996");
		areacodes.add("+998");

		// This set is read only by isNeedRemoveZero; getMobileAreaCode never consults it.
		removeZero.add("+33");
		removeZero.add("+44");
		removeZero.add("+49");
		removeZero.add("+60");
		removeZero.add("+61");
		removeZero.add("+63");
		removeZero.add("+64");
		removeZero.add("+66");
		removeZero.add("+81");
		removeZero.add("+82");
		removeZero.add("+233");
		removeZero.add("+855");
		removeZero.add("+886");
	}
	/**
	 * 判断是否在国际电话的列表中
	 * @param areacode
	 * @return
	 */
	public static boolean isMatchAreaCode(String areacode){
		// Null and "" both give false; otherwise the match is exact, so "+44 " with a trailing
		// space or a hyphenated "+1-242" gives false.
		if(StringUtils.isEmpty(areacode))
			return false;
		return areacodes.contains(areacode);
	}

	/**
	 * 是否需要移除国际电话的0前缀
	 * @param areaCode
	 * @return
	 */
	public static boolean isNeedRemoveZero(String areaCode){
		// Same rule as isMatchAreaCode: null or "" gives false, and only an exact entry such as
		// "+44" gives true.
		if(StringUtils.isEmpty(areaCode)){
			return false;
		}
		return removeZero.contains(areaCode);
	}

	/**
	 * 从手机号中提取国际区号，未匹配到时返回null
	 * @param mobile
	 * @return
	 */
	public static String getMobileAreaCode(String mobile){
		if(StringUtils.isEmpty(mobile)){
			return null;
		}
		// Trimming first keeps a leading space from producing an empty first token and stops edge
		// spaces from sending the string into the spaced branch.
		mobile=mobile.trim();
		// The spaced form needs both a "+" anywhere and a space: "+44 7700 900123" takes this
		// branch, while "+447700900123" and "0044 7700" take the prefix scan.
		if(mobile.indexOf("+")>-1&&mobile.indexOf(" ")>-1) {
			// After trimming, the first character is not a space, so element 0 is the non-empty
			// text before the first space, e.g. "+44".
			String ac = mobile.split(" ")[0];
			// The token must equal a listed prefix exactly: "+1-242 5551234" matches the
			// hyphenated set, while a token such as "+4477" returns null with no fallback to the
			// prefix scan.
			if (InternationaleMobileUtils.isMatchAreaCode(ac) || areacodesFirst.contains(ac)) {
				return ac;
			}
			return null;
		}else{
			// Hyphenated prefixes are scanned first, so "+1-2425551234" returns "+1-242" rather
			// than the "+1" the plain scan would give.
			for (String code:areacodesFirst){
				if(mobile.startsWith(code)){
					return code;
				}
			}
			// The first prefix found in HashSet iteration order wins, so adding an entry that is a
			// prefix of another would make the result depend on that order; "+12425551234" without
			// the hyphen returns "+1".
			for (String code:areacodes){
				if(mobile.startsWith(code)){
					return code;
				}
			}
		}
		// Reached when neither scan matches, for example a number without a leading "+".
		return null;
	}

	public static String AREA_CODE_CACHE_KEY="AREA_CODE_CACHE_KEY";

}
