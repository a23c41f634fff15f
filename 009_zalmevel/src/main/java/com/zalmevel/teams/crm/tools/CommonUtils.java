/*
 * Gathers static helpers used across the CRM code: checks that place an EntityType in a module
 * family, a tenure text builder, detection of the calling client from the current HTTP request,
 * readers of request parameters, a version comparer, a tenant billing check, a reflective
 * object-to-map copier and a keyword splitter. The only shared state is the logger and the
 * stringToLong function. The request-based helpers depend on a request being bound to the current
 * thread through Spring's RequestContextHolder or LocalRequestContextHolder. obtainRequestClient
 * falls back to getHttpClient and stringToLongList uses stringToLong; the other methods stand
 * alone.
 */
package com.zalmevel.teams.crm.tools;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.api.tenant.ModulePayStatus;
import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.api.tenant.TenantModule;
import com.zalmevel.teams.api.tenant.TenantStatus;
import com.zalmevel.teams.client.Client;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.security.UserAgentUtils;
import com.zalmevel.teams.security.thread.LocalRequestContext;
import com.zalmevel.teams.security.thread.LocalRequestContextHolder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * @Description: 常用公用方法
 */
public class CommonUtils {
    /**
     * Used by the catch blocks in CompanyYear, obtainRequestClient, getHttpClient and
     * getHttpTenantKey, which log the exception and then return an empty or null result instead of
     * rethrowing.
     */
    private static Logger logger = LoggerFactory.getLogger(CommonUtils.class);

    /**
     * True only for the 18 listed CRM types; any other value, null included, passes every
     * inequality and gives false. marketactivity is listed here and in isMarketModule, so both
     * return true for it.
     */
    public static boolean isCrmModule(EntityType module) {
        if (module != EntityType.customer
                && module != EntityType.contact
                && module != EntityType.saleChance
                && module != EntityType.production
                && module != EntityType.competitor
                && module != EntityType.marketactivity
                && module != EntityType.clue
                && module != EntityType.contract
                && module != EntityType.saleTarget
                && module != EntityType.orderform
                && module != EntityType.price
                && module != EntityType.capital
                && module != EntityType.quote
                && module != EntityType.signcontract
                && module != EntityType.crm
                && module != EntityType.receive
                && module != EntityType.pay
                && module != EntityType.invoice) {
            return false;
        }
        return true;
    }

    /**
     * True only for task and mainline; null gives false.
     */
    public static boolean isProjectModule(EntityType entityType){
        if(entityType!=EntityType.task && entityType!=EntityType.mainline){
            return false;
        }
        return true;
    }

    /**
     * 判断是否为营销相关模块
     * @param entityType
     * @return
     */
    public static boolean isMarketModule(EntityType entityType){
        // Nine marketing types pass; marketactivity also counts as a CRM module.
        if(entityType!=EntityType.market
                && entityType!=EntityType.marketactivity
                && entityType!=EntityType.marketArticle
                && entityType!=EntityType.marketMessage
                && entityType!=EntityType.marketPoster
                && entityType!=EntityType.marketMessageRule
                && entityType!=EntityType.marketLiveCode
                && entityType!=EntityType.marketMessageScope
                && entityType!=EntityType.marketResource){
            return false;
        }
        return true;
    }

    /**
     *@todo 判断是否是hr模块
     * @param module
     * @return boolean
     */
    public static boolean isHrModule(EntityType module) {
        // Identity comparisons against three HR types, so null falls through to false.
        if (module == EntityType.hrcontract) {
            return true;
        } else if (module == EntityType.hruserinfo) {
            return true;
        } else if(module == EntityType.kpiSchemeSetting) {
            return true;
        }
        return false;
    }

    /**
     *@todo 计算公司年限
     * @param activeDate
     * @return String
     */
    public static String CompanyYear(Date activeDate){
        // Returns an empty string when activeDate is later than now, when the gap is under one
        // whole month, or when anything throws. For example, a null activeDate makes compareTo
        // throw NullPointerException, which is logged and gives "".
        String companyYear = "";
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
        	Date d = activeDate;
            if (d.compareTo(date) <= 0) {
                int year = cal.get(Calendar.YEAR);
                // Only year and month are compared and days are ignored, so the last day of one
                // month to the first day of the next counts as one month.
                int month = cal.get(Calendar.MONTH);
                // cal is reused, so the current year and month must be read before setTime
                // overwrites it with the start date.
                cal.setTime(d);
                int year2 = cal.get(Calendar.YEAR);
                int month2 = cal.get(Calendar.MONTH);
                int t = year - year2;
                int m = month - month2;
                // Borrows a year when the month difference is negative. Start year Y at month
                // index 10 and now year Y+2 at month index 2 give t=2 and m=-8, which become t=1
                // and m=4.
                if (m < 0) {
                    t--;
                    m = 12 + m;
                }
                if (t > 0) {
                    // Unit words come from SystemEnv labels, with the given Chinese text as the
                    // default. Months are appended only when non-zero, so an exact number of years
                    // yields just the year part.
                    companyYear = t + SystemEnv.getHtmlLabelName(77966L, "年");
                    if (m > 0) {
                        companyYear += m + SystemEnv.getHtmlLabelName(212698L, "个月");

                    }
                } else {
                    if (m > 0) {
                        companyYear = m + SystemEnv.getHtmlLabelName(212698L, "个月");
                    }
                }
            }
        } catch (Exception e) {
        	logger.error(e.getMessage(), e);
        }
        return companyYear;
    }
    /**
     * Checks run in a fixed order: Electron desktop apps, other computers, the explicit android or
     * iphone client parameter, WeChat variants, then generic mobile H5. When none of these decide,
     * the client request parameter is used; null is returned only on an exception.
     */
    public static Client obtainRequestClient() {
        try {
            LocalRequestContext requestContext = LocalRequestContextHolder.getLocalRequestContext();
            // Without a local request context the User-Agent checks are skipped and the result
            // comes from getHttpClient alone.
            if (requestContext != null) {
                HttpServletRequest request = requestContext.getRequest();
                String header = request.getHeader("User-Agent");
                String ua = null;
                // ua stays null for a missing or empty header, which also sends control straight
                // to the fallback.
                if (StringUtils.isNotEmpty(header)) {
                    ua = request.getHeader("User-Agent").toLowerCase();
                }
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(ua)) {
                    // Electron is tested before the generic computer check so that the desktop
                    // apps get mac_client or pc_client instead of plain pc.
                    if (ua.toLowerCase().indexOf("electron") > -1 && ua.toLowerCase().indexOf("mac") > -1) {
                        return Client.mac_client;
                    } else if (ua.toLowerCase().indexOf("electron") > -1 && ua.toLowerCase().indexOf("windows") > -1) {
                        return Client.pc_client;
                    } else if (UserAgentUtils.isComputer(request)) {
                        return Client.pc;
                    } else {
                        // For agents that isComputer rejects, an exact android or iphone client
                        // parameter wins over any User-Agent sniffing.
                        if (StringUtils.equals(request.getParameter("client"), Client.android.toString())) {
                            return Client.android;
                        }
                        if (StringUtils.equals(request.getParameter("client"), Client.iphone.toString())) {
                            return Client.iphone;
                        }
                        // A WeChat Work agent contains both micromessenger and wxwork, so this
                        // test has to run before the plain micromessenger one; otherwise it would
                        // be reported as micro_msg.
                        if (ua.toLowerCase().indexOf("micromessenger") > -1 && ua.toLowerCase().indexOf("wxwork") > -1) {
                            return Client.wechat;
                        } else if (ua.toLowerCase().indexOf("micromessenger") > -1) {
                            return Client.micro_msg;
                        } else if (ua.toLowerCase().indexOf("mobile") > -1 || request.getRequestURL().indexOf("/mobile") > -1 || request.getRequestURL().indexOf("/app") > -1) {
                            return Client.H5;
                        }
                    }
                }
            }
            // Reached when there is no context, no User-Agent, or no rule matched, for example a
            // mobile agent without WeChat or mobile markers.
            return getHttpClient();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return null;
    }

    /**
     * These equals-based checks are called on the constant, so a null module simply gives false.
     */
    public static boolean isWorkfowModule(EntityType module) {
        return EntityType.workflow.equals(module);
    }

    public static boolean isFormModule(EntityType module) {
        return EntityType.formdatareport.equals(module);
    }

    public static boolean isDocumentModule(EntityType module) {
        return EntityType.document.equals(module);
    }

    public static boolean isBlogModule(EntityType module) {
        return EntityType.blog.equals(module);
    }

    public static boolean isFnaModule(EntityType module) {
        return EntityType.fna.equals(module);
    }


    /**
     * Long.valueOf throws NumberFormatException for null, empty, space-padded or non-numeric text.
     */
    public static Function<String, Long> stringToLong = new Function<String, Long>() {
        public Long apply(String stringInput) {
            return Long.valueOf(stringInput);
        }
    };

    /*
     * @Description : 把string字符串转换成长整型集合
     */
    public static List<Long> stringToLongList(String string) {
        // A null or empty input returns this empty list.
        List<Long> longList = Lists.newArrayList();
        if (null != string && !"".equals(string)) {
            List<String> stringList = Lists.newArrayList();
            // Empty pieces are skipped, so "1,,2" keeps only "1" and "2". Pieces are not trimmed,
            // so "1, 2" keeps " 2".
            String[] arg = string.split(",");
            for (int i = 0; i < arg.length; i++) {
                if (null != arg[i] && !"".equals(arg[i])) {
                    stringList.add(arg[i]);
                }
            }
            // Lists.transform returns a lazy view: each element is converted when read. For "1,a"
            // the method returns without error, and NumberFormatException appears only when the
            // second element is read. The view also rejects add.
            longList = Lists.transform(stringList, stringToLong);
        }
        return longList;
    }

    /*
     * @Description : 比较版本号
     */
    public static int compareVersion(String origVersion, String destVersion) {
        // Uses "." as the separator.
        return compareVersion(origVersion, destVersion, ".");
    }

    /*
     * @Description : 比较版本号
     */
    public static int compareVersion(String origVersion, String destVersion, String separator) {

        // 空指针安全，空值按默认值处理
        String tmp_origVer = org.apache.commons.lang3.StringUtils.defaultIfBlank(origVersion, "0");
        String tmp_destVer = org.apache.commons.lang3.StringUtils.defaultIfBlank(destVersion, "0");
        // Blank versions count as "0" and a blank separator falls back to ".".
        String tmp_sep = org.apache.commons.lang3.StringUtils.defaultIfBlank(separator, ".");

        // 分割版本号为数组
        String[] origVerArray = org.apache.commons.lang3.StringUtils.split(tmp_origVer, tmp_sep);
        // StringUtils.split treats every character of the separator as a delimiter and drops empty
        // tokens, so "1..2" splits into 1 and 2.
        String[] destVerArray = org.apache.commons.lang3.StringUtils.split(tmp_destVer, tmp_sep);

        // The shorter version is padded with zeros, so "1.0" against "1" compares 1,0 with 1,0 and
        // returns 0.
        int maxLength = Math.max(origVerArray.length, destVerArray.length);

        int origVer;
        int destVer;
        int diff;

        for (int i = 0; i < maxLength; i++) {

            // 空指针安全、超多位安全、非数字安全的版本号比较
            origVer = i < origVerArray.length ? NumberUtils.toInt(origVerArray[i]) : 0;
            // NumberUtils.toInt yields 0 for non-numeric or out-of-int-range parts, so "1.beta"
            // compares equal to "1.0".
            destVer = i < destVerArray.length ? NumberUtils.toInt(destVerArray[i]) : 0;
            // Returns the raw difference, not -1 or 1. "1.2" against "1.10" gives 2-10 = -8, so
            // only the sign should be tested.
            diff = origVer - destVer;
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /**
     * 缓存appId到request
     *
     * @param appId
     */
    public static void cacheAppId(Long appId) {
        // A null appId is ignored. Otherwise the value is stored as request attribute "appId" and
        // lasts for the rest of that request.
        if (appId != null) {
            HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes())
                    .getRequest();
            if (request != null) {
                request.setAttribute("appId", appId);
            }
        }
    }

    /**
     * @Description 从request中取得Httpclient
     */
    public static Client getHttpClient() {
        // Returns null when no request is bound, when the client parameter is missing or blank, or
        // when it is not the exact name of a Client constant. valueOf is case-sensitive, and its
        // IllegalArgumentException is caught and logged.
        try {
            ServletRequestAttributes sra = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes());
            if (sra == null) {
                return null;
            }
            HttpServletRequest request = sra.getRequest();
            if (request == null) {
                return null;
            }
            String client = request.getParameter("client");
            if (!StringUtils.isNotBlank(client)) {
                return null;
            }

            return Client.valueOf(client);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * @Description: 从request中取得tenantKey
     */
    public static String getHttpTenantKey() {

        // Same lookup as getHttpClient but for the tenantKey parameter, which is returned
        // untrimmed; a whitespace-only value gives null.
        try {

            ServletRequestAttributes sra = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes());

            if (sra == null) {
                return null;
            }

            HttpServletRequest request = sra.getRequest();

            if (request == null) {
                return null;
            }

            String tenantKey = request.getParameter("tenantKey");

            if (!StringUtils.isNotBlank(tenantKey)) {
                return null;

            }

            return tenantKey;

        } catch (Exception e) {

            logger.error(e.getMessage(), e);

            return null;
        }
    }

    /*
     * @Description : 判断租户的模块是否处于付费可用状态
     */
    public static boolean moduleIsPay(Tenant tenant, List<TenantModule> modules, EntityType entityType) {
        // tenant must not be null; there is no null check before this call.
        TenantStatus status = tenant.getStatus();
        boolean isPay = false;
        // Prepaid and probation tenants get true for every module, and the modules list is not
        // read at all.
        if (status == TenantStatus.prepaid || status == TenantStatus.probation) {
            //预付费  试用
            isPay = true;
        } else {
            // For these four statuses the module list is scanned and must be non-null. Modules are
            // matched by enum constant name, and any other tenant status falls through to false.
            if (status == TenantStatus.normal
                    || status == TenantStatus.outPayUserInweek
                    || status == TenantStatus.outPayRoom
                    || status == TenantStatus.outPayUserOutweek) {

                for (TenantModule tenantModule : modules) {
                    if (tenantModule.getModule().name().equals(entityType.name())) {
                        if (tenantModule.getStatus() == ModulePayStatus.probation
                                || tenantModule.getStatus() == ModulePayStatus.prepaid
                                || tenantModule.getStatus() == ModulePayStatus.normal
                                || tenantModule.getStatus() == ModulePayStatus.outPayUserInweek
                                || tenantModule.getStatus() == ModulePayStatus.outPayUserOutweek) {
                            //试用 预付费  收费 用户外人员   时间外人员
                            isPay = true;
                            // Stops at the first paying entry. An entry for the same module with
                            // another status does not end the scan, so a later paying duplicate
                            // still gives true.
                            break;
                        }
                    }
                }
            }
            //过期预处理 过期 过期冻结   删除
        }
        return isPay;
    }

    public static void object2MapNotCovered(Map<String, Object> resultMap,
			Object obj) {
		// Does nothing when either argument is null.
		if(obj==null||resultMap==null){
			return;
		}
		// getDeclaredFields covers only fields declared on the runtime class itself, not inherited
		// ones.
		Field[] fields = obj.getClass().getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				String key = field.getName();
				// Keys already in the map are kept as they are, even when their value is null, so
				// callers can preset values the object must not overwrite.
				if (!resultMap.containsKey(key)) {
					// The getter name is built from the field name, for example userName becomes
					// getUserName, and it must be public for getMethod to find it. Fields with
					// only an isX getter, or with no getter at all, are skipped.
					Method setMethod = obj.getClass().getMethod("get"+key.substring(0,1).toUpperCase()+key.substring(1));
					Object value = setMethod.invoke(obj);
					resultMap.put(key, value);
				}
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (NoSuchMethodException e) {
			}
		}
	}


    /**
     * Returns a map with "type" set to "and", "or" or null, and "str" set to the trimmed keyword
     * array.
     */
    public static Map<String, Object> splitKeywords(String keywords){
        Map<String,Object> keywordMap = new HashMap<>();
        // A null or empty input returns an empty map with neither key, unlike every other path,
        // which always puts both keys.
        if (StringUtils.isEmpty(keywords)) {
            return Maps.newHashMap();
        }

        /*
         * 规则：
         *  1、关键字与关键字之间 使用+号隔开 则为and关系，搜索的结果较少
         *  2、关键字与关键字之间 使用空格隔开 则为or关系，搜索的结果较多
         *  有+号则以+号为主
         */

        String temp_keywords = StringUtils.trimToEmpty(keywords);

        String keywordCondition = null;
        String[] keywordArray = null;

        // A plus sign takes precedence over spaces: "a+b c" gives "a" and "b c" with type "and".
        if (StringUtils.indexOf(temp_keywords, "+") != -1) {
            //+号隔开 即and 关系
            keywordArray = StringUtils.split(temp_keywords, "+");
            // With only one piece the type stays null. "a+" gives just "a", and "+" alone gives an
            // empty array.
            if (keywordArray.length > 1) {
                keywordCondition = "and";
            }
        } else if (StringUtils.indexOf(temp_keywords, " ") != -1) {
            //空格隔开 即or 关系
            keywordArray = StringUtils.split(temp_keywords, " ");
            // Empty tokens are dropped, so "a  b" gives "a" and "b". Outer spaces were already
            // trimmed, so " a " reaches the single-keyword branch instead.
            keywordCondition = "or";
        } else {
            // A single keyword has a null type.
            keywordArray = new String[]{temp_keywords};
        }

        // Trimming each piece turns "a + b" into "a" and "b" instead of "a " and " b".
        if (keywordArray != null) {
            for (int i = 0; i < keywordArray.length; i++) {
                keywordArray[i] = StringUtils.trimToEmpty(keywordArray[i]);
            }
        }

        keywordMap.put("type",keywordCondition);
        keywordMap.put("str",keywordArray);
        return keywordMap;
    }

}
