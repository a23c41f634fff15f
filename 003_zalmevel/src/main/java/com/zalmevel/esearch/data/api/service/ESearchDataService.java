package com.zalmevel.esearch.data.api.service;

/**
 * The data service of a module registered for full-text search with ESearchModuleRegister.
 */
public interface ESearchDataService {
}
