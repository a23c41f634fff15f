package com.zalmevel.teams.core.entity;

import org.springframework.stereotype.Component;

/**
 * Long ids from the one id source of the program,
 * {@link com.zalmevel.common.distribution.genid.IdGenerator}.
 */
@Component
public class LongIdGenerator implements IdGenerator<Long> {

    @Override
    public Long generate() {
        // Fully qualified, because the shared generator has the same simple name as this
        // interface.
        return com.zalmevel.common.distribution.genid.IdGenerator.generate();
    }
}
