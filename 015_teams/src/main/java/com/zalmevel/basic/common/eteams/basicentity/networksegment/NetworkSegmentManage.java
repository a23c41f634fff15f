package com.zalmevel.basic.common.eteams.basicentity.networksegment;

import java.io.Serializable;

/**
 * A managed network segment record; NetworkSegmentManageDto adds the places that reference it.
 */
public class NetworkSegmentManage implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
