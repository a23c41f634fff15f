package com.zalmevel.teams.storage.properties;

import lombok.Getter;
import lombok.Setter;

/**
 * Local disk store settings, read from its JSON config (see LocalStorageCreate).
 */
@Getter
@Setter
public class LocalPropertites {
    private String appKey;
    private String rootPath;
}
