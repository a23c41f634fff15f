/*
 * Holds one filter condition for a CRM table query: field id and type, an operator, a raw string
 * value and typed extras such as number bounds. Several getters work out their result from type
 * and value instead of returning a stored field. getDateStart and getDateEnd turn a "start~end"
 * value into the first and last instant of the range, getValueIds splits the value into an id list
 * by field type, and getRelFlag asks CrmUtil. checkData confirms that the fields the operator
 * needs are present.
 */
package com.zalmevel.teams.crm.table;

import cn.hutool.core.util.NumberUtil;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.teams.crm.base.field.CompFieldType;
import com.zalmevel.teams.crm.tools.CrmUtil;
import com.zalmevel.teams.crm.tools.StringUtils;
import com.zalmevel.teams.crm.tools.TimeUtil;
import com.zalmevel.teams.domain.EntityType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.collections4.MapUtils;
import org.springframework.util.CollectionUtils;

/**
 * Null fields are left out of JSON, but id, type, value, operate and entityTypeId start as empty
 * strings and are written unless set to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Condition implements Serializable {

    private static final long serialVersionUID = 1499729314677501847L;

    /**
     * The date and value-id getters call equals, contains and split directly on type and value, so
     * they rely on these staying non-null.
     */
    private String id = "";

    private String type = "";

    private String value = "";

    private String operate = "";

    private String entityTypeId = "";

    /**
     * Compared against entity type names in checkData to allow empty-value checks on some number
     * fields.
     */
    private String module;

    private Date dateStart;

    private Date dateEnd;

    /**
     * 条件值为id集合，可能传递数字，字母等其他类型数据，用字符串
     */
    private List valueIds;

    /**
     * 数字开始
     */
    private String startNumber;

    /**
     * 数字结束
     */
    private String endNumber;

    /**
     * 比较数字
     */
    private String compareNumber;

    /**
     * 开始日期
     */
    private String startDate;

    /**
     * 结束日期
     */
    private String endDate;


    /**
     * 判断条件字段是否包含 自定义字段类型的数据
     *
     */
    private List<CrmBrowserEntity> crmBrowserEntityList;

    /**
     * 是否为关联字段类型查询
     */
    private Boolean relFlag;

    /**
     * 字段子类型
     */
    private String subType;

    /**
     * 其他参数 扩展使用
     */
    @JsonIgnore
    private Map<String,Object> otherParams;



    public Condition() {
    }

    /**
     * Fields that a constructor does not take keep their empty-string or null defaults.
     */
    public Condition(String id, String type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    public Condition(String id, String type, String value, String operate) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.operate = operate;
    }

    public Condition(String id,String type,String value,String operate,String entityTypeId){
        this.id = id;
        this.type = type;
        this.value = value;
        this.operate = operate;
        this.entityTypeId = entityTypeId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Only id, type and value appear in the text.
        return "ID = [" + id + "], " + "TYPE = [" + type + "], " + "VALUE = [" + value + "]";
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getEntityTypeId() {
        return entityTypeId;
    }

    public void setEntityTypeId(String entityTypeId) {
        this.entityTypeId = entityTypeId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Date getDateStart() {
        //获取的传递的值
        String dateStr = "";
        if (this.getType().equals("date") || this.getType().equals(CompFieldType.DateComponent.name())) {
            String conditionVal = this.getValue();
            // A value with no "~" leaves dateStr empty, and the method then returns null.
            if (conditionVal.contains("~")) {
                String[] conditionVals = conditionVal.split("~");
                //判断是否是不限条件
                if (!"all".equals(conditionVals[0])) {
                    dateStr = conditionVals[0];
                }
            }
        }
        // dateTime values skip the padding below and are parsed whole; "all" as the first part
        // means no lower bound.
        if ("dateTime".equals(type)) {
            if (value.contains("~")) {
                String dateTimeStr = value.split("~")[0];
                if ("all".equals(dateTimeStr)) {
                    return null;
                }
                Date date = TimeUtil.getString2Date(dateTimeStr, "yyyy'-'MM'-'dd' 'HH:mm:ss");
                return date;
            }
        }
        //时间初始化
        Date result = null;
        int len = dateStr.length();
        // The start part is padded to a full timestamp according to its length: "2020" becomes
        // 2020-01-01 00:00:00, "2020-03" becomes 2020-03-01 00:00:00 and "2020-03-05 10:30" gets
        // ":00". Any other length, including the empty part from "~2020", gives null.
        switch (len) {
            case 4:
                result = TimeUtil.getString2Date(dateStr + "-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss");
                break;
            case 7:
                result = TimeUtil.getString2Date(dateStr + "-01 00:00:00", "yyyy-MM-dd HH:mm:ss");
                break;
            case 10:
                result = TimeUtil.getString2Date(dateStr + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
                break;
            case 16:
                result = TimeUtil.getString2Date(dateStr + ":00", "yyyy-MM-dd HH:mm:ss");
                break;
            case 19:
                result = TimeUtil.getString2Date(dateStr, "yyyy-MM-dd HH:mm:ss");
                break;
        }
        return result;
    }

    public Date getDateEnd() {
        String dateStr = "";
        if (this.getType().equals("date") || this.getType().equals(CompFieldType.DateComponent.name())) {
            String conditionVal = this.getValue();
            if (conditionVal.contains("~")) {
                // A value like "2020~" keeps an empty second element, which gives no upper
                // bound.
                String[] conditionVals = conditionVal.split("~", -1);
                //判断是否是不限条件
                if (!"all".equals(conditionVals[1])) {
                    dateStr = conditionVals[1];
                }
            }
        }
        if ("dateTime".equals(type)) {
            if (value.contains("~")) {
                // The -1 limit keeps an empty end part, so "x~" still has an element at index 1.
                String dateTimeStr = value.split("~", -1)[1];
                if ("all".equals(dateTimeStr)) {
                    return null;
                }
                Date date = TimeUtil.getString2Date(dateTimeStr, "yyyy'-'MM'-'dd' 'HH:mm:ss");
                return date;
            }
        }
        //时间初始化
        Date result = null;
        int len = dateStr.length();
        // The end part is padded to the last instant: "2020" gives 2020-12-31 23:59:59,
        // "2020-03-05" gets 23:59:59 and "2020-03-05 10:30" gets ":59". For "2020-02" the string
        // from TimeUtil.getYearMonthEndDay(2020, 2) gets 23:59:59 appended.
        switch (len) {
            case 4:
                result = TimeUtil.getString2Date(dateStr + "-12-31 23:59:59", "yyyy-MM-dd HH:mm:ss");
                break;
            case 7:
                String[] dateSp = dateStr.split("-");
                if (dateSp.length == 2) {
                    String newStr = null;
                    // A non-numeric year or month such as "20ab-02" throws inside Integer.valueOf,
                    // is ignored here and leaves the result null.
                    try {
                        newStr = TimeUtil.getYearMonthEndDay(Integer.valueOf(dateSp[0]), Integer.valueOf(dateSp[1]));
                    } catch (Exception ignored) {
                    }
                    if (newStr != null) {
                        result = TimeUtil.getString2Date(newStr + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
                    }
                }
                break;
            case 10:
                result = TimeUtil.getString2Date(dateStr + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
                break;
            case 16:
                result = TimeUtil.getString2Date(dateStr + ":59", "yyyy-MM-dd HH:mm:ss");
                break;
            case 19:
                result = TimeUtil.getString2Date(dateStr, "yyyy-MM-dd HH:mm:ss");
                break;
        }
        return result;
    }


    /**
     * 获取选择的id，
     *
     * @return list
     */
    public List getValueIds() {
        //省市县地址三级联动组件取值
        if (ComponentType.Country.name().equals(this.type) || ComponentType.Province.name().equals(this.type)
                || ComponentType.City.name().equals(this.type) || ComponentType.District.name().equals(this.type)
                ||  Arrays.asList("standard_country", "standard_province", "standard_city", "standard_district").contains(this.id)
                ) {

            // Region tokens use "/" for a comma inside one entry, so "a/b,c" yields ["a,b", "c"].
            // This branch returns a new list and does not touch the valueIds field.
            List<String> list = new ArrayList<>();
            StringTokenizer st = null;
            if (StringUtils.isNotEmpty(value)) {
                st = new StringTokenizer(value, ",", false);
                while (st.hasMoreTokens()) {
                    String s = st.nextToken();
                    if (StringUtils.isNotEmpty(s)) {
                        list.add(s.replaceAll("/", ","));
                    }
                }
            }
            return list;
        }

        // Long ids are used only when every comma part parses. In "1,2,x" the part "x" fails, so
        // the whole value is tokenized as strings by CrmUtil instead. The result is stored in
        // valueIds, so later calls see it.
        if ("array".equals(this.getType()) || "relevance".equals(this.getType())) {
            String conditionVal = this.getValue();
            List<Long> ids = new ArrayList<>();
            Boolean flag = true;
            String[] split = conditionVal.split(",");
            for (String s : split) {
                try {
                    long l = Long.parseLong(s);
                    ids.add(l);
                } catch (Exception e) {
                    flag = false;
                }
            }
            if (flag) {
                // A value of "," splits into no parts, so nothing is parsed and valueIds keeps its
                // earlier contents.
                if (ids.size() > 0) {
                    this.valueIds = ids;
                }
            } else {
                //todo 暂时不知道传递过来的值是字符串还是id
                this.valueIds = CrmUtil.TokenizerString(conditionVal, ",");
            }
        }

        //数组类型按逗号拆分取值
        if ("stringAry".equals(this.getType())) {
            //名称和id都进入查询
            if (CollectionUtils.isEmpty(valueIds) && !StringUtils.isEmpty(this.value)) {
                // Fills valueIds only while it is still empty, so a list stored by an earlier call
                // is returned as it is, not split again.
                valueIds = new ArrayList<>(Arrays.asList(value.split(",")));
            }
        }

        //多选字段处理
        if (CrmUtil.isOptionFieldType(type)) {
            // Option field types overwrite valueIds with CrmUtil's tokenization, after whatever
            // the branches above stored.
            valueIds = CrmUtil.TokenizerString(value, ",");
        }
        // May be null when no branch set the field.
        return valueIds;
    }


    public String getStartNumber() {
        return startNumber;
    }

    public void setStartNumber(String startNumber) {
        this.startNumber = startNumber;
    }

    public String getEndNumber() {
        return endNumber;
    }

    public void setEndNumber(String endNumber) {
        this.endNumber = endNumber;
    }

    public String getCompareNumber() {
        return compareNumber;
    }

    public void setCompareNumber(String compareNumber) {
        this.compareNumber = compareNumber;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setRelFlag(Boolean relFlag) {
        this.relFlag = relFlag;
    }

    public Boolean getRelFlag() {
        // The result comes from the field type through CrmUtil.isRelFieldType; the value stored by
        // setRelFlag is not read here.
        String fieldType = this.type;
        return CrmUtil.isRelFieldType(fieldType);
    }

    /**
     * 判断当前字段是否是特殊的选择字段
     */
    @JsonIgnore
    public boolean getSpecialOptionFlag() {
        // The same four region types as the first branch of getValueIds, without its check of the
        // standard_* field ids.
        return ComponentType.Country.name().equals(this.type)
                || ComponentType.Province.name().equals(this.type)
                || ComponentType.City.name().equals(this.type)
                || ComponentType.District.name().equals(this.type);
    }

    /**
     * 判断条件数据合法性
     */
    public Boolean checkData() {
        //要传递字段id和type
        if (StringUtils.isBlank(this.id) || StringUtils.isBlank(this.type)) {
            return false;
        }

        //操作类型不为空
        if ("date".equals(this.type) || CompFieldType.DateComponent.name().equals(this.type) || !StringUtils.isBlank(this.operate)) {
            //根据操作符的类型去取相应的值
            if ("number".equals(this.type) || CompFieldType.NumberComponent.name().equals(this.type) || CompFieldType.Money.name().equals(this.type) || CompFieldType.Monitor.name().equals(this.type)) {
                //如果是数字判断 取值范围
                if ("range".equals(this.operate)) {
                    // A range needs at least one bound, and each bound given must be numeric:
                    // start "5" with no end passes, start "abc" fails.
                    if (StringUtils.isBlank(this.startNumber) && StringUtils.isBlank(this.endNumber)) {
                        return false;
                    }
                    if (StringUtils.isNotBlank(this.startNumber) && !NumberUtil.isNumber(this.startNumber)) {
                        return false;
                    }
                    if (StringUtils.isNotBlank(this.endNumber) && !NumberUtil.isNumber(this.endNumber)) {
                        return false;
                    }
                } else {
                    //订单、合同、市场活动的数字字段支持【为空】和【不为空】查询
                    if("number".equals(this.type) && (EntityType.orderform.name().equals(this.module)
                            || EntityType.contract.name().equals(this.module) || EntityType.marketactivity.name().equals(this.module))
                            && ("isnull".equals(this.operate) || "isnotnull".equals(this.operate))){
                        // Only number fields of the orderform, contract and marketactivity modules
                        // may use isnull or isnotnull without a compare value. Other number-like
                        // types or modules with these operators fall through and fail unless
                        // compareNumber is numeric.
                        return true;
                    }
                    if (StringUtils.isBlank(this.compareNumber) || !NumberUtil.isNumber(this.compareNumber)) {
                        return false;
                    }
                }
            } else {
                // Fields that are not number types need a non-blank value unless the operator is
                // isnull or isnotnull.
                if (!(StringUtils.isNotBlank(this.value) || "isnull".equals(this.operate) || "isnotnull".equals(this.operate))) {
                    return false;
                }
            }
        } else {
            // Reached when operate is blank and the type is not a date type; date types pass this
            // gate without an operator.
            return false;
        }

        return true;
    }

    public List<CrmBrowserEntity> getCrmBrowserEntityList() {
        return crmBrowserEntityList;
    }

    public void setCrmBrowserEntityList(List<CrmBrowserEntity> crmBrowserEntityList) {
        this.crmBrowserEntityList = crmBrowserEntityList;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    //获取其他扩展参数字段
    public Map<String, Object> getOtherParams() {
        return otherParams;
    }

    //添加其他扩展参数字段
    public void handleOtherParams(Map<String, Object> params) {
        // Null or empty params leave the existing map as it is; otherwise the map is replaced by a
        // new HashMap holding params' entries, which drops earlier entries.
        if (MapUtils.isNotEmpty(params)) {
            otherParams = new HashMap<>();
            otherParams.putAll(params);
        }
    }
}
