/*
 * Stand-in for the project server (group project-sjr, the provider of 001's RemoteProjectService, another
 * program): it keeps the document sources of each project or task (dataId) that syncDocSource adds ("add") or
 * removes (any other operate type).
 */
package com.zalmevel.stubs.module;

import com.zalmevel.common.async.bean.AsyncBean;
import com.zalmevel.ebproject.api.RemoteProjectService;
import com.zalmevel.teams.basic.message.BasicCommonMessage;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component
public class RemoteProjectServiceStandIn implements RemoteProjectService {

    private final Map<Long, Set<Long>> docSources = new ConcurrentHashMap<>();

    @Override
    public void syncDocSource(AsyncBean<BasicCommonMessage> asyncBean) {
        Map<String, Object> param = asyncBean.getConsumerParam();
        Set<Long> docs = docSources.computeIfAbsent((Long) param.get("dataId"), id -> ConcurrentHashMap.newKeySet());
        @SuppressWarnings("unchecked")
        Collection<Long> docIds = (Collection<Long>) param.get("docIds");
        if ("add".equals(param.get("operateType"))) {
            docs.addAll(docIds);
        } else {
            docs.removeAll(docIds);
        }
    }

    /** The document ids that are sources of the project or task. */
    public Set<Long> docSources(Long dataId) {
        return new HashSet<>(docSources.getOrDefault(dataId, Collections.emptySet()));
    }
}
