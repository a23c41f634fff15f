/*
 * Records one user's relation to a meeting as role flags and an int userPrm, plus private flags
 * saying which actions are currently allowed. Every flag starts false and userPrm starts at 0. No
 * method derives the action flags from the roles, so whoever fills the bean sets both groups
 * through the setters.
 */
package com.zalmevel.meeting.api.entity;

import java.io.Serializable;

public class MeetingPermissionBean implements Serializable {


    private static final long serialVersionUID = 591716920895426588L;
    
    /**
     * The role flags and userPrm have no access modifier, so code in the same package can read and
     * write them directly, bypassing the accessors.
     */
    boolean ismanager = false;
    boolean ismember = false;
    boolean isdecisioner = false;//是否在决策者组中
    boolean canDecision = false;//当前人员是否可以进行决策操作
    boolean iscaller = false;
    boolean iscreater = false;//是否是创建者
    boolean iscontacter = false;
    
    /**
     * No initializer: as an int field it defaults to 0, which a reader cannot tell apart from an
     * explicitly stored 0.
     */
    int userPrm;

    //当前是否具备权限
    private boolean canView = false;
    private boolean canDel = false;
    private boolean canCancel = false;
    private boolean canOver = false;
    private boolean canChange = false;


    /**
     * Accessor names add the is prefix to the field name, giving isIsmanager; tools that derive
     * property names from accessors see the property ismanager.
     */
    public boolean isIsmanager() {
        return ismanager;
    }

    public void setIsmanager(boolean ismanager) {
        this.ismanager = ismanager;
    }

    public boolean isIsmember() {
        return ismember;
    }

    public void setIsmember(boolean ismember) {
        this.ismember = ismember;
    }

    public boolean isIsdecisioner() {
        return isdecisioner;
    }

    public void setIsdecisioner(boolean isdecisioner) {
        this.isdecisioner = isdecisioner;
    }

    public boolean isCanDecision() {
        return canDecision;
    }

    public void setCanDecision(boolean canDecision) {
        this.canDecision = canDecision;
    }

    public boolean isIscaller() {
        return iscaller;
    }

    public void setIscaller(boolean iscaller) {
        this.iscaller = iscaller;
    }

    public boolean isIscreater() {
        return iscreater;
    }

    public void setIscreater(boolean iscreater) {
        this.iscreater = iscreater;
    }

    public boolean isIscontacter() {
        return iscontacter;
    }

    public void setIscontacter(boolean iscontacter) {
        this.iscontacter = iscontacter;
    }

    public int getUserPrm() {
        return userPrm;
    }

    public void setUserPrm(int userPrm) {
        this.userPrm = userPrm;
    }

    public boolean isCanView() {
        return canView;
    }

    public void setCanView(boolean canView) {
        this.canView = canView;
    }

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public boolean isCanOver() {
        return canOver;
    }

    public void setCanOver(boolean canOver) {
        this.canOver = canOver;
    }

    public boolean isCanChange() {
        return canChange;
    }

    public void setCanChange(boolean canChange) {
        this.canChange = canChange;
    }
}
