package com.zalmevel.basic.common.eteams.basicentity.networksegment;

import java.io.Serializable;

/**
 * A place that references a network segment (an item of NetworkSegmentManageDto's reference list).
 */
public class NetworkSegmentReference implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
