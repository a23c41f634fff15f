/*
 * Names the service operations: create, update, aggregate, delete, restore, message, verify,
 * archive, third and all.
 */
package com.zalmevel.teams.datarule.core.config.api;

public enum ServiceType {

	CREATE("create"), UPDATE("update"), AGGREGATE("aggregate"), DELETE("delete"), RESTORE("restore"), MSG("msg"), VERIFY("verify"), ARCHIVE("archive"), THIRD("third"), ALL("all");

	private ServiceType(String name) {

	}

}
