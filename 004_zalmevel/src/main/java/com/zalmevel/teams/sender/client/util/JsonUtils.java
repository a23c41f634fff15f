package com.zalmevel.teams.sender.client.util;

/**
 * Base class of the sender client's message payloads (EmailTaskObj).
 */
public class JsonUtils {
}
