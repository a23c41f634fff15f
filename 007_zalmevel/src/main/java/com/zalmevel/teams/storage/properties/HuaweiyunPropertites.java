package com.zalmevel.teams.storage.properties;

import lombok.Getter;
import lombok.Setter;

/**
 * Huawei OBS settings of one store, read from its JSON config (see HuaweiStoreCreate).
 */
@Getter
@Setter
public class HuaweiyunPropertites {
    private String accessKeyId;
    private String secretAccessKey;
    private String bucket;
    private String endpoint;
}
