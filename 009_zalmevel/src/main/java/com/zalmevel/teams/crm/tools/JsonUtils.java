package com.zalmevel.teams.crm.tools;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JSON helpers of the CRM client.
 */
public class JsonUtils {

	private static final Logger logger = LoggerFactory.getLogger(JsonUtils.class);

	/**
	 * One mapper is shared by all calls. This is sound because it is never reconfigured after
	 * construction.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * A JSON object as a map: nested objects are maps, arrays are lists, whole numbers Integer (Long
	 * beyond int), decimals Double. A blank text, or one that is no JSON object, gives null.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> ParseJsonToMap(String json) {
		if (json == null || json.trim().isEmpty()) {
			return null;
		}
		try {
			return MAPPER.readValue(json, Map.class);
		} catch (Exception e) {
			// The whole input goes into the error log. A top-level array also ends here.
			logger.error("not a JSON object: {}", json, e);
			return null;
		}
	}
}
