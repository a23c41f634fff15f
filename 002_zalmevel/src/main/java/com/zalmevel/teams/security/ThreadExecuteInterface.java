package com.zalmevel.teams.security;

/**
 * A task that ThreadPool runs on a thread of its own.
 */
public interface ThreadExecuteInterface {

	/**
	 * Declares no checked exception, so a task has to handle its own.
	 */
	void execute();
}
