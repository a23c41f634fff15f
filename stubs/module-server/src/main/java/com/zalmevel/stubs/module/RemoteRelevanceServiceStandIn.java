/*
 * Stand-in for the module servers that answer 001's RemoteRelevanceService (task, document, customer, ...: other
 * programs): it keeps the records it is given (module, id, name) and answers a relevance with the current name of
 * its target; relevances to records it does not keep are left out of the answer.
 */
package com.zalmevel.stubs.module;

import com.zalmevel.teams.domain.relevance.RemoteRelevanceService;
import com.zalmevel.teams.domain.relevance.SimpleRelevance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

@Component
public class RemoteRelevanceServiceStandIn implements RemoteRelevanceService {

    private final Map<String, String> names = new ConcurrentHashMap<>();

    /** Keeps (or renames) a record of a module. */
    public void putRecord(String module, Long id, String name) {
        names.put(module + ":" + id, name);
    }

    @Override
    public List<SimpleRelevance> getModuleSimpleRelevance(List<SimpleRelevance> relevances) {
        List<SimpleRelevance> known = new ArrayList<>();
        for (SimpleRelevance relevance : relevances) {
            String name = names.get(relevance.getTargetModule() + ":" + relevance.getTargetId());
            if (name != null) {
                SimpleRelevance answer = new SimpleRelevance();
                BeanUtils.copyProperties(relevance, answer);
                answer.setTargetName(name);
                known.add(answer);
            }
        }
        return known;
    }
}
