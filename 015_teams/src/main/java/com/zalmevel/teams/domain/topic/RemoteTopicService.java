package com.zalmevel.teams.domain.topic;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * @description: 用于远程调用
 */
public interface RemoteTopicService {

   // 指定默认主题
   JSONObject appointSysetmDefaultTopic(String topicId, String tenantKey);

   /**
    * Note the extra "s" in appointsSysetmDefaultTopic. This overload takes a Long topicId, while
    * appointSysetmDefaultTopic takes a String.
    */
   JSONObject appointsSysetmDefaultTopic(Long topicId, String tenantKey);

   /**
    * Same as above, with an explicit languageType.
    */
   JSONObject appointsSysetmDefaultTopic(Long topicId, String tenantKey, String languageType);

   /**
    * 导入主题及覆盖更新
    * @param topicConfig
    * @return
    */
   JSONObject importFeaTopic(List<JSONObject> topicConfig);

    /**
     * 导入主题及覆盖更新
     * @param updateEcodeTopicParams
     * @return
     */
   JSONObject updateEcodeFeaTopic(List<UpdateEcodeTopicParam> updateEcodeTopicParams);

    /**
     * 导入主题
     * @param tenantKey
     * @param userId
     * @param msg
     * @return
     */
   JSONObject importTopic(String tenantKey,String userId,String languageType,String txt,JSONObject msg);

   /**
    * 导入主题
    * @param tenantKey
    * @param userId
    * @param languageType
    * @param txt
    * @return
    */
   JSONObject importTopic(String tenantKey,String userId,String languageType,String txt);

   /**
    * importTopicNew has the same parameters as the five-argument importTopic. Pick by name,
    * because overload resolution cannot separate them.
    */
   JSONObject importTopicNew(String tenantKey, String userId, String languageType, String txt, JSONObject msg);

   JSONObject importAppTopic(String topicId, String tenantKey,JSONObject msg, Long appId);

   JSONObject importBackTopic(String tenantKey,String userId,Long appId,String txt,JSONObject msg);

   /**
    * 从云端导入主题
    * @param tenantKey
    * @param userId
    * @param modelName
    * @param topicId
    * @param topicName
    * @return
    */
   JSONObject importFeaTopicFromCloud(String tenantKey, String userId, String modelName, JSONObject topicId, String topicName);

   /**
    * empId is passed as a String in addition to userId.
    */
   JSONObject importTopicNewWithEmpId(String tenantKey, String userId, String languageType, String txt, JSONObject msg, String empId);

   /**
    * 导出常规主题数据
    * @param topicIds
    * @return
    */
   JSONObject exportEbTopic(List<Long> topicIds);

   //根据租户获取特性配置
   JSONObject qryGreySettingByTenantKey(String tenantKey);

   List<CheckTopicDto> checkFeaType(List<Long> featureIds);

   /**
    * appId is a String here, but importAppTopic and importBackTopic take it as a Long.
    */
   Long qryTopicIdByAppId(String appId);

   void reFlushEmpTopicCache(String tenantKey,String userId);

   boolean checkTopicPermission(String userId,Long topicId);

   /**
    * Both parse methods take a file path, not file contents.
    */
   JSONObject parseBackTopicFileZip(String filePath);

   JSONObject parseAppTopicFileZip(String filePath);

}
