/*
 * Lists seven configuration options, each pairing a flag string with a Chinese description.
 */
package com.zalmevel.teams.client.doc.domain;

/**
 * @description 配置类型
 */
public enum  OptionConfigType {
    /**
     * wps预览
     */
    wpsPreview("wpsPreview","wps预览"),
    /**
     * web365预览
     */
    web365Preview("web365Preview","web365预览"),
    /**
     * ms预览
     */
    msPreview("msPreview","ms预览"),
    /**
     * 私有化在线预览
     */
    weaverPreview("weaverPreview","私有化在线预览"),
    /**
     * wps在线编辑
     */
    wpsEdit("wpsEdit","wps在线编辑"),
    /**
     * 私有化在线编辑
     */
    weaverEdit("weaverEdit","私有化在线编辑"),
    /**
     * 文档的配置
     */
    documentListNoSub("documentlist_noSub","文档的配置");
    /**
     * 配置标识
     */
    private String configFlag;
    /**
     * 中文描述
     */
    private String desc;

    OptionConfigType(String configFlag, String desc) {
        this.configFlag = configFlag;
        this.desc = desc;
    }

    /**
     * The flag can differ from the constant's name (documentListNoSub has the flag
     * documentlist_noSub), so look options up by this value, not by name().
     */
    public String getConfigFlag() {
        return configFlag;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the flag for every user
     * of the constant in the JVM.
     */
    public void setConfigFlag(String configFlag) {
        this.configFlag = configFlag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // Gives text such as OptionConfigType{configFlag='wpsEdit', desc='...'} rather than the
        // constant name.
        return "OptionConfigType{" +
                "configFlag='" + configFlag + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
