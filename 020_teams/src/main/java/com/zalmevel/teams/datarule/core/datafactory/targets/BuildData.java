/*
 * Holds one value bound for a target field, keyed by property, with one constructor per kind of
 * value: date, employee, boolean, text, or option id plus name. Typed getters then read the same
 * stored fields in different forms. Text content can be read as a Long or a BigDecimal, id and
 * content can be combined into an OptionData, and a timestamp is derived lazily from the date.
 * Fields not set by the chosen constructor or a setter stay null or false.
 */
package com.zalmevel.teams.datarule.core.datafactory.targets;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 数据构建对象
 */
public class BuildData implements Serializable{

    /**
     * Fixed version id, so serialized copies stay readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -7854618847004841466L;

    private String property; //key 如 属性 ， 关联字段  成员 、 状态 、 W001_DateComponent 等

    private Long id;

    private String name;

    private String content;

    private boolean boolVal;
    
    private SimpleEmployee employee;
    
    private Date date;
    
    /**
     * Epoch milliseconds, cached from date on the first getTimeStamp call.
     */
    private Long timeStamp;

    public Long getTimeStamp() {
        // Computed only while timeStamp is still null, so once cached the same value is returned
        // even if setDate changes the date later; a date 1000 ms after the epoch gives 1000.
        if(timeStamp == null && date != null){
            timeStamp = date.getTime();
        }
        return timeStamp;
    }

    public boolean getBoolVal(){
        return boolVal;
    }

    public String getStringVal(){
       return content;
    }

    /**
     * Creates a new OptionData on each call, pairing id with content (not name).
     */
    public OptionData getObjectVal(){
        OptionData data = new OptionData();
        data.setId(id);
        data.setContent(content);
        return data;
    }

    public Long getNumber(){
       // Null content gives null; text that is not a whole number, such as "12.5" or "", makes
       // parseLong throw NumberFormatException.
       return content == null ? null: Long.parseLong(content);
    }

    public BigDecimal getDecimal(){
       // Accepts decimal text such as "12.5", but throws NumberFormatException on blank or
       // non-numeric text.
       return content == null ? null: new BigDecimal(content);
    }

    /**
     * 日期--日期控件
     * @param key
     * @param dateVal
     */
    public BuildData(String key, Date dateVal){
        this.property = key;
        this.date = dateVal;
    }
    
    /**
     * 成员--成员控件
     * @param key
     * @param value
     */
    public BuildData(String key, SimpleEmployee value){
        this.property = key;
        this.employee = value;
    }
    
    /**
     * 状态控件
     * @param key
     * @param value
     */
    public BuildData(String key, boolean value){
        this.property = key;
        this.boolVal = value;
    }
    
    /**
     * 文本、文本域(长文本)、选择、数字、币种、关联字段、重复字段
     * @param key
     * @param value
     */
    public BuildData(String key,  String value){
        this.property = key;
        this.content = value;
    }

    /**
     * 单选 、 多选 、 复选框
     * @param key
     * @param id optionId
     * @param name content
     */
    public BuildData(String key, Long id, String name){
        this.property = key;
        this.id = id;
        this.name = name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public SimpleEmployee getEmployee() {
        return employee;
    }

    public void setEmployee(SimpleEmployee employee) {
        this.employee = employee;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    //单选、多选. 下拉等
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    //   文本、富文本(长文本)、选择、数字、币种、关联字段
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    
    //状态
    public boolean isBoolVal() {
        return boolVal;
    }

    public void setBoolVal(boolean boolVal) {
        this.boolVal = boolVal;
    }


}
