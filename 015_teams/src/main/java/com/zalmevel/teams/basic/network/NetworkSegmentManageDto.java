/*
 * Extends the network-segment entity with a list of its references, so one object carries both the
 * segment and the records that refer to it.
 */
package com.zalmevel.teams.basic.network;

import com.zalmevel.basic.common.eteams.basicentity.networksegment.NetworkSegmentManage;
import com.zalmevel.basic.common.eteams.basicentity.networksegment.NetworkSegmentReference;

import java.util.List;

public class NetworkSegmentManageDto extends NetworkSegmentManage{
	private static final long serialVersionUID = -6112222824789159439L;

	//引用列表
    private List<NetworkSegmentReference> referenceList;

	/**
	 * Null until set; the list is returned exactly as stored.
	 */
	public List<NetworkSegmentReference> getReferenceList() {
		return referenceList;
	}

	public void setReferenceList(List<NetworkSegmentReference> referenceList) {
		this.referenceList = referenceList;
	}
    
    
}
