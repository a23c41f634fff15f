/*
 * Empty marker interface; TaskMessage holds one, and EmailTaskObj implements it.
 */
package com.zalmevel.teams.sender.client.jms;

public interface SenderObj {
}
