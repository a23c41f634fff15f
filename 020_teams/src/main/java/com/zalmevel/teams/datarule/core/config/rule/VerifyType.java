/*
 * Declares two plain constants, normal and express, with no behavior.
 */
package com.zalmevel.teams.datarule.core.config.rule;

public enum VerifyType {
    normal, express
}
