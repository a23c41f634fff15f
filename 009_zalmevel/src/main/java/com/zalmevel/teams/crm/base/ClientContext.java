package com.zalmevel.teams.crm.base;

/**
 * The CRM client's context; the CRM lookups log under its name.
 */
public class ClientContext {
}
