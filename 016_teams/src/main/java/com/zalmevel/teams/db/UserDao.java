/*
 * Declares a DAO interface for users that has no methods.
 */
package com.zalmevel.teams.db;

public interface UserDao {

}
