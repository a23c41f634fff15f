/*
 * MyBatis mapper whose methods run SQL statements bound by method name, each scoped by a tenant
 * key. The @Param values are the names the statements use for the arguments. A Java parameter can
 * be renamed freely, but changing a @Param value needs the same change in the SQL. Two of the
 * count queries are marked @Deprecated.
 */
package com.zalmevel.teams.hrapp.dao.est;

import com.zalmevel.teams.hrapp.dto.est.HrComEstCountDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstEmpInfoDto;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstCountParam;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstEmpQueryParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface HrComEstMapper {
    /**
     * 获取组织当前编制数信息
     *
     * @param tenantKey
     * @param orgId
     * @param countParam
     * @return
     */
    List<HrComEstCountDto> getOrgEstCount(@Param("tenantKey") String tenantKey,
                                          @Param("orgId") Long orgId,
                                          @Param("param") HrComEstCountParam countParam);

    /**
     * 获取组织待处理编制数的编制变更申请信息
     *
     * @param tenantKey
     * @param orgId
     * @param countParam
     * @return
     */
    @Deprecated
    List<HrComEstCountDto> getOrgPreAddOrSubEstCount(@Param("tenantKey") String tenantKey,
                                                     @Param("orgId") Long orgId,
                                                     @Param("isAdd") boolean isAdd,
                                                     @Param("param") HrComEstCountParam countParam);

    /**
     * 获取组织待处理的编制变更申请单
     *
     * @param tenantKey
     * @param orgId
     * @param countParam
     * @return
     */
    @Deprecated
    List<HrComEstCountDto> getOrgPreEstCount(@Param("tenantKey") String tenantKey,
                                             @Param("orgId") Long orgId,
                                             @Param("param") HrComEstCountParam countParam);

    /**
     * 获取编制人员的信息
     *
     * @param tenantKey
     * @param queryParam
     * @return
     */
    List<HrComEstEmpInfoDto> getEstEmpList(@Param("tenantKey") String tenantKey,
                                           @Param("queryParam") HrComEstEmpQueryParam queryParam);

    /**
     * The Java parameter is named queryOrgId, but the SQL sees it as orgId, the same binding name
     * the other methods use.
     */
    List<Long> getAllParentOrgIdList(@Param("tenantKey") String tenantKey,
                                     @Param("orgId") Long queryOrgId);
}
