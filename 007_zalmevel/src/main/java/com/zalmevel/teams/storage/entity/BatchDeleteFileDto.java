/*
 * Holds the outcome of a batch delete: the requested URLs, the ones deleted, and one map per
 * failure. Lombok supplies the accessors, equals and hashCode.
 */
package com.zalmevel.teams.storage.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 批量文件删除返回结果
 **/
@Data
@NoArgsConstructor
@EqualsAndHashCode
public class BatchDeleteFileDto implements Serializable {
    private List<String> requestUrl;
    private List<String> successDeleteResult;
    private List<Map<String, String>> errorResult;

    /**
     * Leaves successDeleteResult and errorResult null until they are set.
     */
    public BatchDeleteFileDto(List<String> requestUrl) {
        this.requestUrl = requestUrl;
    }

    public BatchDeleteFileDto(List<String> requestUrl, List<String> successDeleteResult) {
        this.requestUrl = requestUrl;
        this.successDeleteResult = successDeleteResult;
    }

}
