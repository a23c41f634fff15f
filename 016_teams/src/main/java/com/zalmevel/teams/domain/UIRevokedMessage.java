package com.zalmevel.teams.domain;

import java.util.List;

/**
 * A message the user revoked a short while ago, kept so its text can still be edited and sent again.
 */
public class UIRevokedMessage {
    public String id;
    public String content;
    /**
     * Kept with the content so the mentions survive re-editing.
     */
    public List<AtLink> atLinkList;
    public long revokeTime;
}
