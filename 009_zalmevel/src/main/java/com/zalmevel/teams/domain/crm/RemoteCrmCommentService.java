/*
 * Declares the remote contract for CRM comments: creating and updating them singly or in batches,
 * reading them by id, linking at-mentions and relevances, and counting or paging comments under
 * views such as unread, at-me, other, Replay, domain and employee. Most views pair a count method
 * taking keyWords with a page method taking a condition and a Page<Comment>, often with a second
 * page method that also takes keyWords. No method has a default body, so every implementation must
 * supply all of them.
 */
package com.zalmevel.teams.domain.crm;

import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.blog.share.EntryType;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.at.AtLink;
import com.zalmevel.teams.domain.comment.Comment;
import com.zalmevel.teams.domain.comment.SimpleComment;
import com.zalmevel.teams.domain.relevance.SimpleRelevance;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public interface RemoteCrmCommentService {
    /**
     * 插入评论
     */
    Comment create(Comment comment);

    List<Comment> createComments(List<Comment> comments);

    /**
     * 修改转发数量
     *
     * @param commentId
     * @param relevantCount
     */
    void updateTransmitCount(Long commentId, Integer relevantCount);

    Comment updateComment(Comment comment);

    /**
     * Unlike updateComment, the batch update returns nothing, so callers that need the stored
     * state must read it back, for example through getByIds.
     */
    void updateComments(List<Comment> comments);

    /**
     * Deprecated: calls still compile but draw a warning; getById reaches a comment by id alone,
     * without the EntityType.
     */
    @Deprecated
    Comment getByModuleAndId(EntityType commentType, Long comment_id);

    Comment getById(Long commentId);

    /**
     * Records one at-mention from the comment id, two employee ids, a position index and an
     * EntryType, all scoped by tenantKey.
     */
    void createAtLink(String tenantKey, Long commentId, Long employeeId, Long atEmployeeId, Integer index, EntryType entryType);

    List<AtLink> getAtLinksByObjectIds(List<Long> ids);

    /**
     * Returns a count per EntityType, so one call covers several modules; params is an untyped map
     * whose keys the implementation defines.
     */
    Map<EntityType, Integer> getOneCommentCountByKeywords(String tenantKey, SimpleEmployee currentEmployee, Map<String, Object> params);

    /*<<<<<<<<<<<<<<<<<<<<<<<<<<<CRM所用到的方法start>>>>>>>>>>>>>>>>>>>>>>>>>>> */
    Integer countCommentBySearch(String tenantKey, SimpleEmployee currentEmployee, EntityType module, String keyWords, Map<String, Object> params);

    /**
     * Counts over a given list of entity ids; the condition is passed as a raw String, not as a
     * structured filter.
     */
    Integer countCommentByEntityIds(String tenantKey, EntityType module, List<Long> entitys, String condition);

    /**
     * The parameters named customer and customerIds take any EntityType and its id list, not only
     * customers.
     */
    Page<Comment> pageCommentByEntityIds(String tenantKey, EntityType customer, List<Long> customerIds,
                                         String condition, Page<Comment> page);

    /**
     * Similar to pageCommentByEntityIds but adds employeeId and moves tenantKey and condition
     * behind the page, so argument order differs between the two.
     */
    Page<Comment> pageQueryByEntityIds(EntityType localEntityType, List<Long> entityIds, Long employeeId, Page<Comment> page, String tenantKey, String condition);

    /**
     * Count side of the unread view; pair it with pageUnreadComment, or with
     * pageUnreadCommentSearch when keyWords is set, so that a total and its pages apply the same
     * filter.
     */
    Integer countUnreadComment(String tenantKey, SimpleEmployee currentEmployee, EntityType module, String keyWords);

    Page<Comment> pageUnreadComment(String tenantKey, SimpleEmployee currentEmployee,
                                    EntityType module, String condition, Page<Comment> page);

    Page<Comment> pageUnreadCommentSearch(String tenantKey, SimpleEmployee currentEmployee,
                                          EntityType module, String condition, Page<Comment> page, String keyWords);

    Integer countCommentByUnreadEntity(String tenantKey, SimpleEmployee currentEmployee, EntityType module, String keyWords);

    Page<Comment> pageCommentByUnreadEntity(String tenantKey, SimpleEmployee currentEmployee,
                                            EntityType module, String condition, Page<Comment> page);

    Integer countAtMeComment(String tenantKey, SimpleEmployee currentEmployee, EntityType module, String keyWords);

    Page<Comment> pageAtMeComment(String tenantKey, SimpleEmployee currentEmployee,
                                  EntityType module, String condition, Page<Comment> page);

    /**
     * Overload of pageAtMeComment that adds keyWords last; with the same leading arguments, the
     * number of arguments alone picks which one runs.
     */
    Page<Comment> pageAtMeComment(String tenantKey, SimpleEmployee currentEmployee,
                                        EntityType module, String condition, Page<Comment> page, String keyWords);

    Integer countAtMeUnreadComment(String tenantKey, SimpleEmployee currentEmployee, EntityType module, String keyWords);

    Page<Comment> pageAtMeUnreadComment(String tenantKey, SimpleEmployee currentEmployee,
                                        EntityType module, String condition, Page<Comment> page);

    Integer countOtherComment(String tenantKey, SimpleEmployee currentEmployee, EntityType module, String keyWords);

    Page<Comment> pageOtherComment(String tenantKey, SimpleEmployee currentEmployee,
                                   EntityType module, String condition, Page<Comment> page);

    Page<Comment> pageOtherComment(String tenantKey, SimpleEmployee currentEmployee,
                                         EntityType module, String condition, Page<Comment> page, String keyWords);

    Integer countReplayComment(String tenantKey, SimpleEmployee currentEmployee, EntityType module, String keyWords);

    Page<Comment> pageReplayComment(String tenantKey, SimpleEmployee currentEmployee,
                                    EntityType module, String condition, Page<Comment> page);

    Page<Comment> pageReplayComment(String tenantKey, SimpleEmployee currentEmployee,
                                          EntityType module, String condition, Page<Comment> page, String keyWords);


    /**
     * The domain and employee views have page methods only, with no matching count method.
     */
    Page<Comment> pageDomainComment(String tenantKey, SimpleEmployee currentEmployee, EntityType module, String condition, String domain, Page<Comment> page);

    Page<Comment> pageDomainComment(String tenantKey, SimpleEmployee currentEmployee, EntityType module, String condition,
                                    String domain, Page<Comment> page, String keyWords);


    /**
     * employeeIds arrives as String[] rather than as Long values, and type is free text; both
     * overloads share these and differ only by the trailing keyWords.
     */
    Page<Comment> pageEmployeeComment(String tenantKey, SimpleEmployee currentEmployee, EntityType module, String condition, String employeeKeyWords, String[]employeeIds, String type, Page<Comment> page);



    Page<Comment> pageEmployeeComment(String tenantKey, SimpleEmployee currentEmployee, EntityType module, String condition, String employeeKeyWords, String[]employeeIds, String type, Page<Comment> page, String keyWords);


    List<Comment> getByCommentorEntityIds(EntityType customer, List<Long> ids, Long employeeId);
	
	/**
	 * Returns a List<Comment>, not a number, and is the only method here that takes a
	 * CommentFilter.
	 */
	List<Comment> findCommentCount(EntityType customer,List<Long> customerIds,Long employeeId,CommentFilter commentFilter);

    Page<Comment> getEntityComments(String tenantKey, EntityType module, Long commentId, Long employeeId, String condition, Page<Comment> page);

    void createCommentRelevanceBatch(List<SimpleRelevance> relevances, SimpleEmployee createUser);

    /**
     * @Param commentId   为评论的Id
     *
     */
    @Deprecated
    void deleteByComment(Long commentId, Long module);

    /**
     * Takes a list despite the singular parameter name and returns relevances grouped under Long
     * keys.
     */
    Map<Long, List<SimpleRelevance>> queryRelevanceByComment(List<Long> commentId, String tenantKey);

    List<Comment> getByIds(List<Long> commentIds, String tenantKey);

	/**
	 * Returns an int rather than a boolean, and the contract declares no meaning for its values.
	 */
	int getTimeCardOnOff(String tenantKey);
	
	/*<<<<<<<<<<<<<<<<<<<<<<<<<<<CRM所用到的方法end>>>>>>>>>>>>>>>>>>>>>>>>>>> */

    /**
     * 批量创建日志评论，不检测权限
     * @param comment
     * @param attach
     * @return
     */
    Long buildComment(SimpleComment comment, Object attach, SimpleEmployee employee);
}
