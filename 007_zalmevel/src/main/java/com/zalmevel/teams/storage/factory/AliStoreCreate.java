/*
 * Parses the JSON config into AliyunProperties. It then wires an OSSObjectService holding the
 * bucket, access id, access key and endpoint into a new AliyunStorage.
 */
package com.zalmevel.teams.storage.factory;

import com.qcloud.cos.utils.Jackson;
import com.zalmevel.teams.storage.aliyun.OSSObjectService;
import com.zalmevel.teams.storage.properties.AliyunProperties;
import com.zalmevel.teams.storage.strategy.AliyunStorage;
import com.zalmevel.teams.storage.strategy.StorageStrategy;

import org.springframework.stereotype.Component;

@Component
public class AliStoreCreate implements CreateStoreService {
  /**
   * @param configInfo JSON of {@link AliyunProperties}
   * @return
   */
  @Override
  public StorageStrategy createStorageStrategy(String configInfo) {
    AliyunProperties aliyunProperties = Jackson.fromJsonString(configInfo, AliyunProperties.class);
    // A new service and storage are built on every call; nothing is cached here.
    OSSObjectService service = new OSSObjectService();
    service.setBucketName(aliyunProperties.getBucketName());
    service.setACCESS_ID(aliyunProperties.getAccessId());
    service.setACCESS_KEY(aliyunProperties.getAccessKey());
    service.setEndpoint(aliyunProperties.getEndPoint());
    AliyunStorage aliyunStorage = new AliyunStorage();
    // The storage and its service get the same bucket name from the properties.
    aliyunStorage.setBucket(aliyunProperties.getBucketName());
    aliyunStorage.setOssService(service);
    return aliyunStorage;
  }
}
