/*
 * Runs a message-notification data rule: it collects recipient employee ids from the rule's
 * receivers, builds the message text from literal parts and form or fixed field values, creates
 * read-permission share entries for the source record, and queues everything on an async message
 * queue. run first checks the employee, then loads the rule configuration remotely, then hands off
 * to runRule. runRule walks the receiver list, using buildShareEntry for each grant, then the
 * content list, and finally calls sendMqMsg. The per-thread log context must exist before sending,
 * because runRule writes the receivers and a log version of the message into it.
 */
package com.zalmevel.teams.datarule.run.rule.msg;

import com.alibaba.fastjson.JSON;
import com.zalmevel.blog.share.EntryType;
import com.zalmevel.blog.share.Permission;
import com.zalmevel.blog.share.ShareEntry;
import com.zalmevel.blog.share.ShareType;
import com.zalmevel.common.async.bean.AsyncBean;
import com.zalmevel.common.async.producer.bean.send.AsyncSendResultBean;
import com.zalmevel.common.async.producer.client.AsyncClient;
import com.zalmevel.common.cache.tablecache.impl.ComInfoCache;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.detail.FormDataDetailService;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.hrm.domain.organization.HrmOrgEmpCondition;
import com.zalmevel.common.hrm.service.HrmCommonDepartmentService;
import com.zalmevel.common.hrm.service.HrmCommonEmployeeService;
import com.zalmevel.common.hrm.service.HrmCommonGroupService;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.core.entity.IdGenerator;
import com.zalmevel.teams.datarule.core.config.api.ApiConfig;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.datafactory.targets.TargetCommonUtil;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.entity.MsgContent;
import com.zalmevel.teams.datarule.core.entity.MsgRule;
import com.zalmevel.teams.datarule.core.log.LogAnnotation;
import com.zalmevel.teams.datarule.core.log.LogCtxVar;
import com.zalmevel.teams.datarule.core.log.LogThreadLocalVar;
import com.zalmevel.teams.datarule.core.remote.RemoteDataRuleConfigDataService;
import com.zalmevel.teams.datarule.run.RunResult;
import com.zalmevel.teams.datarule.run.RunRuleService;
import com.zalmevel.teams.datarule.run.rule.jms.MsgMessage;
import com.zalmevel.teams.datarule.run.rule.jms.MsgReceiver;
import com.zalmevel.teams.datarule.utils.DataRuleUtil;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.remote.wechat.RemoteWxConvertService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean "msg". It holds only injected services and configuration, so
 * separate runs share no per-call data; all lists and strings are built inside each call.
 */
@AopClass
@Service("msg")
public class RunRuleMsg implements RunRuleService {
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	@RpcReference
	RemoteDataRuleConfigDataService remoteDataRuleConfigDataService;
	/**
	 * Gives every ShareEntry built by buildShareEntry its own id.
	 */
	@Autowired
	private IdGenerator<Long> idGenerator;
	@Autowired
	private FormDataDetailService formDataDetailService;
	/**
	 * Decides, per tenant, whether messageLog gets the omitted-department marker when a field
	 * value is a SimpleEmployee.
	 */
	@RpcReference
	private RemoteWxConvertService remoteWxConvertService;

	@Autowired
	HrmCommonEmployeeService hrmCommonEmployeeService;
	@Autowired
	HrmCommonDepartmentService hrmCommonDepartmentService;
	@Autowired
	HrmCommonGroupService hrmCommonGroupService;
	@Autowired
	private ComInfoCache comInfoCache;
	@Value("${eteams.imGcorp.id}")
	private String gcid;

	@Autowired
	private AsyncClient asyncClient;

	@Value("${service.im.apiconnector}")
	private String imApiconnector;


	/**
	 * The result starts as success and becomes a failure only in the two catch blocks or when the
	 * rule is inactive. If the receivers, content list or receiver list is null, it returns
	 * success without sending anything. The data id is parsed before the rule check, so a
	 * non-numeric id throws a NumberFormatException.
	 */
	public RunResult runRule(MsgRule msgRule, ModuleData moduleData,
							 Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, SimpleEmployee employee) {
		RunResult runResult =  RunResult.TOSUCCESS();
		Long sourceId = Long.parseLong(moduleData.getDataId());
		List<FormDataDetail> formDataDetailList = DataRuleUtil.mergeFormDataDetails(sourceFormDataList);

		// Repeats the status check done in run, returning code 500 when the rule is missing or
		// disabled.
		if (msgRule != null && msgRule.getStatus()) {
			if (msgRule.getReceivers() != null
					&& msgRule.getContentList() != null) {
				// 消息接收者列表
				if (msgRule.getReceiverList() != null) {
					// A list rather than a set, so a person reached by two receivers, such as a
					// user and that user's department, is listed twice.
					List<Long> receiveIds = new ArrayList<Long>();
					List<MsgReceiver> receiverList = msgRule.getReceiverList();
					List<ShareEntry> shareEntrys = new ArrayList<>();
					EntityType shareModule = EntityType.valueOf(moduleData.getDataModule());
					String tenantKey = employee.getTenantKey();
					// Shared across iterations: the "all" case reuses whatever id the last user,
					// department or group receiver stored here, or 0 if none came before it.
					Long sid = 0l;
					receiverLoop:
					for (MsgReceiver receiver : receiverList) {
						if (receiver == null || receiver.getType() == null) {
							continue;
						}
						switch (receiver.getType()) {
							case "all":
								//全员，查询所有的人员ID
								List<Long> allEmployee = hrmCommonEmployeeService.getAllEmployee(msgRule.getTenantKey());
								logger.info(msgRule.getId()+ "查询所有人员ID" + JSON.toJSONString(allEmployee));
								receiveIds.addAll(allEmployee);
								// Breaking out of the labelled loop skips any later receivers, but
								// ids and entries already added by earlier receivers are kept.
								shareEntrys.add(buildShareEntry(tenantKey, sourceId, sid, EntryType.all, shareModule, employee));
								// 全员已覆盖，不再处理其余接收者
								break receiverLoop;

							case "user":
								sid = Long.parseLong(receiver.getSid());
								receiveIds.add(sid);
								shareEntrys.add(buildShareEntry(tenantKey, sourceId, sid, EntryType.user, shareModule, employee));
								// Acts the same as break here, since nothing follows the switch in
								// the loop body.
								continue;
							case "department":
								sid = Long.parseLong(receiver.getSid());

								//根据部门查询所有人员ID
								List<Long> dpts = new ArrayList<>();
								dpts.add(sid);
								HrmOrgEmpCondition hrmOrgEmpCondition = new HrmOrgEmpCondition();
								hrmOrgEmpCondition.setDepartmentIds(dpts);
								hrmOrgEmpCondition.setTenantKey(tenantKey);
								// Expands one department into its employees for delivery, while
								// the share entry grants access at department level rather than
								// per employee.
								List<Long> empIds = hrmCommonEmployeeService.queryEmpsByCondidtion(hrmOrgEmpCondition, "ID");
								logger.info(msgRule.getId()+ "查询部门下所有人员"+JSON.toJSONString(empIds));
								receiveIds.addAll(empIds);
								shareEntrys.add(buildShareEntry(tenantKey, sourceId, sid, EntryType.department, shareModule, employee));
								continue;

							case "group":
								sid = Long.parseLong(receiver.getSid());

								List<Long> groupIds = new ArrayList<>();
								groupIds.add(sid);
								HrmOrgEmpCondition hrmOrgEmpConditionGroup = new HrmOrgEmpCondition();
								// The group id is passed as a one-element channel list, so members
								// are resolved through the channel condition.
								hrmOrgEmpConditionGroup.setChannelList(groupIds);
								hrmOrgEmpConditionGroup.setTenantKey(tenantKey);
								List<Long> chanelIds = hrmCommonEmployeeService.queryEmpsByCondidtion(hrmOrgEmpConditionGroup, "ID");
								logger.info(msgRule.getId()+ "查询部门下所有人员"+JSON.toJSONString(chanelIds));
								receiveIds.addAll(chanelIds);
								shareEntrys.add(buildShareEntry(tenantKey, sourceId, sid, EntryType.group, shareModule, employee));
								// 用户组成员
								continue;
							case "FixField":
							case "fixedField":// 来自固定字段
								// Only the first detail for the field key is read, and each option
								// with an id counts as a user. An exception marks the result as
								// failed but the loop goes on, so a message may still be sent to
								// the recipients collected so far.
								try {
									List<FormDataDetail> details = sourceFixMap.get(receiver.getSid());
									if (null != details && details.size() > 0) {
										FormDataDetail formDataDetail = details.get(0);
										List<FormDataOption> options = formDataDetail.getDataOptions();
										if (options != null && options.size() > 0) {
											for (FormDataOption option : options) {
												if (option.getOptionId() != null) {
													receiveIds.add(Long.parseLong(option.getOptionId()));
												}
												if (option.getOptionId() != null) {
													shareEntrys.add(buildShareEntry(tenantKey, sourceId, Long.parseLong(option.getOptionId()), EntryType.user, shareModule, employee));
												}
											}
										} else {
											logger.info("人员数据选项值为空");
										}

									} else {
										logger.info("来源Map中的人员数据为空");
									}
								} catch (Exception e) {
									runResult = RunResult.TOFAILURE("设置消息接收人失败【来自固定字段】");
									logger.error("err",e);
								}

								break;
							case "formField": // 来自表单字段
								// Reads every detail matching the field id in the merged form
								// data. Unlike the fixed-field case, a non-numeric id here is not
								// caught and propagates out of runRule.
								List<FormDataDetail> formDataDetails = formDataDetailService.getFormDataDetailByFieldId(formDataDetailList,
										Long.parseLong(receiver.getSid()),null);
								if(null != formDataDetails && formDataDetails.size() > 0) {
									for(FormDataDetail detail : formDataDetails){
										if(null != detail && null != detail.getDataOptions()){
											for(FormDataOption opt : detail.getDataOptions()){
												if(opt.getOptionId() != null){
													receiveIds.add(Long.parseLong(opt.getOptionId()));
													shareEntrys.add(buildShareEntry(tenantKey, sourceId, Long.parseLong(opt.getOptionId()), EntryType.user, shareModule, employee));
												}
											}
										}
									}
								}
								break;
							default:
								break;
						}

					}

					List<MsgContent> contentrList = msgRule.getContentList();
					// 消息内容
					String message = "";
					String messageLog = "";
					// Stays false if the remote check fails, so the marker is simply never added.
					boolean isWechat = false;
					try {
						isWechat = remoteWxConvertService.isNeedConvert(employee.getTenantKey());
					} catch (Exception e) {
						logger.error(e.getMessage(),e);
					}

					for (MsgContent content : contentrList) {
						// Null entries, or entries with no type or value, fall into the empty
						// branch and are skipped.
						if (content == null || content.getType() == null || content.getValue()==null) {
						}else {
							if (content.getType().equals("text")) {
								message += content.getValue();
								messageLog += content.getValue();
							}
							if (content.getType().equals("field")) {
								// 判断是否是表单控件
								String value = content.getValue();
								// A value of up to 19 digits is treated as a form field id, for
								// example "1234567890". Anything else, such as "name_field", is
								// treated as a key into the fixed-field map.
								if(value.length() <= 19 && StringUtils.isNumeric(value)) {
									List<FormDataDetail> details = formDataDetailService.getFormDataDetailByFieldId(formDataDetailList, Long.parseLong(value),null);
									message += TargetCommonUtil.getDetailsContent(details);
									messageLog += ""+TargetCommonUtil.getDetailsContent(details)+"";
									logger.info(msgRule.getId() + "提醒内容控件："+value+"-->" + JSON.toJSON(details));
								}else{
									// 来自固定字段内容
									Object fieldValue = null;
									try {
										logger.error(value);
										// A missing key gives null, so the loop below throws. The
										// catch then marks the result as failed and nothing is
										// appended for this part.
										List<FormDataDetail> sourValue = sourceFixMap.get(value);
										for (FormDataDetail formDataDetail : sourValue) {
											String optionContent = null;
											if(null != formDataDetail.getDataOptions() && formDataDetail.getDataOptions().size() > 0){
												logger.error(JSON.toJSONString(formDataDetail.getDataOptions()));

												for(FormDataOption optionData : formDataDetail.getDataOptions()){
													// Blank option contents are skipped and the rest are
													// joined without a separator, for example "A", "  ",
													// "B" gives "AB".
													if(null != optionData.getContent() &&! optionData.getContent().trim().equals("")){
														if(null != optionContent){
															optionContent += optionData.getContent();
														}else{
															optionContent = optionData.getContent();
														}
													}
												}
											}
											// For each detail, option text takes priority over the
											// detail's own content. Values from several details
											// are joined without a separator, for example "X" and
											// "Y" give "XY".
											if(null == fieldValue){
												if(null == optionContent){
													fieldValue = formDataDetail.getContent();
												}else{
													fieldValue = optionContent;
												}
											}else{
												if(null == optionContent){
													fieldValue = fieldValue + formDataDetail.getContent();
												}else{
													fieldValue = fieldValue + optionContent;
												}
											}
										}
									} catch (Exception e) {
										runResult = RunResult.TOFAILURE("设置消息内容失败【来自固定字段】");
										logger.error("err",e);
									}
									if(null != fieldValue){
										// These type checks can match only when a single detail
										// set the value directly, because joining values with +
										// always produces a String.
										if(fieldValue instanceof SimpleEmployee){
											message += ((SimpleEmployee) fieldValue).getUsername();
											// The indexOf check keeps the marker to one
											// occurrence. The username itself goes only into
											// message, not into messageLog.
											if(isWechat && messageLog.indexOf("已省略所选人员部门")<0){
												messageLog += "#已省略所选人员部门#";
											}
										}else if(fieldValue instanceof Date){
											SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
											message += format.format(fieldValue);
											messageLog += ""+format.format(fieldValue)+"";
										}
										else{
											message += fieldValue + "";
											messageLog += fieldValue + "";
										}
									}
								}
							}
						}

					}
					// send to jms
					if(receiveIds != null && StringUtils.isNotEmpty(message)) {
						// Stores the receivers and the log version of the message in the current
						// thread's log context before queuing.
						LogCtxVar logCtxVar = LogThreadLocalVar.get().getValue();
						logCtxVar.setReceiverList(receiverList);
						logCtxVar.setMessageLog(messageLog);
						// Uses 0 as the log id when the context has no execute log.
						Long logid = (null != logCtxVar.getDataRuleExecuteLog()) ? logCtxVar.getDataRuleExecuteLog().getId() : 0l;
						sendMqMsg(msgRule, receiveIds, shareEntrys, message, shareModule, moduleData, employee, logid);
					}

				}

			}

		} else {
			logger.info("消息规则为空");
			runResult.setCode(500);
			runResult.setSuccess(false);
			runResult.setInfo("规则不存在");
			return runResult;
		}
		return runResult;
	}

	/**
	 * 发送MQ消息
	 * @param receiveIds 接收人
	 * @param content 消息内容
	 * @param sourceObj 业务信息
	 * @param employee 操作人员
	 */
	private void sendMqMsg(DataRule dataRule, List<Long> receiveIds, List<ShareEntry> shareEntrys, String content, EntityType shareModule,
						   ModuleData sourceObj, SimpleEmployee employee, Long logId){
		// The same message object is reused on every attempt, with a fresh AsyncBean each time.
		MsgMessage msgMessage = new MsgMessage(receiveIds, shareEntrys, content, shareModule, sourceObj, employee, logId);
		msgMessage.setDataRule(dataRule);
		String mqQueue = "datarule_msg_rule_queue";
		int index = 0;
		// Tries at most three times. A successful send sets the index to 4, which ends the loop.
		// If all three attempts fail, this is only logged, so the caller still gets a success
		// result.
		while(index < 3){
			index++;
			AsyncBean asyncBean = new AsyncBean();
			asyncBean.setQueue(mqQueue);
			asyncBean.setMessage(msgMessage);
			AsyncSendResultBean asyncSendResultBean = asyncClient.send(asyncBean);
			logger.info(dataRule.getId() + "提醒规则发送消息结果：" + JSON.toJSONString(asyncSendResultBean));
			if(asyncSendResultBean.isStatus()){
				index = 4;
			}
		}

	}



	@Override
	@LogAnnotation
	public RunResult run(DataRule rule, ModuleData moduleData,
						 Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList,
						 ApiConfig sourceApiConfig, ApiConfig targetApiConfig, SimpleEmployee employee) {
		RunResult runResult = RunResult.TOSUCCESS();
		// A null employee fails at once, before any remote lookup.
		if (employee == null) {
			runResult = RunResult.TOFAILURE("人员数据为空");
			return runResult;
		}
		// Clears the authorities on the caller's own employee object before the remote lookup and
		// the rest of the run, so the caller sees the change.
		employee.setAuthorities(null);
		MsgRule msgRule = remoteDataRuleConfigDataService.getMsgRule(rule.getId(), employee);
		// A missing or disabled rule returns the "rule closed" failure and sends nothing.
		if (msgRule != null && msgRule.getStatus()) {
			runResult = runRule(msgRule, moduleData, sourceFixMap, sourceFormDataList, employee);
			return runResult;
		} else {
			runResult = RunResult.TOFAILURE("规则已关闭");
			return runResult;
		}
	}


	/**
	 * 构建资源授权对象
	 */
	private ShareEntry buildShareEntry(String tenantKey, Long entityId, Long sid, EntryType entryType, EntityType module, SimpleEmployee employee){
		// Every entry grants READ to the given subject as a sharer type, under a newly generated
		// id, with the acting employee as creator.
		ShareEntry shareEntry = new ShareEntry();
		shareEntry.setTenantKey(tenantKey);
		shareEntry.setEntityId(entityId);
		shareEntry.setMask(Permission.READ.getMask());
		shareEntry.setShareType(ShareType.sharer);
		shareEntry.setEntryType(entryType);
		shareEntry.setModule(module);
		shareEntry.setSid(sid);
		shareEntry.setId(idGenerator.generate());
		shareEntry.setCreator(employee);
		return shareEntry;
	}


}
