/*
 * Saves StreamSource rows, in a batch or one at a time, after filling in a missing id and tenant
 * key. The tenant key falls back to the one on the current HTTP request. It also reads sources by
 * stream ids within a tenant.
 */
package com.zalmevel.teams.crm.stream.impl;

import com.zalmevel.teams.crm.base.dao.EntityDao;
import com.zalmevel.teams.domain.datarule.base.service.BaseEntityService;
import com.zalmevel.teams.crm.stream.CommonStreamSourceService;
import com.zalmevel.teams.crm.stream.StreamSource;
import com.zalmevel.teams.crm.stream.dao.CommonStreamSourceDao;
import com.zalmevel.teams.crm.tools.CommonUtils;
import com.zalmevel.teams.crm.tools.StringUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 历史素材来源(StreamSource)表 服务实现类
 */
@Service
public class CommonStreamSourceServiceImpl extends BaseEntityService<StreamSource> implements CommonStreamSourceService {

    @Lazy
    @Autowired
    private CommonStreamSourceDao commonStreamSourceDao;

    @Override
    public EntityDao<StreamSource> getEntityDao() {
        return commonStreamSourceDao;
    }

    /**
     * 保存数据
     */
    @Override
    public void createStreams(List<StreamSource> streamSources) {
        // The request key is read once and applied only to sources whose key is blank; sources
        // that already carry a key keep it.
        String tenantKey = CommonUtils.getHttpTenantKey();

        if(CollectionUtils.isNotEmpty(streamSources)){
            for(StreamSource streamSource: streamSources) {
                //设置主键信息
                if(streamSource.getId() == null){
                    streamSource.setId(idGenerator.generate());
                }

                if(StringUtils.isBlank(streamSource.getTenantKey()) && StringUtils.isNotBlank(tenantKey)){
                    //设置租户key
                    streamSource.setTenantKey(tenantKey);
                }

            }
            // All sources are written in one DAO call; null or empty input skips the save.
            commonStreamSourceDao.saveStreams(streamSources);
        }
    }

    /**
     * 补全租户key后执行创建
     */
    @Override
    public StreamSource create(StreamSource streamSource)
    {
        // A failure while reading the request key is logged, and the source is still created,
        // possibly without a tenant key.
        try{
            //尝试其它方式获取租户信息
            if(StringUtils.isEmpty(streamSource.getTenantKey())) {
                String tenantKey = CommonUtils.getHttpTenantKey();
                // A non-null but empty key is still copied onto the source.
                if(tenantKey != null) {
                    streamSource.setTenantKey(tenantKey);
                }
            }
        }catch (Exception e){
            logger.error(e.getMessage(), e);
        }
        return super.create(streamSource);
    }


    /**
     * 根据多个Id获取详情信息
     */
    @Override
    public List<StreamSource> queryByStreamIds(List<Long> streamIds, String tenantKey){
        // Returns null, not an empty list, when the tenant key is blank or the id list is empty.
        if (StringUtils.isNotBlank(tenantKey) &&!CollectionUtils.isEmpty(streamIds)){
            return  commonStreamSourceDao.queryByStreamIds( streamIds,  tenantKey);
        }
        return null;
    }

}
