package com.zalmevel.teams.storage.strategy;

/**
 * Raw-typed extension of StorageStrategy, so T is unbound and getClient returns Object.
 */
public interface TeamsStorageStrategy extends StorageStrategy {

    /**
     * 获取文件字节流
     *
     * @param id         文件id
     * @param tenantId   租户id
     * @return           字节流
     * @throws Exception 请求异常
     */
    byte[] getFileByte(String id, String tenantId) throws Exception;
}
