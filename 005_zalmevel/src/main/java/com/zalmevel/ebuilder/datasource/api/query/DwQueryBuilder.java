package com.zalmevel.ebuilder.datasource.api.query;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.ConditionTreeDto;

import java.util.List;

/**
 * Query pieces of the data warehouse, from filter trees.
 */
public class DwQueryBuilder {

    /**
     * The condition tree of a filter tree (as QueryFilterBiz gives it); the field ids of its leaves
     * are added to conditionIds.
     */
    public static ConditionTreeDto conditions(JSONObject filterTree, List<String> conditionIds) {
        ConditionTreeDto node = new ConditionTreeDto();
        // A missing isParent reads as false, which makes the node a leaf.
        node.setIsParent(filterTree.getBooleanValue("isParent"));
        if (node.getIsParent()) {
            node.setRelationship(filterTree.getString("relationship"));
            JSONArray children = filterTree.getJSONArray("conditionList");
            // A group without conditionList keeps its empty list.
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    node.getConditionList().add(conditions(children.getJSONObject(i), conditionIds));
                }
            }
        } else {
            node.setConditionId(filterTree.getString("conditionId"));
            node.setCompareType(filterTree.getString("compareType"));
            node.setConditionValue(filterTree.getString("conditionValue"));
            node.setConditionType(filterTree.getString("conditionType"));
            // Ids are added in tree order, duplicates included, so conditionIds must be
            // modifiable.
            conditionIds.add(node.getConditionId());
        }
        return node;
    }
}
