package com.zalmevel.teams.domain.remind.personal;

import java.io.Serializable;

/**
 * A person's reminder setting (RemotePersonalRemindService).
 */
public class PersonalRemind implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
