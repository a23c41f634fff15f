package com.zalmevel.teams.storage.factory;

import com.google.common.collect.Maps;
import com.zalmevel.teams.storage.constant.FileStorage;
import com.zalmevel.teams.storage.constant.base.BaseStorageStrategy;
import com.zalmevel.teams.storage.strategy.StorageStrategy;

import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

@Component
public class StorageFactory {

  private final Map<String, StorageStrategy> storageFactoryMap = Maps.newConcurrentMap();

  /**
   * Spring injects every StorageStrategy bean keyed by bean name; the factory keys them by class
   * name, the name BaseStorageStrategy.init records for each storage key. A null map leaves the
   * factory empty.
   */
  public StorageFactory(Map<String, StorageStrategy> storageFactoryMap) {
    storageFactoryMap =
        Optional.ofNullable(storageFactoryMap).orElse(Maps.newConcurrentMap());
    storageFactoryMap.values().forEach(strategy ->
        this.storageFactoryMap.put(ClassUtils.getUserClass(strategy).getName(), strategy));
  }

  /**
   * 根据标识key获取对应实例
   *
   * @param fileStorageKey fileStorage的primaryKey
   * @return 文件存储实例，不存在则返回null
   */
  public StorageStrategy getInstance(String fileStorageKey) {
    fileStorageKey = Optional.ofNullable(fileStorageKey).orElse("");
    // A null key is treated as "", which must map to a non-blank strategy name or validState
    // throws IllegalStateException.
    String storageStrategyClassStr = BaseStorageStrategy.storageStrategyMap.get(fileStorageKey);
    Validate.validState(
        StringUtils.isNotBlank(storageStrategyClassStr),
        fileStorageKey + " is not a valid storage strategy");
    // Returns null when the mapped name has no matching bean.
    return storageFactoryMap.get(storageStrategyClassStr);
  }


  /**
   * 存储服务类型和实现映射关系
   *
   * @see StorageFactory#getInstance(String)
   * @deprecated
   */
  @Deprecated private static final Map<FileStorage, StorageStrategy> storageMap = Maps.newConcurrentMap();

  /**
   * 根据存储类型获取对应的StorageStrategy
   *
   * @param fileStorage
   * @return storageStrategy
   * @deprecated use {@link StorageFactory#getInstance(String)}
   */
  @Deprecated
  public static StorageStrategy getStorage(FileStorage fileStorage) {
    return storageMap.get(fileStorage);
  }

  /**
   * 注册新的存储类型及其实现
   *
   * @param fileStorage
   * @param storageStrategy
   * @deprecated use spring Autowired to inject {@code storageStrategy} to {@link
   *     StorageFactory#storageFactoryMap}.
   * @see StorageFactory#getInstance(String)
   */
  @Deprecated
  public static void register(FileStorage fileStorage, StorageStrategy storageStrategy) {
    // Registration goes only into the deprecated static map, which getInstance never reads.
    storageMap.put(fileStorage, storageStrategy);
  }
}
