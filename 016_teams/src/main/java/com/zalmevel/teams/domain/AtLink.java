package com.zalmevel.teams.domain;

/**
 * A mention inside a message text: the characters [start, end) show the mentioned target.
 */
public class AtLink {
    public int start;
    public int end;
    public AtTarget atTarget;

    public AtLink(int start, int end, AtTarget atTarget) {
        this.start = start;
        this.end = end;
        this.atTarget = atTarget;
    }
}
