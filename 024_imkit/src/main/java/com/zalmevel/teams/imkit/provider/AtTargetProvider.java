package com.zalmevel.teams.imkit.provider;

import com.zalmevel.teams.domain.AtTarget;
import com.zalmevel.teams.domain.ChatTarget;

import java.util.List;

/**
 * The host's picker of the people to @-mention in a group chat.
 */
public interface AtTargetProvider {
    /**
     * Answers through provider: onReturn with the chosen people, onCancel when the user gives up.
     */
    void getAtTarget(ChatTarget chatTarget, Provider<List<AtTarget>> provider);
}
