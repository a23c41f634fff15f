/*
 * Carries the result of a dismissal settings query. It holds code-to-name maps for dismissal types
 * and reasons in the current language id, and the reason codes allowed under each type code. It
 * also keeps per-language copies of both name maps, keyed by language id.
 */
package com.zalmevel.teams.hrapp.dto.dismiss;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * To resolve a type's reasons, take its code through dismissTypeReasonMap, then look each reason
 * code up in hrDismissReasonMap or in dismissReasonMultiAllLangMap for a given langId.
 */
@Data
@Accessors(chain = true)
public class HrDismissSettingQueryResult implements Serializable {

    /**
     * 当前语言id
     */
    private Integer langId;

    /**
     * dismissTypeCode-dismissTypeName
     */
    private Map<String, String> hrDismissTypeMap;

    /**
     * dismissReasonCode-dismissReasonName
     */
    private Map<String, String> hrDismissReasonMap;

    /**
     * 离职类型-离职原因映射
     * key:dismissTypeCode
     * value:dismissReasonCode list
     */
    Map<String, List<String>> dismissTypeReasonMap;

    /**
     * 离职类型多语言-方便按照语言id查询
     * key:langId
     * value:(key:dismissTypeCode , value:dismissTypeName)
     */
    Map<Integer, Map<String, String>> dismissTypeMultiAllLangMap;

    /**
     * 离职原因多语言-方便按照语言id查询
     * key:langId
     * value:(key:dismissReasonCode , value:dismissReasonName)
     */
    Map<Integer, Map<String, String>> dismissReasonMultiAllLangMap;

}
