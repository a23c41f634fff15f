/*
 * Implementation whose lookup returns null for every id, so callers receive no Dataset from it.
 */
package com.zalmevel.teams.datamodelclient.dataset.base;

import com.zalmevel.teams.datamodelclient.entity.Dataset;

public class DefaultDatasetRpcServiceImpl implements DatasetRpcService {

    @Override
    public Dataset getDatasetById(Long id) {
        return null;
    }
}
