package com.zalmevel.teams.domain;

/**
 * Someone a text message mentions (@): a user (type "1") or everyone in the group (type "2").
 */
public class AtTarget {
    public String uid;
    public String cid;
    public String name;
    public String type;

    /**
     * Takes uid before cid, the reverse of getAtUserTarget's order.
     */
    public AtTarget(String uid, String cid, String name, String type) {
        this.uid = uid;
        this.cid = cid;
        this.name = name;
        this.type = type;
    }

    /** A mention of one user. */
    public static AtTarget getAtUserTarget(String cid, String uid, String name) {
        // Type "1" marks one user; an everyone target needs the constructor with "2".
        return new AtTarget(uid, cid, name, "1");
    }
}
