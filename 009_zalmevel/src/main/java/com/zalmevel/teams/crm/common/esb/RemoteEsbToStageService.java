/*
 * Declares six record operations whose signatures repeat methods of RemoteEsbToCrmService. Each
 * has a default body that returns null, so an implementing class may override only the operations
 * it supports and inherits a null result for the rest.
 */
package com.zalmevel.teams.crm.common.esb;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.data.FormDataDto;

import java.util.List;
import java.util.Map;

/**
 * These defaults match abstract methods of RemoteEsbToCrmService signature for signature, so a
 * class implementing both interfaces must override all six or it will not compile.
 */
public interface RemoteEsbToStageService {
    public default WeaResult<Map<String, String>> getFormId(String tenantKey, String moduleType, Long typeId) {
        return null;

    }

    public default WeaResult<List<Map<String, Object>>> getSystemFields(String tenantKey, String moduleType) {
        return null;

    }

    public default WeaResult<Long> create(String tenantKey, Long employeeId, String moduleType, Map<String, Object> entity, FormDataDto formData, FormDataDto typeFormData) {
        return null;

    }

    public default WeaResult<Boolean> update(String tenantKey, Long employeeId, String moduleType, Long id, Map<String, Object> entity, FormDataDto formData, FormDataDto typeFormData, Map<String, String> entityOptMap) {
        return null;

    }

    public default WeaResult<Boolean> delete(String tenantKey, Long employeeId, String moduleType, Long id, String deleteType) {
        return null;

    }

    public default WeaResult<Map<String, Object>> get(String tenantKey, Long employeeId, String moduleType, Long id) {
        return null;

    }
}
