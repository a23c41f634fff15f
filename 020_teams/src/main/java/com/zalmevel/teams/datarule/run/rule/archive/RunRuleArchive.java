/*
 * Runs an attachment-archive data rule: it loads the rule's archive configuration, works out one
 * or more target folder names from the source form data, and asks the document service to file
 * each attachment under those names. `run` fetches the `ArchiveRule` and hands off to `runRule`.
 * `runRule` first builds an attachment-ID-to-link map with `buildArchiveDataMap`, then builds the
 * folder names level by level with `buildNewFoldName` and `filterArchiveName`, and only then calls
 * the remote archive once per attachment. Any failure is thrown as a `RuntimeException`; otherwise
 * the result is always a success.
 */
package com.zalmevel.teams.datarule.run.rule.archive;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.detail.FormDataDetailService;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.util.ReflectionUtils;
import com.zalmevel.context.WeaverSentinelContext;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.client.doc.remote.DocClientService;
import com.zalmevel.teams.datarule.core.config.api.ApiConfig;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.entity.ArchiveLink;
import com.zalmevel.teams.datarule.core.entity.ArchiveRule;
import com.zalmevel.teams.datarule.core.entity.ArchiveSubFileAndDir;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.log.LogAnnotation;
import com.zalmevel.teams.datarule.core.log.LogThreadLocalVar;
import com.zalmevel.teams.datarule.core.remote.RemoteDataRuleConfigDataService;
import com.zalmevel.teams.datarule.run.RunResult;
import com.zalmevel.teams.datarule.run.RunRuleService;
import com.zalmevel.teams.datarule.utils.DataRuleUtil;
import com.zalmevel.teams.datarule.utils.StringUtils;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.utils.WeaverDubboSentinelUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.dubbo.rpc.RpcException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring service bean named "archive", which implements the data-rule run
 * contract for archive rules.
 */
@AopClass
@Service("archive")
public class RunRuleArchive implements RunRuleService {
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Remote configuration source for the archive rule and its sub-folder and link settings, all
	 * looked up by rule ID.
	 */
	@RpcReference
	RemoteDataRuleConfigDataService remoteDataRuleConfigDataService;

	/**
	 * Used to select, from the merged form details, the details that belong to one field ID.
	 */
	@Autowired
	private com.zalmevel.common.form.data.detail.FormDataDetailService formDataDetailService;

	/**
	 * Remote document service that performs the actual attachment archiving.
	 */
	@RpcReference
	DocClientService docClientService;

	/**
	 * 执行附件归档：生成归档文件夹名称，并将每个附件归档到目标文件夹
	 */
	public com.zalmevel.teams.datarule.run.RunResult runRule(ArchiveRule archiveRule, ModuleData moduleData,
			Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList,
			SimpleEmployee employee) {

		// Never replaced below, so a normal return is always a success; failures reach the caller
		// only as thrown exceptions.
		com.zalmevel.teams.datarule.run.RunResult runResult = com.zalmevel.teams.datarule.run.RunResult.TOSUCCESS();
		// The sub-folder and link lists are loaded onto the rule here, so both must be in place
		// before the map and names are built below.
		archiveRule.setArchiveSubFileAndDirs(
				remoteDataRuleConfigDataService.showRuleSubFile(archiveRule.getId()));
		archiveRule.setArchiveLinkList(
				remoteDataRuleConfigDataService.showRuleArchiveLink(archiveRule.getId()));

		String defaultName = null;
		List<com.zalmevel.common.form.data.detail.FormDataDetail> formDataDetailList = DataRuleUtil
				.mergeFormDataDetails(sourceFormDataList);
		// The fallback folder name comes from the first source record's form name; when it is
		// missing, the module data name is used instead.
		if (sourceFormDataList != null && sourceFormDataList.size() > 0) {
			FormData formData = sourceFormDataList.get(0).getFormData();
			if (formData != null) {
				defaultName = formData.getName();
			}
		}
		Map<Long, ArchiveLink> dataMap = buildArchiveDataMap(archiveRule, formDataDetailList);
		List<String> archiveNames = new ArrayList<String>();
		String archiveName = null;
		if (archiveRule.getAutoCreate() == 1) {
			logger.error(archiveRule.getId() + "自动创建文件夹开关是打开状态");
			// 按层级分组的子文件夹配置
			Map<Integer, List<ArchiveSubFileAndDir>> archiveMap = new HashMap<Integer, List<ArchiveSubFileAndDir>>();
			List<ArchiveSubFileAndDir> archiveSubFileAndDirs = archiveRule.getArchiveSubFileAndDirs();
			List<Integer> levelList = new ArrayList<Integer>();
			for (ArchiveSubFileAndDir archiveSubFileAndDir : archiveSubFileAndDirs) {
				// Level 0 is treated as level 1, so configs at those two levels are joined into
				// one folder name. For example, levels 2, 0, 1 give the sorted list [1, 2].
				int level = archiveSubFileAndDir.getLevel() == 0 ? 1 : archiveSubFileAndDir.getLevel();
				if (!levelList.contains(level)) {
					levelList.add(level);
				}
				List<ArchiveSubFileAndDir> subFiels = archiveMap.get(level);
				if (null == subFiels) {
					subFiels = new ArrayList<ArchiveSubFileAndDir>();
				}
				subFiels.add(archiveSubFileAndDir);
				archiveMap.put(level, subFiels);
			}
			// Levels are sorted ascending, so archiveNames lists folder names from outermost to
			// innermost; the log below joins them with "/" as a path.
			Collections.sort(levelList);
			for (Integer level : levelList) {
				List<ArchiveSubFileAndDir> subFiels = archiveMap.get(level);
				archiveName = buildNewFoldName(subFiels, formDataDetailList);
				// If a level's configs produce an empty or blank name, that level falls back to
				// "<form name>-归档" instead.
				if (archiveName == null || archiveName.trim().equals("")) {
					if (StringUtils.isNotEmpty(defaultName)) {
						archiveName = defaultName + "-归档";
					} else {
						archiveName = moduleData.getDataName() + "-归档";
					}
				}
				archiveName = filterArchiveName(archiveName);
				archiveNames.add(archiveName);
			}
		} else {
			if (StringUtils.isNotEmpty(defaultName)) {
				archiveName = defaultName + "-归档";
			} else {
				archiveName = moduleData.getDataName() + "-归档";
			}
			archiveName = filterArchiveName(archiveName);
			archiveNames.add(archiveName);
		}

		// The map is a `HashMap`, so attachments are archived in no fixed order.
		Iterator<Long> iterator = dataMap.keySet().iterator();
		List<String> archiveLogs = new ArrayList<String>();
		logger.error(archiveRule.getId() + "开始归档...");
		while (iterator.hasNext()) {
			Long key = iterator.next();
			ArchiveLink archiveLink = dataMap.get(key);
			logger.info(archiveRule.getId() + "归档名称：" + JSON.toJSONString(archiveNames));

			Map<String, String> resultmap = null;
			try {
				WeaverSentinelContext.setDowngradeType(false);
				// A non-numeric target folder ID makes `parseLong` throw here; the generic catch
				// then reports it as a file service error.
				resultmap = docClientService.attArchive(employee.getTenantKey(), employee.getId(),
						key, Long.parseLong(archiveLink.getTargetFoldId()), archiveNames, null);
			} catch (RpcException ex) {
				// A "no provider" RPC failure is reported as the service being unavailable; any
				// other RpcException is logged and reported as a service error.
				if (WeaverDubboSentinelUtil.isRpcNoProviderException(ex)) {
					logger.info(archiveRule.getId() + "归档服务异常，进入服务降级逻辑");
					logger.error("err", ex);
					throw new RuntimeException("归档失败，文件服务不可用");
				}
				logger.info(archiveRule.getId() + "归档服务异常");
				logger.error("err", ex);
				throw new RuntimeException("归档失败，文件服务异常");
			} catch (Exception e) {
				logger.info(archiveRule.getId() + "归档服务异常");
				logger.error("err", e);
				throw new RuntimeException("归档失败，文件服务异常");
			}

			logger.error(archiveRule.getId() +
					"归档结果：" + (resultmap != null ? JSON.toJSONString(resultmap) : "NULL"));
			// Code 1 is treated as a failure and its "msg" is rethrown. Any other code counts as
			// success and is logged. A null result, or one without "code", is skipped silently.
			if (resultmap != null && resultmap.containsKey("code")) {
				int code = Integer.parseInt(resultmap.get("code"));
				if (code == 1) {
					throw new RuntimeException(resultmap.get("msg"));
				}
				StringBuilder archiveJoinNames = new StringBuilder();
				for (int i = 0; i < archiveNames.size(); i++) {
					archiveJoinNames.append(archiveNames.get(i));
					if (i < archiveNames.size() - 1) {
						archiveJoinNames.append("/");
					}
				}
				String archiveLog = "【" + archiveLink.getSourceFileName() + " 归档到文件夹：" + archiveLink.getTargetFoldName() + "/"
						+ archiveJoinNames.toString() + "】";
				logger.error(archiveRule.getId() + archiveLog);
				// Several attachments can share one link and so produce the same log text; the
				// check keeps each entry only once.
				if (!archiveLogs.contains(archiveLog)) {
					archiveLogs.add(archiveLog);
				}
				// The same list is stored again on every pass, so the thread-local log holds all
				// entries gathered so far; a log value must already be present in that
				// thread-local.
				LogThreadLocalVar.get().getValue().setArchiveLogs(archiveLogs);
			}
		}
		return runResult;
	}

	/**
	 * Cuts names longer than 126 characters down to their first 126. For example, a 200-character
	 * name keeps characters 0–125, and null passes through unchanged.
	 */
	public String filterArchiveName(String archiveName) {
		try{
			if(archiveName!=null && archiveName.length()>126){
				archiveName = archiveName.substring(0,126);
			}
		}catch (Exception e){
			logger.error("err",e);
		}
		return archiveName;
	}

	@Override
	@LogAnnotation
	public com.zalmevel.teams.datarule.run.RunResult run(DataRule rule, ModuleData moduleData,
			Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList,
			ApiConfig sourceApiConfig, ApiConfig targetApiConfig, SimpleEmployee employee) {

		com.zalmevel.teams.datarule.run.RunResult runResult = com.zalmevel.teams.datarule.run.RunResult.TOSUCCESS();
		// Authorities are cleared on the caller's employee object before it is passed to the
		// remote calls below.
		employee.setAuthorities(null);
		logger.error(rule.getId() + "附件归档开始");
		ArchiveRule archiveRule = remoteDataRuleConfigDataService.getArchiveRule(rule.getId(),employee);
		runResult = runRule(archiveRule,moduleData, sourceFixMap, sourceFormDataList, employee);

		return runResult;
	}

	/**
	 * 构造附件ID到归档关联的映射
	 */
	private Map buildArchiveDataMap(ArchiveRule archiveRule,
			List<FormDataDetail> formDataDetails) {
		Map<Long, ArchiveLink> returnMap = new HashMap<Long, ArchiveLink>();
		List<ArchiveLink> archiveLinkList = archiveRule.getArchiveLinkList();
		if (formDataDetails != null && archiveLinkList != null) {
			for (ArchiveLink archiveLink : archiveLinkList) {
				logger.info(archiveRule.getId() + "附件控件ID：" + archiveLink.getSourceFileId());
				if (StringUtils.isNumeric(archiveLink.getSourceFileId())) {
					List<FormDataDetail> sourceDetails = new ArrayList<FormDataDetail>();
					sourceDetails = formDataDetailService.getFormDataDetailByFieldId(
							formDataDetails, Long.parseLong(archiveLink.getSourceFileId()), null);
					for (FormDataDetail formDataDetail1 : sourceDetails) {
						List<com.zalmevel.common.form.data.option.FormDataOption> options = formDataDetail1
								.getDataOptions();
						for (com.zalmevel.common.form.data.option.FormDataOption formDataOption : options) {
							String sourcename = formDataOption.getContent();
							// The link's source name builds up as options are visited, with each
							// new one placed in front. For example, options "a.pdf" then "b.pdf"
							// on an initially empty name give "b.pdf,a.pdf". Every map entry
							// points to the same link object, so all of them see the final text.
							if(archiveLink.getSourceFileName() != null
									&& !archiveLink.getSourceFileName().equals("")){
								sourcename = sourcename + "," + archiveLink.getSourceFileName();
							}else{
								archiveLink.setSourceFileName(sourcename);
							}
							archiveLink.setSourceFileName(sourcename);
							logger.info(archiveRule.getId() + "附件ID：" + formDataOption.getOptionId());
							// Options without an ID are still added to the name but are not
							// mapped, so they are never archived.
							if (formDataOption.getOptionId() != null) {
								returnMap.put(Long.parseLong(formDataOption.getOptionId()), archiveLink);
							}
						}
					}
				}
			}
		}

		logger.info(archiveRule.getId() + "附件数："
            + (returnMap != null ? returnMap.keySet().size() : 0));
		return returnMap;
	}

	/**
	 * 构造新建文件夹名称
	 */
	private String buildNewFoldName(List<ArchiveSubFileAndDir> subFileAndDirList,
			List<FormDataDetail> formDataDetails) {
		String archiveName = "";
		if (formDataDetails != null && subFileAndDirList != null) {
			for (ArchiveSubFileAndDir subFileAndDir : subFileAndDirList) {
				if (subFileAndDir.getFiledId() != null) {
					List<FormDataDetail> sourceDetails = formDataDetailService
							.getFormDataDetailByFieldId(formDataDetails,
									Long.parseLong(subFileAndDir.getFiledId()), null);
					for (FormDataDetail formDataDetail : sourceDetails) {
						// A text value is used on its own, and the detail's options and content
						// are skipped.
						if (formDataDetail.getDataText() != null) {
							archiveName += (formDataDetail.getDataText().getContent() == null ? ""
									: formDataDetail.getDataText().getContent());
							continue;
						}
						List<FormDataOption> formDataOptions = formDataDetail.getDataOptions();
						if (formDataOptions != null && formDataOptions.size() > 0) {
							for (FormDataOption formDataOption : formDataOptions) {
								if (formDataOption.getContent() != null) {
									archiveName += formDataOption.getContent();
									continue;
								} else if (formDataOption.getOptionObj() != null && formDataDetail.getFormField() != null
										&& formDataDetail.getFormField().getComponentKey()
												.equalsIgnoreCase("EinvoiceComponent")) {
									archiveName += ReflectionUtils.getFieldValue(formDataOption.getOptionObj(),
											"typeName");
									continue;
								}

								archiveName += "";
							}
						}
						// After any option values, the detail's own content is appended when it is
						// present.
						archiveName += (formDataDetail.getContent() != null ? formDataDetail.getContent() : "");
					}
					// When the config has a field ID, its fixed name is never used.
					continue;
				} else {
					archiveName += subFileAndDir.getFiledName();
				}
			}
		}

		return archiveName;
	}

}
