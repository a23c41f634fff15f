package com.zalmevel.teams.datarule.core.config.api;

import java.io.Serializable;

import lombok.Data;

/**
 * Where one module operation is served: module, method, the JSON list of its parameter types and
 * the bean that serves it.
 */
@Data
public class ServiceUrlConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private String module;

    private String method;

    /**
     * Stored as JSON text, which must be parsed before matching parameter types.
     */
    private String methodParams;

    private String serviceClass;

    private ApiType apiType;
}
