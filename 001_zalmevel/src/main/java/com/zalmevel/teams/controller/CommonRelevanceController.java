/*
 * Serves REST endpoints that read, create, replace and delete links ("relevances") between two
 * objects, each identified by an id and a module name. Every write endpoint first stores the
 * caller's appId in a thread-local map. It then checks each requested pair with queryOneRelevance
 * before acting. A new link is stored twice: once forward and once mirrored with ids and modules
 * swapped. Each stored row gets an operation-log entry, plus an app-link row when either side is
 * the app module and an ext row when the target is the biaoge module. Deletes log both directions
 * before calling deleteRelevance on the pair. writeRelevanceLog changes module names on the object
 * it is given only while building the log entry, and puts them back in a finally block.
 */
package com.zalmevel.teams.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.component.base.entity.AppException;
import com.zalmevel.component.base.entity.ResultBean;
import com.zalmevel.component.base.util.ProjectDocSourceUtil;
import com.zalmevel.contentmoderation.annotation.WeaSensitiveScan;
import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;
import com.zalmevel.teams.core.entity.IdGenerator;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.relevance.RelevanceQueryParam;
import com.zalmevel.teams.domain.relevance.SimpleRelevance;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.elog.constant.BaseCommonElogQueueConfiguration;
import com.zalmevel.teams.elog.constant.BaseCommonOperateTypeNameTemplate;
import com.zalmevel.teams.elog.service.BaseCommonElogWriter;
import com.zalmevel.teams.relevanceext.RelevanceExt;
import com.zalmevel.teams.security.context.UserContext;
import com.zalmevel.teams.service.relevance.CommonRelevanceService;
import com.zalmevel.teams.utils.RelevanceThreadLocal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * The same handlers answer under one, two or three module path segments, with or without an /app
 * prefix; no handler reads these path variables.
 */
@RestController
@RequestMapping({"/api/{module}/common/relevance", "/api/{module}/{childmodule}/common/relevance",
		"/api/{module}/{childmodule}/{thirdmodule}/common/relevance","/api/app/{module}/common/relevance",
		"/api/app/{module}/{childmodule}/common/relevance",
		"/api/app/{module}/{childmodule}/{thirdmodule}/common/relevance"})
public class CommonRelevanceController {
	private static final Logger logger = LoggerFactory.getLogger(CommonRelevanceController.class);
	// Every endpoint goes through this service; with @Lazy, Spring injects a proxy that resolves
	// the real bean on first use.
	@Lazy
	@Autowired
	private CommonRelevanceService relevanceService;
	// Supplies the primary key of each ext row built in create and createByList.
	@Lazy
	@Autowired
	private IdGenerator<Long> idGenerator;

	@Lazy
	@Resource(name = "commonComponentExecutor")
	private Executor commonExecutor;

	// Receives an "add" notice after each forward create in create and createByList, and a "del"
	// notice in delete just before deleteRelevance.
	@Autowired
	private ProjectDocSourceUtil projectDocSourceUtil;

	// Key under which each write endpoint stores queryParam.getAppId() in
	// RelevanceThreadLocal.localParams before doing any other work.
	public static final String RELEVANCE_ELOG_APP_ID = "relevanceElogAppId";


	/**
	 * 拿到一个模块上所有关联
	 * 
	 * @param queryParam
	 */
	@WeaSensitiveScan(scan = false)
	@RequestMapping(value = "/loadModuleRelevances.common", method = RequestMethod.POST, consumes = "application/json")
	public WeaResult loadModuleRelevances(@RequestBody RelevanceQueryParam queryParam) {
		// The object id arrives as a String and is parsed with Long.valueOf, so a non-numeric
		// value throws NumberFormatException.
		String objectId = queryParam.getObjectId();
		Map<String, List> map = Maps.newHashMap();
		// A null or empty id still returns success, with an empty map that has no "relevances"
		// key.
		if (objectId != null && StringUtils.isNotEmpty(objectId.toString())) {
			List<SimpleRelevance> relevances = relevanceService.queryCommonRelevanceByObject(Long.valueOf(objectId));
			if (!CollectionUtils.isEmpty(relevances)) {
				// When a module is given, it overwrites objectModule on every returned item, so
				// callers see their own module name instead of the stored one.
				if (null != queryParam.getModule()) {
					for (SimpleRelevance sr : relevances) {
						sr.setObjectModule(queryParam.getModule());
					}
				}
				// The key is added only when the query found at least one link.
				map.put("relevances", relevances);
			}
		}
		return WeaResult.success(map);
	}
	/**
	 * 建立对象与对象之间的关联,关联的对象会出现在targetId 下面 一个是type详情一个详情名称
	 * 
	 * @param queryParam
	 */
	@RequestMapping(value = "/create.common", method = RequestMethod.POST, consumes = "application/json")
	public ResultBean create(@RequestBody RelevanceQueryParam queryParam) {
		// 将外部系统的id放入本地线程
		RelevanceThreadLocal.localParams.get().put(RELEVANCE_ELOG_APP_ID,queryParam.getAppId());
		// Returns a ResultBean directly; a validation error is reported through its code rather
		// than as a failed WeaResult.
		ResultBean result = new ResultBean();
		SimpleRelevance relevance = queryParam.getRelevance();
		Map<String, Object> map = Maps.newHashMap();
		// Rejects a missing relevance, any missing id or module, and self-links; for example
		// objectId 5 with targetId 5 gets AppException code 101.
		if (relevance == null || relevance.getObjectId() == null || relevance.getTargetId() == null
				|| relevance.getObjectModule() == null || relevance.getTargetModule() == null
				|| relevance.getObjectId().equals(relevance.getTargetId())) {
			result.setCodeAndMessage(new AppException(101));
			return result;
		}
		// Only the forward direction (objectId to targetId) is checked; the result picks between
		// creating a link and refreshing an existing one.
		SimpleRelevance tempRelevance = relevanceService.queryOneRelevance(relevance.getObjectId(),
				relevance.getTargetId());
		if (tempRelevance == null || tempRelevance.getId() == null) {
			// The getId() checks below read the relevance object after this call returns.
			relevanceService.create(relevance);
			projectDocSourceUtil.processProjectRelevanceMessage(relevance, "add");
			writeRelevanceLog(relevance, queryParam.getObjectName(), BaseCommonOperateTypeNameTemplate.addRelevance);
			// Either side being the app module triggers an extra app-link row keyed by the stored
			// relevance id.
			if (relevance.getObjectModule().equals(EntityType.app.name())
					|| relevance.getTargetModule().equals(EntityType.app.name())) {
				savePaasAppRelevance(relevance);
			}
			// An ext row is written only for a biaoge target whose id and detailId are both set
			// after the create.
			if(EntityType.biaoge.toString().equals(relevance.getTargetModule().toString())&&relevance.getId() != null&&relevance.getDetailId() != null) {
				// The pair is queried again so the ext row's relevanceId comes from the stored
				// record.
				tempRelevance=relevanceService.queryOneRelevance(relevance.getObjectId(),relevance.getTargetId());
					SimpleRelevance ext = new SimpleRelevance();
					ext.setRelevanceId(tempRelevance.getId());
					ext.setFormId(relevance.getTargetId());
					ext.setType(relevance.getType());
					ext.setDetailId(relevance.getDetailId());
					ext.setDetailName(relevance.getDetailName());
					ext.setDetailContent(relevance.getDetailContent());
					ext.setTenantKey(relevance.getTenantKey());
					ext.setId(idGenerator.generate());
					relevanceService.createRelevanceExt(ext);

			}

			/**
			 * 互相形成反向关联
			 */
			SimpleRelevance relevanceNew = new SimpleRelevance();
			// Builds the mirror link by swapping ids and modules: forward (object 10 in doc,
			// target 20 in biaoge) becomes reverse (object 20 in biaoge, target 10 in doc).
			relevanceNew.setObjectId(relevance.getTargetId());
			relevanceNew.setTargetId(relevance.getObjectId());
			relevanceNew.setTargetModule(relevance.getObjectModule());
			relevanceNew.setObjectModule(relevance.getTargetModule());
			// The mirror's target is the original object, so its display name is the request's
			// objectName.
			relevanceNew.setTargetName(queryParam.getObjectName());
			/**设置父表单的appId*/
			relevanceNew.setAppId(relevance.getAppId());
			relevanceService.create(relevanceNew);
			// For the mirror's log entry, the name of its object is the original target's name.
			writeRelevanceLog(relevanceNew, relevance.getTargetName(),
					BaseCommonOperateTypeNameTemplate.addRelevance);
			if (relevanceNew.getObjectModule().equals(EntityType.app.name())
					|| relevanceNew.getTargetModule().equals(EntityType.app.name())) {
				// 对调模块id
				relevanceNew.setObjectModuleId(relevance.getTargetModuleId());
				relevanceNew.setTargetModuleId(relevance.getObjectModuleId());
				savePaasAppRelevance(relevanceNew);
			}

			// The timestamp is set on the response object only, after both rows are stored.
			relevance.setCreateTime(new Date());
			map.put("relevance",relevance);
			result.setData(map);
		} else {
			// 关联已存在：表格模块重建ext数据，并更新创建时间
			if(EntityType.biaoge.toString().equals(relevance.getTargetModule().toString())) {
			RelevanceExt simpleRelevanceExt = relevanceService.queryRelevanceExt(relevance.getRelevanceId(),UserContext.getCurrentUser().getTenantKey());
			if(Objects.nonNull(simpleRelevanceExt)&&Objects.nonNull(simpleRelevanceExt.getId())){
				// The old ext rows are removed by object/target pair and tenant; the replacement
				// points at the existing record's id.
				int deleted=relevanceService.deleteRelevanceExt(relevance.getObjectId(),relevance.getTargetId(),UserContext.getCurrentUser().getTenantKey());
				logger.info("delete{}"+deleted+"ext表数据");
				SimpleRelevance ext = new SimpleRelevance();
				ext.setRelevanceId(tempRelevance.getId());
				ext.setFormId(relevance.getTargetId());
				ext.setType(relevance.getType());
				ext.setDetailId(relevance.getDetailId());
				ext.setDetailName(relevance.getDetailName());
				ext.setDetailContent(relevance.getDetailContent());
				ext.setTenantKey(relevance.getTenantKey());
				ext.setId(idGenerator.generate());
				relevanceService.createRelevanceExt(ext);
				}
			}
			// The existing link is refreshed in place, and this branch sets no data on the
			// response.
			relevanceService.updateCreateTime(tempRelevance.getId(), tempRelevance.getTenantKey());
		}
		return result;
	}

	/**
	 * 构建关联和反向关联
	 * 
	 * @param queryParam
	 */
	@RequestMapping(value = "/createByList.common", method = RequestMethod.POST, consumes = "application/json")
	public WeaResult<ResultBean> createByList(@RequestBody RelevanceQueryParam queryParam) {
		// 将外部系统的id放入本地线程
		RelevanceThreadLocal.localParams.get().put(RELEVANCE_ELOG_APP_ID,queryParam.getAppId());
		// The outcome goes inside WeaResult.success even when the ResultBean carries error code
		// 101.
		ResultBean result = new ResultBean();
		List<SimpleRelevance> relevances = queryParam.getRelevances();
		Map<String, Object> map = Maps.newHashMap();
		// Only a null list is rejected; an empty list returns success with an empty "relevances"
		// list.
		if (relevances == null) {
			result.setCodeAndMessage(new AppException(101));
			return WeaResult.success(result);
		}
		ArrayList<SimpleRelevance> relevancesNew=new ArrayList<>();
		List<Long> rtIds = new ArrayList<>();
		for (int i = 0; i < relevances.size(); i++) {
			SimpleRelevance relevance = relevances.get(i);
			SimpleRelevance tempRelevance = relevanceService.queryOneRelevance(relevance.getObjectId(),
					relevance.getTargetId());
			// Self-links are checked only when no stored record exists, and are then skipped
			// without an error.
			if (tempRelevance == null || tempRelevance.getId() == null) {
				if (relevance.getObjectId().equals(relevance.getTargetId())) {
					continue;
				}
				relevanceService.create(relevance);
				projectDocSourceUtil.processProjectRelevanceMessage(relevance, "add");
				writeRelevanceLog(relevance, queryParam.getObjectName(),
						BaseCommonOperateTypeNameTemplate.addRelevance);
				if (relevance.getObjectModule().equals(EntityType.app.name())
						|| relevance.getTargetModule().equals(EntityType.app.name())) {
					savePaasAppRelevance(relevance);
				}
				rtIds.add(relevance.getTargetId());
				//保存ext表数据
				if(EntityType.biaoge.toString().equals(relevance.getTargetModule().toString())&&relevance.getId() != null&&relevance.getDetailId() != null) {
						SimpleRelevance ext = new SimpleRelevance();
						ext.setFormId(relevance.getTargetId());
						ext.setType(relevance.getType());
						ext.setDetailId(relevance.getDetailId());
						ext.setDetailName(relevance.getDetailName());
						ext.setDetailContent(relevance.getDetailContent());
						ext.setTenantKey(relevance.getTenantKey());
						ext.setId(idGenerator.generate());
						ext.setRelevanceId(relevance.getId());
						relevanceService.createRelevanceExt(ext);

				}

				/**
				 * 互相形成反向关联
				 */
				SimpleRelevance relevanceNew = new SimpleRelevance();
				relevanceNew.setObjectId(relevance.getTargetId());
				relevanceNew.setTargetId(relevance.getObjectId());
				relevanceNew.setTargetModule(relevance.getObjectModule());
				relevanceNew.setObjectModule(relevance.getTargetModule());
				relevanceNew.setTargetName(queryParam.getObjectName());
				/**设置父表单的appId*/
				relevanceNew.setAppId(relevance.getAppId());
				relevanceService.create(relevanceNew);
				writeRelevanceLog(relevanceNew, relevance.getTargetName(),
						BaseCommonOperateTypeNameTemplate.addRelevance);
				if (relevanceNew.getObjectModule().equals(EntityType.app.name())
						|| relevanceNew.getTargetModule().equals(EntityType.app.name())) {
					// 对调模块id
					relevanceNew.setObjectModuleId(relevance.getTargetModuleId());
					relevanceNew.setTargetModuleId(relevance.getObjectModuleId());
					savePaasAppRelevance(relevanceNew);
				}
				relevanceNew = relevanceService.queryOneRelevance(relevance.getObjectId(),
						relevance.getTargetId());
				
				// Only forward links created by this call go into the response; existing pairs are
				// refreshed but not returned.
				relevancesNew.add(relevance);
				
			} else {
				// 关联已存在：表格模块重建ext数据，并更新创建时间
				if (EntityType.biaoge.toString().equals(relevance.getTargetModule().toString())) {
					// For an existing biaoge pair the ext rows are deleted and recreated whether
					// or not any existed, using the stored record's object and target ids.
					relevanceService.deleteRelevanceExt(tempRelevance.getObjectId(), tempRelevance.getTargetId(),
							UserContext.getCurrentUser().getTenantKey());
					SimpleRelevance ext = new SimpleRelevance();
					ext.setFormId(relevance.getTargetId());
					ext.setType(relevance.getType());
					ext.setDetailId(relevance.getDetailId());
					ext.setDetailName(relevance.getDetailName());
					ext.setDetailContent(relevance.getDetailContent());
					ext.setTenantKey(relevance.getTenantKey());
					ext.setId(idGenerator.generate());
					ext.setRelevanceId(tempRelevance.getId());
					relevanceService.createRelevanceExt(ext);
				}
				// Every existing pair in the list has its create time refreshed, whatever its
				// module.
				relevanceService.updateCreateTime(tempRelevance.getId(), tempRelevance.getTenantKey());
			}
		}
		
		// The response list is a new list holding the created forward links in request order.
		relevances = new ArrayList<>();
		relevances.addAll(relevancesNew);
		map.put("relevances",relevances);
		result.setData(map);

		return WeaResult.success(result);
	}

	/**
	 * 删除关联及其反向关联
	 * 
	 * @param queryParam
	 */
	@RequestMapping(value = "/delete.common", method = RequestMethod.POST, consumes = "application/json")
	public WeaResult<String> delete(@RequestBody RelevanceQueryParam queryParam) {
		// 将外部系统的id放入本地线程
		RelevanceThreadLocal.localParams.get().put(RELEVANCE_ELOG_APP_ID,queryParam.getAppId());
		ResultBean result = new ResultBean();
		SimpleRelevance relevance = queryParam.getRelevance();
		queryParam.getModule();
		queryParam.getId();
		String objectName = queryParam.getObjectName();
		// Only the two ids are required here; the target module is read further down.
		if (relevance == null || relevance.getObjectId() == null || relevance.getTargetId() == null) {
			return WeaResult.fail(SystemEnv.getHtmlLabelName(32902L, "缺少参数或者参数错误"), true);
		}
		SimpleEmployee user = (SimpleEmployee) UserContext.getCurrentUser();
		SimpleRelevance tempRelevance = relevanceService.queryOneRelevance(relevance.getObjectId(),
				relevance.getTargetId());
		// A pair that is not stored is reported as already deleted, so repeating the call still
		// returns success.
		if (tempRelevance == null || tempRelevance.getId() == null) {
			return WeaResult.success(SystemEnv.getHtmlLabelName(50129L, "该数据已删除"));
		} else {
			//删除SimpleRelevanceExt数据
			if(EntityType.biaoge.toString().equals(relevance.getTargetModule().toString()))
			relevanceService.deleteByRId(tempRelevance.getId());
			writeRelevanceLog(relevance, queryParam.getObjectName(), BaseCommonOperateTypeNameTemplate.deleteRelevance);
			/**
			 * 互相删除关联记录
			 */
			SimpleRelevance tempRelevance2 = relevanceService.queryOneRelevance(relevance.getTargetId(), relevance.getObjectId());
			if(Objects.nonNull(tempRelevance2)){
				tempRelevance2.setTargetName(objectName);
				writeRelevanceLog(tempRelevance2, relevance.getTargetName(),
						BaseCommonOperateTypeNameTemplate.deleteRelevance);
			}
			// The reverse lookup and both log writes come before deleteRelevance, so they read the
			// records as stored before removal.
			projectDocSourceUtil.processProjectRelevanceMessage(relevance, "del");
			relevanceService.deleteRelevance(relevance.getObjectId(), relevance.getTargetId());

		}
		return WeaResult.success(SystemEnv.getHtmlLabelName(63114L, "删除成功"));
	}

	/**
	 * 批量删除
	 * 
	 * @param queryParam
	 */
	@RequestMapping(value = "/batchDelete.common", method = RequestMethod.POST, consumes = "application/json")
	public WeaResult<String> batchDelete(@RequestBody RelevanceQueryParam queryParam) {
		// 将外部系统的id放入本地线程
		RelevanceThreadLocal.localParams.get().put(RELEVANCE_ELOG_APP_ID,queryParam.getAppId());
		ResultBean result = new ResultBean();
		List<SimpleRelevance> relevances = queryParam.getRelevances();
		// A null or empty list fails before anything is deleted.
		if (CollectionUtils.isEmpty(relevances)) {
			return WeaResult.fail(SystemEnv.getHtmlLabelName(32902L, "缺少参数或者参数错误"), true);
		}
		String objectName = queryParam.getObjectName();
		for (SimpleRelevance relevance : relevances) {
			SimpleRelevance tempRelevance = relevanceService.queryOneRelevance(relevance.getObjectId(),
					relevance.getTargetId());
			// Pairs with no stored record are skipped, so a list of pairs that are already gone
			// still returns success.
			if (tempRelevance == null || tempRelevance.getId() == null) {
				continue;
			} else {
				// Biaoge targets get an extra log entry built from the stored record, then their
				// ext rows are removed.
				if(EntityType.biaoge.toString().equals(relevance.getTargetModule().toString())){
					writeRelevanceLog(tempRelevance, queryParam.getObjectName(), BaseCommonOperateTypeNameTemplate.deleteRelevance);
					//删除SimpleRelevanceExt数据
					if(!relevanceService.deleteByRId(tempRelevance.getId()))
					{
						// A failed ext delete returns at once; items later in the list are not
						// processed.
						return WeaResult.fail(SystemEnv.getHtmlLabelName(27480L, "删除失败"), true);
					}
				}
				writeRelevanceLog(relevance, relevance.getTargetName(), BaseCommonOperateTypeNameTemplate.deleteRelevance);
				/**
				 * 互相删除关联记录
				 */
				SimpleRelevance tempRelevance2 = relevanceService.queryOneRelevance(relevance.getTargetId(), relevance.getObjectId());
				if(Objects.nonNull(tempRelevance2)){
					tempRelevance2.setTargetName(objectName);
					writeRelevanceLog(tempRelevance2, relevance.getTargetName(),
							BaseCommonOperateTypeNameTemplate.deleteRelevance);
				}
				// Boolean.FALSE.equals treats a null result as success; only an explicit false
				// stops the loop with a failure.
				if (Boolean.FALSE.equals(relevanceService.deleteRelevance(relevance.getObjectId(), relevance.getTargetId()))) {
					return WeaResult.fail(SystemEnv.getHtmlLabelName(27480L, "删除失败"), true);
				}
			}

		}
		return WeaResult.success(SystemEnv.getHtmlLabelName(63114L, "删除成功"));
	}

	@RequestMapping(value = "/replaceByList.common", method = RequestMethod.POST, consumes = "application/json")
	public ResultBean replaceByList(@RequestBody RelevanceQueryParam queryParam) {
		// 将外部系统的id放入本地线程
		RelevanceThreadLocal.localParams.get().put(RELEVANCE_ELOG_APP_ID,queryParam.getAppId());
		ResultBean result = new ResultBean();
		// Makes the stored links of one object and target module match the request list: stored
		// pairs missing from the list are deleted and listed pairs not yet stored are created.
		List<SimpleRelevance> relevances = queryParam.getRelevances();
		queryParam.getId();
		if (CollectionUtils.isEmpty(relevances)) {
			result.setCodeAndMessage(new AppException(101));
			return result;
		}
		SimpleEmployee user = (SimpleEmployee) UserContext.getCurrentUser();
		// The current set is loaded from the first item's objectId and targetModule, so every item
		// is compared against that one object's links in that module.
		List<SimpleRelevance> nowRelevances = relevanceService.queryByObject(relevances.get(0).getObjectId(),
				relevances.get(0).getTargetModule());
		List<SimpleRelevance> delRelevanceList = new ArrayList<>();
		// Nested scan over both lists: a stored link whose objectId and targetId pair is absent
		// from the request is queued for deletion.
		for (SimpleRelevance nowRelevance : nowRelevances) {
			boolean exist = false;
			for (SimpleRelevance relevance : relevances) {
				if (relevance.getObjectId().equals(nowRelevance.getObjectId())
						&& relevance.getTargetId().equals(nowRelevance.getTargetId())) {
					exist = true;
					nowRelevance.setPrimaryName(relevance.getPrimaryName());
					nowRelevance.setTargetName(relevance.getTargetName());
				}
			}
			if (!exist) {
				delRelevanceList.add(nowRelevance);
			}
		}
		List<SimpleRelevance> newRelevanceList = new ArrayList<>();
		// Requested pairs not among the loaded links are queued for creation; this costs
		// stored-count times request-count comparisons.
		for (SimpleRelevance relevance : relevances) {
			boolean exist = false;
			for (SimpleRelevance nowRelevance : nowRelevances) {
				if (relevance.getObjectId().equals(nowRelevance.getObjectId())
						&& relevance.getTargetId().equals(nowRelevance.getTargetId())) {
					exist = true;
				}
			}
			if (!exist) {
				newRelevanceList.add(relevance);
			}
		}

		// Removed links get one log entry each and are deleted by pair; no mirror log entry or
		// document notice is written here.
		for (SimpleRelevance delRelevance : delRelevanceList) {
			writeRelevanceLog(delRelevance, queryParam.getObjectName(),
					BaseCommonOperateTypeNameTemplate.deleteRelevance);

			relevanceService.deleteRelevance(delRelevance.getObjectId(), delRelevance.getTargetId());
		}
		for (SimpleRelevance relevance : newRelevanceList) {
			SimpleRelevance tempRelevance = relevanceService.queryOneRelevance(relevance.getObjectId(),
					relevance.getTargetId());
			// The pair is checked again because the earlier load was filtered by module, so a pair
			// can already be stored under another module.
			if (tempRelevance != null && tempRelevance.getId() != null) {
				continue;
			} else {
				if (relevance.getObjectId().equals(relevance.getTargetId())) {
					continue;
				}
				relevanceService.create(relevance);
				writeRelevanceLog(relevance, queryParam.getObjectName(), BaseCommonOperateTypeNameTemplate.addRelevance);
				if (relevance.getObjectModule().equals(EntityType.app.name())
						|| relevance.getTargetModule().equals(EntityType.app.name())) {
					savePaasAppRelevance(relevance);
				}
				/**
				 * 互相形成反向关联
				 */
				SimpleRelevance relevanceNew = new SimpleRelevance();
				relevanceNew.setObjectId(relevance.getTargetId());
				relevanceNew.setTargetId(relevance.getObjectId());
				relevanceNew.setTargetModule(relevance.getObjectModule());
				relevanceNew.setObjectModule(relevance.getTargetModule());
				relevanceNew.setTargetName(queryParam.getObjectName());
				relevanceService.create(relevanceNew);
				writeRelevanceLog(relevanceNew, relevance.getTargetName(),
						BaseCommonOperateTypeNameTemplate.addRelevance);
				if (relevanceNew.getObjectModule().equals(EntityType.app.name())
						|| relevanceNew.getTargetModule().equals(EntityType.app.name())) {
					// 对调模块id
					relevanceNew.setObjectModuleId(relevance.getTargetModuleId());
					relevanceNew.setTargetModuleId(relevance.getObjectModuleId());
					savePaasAppRelevance(relevanceNew);
				}
			}

		}
		// The response echoes the request list as received, not only the links created.
		result.setData(relevances);
		return result;
	}



	@RequestMapping(value = "/edit.common", method = RequestMethod.POST, consumes = "application/json")
	public ResultBean edit(@RequestBody RelevanceQueryParam queryParam) {
		// 将外部系统的id放入本地线程
		RelevanceThreadLocal.localParams.get().put(RELEVANCE_ELOG_APP_ID,queryParam.getAppId());
		ResultBean result = new ResultBean();
		List<SimpleRelevance> relevancesNew = Lists.newArrayList();
		List<SimpleRelevance> relevances = queryParam.getRelevances();
		// Only a null list is rejected; an empty list returns an empty result.
		if (relevances == null) {
			result.setCodeAndMessage(new AppException(101));
			return result;
		}
		List<SimpleRelevance> existRelevances = null ;
		// The request's targetId is used as the object id when loading links already stored for
		// it.
		Long targetId = queryParam.getTargetId();
		String targetModule = queryParam.getTargetModule();
		// Without a target module, links are loaded across all modules for the current user;
		// otherwise only those in that module.
		if (null == targetModule) {
			existRelevances = relevanceService.queryByObject(targetId,"",(SimpleEmployee)UserContext.getCurrentUser());
		} else {
			//查询项目下所有模块关联资料
			existRelevances = relevanceService.queryByObject(targetId, targetModule);
		}
		if (!CollectionUtils.isEmpty(existRelevances)) {
			List<SimpleRelevance> delRels = Lists.newArrayList();
			for (SimpleRelevance relevance : existRelevances) {
				// Each loaded link has its objectModule overwritten with the request's
				// targetModule, which may be null.
				relevance.setObjectModule(targetModule);
				for (SimpleRelevance newRelevance : relevances) {
					// Ids are compared with compareTo, so equal Long values match even when they
					// are different Long instances.
					if(newRelevance.getTargetId().compareTo(relevance.getTargetId()) == 0 
							&& newRelevance.getObjectId().compareTo(relevance.getObjectId()) == 0)
						delRels.add(relevance);
				}
			}
			// removeAll matches request items against the loaded records with
			// SimpleRelevance.equals, not with the id comparison above.
			relevances.removeAll(delRels);
		}

		if (!CollectionUtils.isEmpty(relevances)) {
			for (int i = 0; i < relevances.size(); i++) {
				SimpleRelevance relevance = relevances.get(i);
				SimpleRelevance tempRelevance = relevanceService.queryOneRelevance(relevance.getObjectId(),
						relevance.getTargetId());
				// 这里不更新原来的名称
				if (tempRelevance != null && tempRelevance.getId() != null) {
					// Pairs that are already stored are skipped, and self-links too, so the
					// response holds only newly created forward links.
					continue;
				} else {
					if (relevance.getObjectId().equals(relevance.getTargetId())) {
						continue;
					}
					relevanceService.create(relevance);
					// Here the log entry names the forward object with the relevance's own
					// targetName.
					writeRelevanceLog(relevance, relevance.getTargetName(),BaseCommonOperateTypeNameTemplate.addRelevance);
					if (relevance.getObjectModule().equals(EntityType.app.name())
							|| relevance.getTargetModule().equals(EntityType.app.name())) {
						savePaasAppRelevance(relevance);
					}
					relevancesNew.add(relevance);
					SimpleRelevance relevanceNew = new SimpleRelevance();
		            relevanceNew.setObjectId(relevance.getTargetId());  
		            relevanceNew.setTargetId(relevance.getObjectId());  
		            relevanceNew.setTargetModule(relevance.getObjectModule());  
		            relevanceNew.setObjectModule(relevance.getTargetModule());  
					relevanceNew.setTargetName(queryParam.getObjectName());
		            relevanceService.create(relevanceNew);  
					// The mirror's log entry is named with the request's objectName, set on
					// relevanceNew just above.
					writeRelevanceLog(relevanceNew, relevanceNew.getTargetName(),
							BaseCommonOperateTypeNameTemplate.addRelevance);
					if (relevanceNew.getObjectModule().equals(EntityType.app.name())
							|| relevanceNew.getTargetModule().equals(EntityType.app.name())) {
						//对调模块id
						relevanceNew.setObjectModuleId(relevance.getTargetModuleId());
						relevanceNew.setTargetModuleId(relevance.getObjectModuleId());
						savePaasAppRelevance(relevanceNew);
					}


		        }
		    }
		}
		result.setData(relevancesNew);
		return result;
	}
	
	// Callers invoke this only after the relevance is stored; the row links that relevance's id to
	// its object and target module ids under the same tenant.
	private void savePaasAppRelevance(SimpleRelevance relevance) {
		//新增关联关系 如果是paas应用主体的关联 追加paas关联应用表信息
		SimpleRelevance relevanceApp = new SimpleRelevance();
		relevanceApp.setRelevanceId(relevance.getId());
		relevanceApp.setObjectModuleId(relevance.getObjectModuleId());
		relevanceApp.setTargetModuleId(relevance.getTargetModuleId());
		relevanceApp.setTenantKey(relevance.getTenantKey());
		relevanceService.createRelevanceApp(relevanceApp);
	}
	// Failures are caught and logged, so a logging problem never stops the calling endpoint.
	private static void writeRelevanceLog(SimpleRelevance relevance, String objectName,
			BaseCommonOperateTypeNameTemplate baseCommonOperateTypeNameTemplate) {
		String originTargetModule = relevance.getTargetModule();
		String originObjectModule = relevance.getObjectModule();
		try {
			JSONObject object = new JSONObject();
			// Any module name containing "ebuilderform_" is collapsed to the ebuilderform constant
			// so the enum lookups below can match; for example "ebuilderform_123" is read as
			// ebuilderform.
			if(relevance.getTargetModule().contains("ebuilderform_")){
				relevance.setTargetModule(EntityType.ebuilderform.name());
			}
			if(relevance.getObjectModule().contains("ebuilderform_")){
				relevance.setObjectModule(EntityType.ebuilderform.name());
			}
			String desciption = renameModuleName(relevance);
			object.put("moduleName", desciption);
			// In the template the named object is the relevance's target, while the objectName
			// parameter is passed to the writer as the name of relevance.getObjectId().
			object.put("objectName", relevance.getTargetName());
			// The valueOf(name()) round trip returns the same constant that was passed in.
			String description = BaseCommonOperateTypeNameTemplate
					.valueOf(baseCommonOperateTypeNameTemplate.name()).getDescription(object);
			// The object module picks the log queue; a module with no matching constant throws
			// IllegalArgumentException, which the catch below logs.
			BaseCommonElogQueueConfiguration baseCommonElogQueueConfiguration = BaseCommonElogQueueConfiguration
					.valueOf(relevance.getObjectModule());
				BaseCommonElogWriter.write(description, baseCommonElogQueueConfiguration.getModule(),
						baseCommonElogQueueConfiguration.getFunction(),
						baseCommonElogQueueConfiguration.getQueueName(), relevance.getObjectId(), objectName,
						baseCommonOperateTypeNameTemplate.getOperateType(), relevance.getTargetModule(),
						relevance.getTargetId(), false);
		
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		} finally {
			// Restoring in finally leaves the caller's relevance with its original module names,
			// even when the write fails.
			relevance.setTargetModule(originTargetModule);
			relevance.setObjectModule(originObjectModule);
		}
	}

	// Gets the display label for the target module from EntityType; hr and workflow get fixed
	// labels instead.
	private static String renameModuleName(SimpleRelevance relevance){
		// An unknown module name throws IllegalArgumentException here, which writeRelevanceLog
		// catches.
		String desciption = EntityType.valueOf(relevance.getTargetModule()).getDesciption();
		if (EntityType.hr.name().equals(relevance.getTargetModule())) {
			desciption = "人员";
		}
		if (EntityType.workflow.name().equals(relevance.getTargetModule())) {
			desciption = "流程";
		}
		return desciption;
	}

	@RequestMapping(value = "/queryCommentRelevances.common", method = RequestMethod.POST, consumes = "application/json")
	public WeaResult queryCommentRelevances(@RequestBody RelevanceQueryParam queryParam) {
		// A missing object id fails; a non-numeric one throws NumberFormatException at parseLong.
		if(queryParam.getObjectId() == null) {
			return WeaResult.fail(SystemEnv.getHtmlLabelName(32902L, "缺少参数或者参数错误"), true);
		}
		Long objectId = Long.parseLong(queryParam.getObjectId());
		// The tenant comes from the RPC tenant context rather than from the logged-in user.
		List<SimpleRelevance> relevances = relevanceService.queryRelevanceByOneComment(Collections.singletonList(objectId), TenantRpcContext.getCurrentTenantKey());
		// With a targetId given, only links to that target are kept; a null result from the
		// service is returned as is.
		if(relevances != null && queryParam.getTargetId() != null) {
			relevances = relevances.stream().filter( relevance -> relevance.getTargetId().equals(queryParam.getTargetId())).collect(Collectors.toList());
		}
		return WeaResult.success(relevances);
		
	}

}
