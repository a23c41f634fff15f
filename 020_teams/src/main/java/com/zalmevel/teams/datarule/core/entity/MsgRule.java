package com.zalmevel.teams.datarule.core.entity;

import com.zalmevel.teams.datarule.run.rule.jms.MsgReceiver;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A reminder rule: who receives it (receivers as configured, receiverList parsed) and the message
 * parts.
 */
@Getter
@Setter
public class MsgRule extends DataRule {

    private static final long serialVersionUID = 1L;

    private String receivers;

    /**
     * The parsed form of receivers; the two are set separately, so one can be stale if only the
     * other changes.
     */
    private List<MsgReceiver> receiverList;

    private List<MsgContent> contentList;
}
