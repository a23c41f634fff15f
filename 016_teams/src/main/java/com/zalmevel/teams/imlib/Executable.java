package com.zalmevel.teams.imlib;

/**
 * A piece of work WeaverIMClient runs on its worker threads; it may throw (a binder call can fail).
 */
public interface Executable {
    /**
     * Declared to throw Exception, so implementations need not wrap failures themselves.
     */
    void run() throws Exception;
}
