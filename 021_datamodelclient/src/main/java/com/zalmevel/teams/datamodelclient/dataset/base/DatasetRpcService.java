/*
 * Contract for fetching a Dataset by its id.
 */
package com.zalmevel.teams.datamodelclient.dataset.base;

import com.zalmevel.teams.datamodelclient.entity.Dataset;

/**
 * 查询数据集
 */
public interface DatasetRpcService {
    Dataset getDatasetById(Long id);
}
