package com.zalmevel.teams.domain;

/**
 * A session with another team (corp) the user also belongs to; it lives in the "my other teams" folder.
 */
public class OtherTeamConversationItem extends ConversationItem {
}
