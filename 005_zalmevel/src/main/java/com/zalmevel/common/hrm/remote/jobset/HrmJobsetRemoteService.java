package com.zalmevel.common.hrm.remote.jobset;

import com.zalmevel.common.hrm.dto.jobset.HrmJobsetDto;
import com.zalmevel.common.hrm.dto.jobset.condition.HrmComJobSetCondition;

import java.util.List;

/**
 * The HRM server's job sets (RPC).
 */
public interface HrmJobsetRemoteService {

    /**
     * The tenant's job sets that the condition names.
     */
    List<HrmJobsetDto> getHrmJobsetByCondition(HrmComJobSetCondition condition);
}
