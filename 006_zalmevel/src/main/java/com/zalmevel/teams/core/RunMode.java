package com.zalmevel.teams.core;

/**
 * The stage a program runs in.
 */
public enum RunMode {
    /**
     * BaseContext matches these names exactly against weaver.run.mode, so renaming one changes the
     * accepted setting.
     */
    develop, test, production
}
