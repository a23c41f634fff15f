/*
 * Hands a File back through a callback rather than returning it.
 */
package com.zalmevel.teams.imkit.provider;

import java.io.File;

public interface FileProvider {
    void getFile(Provider<File> callback);
}
