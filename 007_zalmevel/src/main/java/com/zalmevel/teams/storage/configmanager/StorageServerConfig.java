package com.zalmevel.teams.storage.configmanager;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.annotation.Configuration;

/**
 * 配置服务类
 *
 */
@Configuration
@RefreshScope
@Getter
@Setter
@ToString
public class StorageServerConfig {
    // 腾讯云存储桶通用API地址
    @Value("#{${tencentyun.bucket.endpoint:{}}}")
    private Map<String, String> tencentBucketGeneralApiEndpoint;
    // 腾讯云客户端使用http调用
    @Value("#{${tencentyun.sdkUseHttp:{}}}")
    private Map<String, Boolean> tencentSdkUseHttp;
}
