package com.zalmevel.teams.storage.properties;

import lombok.Getter;
import lombok.Setter;

/**
 * Aliyun OSS settings of one store, read from its JSON config (see AliStoreCreate).
 */
@Getter
@Setter
public class AliyunProperties {
    private String accessId;
    private String accessKey;
    private String bucketName;
    private String endPoint;
}
