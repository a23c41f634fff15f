/*
 * Enumerates the kinds of target a document share entry can name, each constant holding a fixed
 * Chinese label returned by getDescription.
 */
package com.zalmevel.teams.client.doc.domain.share;

public enum DocEntryType {

    user("用户"), department("部门"), group("群组"), role("角色"), all("所有人"), sup("上级"),
    targetMember("事项所有人"), external("外部联系人"), watchMe("关注我的"), secLevel("安全级别"),
    externalAll("所有外部人"), position("岗位"), creator("创建人"),
    customer("客户"), customerType("客户类型"), creatorSuperior("创建人直接上级"), creatorAllSuperior("创建人所有上级"),
    creatorDepartment("创建人本部门"), creatorSubcompany("创建人本分部"), creatorPosition("创建人本岗位"), subcompany("分部");


    /**
     * Assigned once in the constructor and never changed, since there is no setter.
     */
    private String description;

    DocEntryType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
