/*
 * Saves stream history link records (StreamExtend) and, for each one, a matching StreamSource row
 * with the same stream id, source type and tenant key. Both the batch path and the single path
 * fill in a missing client and tenant key before saving. The tenant key comes from the HTTP
 * request first, then from the owning Stream loaded through CommonStreamService, then from
 * TenantRpcContext. In the batch path the extends are saved before their sources; in the single
 * path the source is created first.
 */
package com.zalmevel.teams.crm.stream.impl;

import com.google.common.collect.Lists;
import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;
import com.zalmevel.teams.client.Client;
import com.zalmevel.teams.crm.base.dao.EntityDao;
import com.zalmevel.teams.domain.datarule.base.service.BaseEntityService;
import com.zalmevel.teams.crm.stream.CommonStreamExtendService;
import com.zalmevel.teams.crm.stream.CommonStreamService;
import com.zalmevel.teams.crm.stream.CommonStreamSourceService;
import com.zalmevel.teams.crm.stream.Stream;
import com.zalmevel.teams.crm.stream.StreamExtend;
import com.zalmevel.teams.crm.stream.StreamSource;
import com.zalmevel.teams.crm.stream.dao.CommonStreamExtendDao;
import com.zalmevel.teams.crm.tools.CommonUtils;
import com.zalmevel.teams.crm.tools.StringUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 项目流历史记录关联表(StreamExtend)表 服务实现类
 */
@Service
public class CommonStreamExtendServiceImpl extends BaseEntityService<StreamExtend> implements CommonStreamExtendService {

    @Lazy
    @Autowired
    private CommonStreamExtendDao commonStreamExtendDao;

    @Lazy
    @Autowired
    private CommonStreamSourceService commonStreamSourceService;

    /**
     * Used only to recover a tenant key from the owning Stream when the request has none.
     */
    @Lazy
    @Autowired
    private CommonStreamService commonStreamService;

    @Override
    public EntityDao<StreamExtend> getEntityDao() {
        return commonStreamExtendDao;
    }

    /**
     * 保存数据
     */
    @Override
    public void createStreams(List<StreamExtend> streamExtends) {
        // Client and HTTP tenant key are read once, before the loop, and reused for every item.
        Client client = CommonUtils.obtainRequestClient();
        String tenantKey = CommonUtils.getHttpTenantKey();
        List<StreamSource> streamSources = Lists.newArrayList();

        if (CollectionUtils.isNotEmpty(streamExtends)) {
            for (StreamExtend streamExtend : streamExtends) {
                //设置主键信息
                if (streamExtend.getId() == null) {
                    // Only records without an id get a generated one, so ids set by the caller are
                    // kept.
                    streamExtend.setId(idGenerator.generate());
                }

                //设置客户端信息
                if (streamExtend.getClient() == null && client != null) {
                    streamExtend.setClient(client.toString());
                }

                // The lookup runs only when the record has no key, trying the request key, then
                // the Stream's key, then the RPC context.
                if (StringUtils.isBlank(streamExtend.getTenantKey())) {

                    //设置tenantkey
                    if (StringUtils.isNotBlank(tenantKey)) {
                        streamExtend.setTenantKey(tenantKey);
                    } else {
                        //从流数据获取租户key
                        Stream stream = commonStreamService.getById(streamExtend.getStreamId());
                        if (stream != null) {
                            streamExtend.setTenantKey(stream.getTenantKey());
                        }
                    }

                    //从RPC上下文获取租户key
                    if (StringUtils.isBlank(streamExtend.getTenantKey())) {
                        streamExtend.setTenantKey(TenantRpcContext.getTenantKey());
                    }

                    if (StringUtils.isBlank(streamExtend.getTenantKey())) {
                        logger.info("当前的参数异常，缺少租户key信息, streamId:{}", streamExtend.getStreamId());
                        // One record with no tenant key ends the whole call, so nothing in the
                        // list is saved, neither extends nor sources, although earlier items have
                        // already been given ids and keys.
                        return;
                    }
                }

                //设置source信息

                StreamSource streamSource = new StreamSource();
                streamSource.setId(idGenerator.generate());
                streamSource.setStreamId(streamExtend.getStreamId());

                if (streamExtend.getSourceType() != null) {
                    streamSource.setSourceType(streamExtend.getSourceType());
                }

                // The source copies the extend's tenant key and falls back to the request key when
                // that copy is empty.
                if (StringUtils.isEmpty(streamSource.getTenantKey())) {
                    //设置租户key
                    streamSource.setTenantKey(streamExtend.getTenantKey());
                    if (StringUtils.isEmpty(streamSource.getTenantKey()) && tenantKey != null) {
                        streamSource.setTenantKey(tenantKey);
                    }
                }

                streamSources.add(streamSource);

            }

            // All extends are written in one DAO call before the sources; the source list holds
            // one entry per extend.
            commonStreamExtendDao.saveStreams(streamExtends);

            //保存 历史素材关联数据
            if (CollectionUtils.isNotEmpty(streamSources)) {
                commonStreamSourceService.createStreams(streamSources);
            }

        }
    }

    /**
     * 先创建资源数据，然后执行创建
     */
    @Override
    public StreamExtend create(StreamExtend streamExtend) {
        // Any exception while resolving the tenant or creating the source is logged and swallowed,
        // so the extend is still created at the end.
        try {

            if (streamExtend.getClient() == null) {
                Client client = CommonUtils.obtainRequestClient();
                if (client != null) {
                    streamExtend.setClient(client.toString());
                }
            }


            //尝试其它方式获取租户信息
            if (StringUtils.isEmpty(streamExtend.getTenantKey())) {
                String tenantKey = CommonUtils.getHttpTenantKey();
                // A non-null but empty request key is taken here, which skips the Stream lookup;
                // the blank check below then replaces it with the RPC context key.
                if (tenantKey != null) {
                    streamExtend.setTenantKey(tenantKey);
                } else {
                    //从流数据获取租户key
                    Stream stream = commonStreamService.getById(streamExtend.getStreamId());
                    if (stream != null) {
                        streamExtend.setTenantKey(stream.getTenantKey());
                    }
                }

                //从RPC上下文获取租户key
                if (StringUtils.isBlank(streamExtend.getTenantKey())) {
                    streamExtend.setTenantKey(TenantRpcContext.getTenantKey());
                }

                if (StringUtils.isBlank(streamExtend.getTenantKey())) {
                    logger.info("当前的参数异常，缺少租户key信息, streamId:{}", streamExtend.getStreamId());
                    // With no tenant key the record is returned unsaved, and no source row is
                    // created.
                    return streamExtend;
                }
            }

            StreamSource streamSource = new StreamSource();
            streamSource.setId(idGenerator.generate());
            streamSource.setStreamId(streamExtend.getStreamId());

            if (streamExtend.getSourceType() != null) {
                streamSource.setSourceType(streamExtend.getSourceType());
            }

            //设置租户key
            if (StringUtils.isEmpty(streamSource.getTenantKey())) {
                streamSource.setTenantKey(streamExtend.getTenantKey());

                if (StringUtils.isEmpty(streamSource.getTenantKey())) {
                    //尝试其它方式获取租户信息
                    String tenantKey = CommonUtils.getHttpTenantKey();
                    if (tenantKey != null) {
                        streamSource.setTenantKey(tenantKey);
                    }
                }
            }

            // The source row is created before the extend record itself.
            commonStreamSourceService.create(streamSource);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return super.create(streamExtend);
    }

    /**
     * 根据多个Id获取详情信息
     */
    @Override
    public List<StreamExtend> queryByStreamIds(List<Long> streamIds, String tenantKey) {
        // Returns null, not an empty list, when the tenant key is blank or no ids are given.
        if (StringUtils.isNotBlank(tenantKey) && !CollectionUtils.isEmpty(streamIds)) {
            return commonStreamExtendDao.queryByStreamIds(streamIds, tenantKey);
        }
        return null;
    }
}
