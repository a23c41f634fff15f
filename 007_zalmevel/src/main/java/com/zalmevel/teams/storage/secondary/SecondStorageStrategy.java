/*
 * Declares a storage contract extending StorageStrategy with the same type parameter, restating
 * its file, URL, metadata and multipart operations under @Override, which compiles only because
 * each exists in a supertype.
 */
package com.zalmevel.teams.storage.secondary;

import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.entity.StorageParam;
import com.zalmevel.teams.storage.strategy.StorageStrategy;
import com.zalmevel.teams.storage.utils.OSSFilePo;

import java.util.Map;

/**
 * T is only forwarded to StorageStrategy; no method restated here mentions it.
 */
public interface SecondStorageStrategy<T> extends StorageStrategy<T> {

  @Override
  public StorageConfigInfo getDefaultConfig();

  @Override
  public String putFile(StorageParam param);

  @Override
  OSSFilePo getFilePo(StorageParam param);

  @Override
  public String generatePreSignedUrl(StorageParam param);

  @Override
  public String copyFile(StorageParam param);

  @Override
  boolean metadataExist(StorageParam param);

  @Override
  boolean isSameOriginStorage(StorageParam param);

  @Override
  public int deleteFile(StorageParam param);

  /**
   * Every multipart method takes a StorageParam; three return string maps, abort returns nothing,
   * listParts one string.
   */
  @Override
  public Map<String, String> initiateMultipartUpload(StorageParam param);

  @Override
  public Map<String, String> uploadPart(StorageParam param);

  @Override
  public Map<String, String> completeMultipartUpload(StorageParam param);

  @Override
  void abortMultipartUpload(StorageParam param);

  @Override
  String listParts(StorageParam param);
}
