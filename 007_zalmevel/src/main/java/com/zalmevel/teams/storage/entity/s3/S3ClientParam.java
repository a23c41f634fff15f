/*
 * Holds the settings for an S3-compatible client: credentials, region, endpoint host, path-style
 * flag, bucket and two extra strings. Instances come only from init() and are filled through
 * fluent setters that return this, so calls chain.
 */
package com.zalmevel.teams.storage.entity.s3;

/**
 * Default S3AsyncClientParam
 *
 */
public class S3ClientParam {

  private String accessKeyId;
  private String secretAccessKey;

  private String region;

  /** endPoint */
  private String storageHost;

  /**
   * Boxed, so it stays null until pathStyle(...) is called; any caller that unboxes it must handle
   * null.
   */
  private Boolean pathStyle;

  private String bucket;

  /** 国际化 */
  private String staticI18N;

  /** 存储根路径 */
  private String rootPath;

  /**
   * Private, so the only way to get an instance is init().
   */
  private S3ClientParam() {}

  public static S3ClientParam init() {
    return new S3ClientParam();
  }

  public String getBucket() {
    return bucket;
  }

  /**
   * Same effect as the fluent bucket(...), but it returns void, so it cannot be chained.
   */
  public void setBucket(String bucket) {
    this.bucket = bucket;
  }

  public String getAccessKeyId() {
    return accessKeyId;
  }

  public S3ClientParam accessKeyId(String accessKeyId) {
    this.accessKeyId = accessKeyId;
    return this;
  }

  public String getSecretAccessKey() {
    return secretAccessKey;
  }

  public S3ClientParam secretAccessKey(String secretAccessKey) {
    this.secretAccessKey = secretAccessKey;
    return this;
  }

  public String getRegion() {
    return region;
  }

  public S3ClientParam region(String region) {
    this.region = region;
    return this;
  }

  public S3ClientParam bucket(String bucket) {
    this.bucket = bucket;
    return this;
  }

  public S3ClientParam staticI18N(String staticI18N) {
    this.staticI18N = staticI18N;
    return this;
  }

  public S3ClientParam rootPath(String rootPath) {
    this.rootPath = rootPath;
    return this;
  }

  public String getStaticI18N() {
    return staticI18N;
  }

  public String getStorageHost() {
    return storageHost;
  }

  public S3ClientParam storageHost(String storageHost) {
    this.storageHost = storageHost;
    return this;
  }

  public Boolean getPathStyle() {
    return pathStyle;
  }

  public S3ClientParam pathStyle(Boolean pathStyle) {
    this.pathStyle = pathStyle;
    return this;
  }

  /**
   * The output masks secretAccessKey and omits staticI18N and rootPath.
   */
  @Override
  public String toString() {
    // A null secret prints as null inside the quotes. Any other value, an empty string included,
    // prints as six asterisks.
    return "S3ClientParam{"
        + "accessKeyId='"
        + accessKeyId
        + '\''
        + ", secretAccessKey='"
        + (secretAccessKey == null ? null : "******")
        + '\''
        + ", region='"
        + region
        + '\''
        + ", storageHost='"
        + storageHost
        + '\''
        + ", pathStyle="
        + pathStyle
        + ", bucket='"
        + bucket
        + '\''
        + '}';
  }
}
