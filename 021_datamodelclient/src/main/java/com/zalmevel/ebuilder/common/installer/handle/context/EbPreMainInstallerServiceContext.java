package com.zalmevel.ebuilder.common.installer.handle.context;

import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * The rows of an application package being imported, table name to rows, as the installer hands
 * them to a module before the import: the import type ("insert" or "update"), the database the
 * package was made on, and the old-to-new id map per table.
 */
@Data
public class EbPreMainInstallerServiceContext {

    private String importType;

    private String packingDataBaseId;

    private Map<String, List<Map<String, Object>>> dataMap;

    private Map<String, List<Map<String, Object>>> insertMap;

    private Map<String, List<Map<String, Object>>> updateMap;

    private Map<String, List<Map<String, Object>>> deleteMap;

    /**
     * Keyed by table name; each inner map goes from old id to new id, with keys and values typed
     * Object.
     */
    private Map<String, Map<Object, Object>> idMap;
}
