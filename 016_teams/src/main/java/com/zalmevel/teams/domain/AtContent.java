package com.zalmevel.teams.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * A message text with its mentions resolved: the shown text and where each mention sits in it.
 */
public class AtContent {
    public String content = "";
    /**
     * Empty, not null, when the text mentions nobody.
     */
    public List<AtLink> atLinkList = new ArrayList<>();
}
