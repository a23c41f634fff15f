/*
 * Holds the storage module's string constants: the map keys md5, default_storage and storages, and
 * the relative download endpoint paths for local, hdfs, fastdfs, yzw and generic static files.
 */
package com.zalmevel.teams.storage.constant;

public class StorageConstant {
    /**
     * md5
     */
    public static final String MD5 = "md5";
    /**
     * 默认存储服务器 default_storage
     */
    public static final String DEFAULT_STORAGE = "default_storage";
    /**
     * 所有存储服务器 storages
     */
    public static final String STORAGES = "storages";

    /**
     * 本地文件下载链接 /papi/file/local/download/
     */
    public static final String LOCAL_STORAGE_DOWNLOAD_ENDPOINT = "/papi/file/local/download/";

    /**
     * hdfs下载链接 /papi/file/hdfs/download/
     */
    public static final String HDFS_REMOTE_DOWNLOAD_ENDPOINT = "/papi/file/hdfs/download/";

    /**
     * fastdfs静态化链接  /papi/file/static/fatsdfs/download
     */
    public static final String FASTDFS_STATIC_DOWNLOAD_ENDPOINT = "/papi/file/static/fatsdfs/download";

    /**
     * hdfs静态化链接  /papi/file/static/hdfs/download
     */
    public static final String HDFS_STATIC_DOWNLOAD_ENDPOINT = "/papi/file/static/hdfs/download";

    public static final String FOLDER = "/";

    /**
     * 通用静态化机制
     */
    public static final String STATIC_DOWNLOAD_ENDPOINT = "/papi/file/staticdownload";

    /**
     * yzw静态化下载接口
     */
    public static final String YZW_STATIC_DOWNLOAD_ENDPOINT = "/papi/file/static/yzw/download";

    /**
     * sameAsOriginUrl
     */
    public final static String SAME_AS_ORIGIN_URL = "sameAsOriginUrl";

    /**
     * The private constructor keeps this a holder of static constants that cannot be instantiated
     * from outside.
     */
    private StorageConstant() {
    }
}
