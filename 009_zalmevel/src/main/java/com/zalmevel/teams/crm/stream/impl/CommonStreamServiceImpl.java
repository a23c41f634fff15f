/*
 * Records and reads operation-log stream entries for many modules on top of an inherited base
 * entity service. Single creates fill in a missing operation time and operator, then either insert
 * into a module-specific table through CommonStreamDao, or use the inherited create followed by a
 * StreamExtend row that carries the request client. Batch creates give every stream a fresh id
 * from the inherited idGenerator and insert the streams in fixed-size sublists of 1000 or 5000.
 * Most of them then pass the collected StreamExtend rows to the extend service in one call.
 * Queries delegate to the DAO, and several change the returned rows in place: attachment doc
 * types, CRM field permissions, workflow user names, KPI content translation and stream source
 * types.
 */
package com.zalmevel.teams.crm.stream.impl;

import com.google.common.collect.Lists;
import com.zalmevel.common.hrm.util.HrmCommonUtil;
import com.zalmevel.eteams.file.client.file.FileObj;
import com.zalmevel.framework.context.WeaverSpringContext;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.client.Client;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.crm.base.dao.EntityDao;
import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;
import com.zalmevel.teams.domain.datarule.base.service.BaseEntityService;
import com.zalmevel.teams.crm.stream.CommonStreamExtendService;
import com.zalmevel.teams.crm.stream.CommonStreamService;
import com.zalmevel.teams.crm.stream.CommonStreamSourceService;
import com.zalmevel.teams.crm.stream.LinkType;
import com.zalmevel.teams.crm.stream.SimpleStreamFilter;
import com.zalmevel.teams.crm.stream.Stream;
import com.zalmevel.teams.crm.stream.StreamContentDetail;
import com.zalmevel.teams.crm.stream.StreamExtend;
import com.zalmevel.teams.crm.stream.StreamSource;
import com.zalmevel.teams.crm.stream.StreamType;
import com.zalmevel.teams.crm.stream.dao.CommonStreamDao;
import com.zalmevel.teams.crm.tools.CommonUtils;
import com.zalmevel.teams.crm.tools.StringUtils;
import com.zalmevel.teams.domain.AppModuleType;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.i18n.service.I18nService;
import com.zalmevel.teams.security.context.UserContext;
import com.zalmevel.teams.security.user.User;
import com.zalmevel.teams.service.crm.fieldpermission.ExFieldPermissionService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Spring service whose getEntityDao hands streamDao to the inherited base-service operations, so
 * the generic create path and the module-specific inserts below both reach the same DAO object.
 */
@Deprecated
@Service
public class CommonStreamServiceImpl extends BaseEntityService<Stream>
		implements CommonStreamService {

	/**
	 * Lazily injected; every stream-table read and write in this class goes through this DAO,
	 * while extend and source rows go through the two services below.
	 */
	@Lazy
	@Autowired
	private CommonStreamDao streamDao;
	
	/**
	 * Used only by pageQueryHrByFilter, to translate KPI setting log content for the filter's
	 * current user.
	 */
	@Lazy
	@Autowired
	private I18nService i18n;
	
	/**
	 * Receives the StreamExtend rows (stream id, tenant key, client) only after the matching
	 * stream rows have been written.
	 */
	@Lazy
	@Autowired
	private CommonStreamExtendService commonStreamExtendService;

	/**
	 * Consulted only when an HR filter asks for source types, to look up StreamSource rows by
	 * stream id and tenant.
	 */
	@Lazy
	@Autowired
	private CommonStreamSourceService commonStreamSourceService;

	/**
	 * Turns employee ids into SimpleEmployee objects, both for workflow user-link names and for
	 * full operator details on CRM streams.
	 */
	@Autowired
	private HrmCommonUtil hrmCommonUtil;

	private static final Logger logger = LoggerFactory.getLogger(CommonStreamServiceImpl.class);

	/**
	 * Read only by createByList, under the key "project_client_" plus the operator id, to recover
	 * a client when neither the request nor the stream supplies one.
	 */
	@Autowired
	private MemcacheClient<Client> projectClientCache;

	@Override
	public EntityDao<Stream> getEntityDao() {
		return streamDao;
	}

	/**
	 * Sets the operation time to now and the operator to the current user (cast to SimpleEmployee,
	 * left null when no user is bound), but only when they are missing. The appmgmt, moduleAdmin,
	 * taskui, subtaskweight, timecard, wechat, mainlineFieldAuth, taskReviewSetting and app
	 * modules each get an id if absent and go to their own DAO insert. These return without an
	 * extend row, and moduleAdmin shares the appmgmt insert. Any other module, including null,
	 * takes the inherited create and then createStreamExtend.
	 */
	@Override
	public Stream create(Stream stream) {
		if (stream.getOptTime() == null) {
			stream.setOptTime(new Date());
		}

		if (stream.getOptUser() == null) {
			User currentUser = UserContext.getCurrentUser();

			if (currentUser != null) {
				SimpleEmployee user = (SimpleEmployee) currentUser;

				stream.setOptUser(user);
			}
		}

		if (stream.getModule() == EntityType.appmgmt) {

			if (stream.getId() == null) {
				stream.setId(idGenerator.generate());
			}

			streamDao.insertAppmgmtLog(stream);

			return stream;
		}else if(stream.getModule() == EntityType.moduleAdmin){			
			if (stream.getId() == null) {
				stream.setId(idGenerator.generate());
			}

			streamDao.insertAppmgmtLog(stream);

			return stream;
		} else if (stream.getModule() == EntityType.taskui) {
			if (stream.getId() == null) {
				stream.setId(idGenerator.generate());
			}

			streamDao.insertTaskStream(stream);

			return stream;
		}else if (stream.getModule() == EntityType.subtaskweight) {
			if (stream.getId() == null) {
				stream.setId(idGenerator.generate());
			}

			streamDao.insertSubtaskWeightStream(stream);

			return stream;
		} else if (stream.getModule() == EntityType.timecard) {

			if (stream.getId() == null) {
				stream.setId(idGenerator.generate());
			}
			streamDao.insertAttendStream(stream);

			return stream;
		}else if(stream.getModule() == EntityType.wechat){
			if(stream.getId() == null){
				stream.setId(idGenerator.generate());
			}
			
			streamDao.insertThirdSynStream(stream);

			// The wechat branch also logs the stored content and the target id at info level after
			// the insert.
			logger.info("企业微信保存日志["+stream.getContent()+"][TargetId:"+stream.getTargetId()+"]");
			
			return stream;
		}else if(stream.getModule() == EntityType.mainlineFieldAuth){
			if(stream.getId() == null){
				stream.setId(idGenerator.generate());
			}
			
			streamDao.insertMainlineStream(stream);
			return stream;
		}else if(stream.getModule() == EntityType.taskReviewSetting){
			
			if(stream.getId() == null){
				stream.setId(idGenerator.generate());
			}
			
			streamDao.insertTaskReviewStream(stream);
			
			return stream;
		}else if(stream.getModule() == EntityType.app){
			
			if(stream.getId() == null){
				stream.setId(idGenerator.generate());
			}
			
			streamDao.insertAppStream(stream);
			
			return stream;
		}

		// The extend row copies whatever id the stream holds once the base create returns, so this
		// order must be kept.
		super.create(stream);

		createStreamExtend(stream);

		return stream;
	}

	/**
	 * Same module routing as create(Stream), but the operator default comes from the currentUser
	 * argument instead of UserContext. Callers with no user bound to the thread can therefore
	 * still record an operator.
	 */
	@Override
	public Stream create(Stream stream, SimpleEmployee currentUser) {

		if (stream.getOptTime() == null) {

			stream.setOptTime(new Date());
		}

		if (stream.getOptUser() == null) {

			stream.setOptUser(currentUser);
		}

		if (stream.getModule() == EntityType.appmgmt) {

			if (stream.getId() == null) {
				stream.setId(idGenerator.generate());
			}

			streamDao.insertAppmgmtLog(stream);

			return stream;
		}else if (stream.getModule() == EntityType.moduleAdmin) {

			if(stream.getId() == null){
				stream.setId(idGenerator.generate());
			}

			streamDao.insertAppmgmtLog(stream);

			return stream;
		} else if (stream.getModule() == EntityType.taskui) {
			if (stream.getId() == null) {
				stream.setId(idGenerator.generate());
			}

			streamDao.insertTaskStream(stream);

			return stream;
		}else if (stream.getModule() == EntityType.subtaskweight) {
			if (stream.getId() == null) {
				stream.setId(idGenerator.generate());
			}

			streamDao.insertSubtaskWeightStream(stream);

			return stream;
		} else if (stream.getModule() == EntityType.timecard) {

			if (stream.getId() == null) {
				stream.setId(idGenerator.generate());
			}
			streamDao.insertAttendStream(stream);

			return stream;
		}else if(stream.getModule() == EntityType.wechat){
			if(stream.getId() == null){
				stream.setId(idGenerator.generate());
			}
			streamDao.insertThirdSynStream(stream);
			logger.info("企业微信保存日志["+stream.getContent()+"][TargetId:"+stream.getTargetId()+"]");

			return stream;
		}else if(stream.getModule() == EntityType.mainlineFieldAuth){
			if(stream.getId() == null){
				stream.setId(idGenerator.generate());
			}
			
			streamDao.insertMainlineStream(stream);
			return stream;
		}else if(stream.getModule() == EntityType.taskReviewSetting){
			
			if(stream.getId() == null){
				stream.setId(idGenerator.generate());
			}
			
			streamDao.insertTaskReviewStream(stream);
			
			return stream;
		}else if(stream.getModule() == EntityType.app){
			
			if(stream.getId() == null){
				stream.setId(idGenerator.generate());
			}
			
			streamDao.insertAppStream(stream);
			
			return stream;
		}


		super.create(stream);

		createStreamExtend(stream);

		return stream;

	}
    
	/**
	 * 添加日志扩展对象
	 * @param stream
	 */
	private void createStreamExtend(Stream stream){
		// No row is written when CommonUtils.obtainRequestClient() returns null. The extend id is
		// not set here, whereas createByList generates one itself.
		StreamExtend streamExtend = new StreamExtend();
		
		streamExtend.setStreamId(stream.getId());
		streamExtend.setTenantKey(stream.getTenantKey());
		
		Client client = CommonUtils.obtainRequestClient();
		
		if(client != null){
			
			streamExtend.setTenantKey(stream.getTenantKey());
			streamExtend.setClient(client.toString());
			
			commonStreamExtendService.create(streamExtend);
		}
	}

	@Override
	public List<Stream> pageQuery(Stream stream, Page<Stream> page) {

		return streamDao.pageQuery(stream, page);
	}

	@Override
	public List<Stream> pageQueryWithStreamTypes(Stream stream,
			List<StreamType> streamTypes, Page<Stream> page) {

		return streamDao.pageQueryWithStreamTypes(stream, streamTypes, page);
	}

	/**
	 * Queries by target id alone, then post-processes the rows. setAttaType works on the page
	 * result. Then, using the first non-null module and first non-empty tenant key among the rows,
	 * either CRM field permissions or workflow user names are applied. The DAO's own list is
	 * returned after being changed in place; if the DAO returns null, null is returned.
	 */
	@Override
	public List<Stream> pageQueryByTargetId(Long targetId, Page<Stream> page,Long employeeId) {
		Stream stream = new Stream();
                stream.setTargetId(targetId);
                List<Stream> resultList = streamDao.pageQuery(stream, page);
		if(resultList!=null && resultList.size()>0){
			// Collects the old content of formdatareport rows whose content is "reportShare" into
			// a comma-joined string; for example "5,9," becomes "5,9" once the trailing comma is
			// cut.
			String exIds = "";
			String tenantKey = "" ;
			for(Stream s : resultList){
				if(s.getModule()!=null && s.getModule() == EntityType.formdatareport){
					if(s.getContent()!=null && "reportShare".equals(s.getContent())){
						exIds += s.getOldContent()+",";
					}
					if(s.getTenantKey() != null && !"".equals(s.getTenantKey())){
						tenantKey = s.getTenantKey();
					}
				}
			}
			Map<Long, String> exEmpMap = new HashMap<>();
			if(exIds!=null&&!"".equals(exIds)){
				exIds = exIds.substring(0, exIds.length()-1);
				if(exIds!=null&&!"".equals(exIds)){
				}
			}
			for(Stream s : resultList){
				if(s.getModule()!=null && s.getModule() == EntityType.formdatareport){
					if(s.getContent()!=null && "reportShare".equals(s.getContent())){
						if(exEmpMap!=null&&exEmpMap.size()>0){
							SimpleEmployee u = new SimpleEmployee();
							u.setId(Long.parseLong(s.getOldContent()));
							u.setUsername(exEmpMap.get(Long.parseLong(s.getOldContent())));
							s.setOptUser(u);
						}
					}
				}
			}
		}
		// Reads page.getResult(), not resultList, so it sees only what the DAO left in the page
		// object.
		setAttaType(page);
		if(!CollectionUtils.isEmpty(resultList)){
			EntityType module = null;
			String tenantKey = null;
			// Stops scanning once both values are found. For example, rows [module=null,
			// tenant=t1] and [module=M, tenant=null] give M and t1 after the second row.
			for(Stream temp : resultList){
				if(module == null && temp.getModule() != null){
					module = temp.getModule();
				}
				if(tenantKey == null && !StringUtils.isEmpty(temp.getTenantKey())){
					tenantKey = temp.getTenantKey();
				}
				if(module != null && tenantKey != null){
					break;
				}
			}
			// CRM modules also need a tenant key. The permission service is looked up by bean name
			// at call time and given the whole list with the caller's employeeId and target id; if
			// the lookup yields null, the rows are returned as they are.
			if(module != null && CommonUtils.isCrmModule(module) && tenantKey != null){
				ExFieldPermissionService fieldPermissionService = (ExFieldPermissionService) WeaverSpringContext.getBean("crmExFieldPermissionService");
				if(fieldPermissionService != null){
					fieldPermissionService.setStreamsFieldPermission(tenantKey, employeeId, module, targetId, resultList);
				}
				return resultList;
			}else if(module != null && EntityType.workflow.equals(module)){
				List<Long> list = Lists.newArrayList();
				for(Stream temp : resultList){
					if(null != temp && LinkType.user.equals(temp.getLinkType()) && null != temp.getLinkId()){
						list.add(temp.getLinkId());
					}
				}
				if(!CollectionUtils.isEmpty(list)){
					for(Stream temp : resultList){
						if(null != temp && LinkType.user.equals(temp.getLinkType()) && null != temp.getLinkId()){
							temp.setContent(hrmCommonUtil.getSimpleEmployee(temp.getLinkId()).getName());
						}
					}
					return resultList;
				}else{
					return resultList;
				}
			}
		}

		return resultList;
	}

	/**
	 * Takes a full query object, so callers can filter on more than the target id; the target id
	 * for the permission call is read from it. Unlike the Long overload, the workflow step fills a
	 * user's name only into rows whose content is blank, so existing text is kept.
	 */
	@Override
	public List<Stream> pageQueryByTargetId(Stream stream, Page<Stream> page,
				Long employeeId) {
		Long targetId = stream.getTargetId();
                List<Stream> resultList = streamDao.pageQuery(stream, page);
                if(resultList!=null && resultList.size()>0){
                        String exIds = "";
                        String tenantKey = "" ;
                        for(Stream s : resultList){
                                if(s.getModule()!=null && s.getModule() == EntityType.formdatareport){
                                        if(s.getContent()!=null && "reportShare".equals(s.getContent())){
                                                exIds += s.getOldContent()+",";
                                        }
                                        if(s.getTenantKey() != null && !"".equals(s.getTenantKey())){
                                                tenantKey = s.getTenantKey();
                                        }
                                }
                        }
						Map<Long, String> exEmpMap = new HashMap<>();
                        if(exIds!=null&&!"".equals(exIds)){
                                exIds = exIds.substring(0, exIds.length()-1);
                                if(exIds!=null&&!"".equals(exIds)){
                                }
                        }
                        for(Stream s : resultList){
                                if(s.getModule()!=null && s.getModule() == EntityType.formdatareport){
                                        if(s.getContent()!=null && "reportShare".equals(s.getContent())){
                                                if(exEmpMap!=null&&exEmpMap.size()>0){
                                                        SimpleEmployee u = new SimpleEmployee();
                                                        u.setId(Long.parseLong(s.getOldContent()));
                                                        u.setUsername(exEmpMap.get(Long.parseLong(s.getOldContent())));
                                                        s.setOptUser(u);
                                                }
                                        }
                                }
                        }
                }
                setAttaType(page);
                if(!CollectionUtils.isEmpty(resultList)){
                        EntityType module = null;
                        String tenantKey = null;
                        for(Stream temp : resultList){
                                if(module == null && temp.getModule() != null){
                                        module = temp.getModule();
                                }
                                if(tenantKey == null && !StringUtils.isEmpty(temp.getTenantKey())){
                                        tenantKey = temp.getTenantKey();
                                }
                                if(module != null && tenantKey != null){
                                        break;
                                }
                        }
                        if(module != null && CommonUtils.isCrmModule(module) && tenantKey != null){
                                ExFieldPermissionService fieldPermissionService = (ExFieldPermissionService) WeaverSpringContext.getBean("crmExFieldPermissionService");
                                if(fieldPermissionService != null){
                                        fieldPermissionService.setStreamsFieldPermission(tenantKey, employeeId, module, targetId, resultList);
                                }
                                return resultList;
                        }else if(module != null && EntityType.workflow.equals(module)){
                                List<Long> list = Lists.newArrayList();
                                for(Stream temp : resultList){
                                        if(null != temp && LinkType.user.equals(temp.getLinkType()) && null != temp.getLinkId()){
                                                list.add(temp.getLinkId());
                                        }
                                }
                                if(!CollectionUtils.isEmpty(list)){
                                        for(Stream temp : resultList){
                                                if(null != temp && LinkType.user.equals(temp.getLinkType()) && null != temp.getLinkId() && StringUtils.isBlank(temp.getContent())){
                                                		temp.setContent(hrmCommonUtil.getSimpleEmployee(temp.getLinkId()).getName());
                                                }
                                        }
                                        return resultList;
                                }else{
                                        return resultList;
                                }
                        }
                }

                return resultList;
	}
	
	/**
	 * Delegates to pageQueryByTargetIdAndLinkType with null as the first argument, scoped by the
	 * given tenant key and target id, and returns the DAO result unchanged.
	 */
	@Override
	public List<Stream> pageQueryHrByTargetId(Boolean isAdmin,
	        String tenantKey, Long targetId, Page<Stream> page) {
		Stream stream = new Stream();
		stream.setTargetId(targetId);

		List<Stream> resultList = streamDao.pageQueryByTargetIdAndLinkType(null, tenantKey, targetId,page);

		return resultList;
	}

	/**
	 * Replaces each row's operator with the full employee loaded for that operator's id. Field
	 * permissions are applied whenever any row has a module, using the first one found. There is
	 * no CRM-module or tenant check here because the tenant is the caller's argument. An empty
	 * list skips both steps.
	 */
	@Override
	public List<Stream> pageQueryCrmByTargetId(String tenantKey,Long targetId, Page<Stream> page,Long employeeId) {
		List<Stream> streams = streamDao.pageQueryCrm(tenantKey, targetId, page);
		EntityType module = null;
		for(Stream temp : streams){
			if(temp.getOptUser() != null){
				temp.setOptUser(hrmCommonUtil.getSimpleEmployee(temp.getOptUser().getId()));
			}
			if(module == null && temp.getModule() != null){
				module = temp.getModule();
			}
		}
		if(module != null){
			ExFieldPermissionService fieldPermissionService = (ExFieldPermissionService) WeaverSpringContext.getBean("crmExFieldPermissionService");
			if(fieldPermissionService != null){
				fieldPermissionService.setStreamsFieldPermission(tenantKey, employeeId, module, targetId, streams);
			}
		}
		return streams;
	}

	/**
	 * Passes only the target id and the page to the app-entity query; rows are returned without
	 * post-processing.
	 */
	@Override
	public List<Stream> pageQueryAppEntity(Long targetId, Page<Stream> page) {
		Stream stream = new Stream();
		stream.setTargetId(targetId);

		List<Stream> resultList = streamDao.pageQueryAppEntity(targetId,page);
		return resultList;
	}

	/**
	 * Gathers the link ids of rows that link to an attachment with a non-zero id. The doc-type
	 * step matches each such row to file objects by id and copies the file's doc type. Any
	 * exception is logged and swallowed, so a failure here never fails the surrounding page query.
	 */
	private void setAttaType(Page<Stream> page) {
		try {
			List<Stream> list = page.getResult();

			if (list != null && list.size() > 0) {
				List<Long> attachmentIdList = Lists.newArrayList();
				for (Stream st : list) {
					if (st.getLinkType() != null
							&& st.getLinkType() == LinkType.attachment
							&& st.getLinkId() != null
							&& st.getLinkId().longValue() != 0L) {
						attachmentIdList.add(st.getLinkId());
					}
				}
				Long[] attachmentIds = new Long[attachmentIdList.size()];
				attachmentIds = attachmentIdList.toArray(new Long[0]);
				if (attachmentIds.length != 0) {
					List<FileObj> fileObjList = null;
					if (fileObjList != null && fileObjList.size() > 0) {
						for (Stream st : list) {
							if (st.getLinkType() != null
									&& st.getLinkType() == LinkType.attachment
									&& st.getLinkId() != null
									&& st.getLinkId().longValue() != 0L) {
								for (FileObj file : fileObjList) {
									if (file.getId().equals(st.getLinkId())) {
										st.setAttachmentType(file.getDocType());
									}
								}

							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Deletes by the target's id only; target must not be null because its id is read directly.
	 */
	@Override
	public void deleteByTarget(BaseEntity target) {
		streamDao.deleteByTarget(target.getId());
	}

	@Override
	public List<Long> streamTargetId(List<Long> idList, Long employeeId) {
		return streamDao.streamTargetId(idList, employeeId);
	}

	@Override
	public List<Stream> maxOptTimeByTargetId(List<Long> myDoList, long userId, String module) {
		return streamDao.maxOptTimeByTargetId(myDoList, userId, module);
	}

	@Override
	public Stream findOne(Stream stream) {
		return streamDao.findOne(stream);
	}

	/**
	 * Gives every stream a new id, replacing any existing one, and builds one extend row per
	 * stream with its own generated id. The client comes from the request if available, else from
	 * Client.valueOf on the stream's client string, else from the cache under "project_client_"
	 * plus the operator id. If none of these yields a client, the stream's raw client string is
	 * stored.
	 */
	@Override
	public void createByList(List<Stream> streams) {
		if(streams!=null&&streams.size()>0){
			List<StreamExtend> streamExtends = Lists.newArrayList();
			for(Stream bean:streams){
				bean.setId(idGenerator.generate());
				
				StreamExtend streamExtend = new StreamExtend();
				
				streamExtend.setId(idGenerator.generate());
				
				streamExtend.setStreamId(bean.getId());
				
				streamExtend.setTenantKey(bean.getTenantKey());

				Client client = CommonUtils.obtainRequestClient();

				if(null == client && bean.getClient() != null){
					client = Client.valueOf(bean.getClient());
				}

				if(null == client && null != bean.getOptUser() && null != bean.getOptUser().getId()){
					String key = "project_client_" + bean.getOptUser().getId();
					client = projectClientCache.get(key);
				}

				if(client != null){
					streamExtend.setClient(client.toString());
				}else{
					streamExtend.setClient(bean.getClient());
				}
				
				streamExtends.add(streamExtend);
			}


			// Inserts in chunks of 1000. For 2500 streams countInt is 3: the loop writes [0,1000)
			// and [1000,2000), and the tail call writes [2000,2500). For 1 to 1000 streams the
			// loop does not run and the tail covers everything. Each chunk chooses its DAO method
			// from its first element only, so a chunk mixing app and other modules goes entirely
			// to one insert.
			double count = (double)streams.size()/1000;
			count = Math.ceil(count);
			int countInt = (int)Math.ceil(count);
			for(int i = 1; i < countInt; i++) {
				List<Stream> beans = streams.subList((i - 1) * 1000, i * 1000);
				if(beans.get(0) != null && beans.get(0).getModule() == EntityType.app){
					streamDao.saveAppEntityStreams(beans);
				}else{
					streamDao.saveStreams(beans);
				}
			}
			
			List<Stream> temp = streams.subList((countInt-1)*1000,streams.size());
			if(temp.get(0) != null && temp.get(0).getModule() == EntityType.app){
				streamDao.saveAppEntityStreams(temp);
			}else{
				streamDao.saveStreams(temp);
			}
			// Extend rows are written in one call after all stream chunks are saved.
			if(!CollectionUtils.isEmpty(streamExtends)){
				commonStreamExtendService.createStreams(streamExtends);
			}
						
		}
	}
	
	
	/**
	 * Works like createByList, except that extend rows get no id here and take a client only from
	 * the request. Extend rows are skipped entirely when the first stream is in the app module,
	 * whatever the rest contain.
	 */
	@Override
	public void createDocByList(List<Stream> streams) {
		if(streams!=null&&streams.size()>0){
			List<StreamExtend> streamExtends = Lists.newArrayList();
			for(Stream bean:streams){
				bean.setId(idGenerator.generate());
				
				StreamExtend streamExtend = new StreamExtend();
				
				streamExtend.setStreamId(bean.getId());
				
				streamExtend.setTenantKey(bean.getTenantKey());

				Client client = CommonUtils.obtainRequestClient();
				
				if(client != null){
					streamExtend.setClient(client.toString());
				}
				
				streamExtends.add(streamExtend);
			}


			double count = (double)streams.size()/1000;
			count = Math.ceil(count);
			int countInt = (int)Math.ceil(count);
			for(int i = 1; i < countInt; i++) {
				List<Stream> beans = streams.subList((i - 1) * 1000, i * 1000);
				if(beans.get(0) != null && beans.get(0).getModule() == EntityType.app){
					streamDao.saveAppEntityStreams(beans);
				}else{
					streamDao.saveStreams(beans);
				}
			}
			
			List<Stream> temp = streams.subList((countInt-1)*1000,streams.size());
			if(temp.get(0) != null && temp.get(0).getModule() == EntityType.app){
				streamDao.saveAppEntityStreams(temp);
			}else{
				streamDao.saveStreams(temp);
			}
			if(streams.get(0) != null && streams.get(0).getModule() != EntityType.app && !CollectionUtils.isEmpty(streamExtends)){
				commonStreamExtendService.createStreams(streamExtends);
			}
		}
	}

	/**
	 * Marks every stream StreamType.read and gives it a new id, replacing any it had. Time and
	 * operator are filled in when missing, with the current user read once per stream. Rows are
	 * saved through saveStreams in chunks of 1000, then the extend rows are written in one call.
	 */
	@Override
	public void createStreams(List<Stream> streams) {
		List<Stream> createStreams = new ArrayList<Stream>();
		List<Stream> updateStreams = new ArrayList<Stream>();
		if (streams != null && streams.size() > 0) {
			List<StreamExtend> streamExtends = Lists.newArrayList();
			for (Stream stream : streams) {
				if (stream.getOptTime() == null) {
					stream.setOptTime(new Date());
				}
				SimpleEmployee user = (SimpleEmployee) UserContext.getCurrentUser();
				if (stream.getOptUser() == null) {
					stream.setOptUser(user);
				}
				stream.setStreamType(StreamType.read);
				stream.setModule(stream.getModule());
				stream.setTargetId(stream.getTargetId());

				stream.setId(idGenerator.generate());

				createStreams.add(stream);

				StreamExtend streamExtend = new StreamExtend();

				streamExtend.setStreamId(stream.getId());

				streamExtend.setTenantKey(stream.getTenantKey());

				Client client = CommonUtils.obtainRequestClient();
				
				if(client != null){
					streamExtend.setClient(client.toString());
				}				
				streamExtends.add(streamExtend);
			}
			
			double count = (double)createStreams.size()/1000;
			count = Math.ceil(count);
			int countInt = (int)Math.ceil(count);
			for(int i = 1; i < countInt; i++) {
				List<Stream> beans = createStreams.subList((i - 1) * 1000, i * 1000);
				streamDao.saveStreams(beans);
			}
			// The size guard keeps the tail subList away from countInt 0, where (0-1)*1000 would
			// be a negative start index.
			if(createStreams.size()>0){
				List<Stream> otherStreams = createStreams.subList((countInt-1)*1000,createStreams.size());
				streamDao.saveStreams(otherStreams);
			}
			
			count = (double)updateStreams.size()/1000;
			count = Math.ceil(count);
			countInt = (int)Math.ceil(count);
			for(int i = 1; i < countInt; i++) {
				List<Stream> beans = updateStreams.subList((i - 1) * 1000, i * 1000);
				streamDao.updateStreams(beans);
			}
			if(updateStreams.size()>0){
				List<Stream> otherUpdateStreams = updateStreams.subList((countInt-1)*1000,updateStreams.size());
				streamDao.updateStreams(otherUpdateStreams);
			}

			if(!CollectionUtils.isEmpty(streamExtends)){
				commonStreamExtendService.createStreams(streamExtends);
			}
			
		}

	}

	@Override
	public List<Stream> findStreamByTargetId(long targetId) {
		return streamDao.findStreamByTargetId(targetId);
	}

    /**
     * Returns a new empty list, with no query, when the target id is null or the tenant key is
     * empty.
     */
    @Override
    public List<Stream> findStreamByTargetIdFromTenant(Long targetId, String tenantKey) {
        if(null == targetId || StringUtils.isEmpty(tenantKey)){
            return new ArrayList<>();
        }
        return streamDao.findStreamByTargetIdFromTenant(targetId, tenantKey);
    }

    /**
     * Scopes the query by the tenant key from the inherited getTenantKey(); findStreamByTargetId
     * above passes no tenant.
     */
    @Override
	public List<Stream> findNewStream(long targetId) {
		List<Stream> streams =  streamDao.findNewStream(targetId, getTenantKey());

		return streams;
	}

	@Override
	public List<Long> streamOperated(Long employeeId) {
		return streamDao.streamOperated(employeeId);
	}

	@Override
	public List<Stream> operatedStreams(List<Long> userIds, List<Long> targetIds) {
		return streamDao.operatedStreams(userIds,targetIds);
	}

	@Override
	public List<Stream> queryTaskByMainline(Long mainlineId, Page<Stream> page) {

		return streamDao.queryTaskByMainline(mainlineId, getTenantKey(),page);
	}

	/**
	 * The module and employee ids are passed through unchanged; the tenant key again comes from
	 * the inherited getTenantKey().
	 */
	@Override
	public List<Long> queryByEmpTargetId(Long id, EntityType module, List<Long> empIds) {
		return streamDao.queryByEmpTargetId(id,module,empIds, getTenantKey());
	}

	@Override
	public List<Stream> eachEmpNewStream(Long id) {
		return streamDao.eachEmpNewStream(id, getTenantKey());
	}

	@Override
	public List<Stream> queryByTargets(Long employeeId, StreamType read, List<Long> targetIds) {
		return streamDao.queryByTargets(employeeId,read,targetIds);
	}

	/**
	 * Does nothing for null or empty targetIds, so the DAO never receives an empty id list.
	 * Otherwise it passes the current time along with the given stream type.
	 */
	@Override
	public void updateByTargets(Long employeeId, StreamType read, List<Long> targetIds) {
		if(null == targetIds || 0 == targetIds.size()){
			return;
		}
		streamDao.updateByTargets(employeeId,read,new Date(),targetIds);
	}

	@Override
	public List<Stream> queryStreamByTargets(List<Long> targetIds, Long currentEmployeeId) {

		return streamDao.queryStreamByTargets(targetIds,currentEmployeeId);
	}

	/**
	 * Routes to a query chosen by the filter's module, and several modules share one query. For
	 * example, the three field-auth modules and mainlineLinkage all use pageQueryMainlineByFilter.
	 * Any module not listed, including null, falls through to the generic pageQueryByFilter.
	 */
	@Override
	public List<Stream> pageQueryByFilter(SimpleStreamFilter filter, String tenantKey, Page<Stream> page) {

		EntityType entityType = filter.getModule();
		if(entityType == EntityType.taskui){
			return streamDao.pageQueryTaskByFilter(filter,tenantKey,page);
		}else if(entityType == EntityType.subtaskweight){
			return streamDao.pageQuerySubtaskweightByFilter(filter,tenantKey,page);
		}else if(entityType == EntityType.subTask){
			return streamDao.pageQueryDataAByFilter(filter,tenantKey,page);
		}else if(entityType == EntityType.timecard){
			SimpleEmployee emp = (SimpleEmployee) UserContext.getCurrentUser();
			if(!emp.isModuleAdmin(AppModuleType.attend)){
			}
			return streamDao.pageQueryAttendByFilter(filter,tenantKey,page);
		}else if (entityType == EntityType.mainlineFieldAuth
				|| entityType == EntityType.commonFieldAuth
				|| entityType == EntityType.groupFieldAuth
				|| entityType == EntityType.mainlineLinkage){
			return streamDao.pageQueryMainlineByFilter(filter,tenantKey,page);
		}else if (entityType == EntityType.languageSetting) {
			return streamDao.pageQueryLanguageSettingByFilter(filter, tenantKey, page);
		} else if (entityType == EntityType.matrix
				|| entityType == EntityType.matrixField
				|| entityType == EntityType.matrixFieldData) {
			return streamDao.pageQueryMatrix(filter, tenantKey, page);
		}else if(entityType  == EntityType.taskReviewSetting || entityType == EntityType.taskMdyAuditSetting){
			return streamDao.pageQueryTaskReviewByFilter(filter, tenantKey, page);
		}else if(entityType  == EntityType.taskFieldAuth || entityType == EntityType.taskCustStatus){
			return streamDao.pageQueryTaskFieldAuthByFilter(filter, tenantKey, page);
		}else if(entityType  == EntityType.usernameCustom){
			return streamDao.pageQueryUserNameCustom(filter, tenantKey, page);
		}

		return streamDao.pageQueryByFilter(filter, tenantKey,page);
	}

	/**
	 * Returns an empty list, with no query, when tenantKey is blank. Only rows of the three KPI
	 * setting modules have their content translated for the filter's current user. Other rows pass
	 * through unchanged but still add their id to the source lookup.
	 */
	@Override
	public List<Stream> pageQueryHrByFilter(SimpleStreamFilter filter,
	    String tenantKey, Page<Stream> page) {
		List<Stream> streams = Lists.newArrayList();
		List<Long> streamIds = Lists.newArrayList();
		if(StringUtils.isNotBlank(tenantKey)){
			Long currentUserId = null;
			if(null != filter){
				currentUserId = filter.getCurrentUserId();
			}
			streams = streamDao.pageQueryHrByFilter(filter,tenantKey,page);
			
			if(CollectionUtils.isEmpty(streams)){
				return streams;
			}
			
			for(Stream stream : streams) {
				streamIds.add(stream.getId());
				
				if (!stream.getModule().equals(EntityType.kpiCloudSetting)
						&& !stream.getModule().equals(EntityType.kpiSchemeSetting)
						&& !stream.getModule().equals(EntityType.kpiScoreSetting)) {
					continue;
				}

				// keep the first "|" segment as is, translate the remaining ones
				if(stream.getContent().indexOf("|") != -1) {
					// For example, "X|k1|k2" splits into three items and becomes "X|" plus the
					// translations of k1 and k2 joined by "|", with the final "|" trimmed.
					// String.split drops trailing empty items, so "X|k1|" yields only two items.
					String[] items = stream.getContent().split("\\|");
					if(null != items  && items.length > 0) {
						StringBuffer sb = new StringBuffer();
						for(int i=0;i<items.length;i++) {
							if(i == 0) {
								sb.append(items[i].toString()+"|");
							}else {
								sb.append(i18n.getByUid(items[i].toString(), currentUserId)+"|");
							}
						}
						stream.setContent(sb.substring(0,sb.length()-1).toString());
					}
				}else {
					// Without a pipe, the whole content is used as a single translation key.
					String content = i18n.getByUid(stream.getContent(),currentUserId);
					stream.setContent(content);
				}

			}
 			// When sources are requested, each stream takes the source type of a StreamSource with
 			// the same stream id and a non-null type; if several match, the last one in the list
 			// wins.
 			if(filter.getShowSource()) {
				if(!CollectionUtils.isEmpty(streamIds)){
					List<StreamSource> streamSources = commonStreamSourceService.queryByStreamIds(streamIds,tenantKey);
					if(!CollectionUtils.isEmpty(streamSources)){
						for(Stream stream : streams) {
							for(StreamSource streamSource : streamSources) {
								if(stream.getId().equals(streamSource.getStreamId()) && null != streamSource.getSourceType()) {
									stream.setSourceType(streamSource.getSourceType());
								}
							}
						}
					}
				}
			}
				
		}
		return streams;
	}

	/**
	 * Same id and extend handling as createDocByList, but in chunks of 5000 and always through
	 * saveStreams, whatever the module. For example, 12000 streams give countInt 3: [0,5000),
	 * [5000,10000), then the tail [10000,12000).
	 */
	@Override
	public void batchCreateByList(List<Stream> streams) {
		if(!CollectionUtils.isEmpty(streams)){
			List<StreamExtend> streamExtends = Lists.newArrayList();
			for(Stream bean:streams){
				bean.setId(idGenerator.generate());

				StreamExtend streamExtend = new StreamExtend();

				streamExtend.setStreamId(bean.getId());

				streamExtend.setTenantKey(bean.getTenantKey());

				Client client = CommonUtils.obtainRequestClient();

				if(client != null){
					streamExtend.setClient(client.toString());
				}

				streamExtends.add(streamExtend);
			}


			double count = (double)streams.size()/5000;
			int countInt = (int)Math.ceil(count);
			for(int i = 1; i < countInt; i++) {
				List<Stream> beans = streams.subList((i - 1) * 5000, (i * 5000));
				streamDao.saveStreams(beans);
			}
			List<Stream> temp = streams.subList((countInt-1)*5000,streams.size());
			streamDao.saveStreams(temp);
			if(!CollectionUtils.isEmpty(streamExtends)){
				commonStreamExtendService.createStreams(streamExtends);
			}
		}
	}

	/**
	 * Gives each stream a new id and writes the rows through saveAttendStreams in chunks of 1000;
	 * no extend rows are created.
	 */
	@Override
	public void attendBatchCreateByList(List<Stream> streams) {
		if(!CollectionUtils.isEmpty(streams)){
			for(Stream bean:streams){
				bean.setId(idGenerator.generate());

			}


			double count = (double)streams.size()/1000;
			int countInt = (int)Math.ceil(count);
			for(int i = 1; i < countInt; i++) {
				List<Stream> beans = streams.subList((i - 1) * 1000, (i * 1000));
				streamDao.saveAttendStreams(beans);
			}
			List<Stream> temp = streams.subList((countInt-1)*1000,streams.size());
			streamDao.saveAttendStreams(temp);
		}

	}
	/**
	 * Same 1000-row chunking for the appmgmt log through insertBatchAppmgmtLog, again with no
	 * extend rows.
	 */
	@Override
	public void batchCreateAppmgmtByList(List<Stream> streams) {
		if(!CollectionUtils.isEmpty(streams)){
			for(Stream bean:streams){
				bean.setId(idGenerator.generate());

			}


			double count = (double)streams.size()/1000;
			int countInt = (int)Math.ceil(count);
			for(int i = 1; i < countInt; i++) {
				List<Stream> beans = streams.subList((i - 1) * 1000, (i * 1000));
				streamDao.insertBatchAppmgmtLog(beans);
			}
			List<Stream> temp = streams.subList((countInt-1)*1000,streams.size());
			streamDao.insertBatchAppmgmtLog(temp);
		}

	}

	@Override
	public List<Stream> queryStreamByStreamType(String tenantKey, EntityType module) {
		return streamDao.queryStreamByStreamType(tenantKey, module);
	}

	/**
	 * Does nothing when employeeId is null. Only appmgmt, taskui and mainlineFieldAuth get
	 * dedicated inserts here. moduleAdmin, timecard, wechat and the other modules that
	 * create(Stream) routes separately go through the base create and extend path instead.
	 */
	@Override
	public void create(Stream stream, Long employeeId) {
		if (employeeId == null) {
			return;
		}

		if (stream.getOptTime() == null) {
			stream.setOptTime(new Date());
		}

		SimpleEmployee user = (SimpleEmployee) UserContext.getCurrentUser();

		if (stream.getOptUser() == null) {

			stream.setOptUser(user);
		}
		if (stream.getModule() == EntityType.appmgmt) {

			if(stream.getId() == null){
				stream.setId(idGenerator.generate());
			}

			streamDao.insertAppmgmtLog(stream);

			return;
		} else if (stream.getModule() == EntityType.taskui) {
			if (stream.getId() == null) {
				stream.setId(idGenerator.generate());
			}

			streamDao.insertTaskStream(stream);

			return;
		}else if(stream.getModule() == EntityType.mainlineFieldAuth){
			if(stream.getId() == null){
				stream.setId(idGenerator.generate());
			}
			
			streamDao.insertMainlineStream(stream);
			return;
		}

		super.create(stream);

		createStreamExtend(stream);

	}

	/**
	 * Takes the target id as a String here, whereas findthirdSynByTargetId takes a Long.
	 */
	@Override
	public List<Stream> queryThirdSynStream(String tenantKey, String targetId, List<StreamType> streamTypes, Date beginDate, Date endDate, Page<Stream> page) {

		return streamDao.queryThirdSynStream(tenantKey, targetId, streamTypes,beginDate,endDate,page);
	}

	@Override
	public List<Stream> findthirdSynByTargetId(Long targetId) {

		return streamDao.findThirdSynStreamByTargetId(targetId);
	}

	/**
	 * A null detail is returned as null with nothing saved. An existing id is kept; otherwise an
	 * id is generated before the insert, so the returned object always carries the stored id.
	 */
	@Override
	public StreamContentDetail saveContentStream(StreamContentDetail contentDetail) {
		if(contentDetail != null) {
			if (contentDetail.getId() == null) {
				contentDetail.setId(idGenerator.generate());
			}

			streamDao.saveContentStream(contentDetail);
		}
		return contentDetail;
	}

	@Override
	public StreamContentDetail queryContentStreamById(Long id) {

		return streamDao.queryContentStreamById(id);
	}
}
