/*
 * Declares MyBatis mapper operations for relevance records, which link an object id to a target
 * id, along with their comment links and extension rows. MyBatis binds each method to the mapped
 * SQL statement of the same name, and each @Param name is how that statement refers to the
 * argument, so renaming a parameter annotation breaks the binding.
 */
package com.zalmevel.teams.dao;

import com.zalmevel.teams.domain.relevance.SimpleRelevance;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.relevanceext.RelevanceExt;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 通用的关联相关操作Dao
 */
@Mapper
public interface CommonRelevanceDao {

    /**
     * 插入关联数据
     * @param relevance
     */
    void insert(SimpleRelevance relevance);

    /**
     * 根据源ID查询关联
     * @param objectId
     * @return
     */
    List<SimpleRelevance> queryCommonRelevanceByObject(@Param("objectId") Long objectId);

    /**
     * 根据源ID查询关联
     * @param id
     * @return
     */
    List<SimpleRelevance> queryByObject(@Param("id") Long id, @Param("module") String module);

    /**
     * The employee object is passed whole, so the statement reads the fields it needs from it by
     * property path.
     */
    List<SimpleRelevance> queryAllByObject(@Param("id") Long id, @Param("employee") SimpleEmployee employee);

    /**
     * 删除关联
     * @param id
     * @param targetId
     * @return
     */
    Boolean deleteRelevance(@Param("objectId") Long id, @Param("targetId") Long targetId);

    /**
     * 通过评论删除相关联数据
     * @param id
     * @param targetId
     * @param tenantKey
     */
    void deleteByComment(@Param("commentId") Long id, @Param("targetId") Long targetId,@Param("tenantKey")String tenantKey);

    /**
     * 通过评论逻辑删除相关联数据
     * @param id
     * @param targetId
     * @param tenantKey
     */
    void deleteByCommentLogic(@Param("commentId") Long id, @Param("targetId") Long targetId, @Param("tenantKey") String tenantKey, @Param("deleteType") Integer deleteType);

    /**
     * 批量插入
     * @param relevanceList
     */
    void createCommentRelevanceBatch(@Param ("relevanceList") List<SimpleRelevance> relevanceList);

    /**
     * 根据评论id批量查询对应的附件信息
     * @param commentIdList
     * @param tenantKey
     * @return
     */
    List<SimpleRelevance> queryRelevanceByComment(@Param("commentIdList") List<Long> commentIdList, @Param("tenantKey") String tenantKey, @Param("deleteType") String deleteType);

    /**
     * 根据关联id批量查询对应的关联信息
     * @param commentRelevanceIdList
     * @param tenantKey
     * @return
     */
    List<SimpleRelevance> queryRelevanceByIds(@Param("commentRelevanceIdList") List<Long> commentRelevanceIdList, @Param("tenantKey")String tenantKey);

    List<SimpleRelevance> queryRelevanceObjectIds(@Param("ids") List<Long> ids, @Param("employee") SimpleEmployee employee);

    void insertRelevanceApp(SimpleRelevance relevance);

    /**
     * 插入关联数据
     * @param relevance
     */
    int insertRelevanceExt(@Param("relevance") SimpleRelevance relevance);

    /**
     * Returns the affected row count, so zero means that no extension row matched the object,
     * target and tenant.
     */
    int deleteRelevanceExtByObjectIdAndTargetId(@Param("objectId") Long objectId, @Param("targetId") Long targetId, @Param("tenantKey") String tenantKey);

    /**
     * The Java parameter commonId is bound under the name id.
     */
    RelevanceExt queryRelevanceExtById(@Param("id") Long commonId, @Param("tenantKey") String tenantKey);

    /**
     * targetIds is a list, so a single call covers several targets of one object.
     */
    List<RelevanceExt> queryRelevanceExtList(@Param("objectId") Long objectId, @Param("targetIds") List<Long> targetIds, @Param("tenantKey") String tenantKey);

    /**
     * MyBatis maps the update count to Boolean, giving true when at least one row was affected.
     */
    Boolean deleteByRId(@Param("relevanceId") Long relevanceId);


    /**
     * Returns a single object, so MyBatis throws if the statement matches more than one row.
     */
    SimpleRelevance queryOneRelevance(@Param("objectId") Long objectId, @Param("targetId") Long targetId);

    List<SimpleRelevance> queryCommentRelevance(Long commentId, Long targetId);

    void deleteByIdAndModule(@Param("objectId") Long objectId, @Param("targetModule") String module);

    /**
     * Returns the number of rows updated, so zero means no relevance matched that id in that
     * tenant.
     */
    int updateCreateTime(@Param("relevanceId") Long relevanceId,@Param("tenantKey") String tenantKey);

    /**
     * 查询关联id通过项目id和关联类型
     *
     * @param mainlineId   项目id
     * @param targetModule 关联类型(任务 task、文档 document)
     * @return
     */
    List<Long> queryTargetIdsByObjectIdAndModule(@Param("objectId") Long mainlineId, @Param("targetModule") String targetModule);
}
