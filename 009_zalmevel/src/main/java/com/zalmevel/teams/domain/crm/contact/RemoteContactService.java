package com.zalmevel.teams.domain.crm.contact;

import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.ebuilder.datasource.api.search.Order;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.crm.table.Query;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface RemoteContactService {
    /**
     * 通过ID获取联系人实体
     *
     * @param contactId 联系人ID
     * @return 联系人实体
     */
    SimpleContact get(Long contactId);




    /**
     * 更新联系人头像
     *
     * @param contactId      联系人ID
     * @param contactHeadImg 联系人头像
     */
    void updateContactImg(Long contactId, String contactHeadImg, String tenantKey);



    /**
     * 根据关键词关系过滤获取更多联系人
     *
     * @param tenantKey 租户key
     * @param filter    过滤条件
     * @param searchKey 搜索关键词
     * @param page      分页
     * @return
     */
    Page<SimpleContact> getContactsByKeywordsAndFilter(String tenantKey, Long userId, String[] searchKey, String filter, Page<SimpleContact> page);



    /**
     * 根据手机号码批量查询联系人
     *
     * @param tenantKey
     * @param mobiles
     * @return
     */
    List<BaseContact> getContactIdsByMobiles(String tenantKey, List<String> mobiles);


    /**
     * 根据联系人邮箱批量查询联系人
     *
     * @param tenantKey
     * @param emails
     * @return
     */
    List<BaseContact> getContactIdsByEmails(String tenantKey, List<String> emails);

    /**
     * 根据搜索条件获取联系人
     *
     * @param tenantKey
     * @param userId
     * @param params
     * @param page
     * @return
     */
    List<SimpleContact> pageQueryKeyword(String tenantKey, Long userId, Map<String, Object> params, Page<?> page);


    /**
     * 根据搜索条件获取联系人  分页
     * @param tenantKey 租户key
     * @param userId    用户Id
     * @param params    查询参数
     * @param page      分页
     * @return
     */
    Page<SimpleContact> pageQueryKeywordInApp(String tenantKey, Long userId, Map<String, Object> params, Page<SimpleContact> page);

    /**
     * 根据搜索条件、标签分页获取联系人
     *
     * @param tenantKey 租户
     * @param filter    搜索条件
     * @param userId    用户Id
     * @param page      分页组件
     * @return
     */
    Page<SimpleContact> pageQueryByTag(String tenantKey, Filter filter, Long userId, Long tagId, List<Long> entityIds, Page<SimpleContact> page);


    /**
     * Not paged despite the name; it returns the whole list filtered by mainline and ordered by
     * order.
     */
    List<SimpleContact> pageQueryByMainline(String tenantKey, List<Long> moduleIdArray, Filter filter, Order order);


    /**
     * Returns the subset of relatedIds that have new comments for this user.
     */
    List<Long> findNewCommentByIdList(String tenantKey, Long userId, List<Long> relatedIds);

    /**
     * The user and corp ids are strings here, not the Long ids used elsewhere in this interface.
     */
    void createContact4QYWX(String tenantKey, String userId, String corpId) throws IOException;


    /**
     * Declares both IOException and Exception, so callers effectively have to catch Exception.
     */
    void delContact4QYWX(String tenantKey, String userId, String corpId) throws IOException, Exception;

    /**
     * 获取当前人员同步微信外部联系人设置
     */
    public Integer getExtContactSyncSetting(String userId );

    /**
     * The onOff flag is an Integer, so null can be passed and its meaning depends on the
     * implementation.
     */
    public void  switchSyncExtContact(String corpId,Integer onOff);

    /**
     * 根据contactIds获取简要联系人列表，没有权限过滤
     * @param contactIds
     * @return
     */
    public  List<SimpleContact> findSimpleContactByIds(List<Long> contactIds,String tenantKey);

    /**
     * The default returns null, not an empty list; callers must check for null unless an
     * implementation overrides it.
     */
    default List<SimpleContact> pageFullSearch(String tenantKey, Integer pageNum, Integer pageSize) {
        return null;
    }

    default List<SimpleContact> fullSearchByCreateTime(String tenantKey, Date startTime, Date endTime, Integer pageNum, Integer pageSize) {
        return null;

    }

    /**
     * The default returns null; an implementation is needed for any result.
     */
    default List<SimpleContact> contactFullSearch(String tenantKey, List<Long> ids) {
        return null;
    }

    default Page<SimpleContact> getContactForCustomerService(Long customerServiceId, SimpleEmployee currentEmployee, String tenantKey, Query query) {
        return null;
    }

    /**
     * Unlike the other defaults, this returns 0 instead of null, so a count is always present.
     */
    default Long getContactCountNumberForCustomerService(Long customerServiceId, SimpleEmployee currentEmployee, String tenantKey, Query query) {
        return 0L;
    }


    /**
     * Paging through tenants by start index and limit; the default returns null.
     */
    default List<String> getTenantKeys(int startIndex, int limit){
        return null;
    }


    default List<SimpleContact> getContactByCustomerIds(String tenantKey, List<Long> customerIds) {
        return null;
    }


    /**
     * 获取客户id对应的外部联系人ID
     * @param tenantKey
     * @param customerIds
     * @return
     */
    default List<Long> findExternalUserIdByCustomerIds(String tenantKey, List<Long> customerIds) {
        return null;

    };




}
