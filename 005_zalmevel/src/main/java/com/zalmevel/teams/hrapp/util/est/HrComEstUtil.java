/*
 * Fills each employee change record with the job set and job type behind its old and new
 * positions, and offers a static per-character string replacement. buildEmpJobRelate does two
 * lookups in order: positions read from the cache give job set ids, which are written onto each
 * record; then job sets fetched remotely for the tenant give job type ids. The second step reads
 * the job set ids set by the first, so the order cannot be swapped. Records are changed in place,
 * and nothing is returned.
 */
package com.zalmevel.teams.hrapp.util.est;

import cn.hutool.core.collection.CollectionUtil;

import com.zalmevel.common.cache.tablecache.impl.ComInfoCache;
import com.zalmevel.common.hrm.cache.HrmPositionComInfo;
import com.zalmevel.common.hrm.dto.jobset.HrmJobsetDto;
import com.zalmevel.common.hrm.dto.jobset.condition.HrmComJobSetCondition;
import com.zalmevel.common.hrm.remote.jobset.HrmJobsetRemoteService;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.hrapp.dto.est.HrComEstEmpDto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description 异动工具类
 */
@Component
public class HrComEstUtil {
    /**
     * Position cache that maps position ids to their job set ids.
     */
    @Autowired
    private ComInfoCache comInfoCache;
    /**
     * Remote service queried once per call with the job set ids found, filtered by tenant key.
     */
    @RpcReference
    private HrmJobsetRemoteService hrmJobsetRemoteService;
    /**
     * 功能描述: <br> 构建员工前后职位及职务类型id
     *
     * @param empList 异动员工基础信息集合
     * @param otherParams 额外参数
     */
    public void buildEmpJobRelate(String tenantKey, Long employeeId, List<HrComEstEmpDto> empList, Map<String, Object> otherParams) {

        //获取职位id 集合，后续设置职务类型
        Set<Long> positionIdSet = new HashSet<>(32);
        // Old and new ids go into one set, so a position shared by several records, or by both
        // sides of one record, is fetched once.
        for (HrComEstEmpDto empDto : empList) {
            if (empDto.getOldPositionId() != null) {
                positionIdSet.add(empDto.getOldPositionId());
            }
            if (empDto.getNewPositionId() != null) {
                positionIdSet.add(empDto.getNewPositionId());
            }
        }

        // With no position ids, both lookups are skipped and the records keep whatever job set and
        // job type ids they had.
        if (CollectionUtil.isNotEmpty(positionIdSet)) {
            List<HrmPositionComInfo> positionComInfoList = comInfoCache.getCacheList(HrmPositionComInfo.class, new ArrayList<>(positionIdSet));


            // toMap throws IllegalStateException if the cache returns two entries with the same
            // id; an id missing from the cache gives a null lookup below, leaving that field
            // unset.
            Map<Long, HrmPositionComInfo> idPosiMap = positionComInfoList.stream().collect(Collectors.toMap(HrmPositionComInfo::getId, Function.identity()));
            for (HrComEstEmpDto empDto : empList) {
                if (empDto.getNewPositionId() != null) {
                    HrmPositionComInfo posi = idPosiMap.get(empDto.getNewPositionId());
                    if (posi != null) {
                        empDto.setNewJobsetId(posi.getJobsetid());
                    }
                }
                if (empDto.getOldPositionId() != null) {
                    HrmPositionComInfo posi = idPosiMap.get(empDto.getOldPositionId());
                    if (posi != null) {
                        empDto.setOldJobsetId(posi.getJobsetid());
                    }
                }
            }


            // Job set ids come from the positions returned, not from the records, with nulls
            // dropped and repeats removed; for example, positions with job sets 7, null and 7
            // query only [7].
            if (CollectionUtil.isNotEmpty(positionComInfoList)) {
                List<Long> jobsetIdList = positionComInfoList.stream().map(HrmPositionComInfo::getJobsetid).filter(Objects::nonNull).distinct().collect(Collectors.toList());
                List<HrmJobsetDto> jobsetDtoList = hrmJobsetRemoteService.getHrmJobsetByCondition(new HrmComJobSetCondition().setTenantKey(tenantKey).setIds(jobsetIdList));
                if (CollectionUtil.isNotEmpty(jobsetDtoList)) {
                    Map<Long, HrmJobsetDto> idJobsetMap = jobsetDtoList.stream().collect(Collectors.toMap(HrmJobsetDto::getId, Function.identity()));
                    for (HrComEstEmpDto empDto : empList) {
                        // Reads the job set ids written in the loop above, so a record whose
                        // position was not found gets no job type.
                        if (empDto.getNewJobsetId() != null) {
                            HrmJobsetDto jobset = idJobsetMap.get(empDto.getNewJobsetId());
                            if (jobset != null) {
                                empDto.setNewJobTypeId(jobset.getJobtypeId());
                            }
                        }
                        if (empDto.getOldJobsetId() != null) {
                            HrmJobsetDto jobset = idJobsetMap.get(empDto.getOldJobsetId());
                            if (jobset != null) {
                                empDto.setOldJobTypeId(jobset.getJobtypeId());
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * 功能描述: <br> 批量根据字符映射替换字符
     *
     * @param input 输入字符串
     * @param replacements 替换字符映射
     * @return 替换后字符串
     */
    public static String replaceCharsWithMap(String input, Map<Character, String> replacements) {
        // A null input or map fails at once instead of giving a partial result.
        if (input == null || replacements == null) {
            throw new IllegalArgumentException("Input and map cannot be null");
        }

        StringBuilder sb = new StringBuilder();
        // Works per UTF-16 char, so for input "a-b" with map {'-' -> "_"} the result is "a_b"; a
        // key mapped to null appends the text "null".
        for (char c : input.toCharArray()) {
            if (replacements.containsKey(c)) {
                sb.append(replacements.get(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
