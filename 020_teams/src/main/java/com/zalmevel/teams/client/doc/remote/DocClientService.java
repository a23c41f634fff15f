package com.zalmevel.teams.client.doc.remote;

import java.util.List;
import java.util.Map;

/**
 * The document server, as the data rules use it.
 */
public interface DocClientService {

    /**
     * Files the attachment into the folder path (folder names, outermost first) under the target
     * folder, creating the folders that are missing. Answers "code" ("0" done, "1" refused) and
     * "msg".
     */
    Map<String, String> attArchive(String tenantKey, Long employeeId, Long attachmentId, Long targetFolderId,
            List<String> folderNames, String secretLevel);
}
