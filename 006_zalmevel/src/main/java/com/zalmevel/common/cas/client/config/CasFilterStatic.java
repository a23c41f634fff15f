/*
 * Builds, once at class load, one fixed array of URL patterns that skip session loading: static
 * resource paths plus public endpoints such as login, signup, remote calls and form previews. The
 * static initializer fills two private lists and then joins them into the array that getAllFilters
 * returns. Nothing here adds to the lists afterwards, so the array holds exactly what the
 * initializer put in. Entries mix exact paths with `*` and `**` wildcards, so the code that reads
 * the array must accept both forms.
 */
package com.zalmevel.common.cas.client.config;

import java.util.ArrayList;
import java.util.List;

public class CasFilterStatic {
	// 静态已经静态文件
	private static List<String> staticFilters = new ArrayList<String>();
	// 白名单,例如登陆单点接口，注册接口.
	private static List<String> whiteFilters = new ArrayList<String>();
	/**
	 * Stays null until setAllFilters runs, which is the only place it is assigned.
	 */
	private static String[] allFilters;
	
	static {
		setStaticFilters();
		setWhiteFilters();
		setAllFilters();
	}

	// 资源都是公开的，这个是用来处理静态化的，可以跳过乜加载回话的工作。
	public static String[] getAllFilters() {
		return allFilters;
	}

	/**
	 * Patterns for files served as-is: the favicon, any root file in the `MP_verify_*.txt` form,
	 * everything below /static, and a few fixed root names.
	 */
	private static void setStaticFilters() {
		staticFilters.add("/favicon.ico");
		staticFilters.add("/MP_verify_*.txt");
		staticFilters.add("/static/**");
		staticFilters.add("/WW_verify_coNyhzSbv71Rgb7t*");
		staticFilters.add("/WW_verify_7fIE5Rgg22wSKaB7*");
		staticFilters.add("/sAJjTOtV6L.txt");
	}

	// 不用加载会话信息的。
	private static void setWhiteFilters() {
		whiteFilters.add("/papi/**");
		whiteFilters.add("/sapi/**");
		whiteFilters.add("/teamsLogin**");
		whiteFilters.add("/teamsLogout**");
		whiteFilters.add("/login**");
		whiteFilters.add("/relogin**");
		whiteFilters.add("/relogin/checkFreezeTenant");
		whiteFilters.add("/relogin/checkEmpUnvaliable");
		whiteFilters.add("/login/**");
		whiteFilters.add("/signup**");
		whiteFilters.add("/signup/**");
		whiteFilters.add("/join**");
		whiteFilters.add("/tenant/queryTenant.json");
		whiteFilters.add("/tenant/queryTenant");
		whiteFilters.add("/imGroupCallBack");
		whiteFilters.add("/freeVisitCard");
		whiteFilters.add("/getUserParent");
		whiteFilters.add("/join/**");
		whiteFilters.add("/remote/**");
		whiteFilters.add("/app/remote/**");
		whiteFilters.add("/opensetting/remote/**");
		whiteFilters.add("/formapp/remote/**");
		whiteFilters.add("/loginService**");
		whiteFilters.add("/password/**");
		whiteFilters.add("/appThird/**");
		whiteFilters.add("/advice/bind.json");
		whiteFilters.add("/advice/bind");
		whiteFilters.add("/touristAuth/**");
		whiteFilters.add("/advice/bindThird.json");
		whiteFilters.add("/advice/bindThird");
		whiteFilters.add("/app/timecard/submitAddr.json");
		whiteFilters.add("/app/timecard/submitAddr");
		whiteFilters.add("/timecard/machineCheck.json");

		whiteFilters.add("/documentconver/excelConverPdf.json");
		whiteFilters.add("/documentconver/excelConverPdf");
		whiteFilters.add("/documentconver/wordConverPdf.json");
		whiteFilters.add("/documentconver/wordConverPdf");
		whiteFilters.add("/sap/findByAppIdAndFlowId");
		whiteFilters.add("/base/account/checkFetionCaptcha");
		whiteFilters.add("/base/account/sendFetionCaptcha");
		whiteFilters.add("/tencentcloud/notice");//腾讯云通知
		whiteFilters.add("/invoiceRemote/**");
		whiteFilters.add("/opensetting/remote/**");
		whiteFilters.add("/formdata/findFormData");
        whiteFilters.add("/formdata/findFormData.json");
        whiteFilters.add("/formdata/externalSave");
        whiteFilters.add("/formdata/externalSave.json");
        whiteFilters.add("/form/findPreviewFrom");
        whiteFilters.add("/form/findPreviewFrom.json");
        whiteFilters.add("/biaoge/**");
        whiteFilters.add("/freeform/findPreviewFrom");
        whiteFilters.add("/freeform/findPreviewFrom.json");
        whiteFilters.add("/freeform/findFormData");
        whiteFilters.add("/freeform/findFormData.json");
        whiteFilters.add("/freeform/checkUnique");
        whiteFilters.add("/freeform/checkUnique.json");
        whiteFilters.add("/freeform/querySelectedTimesByOptionId");
        whiteFilters.add("/freeform/querySelectedTimesByOptionId.json");
        whiteFilters.add("/freeform/querySelectedTimesByOptionIdAndFieldIds");
        whiteFilters.add("/freeform/querySelectedTimesByOptionIdAndFieldIds.json");
        whiteFilters.add("/freeform/querySelectedTimesByFieldId");
        whiteFilters.add("/freeform/querySelectedTimesByFieldId.json");
        whiteFilters.add("/freeform/querySelectedTimesByFieldIds");
        whiteFilters.add("/freeform/querySelectedTimesByFieldIds.json");
        whiteFilters.add("/freeform/queryAllUnUsedDeptIds.json");
        whiteFilters.add("/freeform/queryAllUnUsedDeptIds");
        whiteFilters.add("/freeform/queryFixSignature.json");
        whiteFilters.add("/freeform/queryFixSignature");
		
		
		
		//登录拦截相关
		whiteFilters.add("/qqLogin");
		whiteFilters.add("/mac/qqLogin");
		whiteFilters.add("/afterlogin");
		whiteFilters.add("/afterlogin.do");
		whiteFilters.add("/mac/afterlogin");
		whiteFilters.add("/mac/afterlogin.do");
		whiteFilters.add("/mac/getThirdOpenId");
		whiteFilters.add("/wechatLogin");
		whiteFilters.add("/mac/wechatLogin");
		whiteFilters.add("/mac/wechatLogin");
		whiteFilters.add("/eteamsAuth2");
		whiteFilters.add("/wechatAuth2");
		whiteFilters.add("/wechatEnterpriseLogin");
		whiteFilters.add("/afterWechatLogin");
		whiteFilters.add("/afterWechatLogin.do");
		whiteFilters.add("/mac/afterWechatLogin");
		whiteFilters.add("/mac/afterWechatLogin.do");

		whiteFilters.add("/serviceNumberAuth");
		whiteFilters.add("/serviceNumberAuth.do");
		whiteFilters.add("/weiboLogin");
		whiteFilters.add("/afterWeiboLogin");
		whiteFilters.add("/afterWeiboLogin.do");
		
		whiteFilters.add("/qrlogin/qrUrl");
		whiteFilters.add("/qrlogin/qrStatus");
		whiteFilters.add("/qrlogin/applogin");
		
		whiteFilters.add("/rest/appThirdLogin");
		whiteFilters.add("/rest/removeThird");
		whiteFilters.add("/rest/bindThird");
		whiteFilters.add("/rest/validateAccount");
		whiteFilters.add("/rest/loginBiaoge");
		whiteFilters.add("/rest/singupBiaoge");
		whiteFilters.add("/rest/checkLogin");
		whiteFilters.add("/rest/loginNew");
		whiteFilters.add("/rest/logout");
		whiteFilters.add("/rest/login");
		whiteFilters.add("/rest/stOauth");
        whiteFilters.add("/rest/changeTenant");
        whiteFilters.add("/rest/marketRest");
		
	}

	/**
	 * Static patterns come first, then white-list patterns, each in insertion order. Nothing is
	 * merged, so a pattern added twice appears twice in the array. Sizing the array to
	 * `all.size()` lets `toArray` fill it in place.
	 */
	private static void setAllFilters() {
		List<String> all = new ArrayList<String>();
		all.addAll(staticFilters);
		all.addAll(whiteFilters);
		allFilters = new String[all.size()];
		all.toArray(allFilters);
	}

}
