/*
 * Stand-in for the document server (020's DocClientService, another program). It keeps the folders it is
 * given and those the archive rules create, and the folder each archived attachment is filed in.
 */
package com.zalmevel.stubs.datarule;

import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.teams.client.doc.remote.DocClientService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component
public class DocServerStandIn implements DocClientService {

    private final Map<Long, String> folderNames = new ConcurrentHashMap<>();

    private final Map<Long, Long> folderParents = new ConcurrentHashMap<>();

    private final Map<Long, Long> attachmentFolders = new ConcurrentHashMap<>();

    public void putFolder(Long id, String name) {
        folderNames.put(id, name);
    }

    /** The path of the folder an attachment is filed in ("Contracts/2024/Acme"), or null. */
    public String pathOf(Long attachmentId) {
        Long folder = attachmentFolders.get(attachmentId);
        if (folder == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (Long id = folder; id != null; id = folderParents.get(id)) {
            names.add(folderNames.get(id));
        }
        Collections.reverse(names);
        return String.join("/", names);
    }

    @Override
    public Map<String, String> attArchive(String tenantKey, Long employeeId, Long attachmentId, Long targetFolderId,
            List<String> folderNames, String secretLevel) {
        Map<String, String> result = new HashMap<>();
        if (!this.folderNames.containsKey(targetFolderId)) {
            result.put("code", "1");
            result.put("msg", "no folder " + targetFolderId);
            return result;
        }
        Long folder = targetFolderId;
        for (String name : folderNames) {
            folder = child(folder, name);
        }
        attachmentFolders.put(attachmentId, folder);
        result.put("code", "0");
        result.put("msg", String.valueOf(folder));
        return result;
    }

    private synchronized Long child(Long parent, String name) {
        for (Map.Entry<Long, Long> entry : folderParents.entrySet()) {
            if (entry.getValue().equals(parent) && name.equals(folderNames.get(entry.getKey()))) {
                return entry.getKey();
            }
        }
        Long id = IdGenerator.generate();
        folderNames.put(id, name);
        folderParents.put(id, parent);
        return id;
    }
}
