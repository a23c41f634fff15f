/*
 * Declares a model class that holds no fields and defines no methods.
 */
package com.zalmevel.teams.imlib.module;

public class Conversation{
}
