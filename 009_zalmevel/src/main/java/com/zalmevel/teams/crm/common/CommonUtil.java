/*
 * Posts lookup requests to a remote CRM service over HTTP and returns the raw response body as a
 * string. Each method reads the host from the CrmClientProps bean in the Spring context, so that
 * context must be running before any call. It then posts a string map of form parameters to a
 * fixed path under that host.
 */
package com.zalmevel.teams.crm.common;

import com.zalmevel.framework.context.WeaverSpringContext;
import com.zalmevel.teams.crm.base.CrmClientProps;
import com.zalmevel.teams.datarule.utils.HttpUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CommonUtil implements Serializable
{
	private static final long serialVersionUID = -6937323545163284288L;

	public static String selectRelateDataMap(Set<String> names,String module,Long employeeId,String tenantKey) {
		CrmClientProps cp=WeaverSpringContext.getBean(CrmClientProps.class);
		String host = cp.getHost();
		Map<String ,String> paramMap = new HashMap<String ,String>();
		if (!names.isEmpty()) {
			StringBuffer nameStr = new StringBuffer("");
			for (String name : names) {
				// Every name gets a trailing ~= delimiter, so {a, b} becomes a~=b~= in set
				// iteration order; an empty set sends no names key at all.
				nameStr.append(name).append("~=");
			}
			paramMap.put("names", nameStr.toString());
		}
		paramMap.put("module",module);
		// String concatenation turns a null id into the text null rather than failing.
		paramMap.put("employeeId",employeeId+"");
		paramMap.put("tenantKey",tenantKey);

		String result=HttpUtils.httpPost(host+"/remote/common/selectRelateDataMap",paramMap);
		return result;
	}

	public static String getIdByFormDataIdAndModule(Long formDataId,String module) {
		CrmClientProps cp=WeaverSpringContext.getBean(CrmClientProps.class);
		String host = cp.getHost();
		Map<String ,String> paramMap = new HashMap<String ,String>();
		paramMap.put("module",module);
		paramMap.put("formDataId",formDataId+"");
		String id=HttpUtils.httpPost(host+ "/remote/common/getIdByFormDataIdAndModule",paramMap);
		return id;
	}

}
