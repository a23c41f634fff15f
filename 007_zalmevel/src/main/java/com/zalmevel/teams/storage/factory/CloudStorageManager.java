/*
 * Caches SDK clients for Aliyun OSS, Huawei OBS, Tencent COS and AWS S3 in one static map shared
 * by all four getters. Each getter builds a key from the access id, access key and endpoint
 * (region for COS) and returns a cached client on a lock-free hit. On a miss it checks again under
 * a lock, then builds and stores a client, so racing callers share one client per key. Nothing in
 * this class removes or closes entries.
 */
package com.zalmevel.teams.storage.factory;

import com.aliyun.oss.OSSClient;
import com.obs.services.ObsClient;
import com.qcloud.cos.COSClient;
import com.qcloud.cos.ClientConfig;
import com.qcloud.cos.auth.BasicCOSCredentials;
import com.qcloud.cos.auth.COSCredentials;
import com.qcloud.cos.http.HttpProtocol;
import com.qcloud.cos.region.Region;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.services.s3.S3AsyncClient;

/**
 * 客户端实例化工厂
 *
 */
@Component
public class CloudStorageManager {
  /**
   * Static, so the cache is shared by every caller whatever the Spring bean. ConcurrentHashMap
   * makes the unlocked first lookup in each getter possible.
   */
  private static Map<String, Object> instanceMap = new ConcurrentHashMap<String, Object>();
  private static final String COLON = ":";

  private CloudStorageManager() {}

  /** 获取阿里云存储OSS客户端 如果没有实例,则创建客户端实例. 否则返回已持有的实例 */
  public static OSSClient getOSSClient(StorageConfigInfo configInfo) {
    // Key example: id AK, secret SK and endpoint ep give AK:SK:ep. The secret is part of the key,
    // so a changed secret creates a new client and the old one stays cached.
    String key = configInfo.getAccessId() + COLON + configInfo.getAccessKey() + COLON + configInfo.getEndPoint();
    Object object = instanceMap.get(key);
    if (object != null) {
      return (OSSClient) object;
    }
    // The second lookup under the class lock stops two threads that both missed above from each
    // building a client.
    synchronized (CloudStorageManager.class) {
      object = instanceMap.get(key);
      if (object != null) {
        return (OSSClient) object;
      }
      // OSSClient takes the endpoint first, while ObsClient below takes it last.
      OSSClient ossClient = new OSSClient(configInfo.getEndPoint(), configInfo.getAccessId(), configInfo.getAccessKey());
      instanceMap.put(key, ossClient);
      return ossClient;
    }
  }

  /** 获取华为云存储OBS客户端 如果没有实例,则创建客户端实例. 否则返回已持有的实例 */
  public static ObsClient getObsClient(StorageConfigInfo configInfo) {
    String key = configInfo.getAccessId() + COLON + configInfo.getAccessKey() + COLON + configInfo.getEndPoint();
    Object object = instanceMap.get(key);
    if (object != null) {
      return (ObsClient) object;
    }
    synchronized (CloudStorageManager.class) {
      object = instanceMap.get(key);
      if (object != null) {
        return (ObsClient) object;
      }
      ObsClient obsClient = new ObsClient(configInfo.getAccessId(), configInfo.getAccessKey(), configInfo.getEndPoint());
      instanceMap.put(key, obsClient);
      return obsClient;
    }
  }

  /** 获取腾讯云存储COS客户端 如果没有实例,则创建客户端实例. 否则返回已持有的实例 */
  public static COSClient getCOSClient(StorageConfigInfo configInfo) {
    // Keyed by region instead of endpoint, because the COS client is configured by region. Two
    // configs that differ only in endpoint therefore share one client.
    String key = configInfo.getAccessId() + COLON + configInfo.getAccessKey() + COLON + configInfo.getRegion();
    Object object = instanceMap.get(key);
    if (object != null) {
      return (COSClient) object;
    }
    synchronized (CloudStorageManager.class) {
      object = instanceMap.get(key);
      if (object != null) {
        return (COSClient) object;
      }
      COSCredentials cred = new BasicCOSCredentials(configInfo.getAccessId(), configInfo.getAccessKey());
      Region region = new Region(configInfo.getRegion());
      ClientConfig clientConfig = new ClientConfig(region);
      clientConfig.setHttpProtocol(HttpProtocol.https);
      COSClient cosClient = new COSClient(cred, clientConfig);
      instanceMap.put(key, cosClient);
      return cosClient;
    }
  }

  /** 获取亚马逊S3 Async 客户端 如果没有实例,则创建客户端实例. 否则返回已持有的实例 */
  public static S3AsyncClient getS3Client(StorageConfigInfo configInfo) {
    String key = configInfo.getAccessId() + COLON + configInfo.getAccessKey() + COLON + configInfo.getEndPoint();
    Object object = instanceMap.get(key);
    if (object != null) {
      return (S3AsyncClient) object;
    }
    // Locks on S3AsyncClient.class rather than CloudStorageManager.class, so building an S3 client
    // never waits on the other three getters.
    synchronized (S3AsyncClient.class) {
      // get again
      object = instanceMap.get(key);
      if (object != null) {
        return (S3AsyncClient) object;
      }
      String currentRegion = configInfo.getRegion();
      String currentStorageHost = configInfo.getEndPoint();
      String currentAccessKeyId = configInfo.getAccessId();
      String currentSecretAccessKey = configInfo.getAccessKey();
      // Path-style addressing is always forced on; the config has no flag for it.
      boolean currentPathStyle = true;

      AwsBasicCredentials awsBasicCredentials =
          AwsBasicCredentials.create(currentAccessKeyId, currentSecretAccessKey);
      StaticCredentialsProvider staticCredentialsProvider =
          StaticCredentialsProvider.create(awsBasicCredentials);

      // CRT-based async client. URI.create throws IllegalArgumentException on a malformed
      // endpoint, and then nothing is cached.
      S3AsyncClient s3AsyncClient =
          S3AsyncClient.crtBuilder()
              .forcePathStyle(currentPathStyle)
              .region(software.amazon.awssdk.regions.Region.of(currentRegion))
              /* checksum validation disabled */
              .checksumValidationEnabled(false)
              .credentialsProvider(staticCredentialsProvider)
              .endpointOverride(URI.create(currentStorageHost))
              .build();
      instanceMap.put(key, s3AsyncClient);
      return s3AsyncClient;
    }
  }
}
