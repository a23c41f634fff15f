package com.zalmevel.teams.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Values a relevance request hands on to the code it runs on the same thread (the outside app id
 * the operation log carries).
 */
public class RelevanceThreadLocal {

	/**
	 * Each thread gets its own map, created empty. A pooled thread keeps its map and values until
	 * they are removed.
	 */
	public static final ThreadLocal<Map<String, Object>> localParams = ThreadLocal.withInitial(HashMap::new);
}
