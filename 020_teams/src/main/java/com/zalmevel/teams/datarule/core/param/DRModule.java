/*
 * String keys for the modules that data rules handle. Several values differ from their constant
 * names, such as HRUSERINFO being "employee" and EBUILDER being "ebuilderForm". The values are
 * case-sensitive, as in "customerLink" and "saleChance".
 */
package com.zalmevel.teams.datarule.core.param;

public class DRModule {

    public static final String WORKFLOW = "workflow";
    public static final String AGENDA = "agenda";
    public static final String CLUE = "clue";
    public static final String CONTRACT = "contract";
    public static final String CUSTOMER = "customer";
    public static final String CUSTOMERLINK = "customerLink";
    public static final String EBUILDER = "ebuilderForm";
    public static final String FORMDATAREPORT = "formreport";
    public static final String HRUSERINFO = "employee";
    public static final String ORDERFORM = "orderform";
    public static final String SALECHANCE = "saleChance";
    public static final String TASK = "task";
    public static final String MAINLINE = "mainline";
}
