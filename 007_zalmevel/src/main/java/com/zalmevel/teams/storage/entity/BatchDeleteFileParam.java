package com.zalmevel.teams.storage.entity;

import java.io.Serializable;
import java.time.Period;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 批量文件删除参数
 **/
@Data
@EqualsAndHashCode
public class BatchDeleteFileParam implements Serializable {
    /**
     * 删除文件所在的bucket
     */
    private String bucketName;
    /**
     * 需要删除的文件信息
     */
    private List<Map<String,String>> fileUrlTenantKeys;
    /**
     * 删除重试失败过期时间(日/周/月)
     */
    private Period expirePeriod;
}
