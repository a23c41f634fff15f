package com.zalmevel.teams.imlib.bean;

/**
 * The answer of the IM api's buildToken.json: the login token for the IM server ("data" is null when the
 * ticket was refused). config is the team's switches (EnableFlagMask).
 */
public class TokenData {
    /**
     * The answer code of buildToken.json; msg carries its text.
     */
    public int code;
    public String msg;
    /**
     * Null when the ticket was refused, so check it before reading token or config.
     */
    public DataBean data;

    public static class DataBean {
        public String gcid;
        public String token;
        public String config;
    }
}
