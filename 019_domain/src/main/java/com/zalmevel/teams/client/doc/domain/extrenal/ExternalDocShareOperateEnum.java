/*
 * Lists the operations an external document share can allow. Each constant pairs an int code from
 * 0 to 9 with a long languageId and a Chinese display name, and getByOperateCode maps a stored
 * code back to its constant.
 */
package com.zalmevel.teams.client.doc.domain.extrenal;

public enum ExternalDocShareOperateEnum {
    READ_DOC(0, 28968L, "查看文档"),
    PREVIEW_ATTACH(1, 119310L, "预览附件"),
    DOWNLOAD_DOC(2, 57681L, "下载正文"),
    DOWNLOAD_ATTACH(3, 119309L, "下载附件"),
    UPDATE_DOC(4, 119317L, "更新文档"),
    UPDATE_ATTACH(5, 268540L, "更新附件"),
    UPLOAD_ATTACH(6, 57338L, "附件上传"),
    DELETE_ATTACH(7, 119311L, "删除附件"),
    RENAME_ATTACH(8, 268541L, "重命名附件"),
    REPLACE_ATTACH(9, 140591L, "替换附件");


    private int operateCode;
    private long languageId;
    private String operateName;

    /**
     * Takes the code as an Integer and unboxes it into the int field. Every constant passes a
     * literal here, so no null reaches the unboxing.
     */
    ExternalDocShareOperateEnum(Integer operateCode, long languageId, String operateName) {
        this.operateCode = operateCode;
        this.languageId = languageId;
        this.operateName = operateName;
    }

    public int getOperateCode() {
        return operateCode;
    }

    public void setOperateCode(int operateCode) {
        this.operateCode = operateCode;
    }

    public long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(long languageId) {
        this.languageId = languageId;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals key, or
     * null when none matches. For example, 4 gives UPDATE_DOC and 10 gives null. A null key throws
     * NullPointerException, because it is unboxed for the == comparison.
     */
    public static ExternalDocShareOperateEnum getByOperateCode(Integer key) {
        ExternalDocShareOperateEnum[] viewIdOperateEnums = ExternalDocShareOperateEnum.values();
        for (ExternalDocShareOperateEnum viewIdOperateEnum : viewIdOperateEnums) {
            if (viewIdOperateEnum.operateCode == (key)) {
                return viewIdOperateEnum;
            }
        }

        return null;
    }
}
