/*
 * Stores, queries and deletes relevance rows that link an object, such as a comment, to a target.
 * Most calls go straight to CommonRelevanceDao, and writes run inside Spring transactions. Comment
 * queries can pass their rows through getRemoteSimpleRelevances. It stamps the current employee on
 * each row, asks the remote relevance service for module-side rows and swaps in any remote row
 * with the same object and target ids. Several queries then group rows into maps keyed by
 * objectId, and writes take the creator and tenant key from TenantRpcContext first, falling back
 * to UserContext or the passed employee.
 */
package com.zalmevel.teams.service.relevance.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;
import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.dao.CommonRelevanceDao;
import com.zalmevel.teams.domain.relevance.RemoteRelevanceService;
import com.zalmevel.teams.domain.relevance.SimpleRelevance;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.relevanceext.RelevanceExt;
import com.zalmevel.teams.security.context.UserContext;
import com.zalmevel.teams.service.relevance.CommonRelevanceService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
@AopClass
public class CommonRelevanceServiceImpl implements CommonRelevanceService {
    private static final Logger log = LoggerFactory.getLogger(CommonRelevanceServiceImpl.class);
    /**
     * Injected lazily, so the DAO is resolved on first use rather than when this service is built.
     */
    @Lazy
    @Autowired
    private CommonRelevanceDao relevanceDao;

    /**
     * Only getRemoteSimpleRelevances calls this remote service.
     */
    @RpcReference
    private RemoteRelevanceService remoteRelevanceService;

    @Override
    public List<SimpleRelevance> queryCommonRelevanceByObject(Long objectId) {
        // A null objectId skips the DAO and returns null, not an empty list.
        if (null != objectId)
            return relevanceDao.queryCommonRelevanceByObject(objectId);
        return null;
    }

    @Override
    public List<SimpleRelevance> queryByObject(Long id, String module, SimpleEmployee currentEmployee) {
        List<SimpleRelevance> relevances = null;
        // A blank or null module widens the query to every relevance of the object and passes the
        // current employee to the DAO instead of a module.
        if (StringUtils.isNotBlank(module)) {
            relevances = relevanceDao.queryByObject(id, module);
        } else {
            relevances = relevanceDao.queryAllByObject(id, currentEmployee);
        }
        return relevances;
    }

    @Override
    public List<SimpleRelevance> queryByObject(Long id, String module) {
        // If either argument is null this returns null; otherwise it returns a new list, which is
        // empty when nothing matches.
        if (null != id && null != module) {
            List<SimpleRelevance> relevances = relevanceDao.queryByObject(id, module);
            // 只保留目标模块匹配的关联
            List<SimpleRelevance> targets = new ArrayList<>();
            // Rows are filtered again by targetModule with a case-sensitive equals, keeping the
            // DAO's order.
            if (!CollectionUtils.isEmpty(relevances)) {
                for (SimpleRelevance rel : relevances)
                    if (rel.getTargetModule().equals(module))
                        targets.add(rel);
            }
            return targets;
        }
        return null;
    }

    @Override
    @Transactional
    public Boolean deleteRelevance(Long objectId, Long targetId) {
        // Extension rows go first, scoped to the current user's tenant; both deletes share one
        // transaction, so a runtime exception in the second rolls back the first.
        int deleted = this.relevanceDao.deleteRelevanceExtByObjectIdAndTargetId(objectId, targetId,
                UserContext.getCurrentUser().getTenantKey());
        Boolean isDeleted = this.relevanceDao.deleteRelevance(objectId, targetId);
        // Returns TRUE when either delete removed something, e.g. 0 extension rows plus a TRUE
        // main delete gives TRUE; a null isDeleted counts as false.
        return (deleted > 0 || Boolean.TRUE.equals(isDeleted)) ? Boolean.TRUE : Boolean.FALSE;
    }

    @Transactional
    public void createCommentRelevanceBatch(List<SimpleRelevance> relevanceList, SimpleEmployee currentEmployee) {
        // The creator is the RPC context employee id when present, else currentEmployee's id, else
        // null; a non-numeric id string makes Long.valueOf throw.
        String employeeIdStr = TenantRpcContext.getEmployeeId();
        Long currentEmployeeId;
        if (StringUtils.isNotBlank(employeeIdStr)) {
            currentEmployeeId = Long.valueOf(employeeIdStr);
        } else if (currentEmployee != null) {
            currentEmployeeId = currentEmployee.getEmployeeId();
        } else {
            currentEmployeeId = null;
        }
        // Every row gets the same creator, overwriting any creator already set, before the batch
        // insert.
        relevanceList.forEach(n -> n.setCreator(currentEmployeeId));
        this.relevanceDao.createCommentRelevanceBatch(relevanceList);
    }

    public Map<Long, List<SimpleRelevance>> queryRelevanceByComment(List<Long> commentIdList, String tenantKey) {
        Map<Long, List<SimpleRelevance>> resultMap = Maps.newHashMap();

        // A blank tenant or no ids returns an empty mutable map without querying.
        if (StringUtils.isBlank(tenantKey) || null == commentIdList || commentIdList.size() == 0)
            return resultMap;

        List<SimpleRelevance> relevanceList = this.relevanceDao.queryRelevanceByComment(commentIdList, tenantKey,
                null);
        // Groups rows by objectId in DAO order; a list is created the first time an objectId
        // appears, so ids with no rows get no key.
        for (SimpleRelevance simpleRelevance : relevanceList) {
            List<SimpleRelevance> tempList = resultMap.get(simpleRelevance.getObjectId());
            if (CollectionUtils.isEmpty(tempList)) {
                tempList = Lists.newArrayList();
                resultMap.put(simpleRelevance.getObjectId(), tempList);
            }
            tempList.add(simpleRelevance);
        }
        return resultMap;
    }

    public Map<Long, List<SimpleRelevance>> queryRelevanceByComment(List<Long> commentIdList, String tenantKey,
            String deleteType) {
        // Unlike the two-argument overload, this returns an immutable empty map and enriches rows
        // from the remote service before grouping.
        if (StringUtils.isBlank(tenantKey) || null == commentIdList || commentIdList.isEmpty())
            return Collections.emptyMap();
        List<SimpleRelevance> relevanceList = this.relevanceDao.queryRelevanceByComment(commentIdList, tenantKey,
                deleteType);

        // 补充远程数据
        relevanceList = getRemoteSimpleRelevances(relevanceList);

        // Sized for one entry per comment id, the expected number of keys.
        Map<Long, List<SimpleRelevance>> resultMap = new HashMap<>(commentIdList.size());
        for (SimpleRelevance simpleRelevance : relevanceList) {
            resultMap.computeIfAbsent(simpleRelevance.getObjectId(), k -> new ArrayList<>()).add(simpleRelevance);
        }
        return resultMap;
    }

    private List<SimpleRelevance> getRemoteSimpleRelevances(List<SimpleRelevance> relevanceList) {
        // 补充远程数据
        Long currentEmployeeId = UserContext.getCurrentEmployeeId();
        // Each local row carries the current employee id when it is sent to the remote service.
        relevanceList.forEach(n -> n.setCurrentEmployeeId(currentEmployeeId));
        List<SimpleRelevance> moduleSimpleRelevanceList = remoteRelevanceService
                .getModuleSimpleRelevance(relevanceList);
        // Serialises the whole remote list into the log on every call.
        log.info("moduleSimpleRelevanceList:{}", JSONObject.toJSONString(moduleSimpleRelevanceList));

        // The key is the objectId and targetId pair, so only rows with the same pair share a key.
        // When keys collide, the later remote row wins. Rows with a null objectId are dropped
        // first.
        Map<String, SimpleRelevance> remoteSimpleRelevanceMap = moduleSimpleRelevanceList.stream().filter(Objects::nonNull)
                .filter(n -> n.getObjectId() != null)
                .collect(Collectors.toMap(n -> n.getObjectId() + "_" + n.getTargetId(), n -> n, (a, b) -> b));
        // Keeps the local list's length and order, replacing each row with the remote row that has
        // the same key. For example, local (10,20) and (10,21) with remote (10,20) give [remote
        // (10,20), local (10,21)], and unmatched remote rows are dropped. A null targetId becomes
        // the text null in both keys, so it still matches.
        relevanceList = relevanceList.stream().map(n -> {
            SimpleRelevance remoteSimpleRelevance = remoteSimpleRelevanceMap.get(n.getObjectId() + "_" + n.getTargetId());
            if (remoteSimpleRelevance == null) {
                return n;
            } else {
                return remoteSimpleRelevance;
            }
        }).collect(Collectors.toList());
        return relevanceList;
    }

    @Override
    public List<SimpleRelevance> queryRelevanceByOneComment(List<Long> commentIdList, String tenantKey) {
        // Returns null, not an empty list, for a blank tenant or no ids; otherwise returns the
        // enriched rows ungrouped, in DAO order.
        if (StringUtils.isBlank(tenantKey) || null == commentIdList || commentIdList.size() == 0)
            return null;
        List<SimpleRelevance> simpleRelevances = this.relevanceDao.queryRelevanceByComment(commentIdList, tenantKey,
                null);
        List<SimpleRelevance> remoteSimpleRelevances = getRemoteSimpleRelevances(simpleRelevances);

        return remoteSimpleRelevances;
    }

    public Map<Long, List<SimpleRelevance>> queryRelevanceObjectIds(List<Long> objectIds,
            SimpleEmployee employee) {
        // tempIds records objectIds that already have a list; contains scans it linearly for each
        // row.
        List<Long> tempIds = Lists.newArrayList();
        List<SimpleRelevance> tempRelevances = Lists.newArrayList();
        Map<Long, List<SimpleRelevance>> rtnMap = Maps.newHashMap();

        List<SimpleRelevance> relevances = this.relevanceDao.queryRelevanceObjectIds(objectIds,
                employee);
        // The first row of an objectId starts a new list and later rows are appended to it, e.g.
        // rows for ids 5, 7, 5 give {5=[r1,r3], 7=[r2]}.
        for (SimpleRelevance releItem : relevances) {
            if (!tempIds.contains(releItem.getObjectId())) {
                rtnMap.put(releItem.getObjectId(), Lists.newArrayList(releItem));
                tempIds.add(releItem.getObjectId());
                continue;
            }
            tempRelevances = rtnMap.get(releItem.getObjectId());
            tempRelevances.add(releItem);
            rtnMap.put(releItem.getObjectId(), tempRelevances);
        }
        return rtnMap;
    }

    @Override
    @Transactional
    public void createRelevanceApp(SimpleRelevance relevanceApp) {
        relevanceDao.insertRelevanceApp(relevanceApp);
    }

    @Override
    @Transactional
    public int createRelevanceExt(SimpleRelevance ext) {
        return relevanceDao.insertRelevanceExt(ext);
    }

    @Override
    @Transactional
    public int deleteRelevanceExt(Long objectId, Long targetId, String tenantKey) {
        return this.relevanceDao.deleteRelevanceExtByObjectIdAndTargetId(objectId, targetId, tenantKey);
    }

    @Override
    @Transactional
    public Boolean deleteByRId(Long relevanceId) {
        return this.relevanceDao.deleteByRId(relevanceId);
    }

    public void convertSimpleRelevances(List<SimpleRelevance> simpleRelevances) {
    }

    @Override
    public SimpleRelevance queryOneRelevance(Long objectId, Long targetId) {
        return relevanceDao.queryOneRelevance(objectId, targetId);
    }

    @Transactional
    public void deleteByIdAndModule(Long objectId, String targetModule) {
        // A null objectId or targetModule makes this a no-op.
        if (objectId != null && targetModule != null)
            this.relevanceDao.deleteByIdAndModule(objectId, targetModule);
    }

    @Override
    public RelevanceExt queryRelevanceExt(Long relevance, String tenantKey) {
        return this.relevanceDao.queryRelevanceExtById(relevance, tenantKey);
    }

    @Override
    @Transactional
    public int updateCreateTime(Long relevanceId, String tenantKey) {
        return this.relevanceDao.updateCreateTime(relevanceId, tenantKey);
    }

    public List<Long> queryTargetIdsByObjectIdAndModule(Long objectId, String targetModule) {
        // Null input yields an empty list rather than null, unlike queryByObject.
        if (objectId != null && targetModule != null) {
            return this.relevanceDao.queryTargetIdsByObjectIdAndModule(objectId, targetModule);
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    @Transactional
    public void create(SimpleRelevance relevance) {
        // An id is always generated but used only when the caller left id null.
        long id = IdGenerator.generate();
        if (relevance.getId() == null) {
            relevance.setId(id);
        }
        // The creator is always overwritten: first by the RPC context employee, then by
        // UserContext when that is null.
        relevance.setCreator(TenantRpcContext.getEmployeeIdLong());
        if (relevance.getCreator() == null) {
            relevance.setCreator(UserContext.getCurrentEmployeeId());
        }
        // Create and update times are both set to the current time.
        relevance.setCreateTime(new Date());
        relevance.setUpdateTime(new Date());
        relevanceDao.insert(relevance);
    }

    @Transactional
    public void deleteByComment(Long commentId, Long targetId) {
        // The tenant key comes from the RPC context, not from the caller.
        String tenantKey = TenantRpcContext.getCurrentTenantKey();
        relevanceDao.deleteByComment(commentId, targetId, tenantKey);
    }

    @Transactional
    public void deleteByCommentLogic(Long commentId, Long targetId, Integer deleteType) {
        String tenantKey = TenantRpcContext.getCurrentTenantKey();
        // Same tenant lookup as deleteByComment, with deleteType passed through to the DAO.
        relevanceDao.deleteByCommentLogic(commentId, targetId, tenantKey, deleteType);
    }

    public List<SimpleRelevance> queryRelevanceByIds(List<Long> commentRelevanceIdList, String tenantKey) {
        return relevanceDao.queryRelevanceByIds(commentRelevanceIdList, tenantKey);
    }
}
