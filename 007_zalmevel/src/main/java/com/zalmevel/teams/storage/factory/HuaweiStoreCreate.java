/*
 * Parses the JSON config into Huawei properties. It builds a HuaweiyunStorage whose OBSService
 * holds the access key id, secret, bucket and endpoint.
 */
package com.zalmevel.teams.storage.factory;

import com.qcloud.cos.utils.Jackson;
import com.zalmevel.teams.storage.huaweiyun.OBSService;
import com.zalmevel.teams.storage.properties.HuaweiyunPropertites;
import com.zalmevel.teams.storage.strategy.HuaweiyunStorage;
import com.zalmevel.teams.storage.strategy.StorageStrategy;

import org.springframework.stereotype.Component;

@Component
public class HuaweiStoreCreate implements CreateStoreService {
  @Override
  public StorageStrategy createStorageStrategy(String configInfo) {
    HuaweiyunPropertites huaweiyunPropertites =
        Jackson.fromJsonString(configInfo, HuaweiyunPropertites.class);
    HuaweiyunStorage huaweiyunStorage = new HuaweiyunStorage();
    OBSService obsService = new OBSService();
    obsService.setACCESS_KEY_ID(huaweiyunPropertites.getAccessKeyId());
    obsService.setSECRET_ACCESS_KEY(huaweiyunPropertites.getSecretAccessKey());
    obsService.setBUCKET(huaweiyunPropertites.getBucket());
    obsService.setENDPOINT(huaweiyunPropertites.getEndpoint());
    // Called only after all four setters above have run. The same bucket is then given to the
    // storage as well as the service.
    obsService.setObsClient();
    huaweiyunStorage.setBucket(huaweiyunPropertites.getBucket());
    huaweiyunStorage.setObsService(obsService);
    return huaweiyunStorage;
  }
}
