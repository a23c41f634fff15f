/*
 * Holds a before-and-after snapshot of one person's organisational attributes and classifies the
 * change between the two sides. The attributes are department, position, jobset, job type, grade,
 * job call, jobset level, location, personnel status and hire date. Callers fill the old and new
 * values through chained setters, then query the object. isAdd and getOpeType give the kind of
 * operation, hasDimeCtrlProps and dimeCtrlPropsChanged test the attributes named in a field code
 * list, and changed tests every pair. Each query only reads fields and keeps no state, so once the
 * fields are set they can be called in any order. equals, hashCode and toString cover all 21
 * fields.
 */
package com.zalmevel.teams.hrapp.dto.est;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * 人员变动表信息
 */
public class HrComEstEmpDto implements Serializable {

    /**
     * Record identifier; it takes part in equals, hashCode and toString but in none of the change
     * tests.
     */
    private Long id;

    /**
     * The old* fields hold the values before the change; a null oldDepartmentId is what isAdd
     * treats as an entry with no prior department.
     */
    private Long oldDepartmentId;
    private Long oldPositionId;
    private Long oldJobsetId;
    private Long oldJobTypeId;
    private Long oldGradeId;
    private Long oldJobcallId;
    private Long oldJobsetLevelId;
    private Long oldLocationId;
    /**
     * Compared as an exact string against the four codes listed in isAdd and isDismiss, so a code
     * with surrounding spaces would not match.
     */
    private String oldPersonnelStatus;
    /**
     * Only read by changed, equals, hashCode and toString; none of the field-code-list tests look
     * at hire dates.
     */
    private Date oldHiredate;
    /**
     * The new* fields mirror the old* ones one for one, and each change test compares a field with
     * its old counterpart.
     */
    private Long newDepartmentId;
    private Long newPositionId;
    private Long newJobsetId;
    private Long newJobTypeId;
    private Long newGradeId;
    private Long newJobcallId;
    private Long newJobsetLevelId;
    private Long newLocationId;
    private String newPersonnelStatus;
    private Date newHiredate;

    /**
     * Picks one of three operation names, testing isAdd first, so an entry that also moves
     * department still yields "add". There is no dismiss outcome here; isDismiss is the separate
     * test for that case.
     */
    public String getOpeType() {
        // Because isAdd returns true whenever oldDepartmentId is null, the equals call in the next
        // branch only ever runs on a non-null oldDepartmentId. A null newDepartmentId there makes
        // equals false and yields "deptUpdate". Example: old department 10, new 12, both statuses
        // "1" gives isAdd false, then 10 differs from 12, so "deptUpdate".
        if (isAdd()) {
            //新增人员到组织架构表
            return "add";
        } else if (!oldDepartmentId.equals(newDepartmentId)) {
            //部门变动
            return "deptUpdate";
        } else {
            //只修改组织架构表人员个人信息
            return "update";
        }
    }

    /**
     * 是否有维度相关的属性
     */
    public boolean hasDimeCtrlProps(List<String> fieldCodeList) {
        // Returns true as soon as one listed field code has a value on the new side; old values
        // are not consulted. An empty list gives false, and duplicate codes in the list make no
        // difference. The list itself must be non-null, since contains is called on it directly.
        if (fieldCodeList.contains("jobsetid") && newJobsetId != null) {
            return true;
        }
        if (fieldCodeList.contains("jobtype") && newJobTypeId != null) {
            return true;
        }
        if (fieldCodeList.contains("position") && newPositionId != null) {
            return true;
        }
        if (fieldCodeList.contains("grade") && newGradeId != null) {
            return true;
        }
        if (fieldCodeList.contains("job_call") && newJobcallId != null) {
            return true;
        }
        if (fieldCodeList.contains("jobset_level") && newJobsetLevelId != null) {
            return true;
        }
        // Unlike the Long fields, the status counts as present only when StringUtils.isNotBlank
        // holds, so null, "" and whitespace-only strings are all treated as absent.
        if (fieldCodeList.contains("personnel_status") && StringUtils.isNotBlank(newPersonnelStatus)) {
            return true;
        }
        if (fieldCodeList.contains("location") && newLocationId != null) {
            return true;
        }
        // Reached when no listed code has a new value, which includes codes such as "department"
        // that this method does not recognise.
        return false;
    }

    /**
     * 维度相关的属性是否变化了
     */
    public boolean dimeCtrlPropsChanged(List<String> fieldCodeList) {
        // Returns true as soon as a listed field differs between old and new. Objects.equals makes
        // both-null count as unchanged and exactly-one-null count as changed. Example: with list
        // ["grade"], old grade 3 and new grade null, this returns true.
        if (fieldCodeList.contains("jobsetid") && !Objects.equals(oldJobsetId, newJobsetId)) {
            return true;
        }
        if (fieldCodeList.contains("jobtype") && !Objects.equals(oldJobTypeId, newJobTypeId)) {
            return true;
        }
        if (fieldCodeList.contains("position") && !Objects.equals(oldPositionId, newPositionId)) {
            return true;
        }
        if (fieldCodeList.contains("grade") && !Objects.equals(oldGradeId, newGradeId)) {
            return true;
        }
        if (fieldCodeList.contains("job_call") && !Objects.equals(oldJobcallId, newJobcallId)) {
            return true;
        }
        if (fieldCodeList.contains("jobset_level") && !Objects.equals(oldJobsetLevelId, newJobsetLevelId)) {
            return true;
        }
        // Here the status is compared as an exact string, so null versus "" counts as a change
        // even though hasDimeCtrlProps treats both as absent.
        if (fieldCodeList.contains("personnel_status") && !Objects.equals(oldPersonnelStatus, newPersonnelStatus)) {
            return true;
        }
        if (fieldCodeList.contains("location") && !Objects.equals(oldLocationId, newLocationId)) {
            return true;
        }
        // Department and hire date have no field code in this method, so a change to only those
        // still returns false here.
        return false;
    }

    /**
     * True either when there was no old department, or when the old status is in the four-code
     * list and the new one is not.
     */
    public boolean isAdd() {
        // The list is rebuilt on every call. It is the same four codes isDismiss uses, so the two
        // methods must be changed together to stay consistent.
        List<String> dismissStatusList = Arrays.asList("6", "7", "9", "10");
        // Example: oldDepartmentId 5, old status "7", new status "1" gives true through the second
        // clause. With new status "9" the second clause is false, so the result is false. A null
        // old status is not in the list, so with a department present the result is false.
        return oldDepartmentId == null || (dismissStatusList.contains(oldPersonnelStatus) && !dismissStatusList.contains(newPersonnelStatus));
    }

    /**
     * Looks only at the new status. It is independent of isAdd, so a record can be both isAdd and
     * isDismiss when oldDepartmentId is null and the new status is in the list.
     */
    public boolean isDismiss() {
        List<String> dismissStatusList = Arrays.asList("6", "7", "9", "10");
        // A null new status is simply not contained in the list, so the result is false rather
        // than an exception.
        return dismissStatusList.contains(newPersonnelStatus);
    }

    /**
     * 字段是否有变化
     */
    public boolean changed() {
        // Compares all ten old/new pairs regardless of any field code list and returns true at the
        // first difference, so the check order only affects speed, not the result. id is not
        // compared.
        if (!Objects.equals(oldDepartmentId, newDepartmentId)) {
            return true;
        }

        if (!Objects.equals(oldPositionId, newPositionId)) {
            return true;
        }

        if (!Objects.equals(oldJobsetId, newJobsetId)) {
            return true;
        }

        if (!Objects.equals(oldJobTypeId, newJobTypeId)) {
            return true;
        }

        if (!Objects.equals(oldGradeId, newGradeId)) {
            return true;
        }

        if (!Objects.equals(oldJobcallId, newJobcallId)) {
            return true;
        }

        if (!Objects.equals(oldJobsetLevelId, newJobsetLevelId)) {
            return true;
        }

        if (!Objects.equals(oldLocationId, newLocationId)) {
            return true;
        }

        if (!Objects.equals(oldPersonnelStatus, newPersonnelStatus)) {
            return true;
        }

        // Date.equals compares the millisecond values, so two dates on the same day but with
        // different times of day count as changed.
        if (!Objects.equals(oldHiredate, newHiredate)) {
            return true;
        }

        // False only when every pair matches, with both-null counting as a match.
        return false;
    }

    /**
     * Getters return the stored references as they are; a returned Date is the same mutable object
     * held in the field.
     */
    public Long getId() {
        return this.id;
    }

    public Long getOldDepartmentId() {
        return this.oldDepartmentId;
    }

    public Long getOldPositionId() {
        return this.oldPositionId;
    }

    public Long getOldJobsetId() {
        return this.oldJobsetId;
    }

    public Long getOldJobTypeId() {
        return this.oldJobTypeId;
    }

    public Long getOldGradeId() {
        return this.oldGradeId;
    }

    public Long getOldJobcallId() {
        return this.oldJobcallId;
    }

    public Long getOldJobsetLevelId() {
        return this.oldJobsetLevelId;
    }

    public Long getOldLocationId() {
        return this.oldLocationId;
    }

    public String getOldPersonnelStatus() {
        return this.oldPersonnelStatus;
    }

    public Date getOldHiredate() {
        return this.oldHiredate;
    }

    public Long getNewDepartmentId() {
        return this.newDepartmentId;
    }

    public Long getNewPositionId() {
        return this.newPositionId;
    }

    public Long getNewJobsetId() {
        return this.newJobsetId;
    }

    public Long getNewJobTypeId() {
        return this.newJobTypeId;
    }

    public Long getNewGradeId() {
        return this.newGradeId;
    }

    public Long getNewJobcallId() {
        return this.newJobcallId;
    }

    public Long getNewJobsetLevelId() {
        return this.newJobsetLevelId;
    }

    public Long getNewLocationId() {
        return this.newLocationId;
    }

    public String getNewPersonnelStatus() {
        return this.newPersonnelStatus;
    }

    public Date getNewHiredate() {
        return this.newHiredate;
    }

    /**
     * Setters store the argument as given, including null, and return this so that a snapshot can
     * be built in one chained expression.
     */
    public HrComEstEmpDto setId(final Long id) {
        this.id = id;
        return this;
    }

    public HrComEstEmpDto setOldDepartmentId(final Long oldDepartmentId) {
        this.oldDepartmentId = oldDepartmentId;
        return this;
    }

    public HrComEstEmpDto setOldPositionId(final Long oldPositionId) {
        this.oldPositionId = oldPositionId;
        return this;
    }

    public HrComEstEmpDto setOldJobsetId(final Long oldJobsetId) {
        this.oldJobsetId = oldJobsetId;
        return this;
    }

    public HrComEstEmpDto setOldJobTypeId(final Long oldJobTypeId) {
        this.oldJobTypeId = oldJobTypeId;
        return this;
    }

    public HrComEstEmpDto setOldGradeId(final Long oldGradeId) {
        this.oldGradeId = oldGradeId;
        return this;
    }

    public HrComEstEmpDto setOldJobcallId(final Long oldJobcallId) {
        this.oldJobcallId = oldJobcallId;
        return this;
    }

    public HrComEstEmpDto setOldJobsetLevelId(final Long oldJobsetLevelId) {
        this.oldJobsetLevelId = oldJobsetLevelId;
        return this;
    }

    public HrComEstEmpDto setOldLocationId(final Long oldLocationId) {
        this.oldLocationId = oldLocationId;
        return this;
    }

    public HrComEstEmpDto setOldPersonnelStatus(final String oldPersonnelStatus) {
        this.oldPersonnelStatus = oldPersonnelStatus;
        return this;
    }

    public HrComEstEmpDto setOldHiredate(final Date oldHiredate) {
        this.oldHiredate = oldHiredate;
        return this;
    }

    public HrComEstEmpDto setNewDepartmentId(final Long newDepartmentId) {
        this.newDepartmentId = newDepartmentId;
        return this;
    }

    public HrComEstEmpDto setNewPositionId(final Long newPositionId) {
        this.newPositionId = newPositionId;
        return this;
    }

    public HrComEstEmpDto setNewJobsetId(final Long newJobsetId) {
        this.newJobsetId = newJobsetId;
        return this;
    }

    public HrComEstEmpDto setNewJobTypeId(final Long newJobTypeId) {
        this.newJobTypeId = newJobTypeId;
        return this;
    }

    public HrComEstEmpDto setNewGradeId(final Long newGradeId) {
        this.newGradeId = newGradeId;
        return this;
    }

    public HrComEstEmpDto setNewJobcallId(final Long newJobcallId) {
        this.newJobcallId = newJobcallId;
        return this;
    }

    public HrComEstEmpDto setNewJobsetLevelId(final Long newJobsetLevelId) {
        this.newJobsetLevelId = newJobsetLevelId;
        return this;
    }

    public HrComEstEmpDto setNewLocationId(final Long newLocationId) {
        this.newLocationId = newLocationId;
        return this;
    }

    public HrComEstEmpDto setNewPersonnelStatus(final String newPersonnelStatus) {
        this.newPersonnelStatus = newPersonnelStatus;
        return this;
    }

    public HrComEstEmpDto setNewHiredate(final Date newHiredate) {
        this.newHiredate = newHiredate;
        return this;
    }

    /**
     * Compares all 21 fields in turn and returns false at the first mismatch, treating two nulls
     * as equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof HrComEstEmpDto)) return false;
        final HrComEstEmpDto other = (HrComEstEmpDto) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse equality in both directions and keep equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // The same null-safe pattern repeats for every field: null equals only null, otherwise the
        // value's own equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$oldDepartmentId = this.getOldDepartmentId();
        final Object other$oldDepartmentId = other.getOldDepartmentId();
        if (this$oldDepartmentId == null ? other$oldDepartmentId != null : !this$oldDepartmentId.equals(other$oldDepartmentId))
            return false;
        final Object this$oldPositionId = this.getOldPositionId();
        final Object other$oldPositionId = other.getOldPositionId();
        if (this$oldPositionId == null ? other$oldPositionId != null : !this$oldPositionId.equals(other$oldPositionId))
            return false;
        final Object this$oldJobsetId = this.getOldJobsetId();
        final Object other$oldJobsetId = other.getOldJobsetId();
        if (this$oldJobsetId == null ? other$oldJobsetId != null : !this$oldJobsetId.equals(other$oldJobsetId))
            return false;
        final Object this$oldJobTypeId = this.getOldJobTypeId();
        final Object other$oldJobTypeId = other.getOldJobTypeId();
        if (this$oldJobTypeId == null ? other$oldJobTypeId != null : !this$oldJobTypeId.equals(other$oldJobTypeId))
            return false;
        final Object this$oldGradeId = this.getOldGradeId();
        final Object other$oldGradeId = other.getOldGradeId();
        if (this$oldGradeId == null ? other$oldGradeId != null : !this$oldGradeId.equals(other$oldGradeId))
            return false;
        final Object this$oldJobcallId = this.getOldJobcallId();
        final Object other$oldJobcallId = other.getOldJobcallId();
        if (this$oldJobcallId == null ? other$oldJobcallId != null : !this$oldJobcallId.equals(other$oldJobcallId))
            return false;
        final Object this$oldJobsetLevelId = this.getOldJobsetLevelId();
        final Object other$oldJobsetLevelId = other.getOldJobsetLevelId();
        if (this$oldJobsetLevelId == null ? other$oldJobsetLevelId != null : !this$oldJobsetLevelId.equals(other$oldJobsetLevelId))
            return false;
        final Object this$oldLocationId = this.getOldLocationId();
        final Object other$oldLocationId = other.getOldLocationId();
        if (this$oldLocationId == null ? other$oldLocationId != null : !this$oldLocationId.equals(other$oldLocationId))
            return false;
        final Object this$newDepartmentId = this.getNewDepartmentId();
        final Object other$newDepartmentId = other.getNewDepartmentId();
        if (this$newDepartmentId == null ? other$newDepartmentId != null : !this$newDepartmentId.equals(other$newDepartmentId))
            return false;
        final Object this$newPositionId = this.getNewPositionId();
        final Object other$newPositionId = other.getNewPositionId();
        if (this$newPositionId == null ? other$newPositionId != null : !this$newPositionId.equals(other$newPositionId))
            return false;
        final Object this$newJobsetId = this.getNewJobsetId();
        final Object other$newJobsetId = other.getNewJobsetId();
        if (this$newJobsetId == null ? other$newJobsetId != null : !this$newJobsetId.equals(other$newJobsetId))
            return false;
        final Object this$newJobTypeId = this.getNewJobTypeId();
        final Object other$newJobTypeId = other.getNewJobTypeId();
        if (this$newJobTypeId == null ? other$newJobTypeId != null : !this$newJobTypeId.equals(other$newJobTypeId))
            return false;
        final Object this$newGradeId = this.getNewGradeId();
        final Object other$newGradeId = other.getNewGradeId();
        if (this$newGradeId == null ? other$newGradeId != null : !this$newGradeId.equals(other$newGradeId))
            return false;
        final Object this$newJobcallId = this.getNewJobcallId();
        final Object other$newJobcallId = other.getNewJobcallId();
        if (this$newJobcallId == null ? other$newJobcallId != null : !this$newJobcallId.equals(other$newJobcallId))
            return false;
        final Object this$newJobsetLevelId = this.getNewJobsetLevelId();
        final Object other$newJobsetLevelId = other.getNewJobsetLevelId();
        if (this$newJobsetLevelId == null ? other$newJobsetLevelId != null : !this$newJobsetLevelId.equals(other$newJobsetLevelId))
            return false;
        final Object this$newLocationId = this.getNewLocationId();
        final Object other$newLocationId = other.getNewLocationId();
        if (this$newLocationId == null ? other$newLocationId != null : !this$newLocationId.equals(other$newLocationId))
            return false;
        final Object this$oldPersonnelStatus = this.getOldPersonnelStatus();
        final Object other$oldPersonnelStatus = other.getOldPersonnelStatus();
        if (this$oldPersonnelStatus == null ? other$oldPersonnelStatus != null : !this$oldPersonnelStatus.equals(other$oldPersonnelStatus))
            return false;
        final Object this$oldHiredate = this.getOldHiredate();
        final Object other$oldHiredate = other.getOldHiredate();
        if (this$oldHiredate == null ? other$oldHiredate != null : !this$oldHiredate.equals(other$oldHiredate))
            return false;
        final Object this$newPersonnelStatus = this.getNewPersonnelStatus();
        final Object other$newPersonnelStatus = other.getNewPersonnelStatus();
        if (this$newPersonnelStatus == null ? other$newPersonnelStatus != null : !this$newPersonnelStatus.equals(other$newPersonnelStatus))
            return false;
        final Object this$newHiredate = this.getNewHiredate();
        final Object other$newHiredate = other.getNewHiredate();
        if (this$newHiredate == null ? other$newHiredate != null : !this$newHiredate.equals(other$newHiredate))
            return false;
        // Reached only when every field matched.
        return true;
    }

    /**
     * Counterpart of the check in equals; a subclass that adds fields would override this to
     * accept only its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof HrComEstEmpDto;
    }

    /**
     * Combines the same 21 fields as equals, so equal objects always hash alike. The fields are
     * mutable, so a setter call changes the hash, and an instance must not be modified while it is
     * a key in a hash-based collection.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Each step multiplies the running value by 59 and adds the field's hash, using 43 for
        // null. With every field null, the first two steps give 1*59+43 = 102 and then 102*59+43 =
        // 6061. Later steps overflow and wrap silently in int arithmetic, which does not affect
        // correctness.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $oldDepartmentId = this.getOldDepartmentId();
        result = result * PRIME + ($oldDepartmentId == null ? 43 : $oldDepartmentId.hashCode());
        final Object $oldPositionId = this.getOldPositionId();
        result = result * PRIME + ($oldPositionId == null ? 43 : $oldPositionId.hashCode());
        final Object $oldJobsetId = this.getOldJobsetId();
        result = result * PRIME + ($oldJobsetId == null ? 43 : $oldJobsetId.hashCode());
        final Object $oldJobTypeId = this.getOldJobTypeId();
        result = result * PRIME + ($oldJobTypeId == null ? 43 : $oldJobTypeId.hashCode());
        final Object $oldGradeId = this.getOldGradeId();
        result = result * PRIME + ($oldGradeId == null ? 43 : $oldGradeId.hashCode());
        final Object $oldJobcallId = this.getOldJobcallId();
        result = result * PRIME + ($oldJobcallId == null ? 43 : $oldJobcallId.hashCode());
        final Object $oldJobsetLevelId = this.getOldJobsetLevelId();
        result = result * PRIME + ($oldJobsetLevelId == null ? 43 : $oldJobsetLevelId.hashCode());
        final Object $oldLocationId = this.getOldLocationId();
        result = result * PRIME + ($oldLocationId == null ? 43 : $oldLocationId.hashCode());
        final Object $newDepartmentId = this.getNewDepartmentId();
        result = result * PRIME + ($newDepartmentId == null ? 43 : $newDepartmentId.hashCode());
        final Object $newPositionId = this.getNewPositionId();
        result = result * PRIME + ($newPositionId == null ? 43 : $newPositionId.hashCode());
        final Object $newJobsetId = this.getNewJobsetId();
        result = result * PRIME + ($newJobsetId == null ? 43 : $newJobsetId.hashCode());
        final Object $newJobTypeId = this.getNewJobTypeId();
        result = result * PRIME + ($newJobTypeId == null ? 43 : $newJobTypeId.hashCode());
        final Object $newGradeId = this.getNewGradeId();
        result = result * PRIME + ($newGradeId == null ? 43 : $newGradeId.hashCode());
        final Object $newJobcallId = this.getNewJobcallId();
        result = result * PRIME + ($newJobcallId == null ? 43 : $newJobcallId.hashCode());
        final Object $newJobsetLevelId = this.getNewJobsetLevelId();
        result = result * PRIME + ($newJobsetLevelId == null ? 43 : $newJobsetLevelId.hashCode());
        final Object $newLocationId = this.getNewLocationId();
        result = result * PRIME + ($newLocationId == null ? 43 : $newLocationId.hashCode());
        final Object $oldPersonnelStatus = this.getOldPersonnelStatus();
        result = result * PRIME + ($oldPersonnelStatus == null ? 43 : $oldPersonnelStatus.hashCode());
        final Object $oldHiredate = this.getOldHiredate();
        result = result * PRIME + ($oldHiredate == null ? 43 : $oldHiredate.hashCode());
        final Object $newPersonnelStatus = this.getNewPersonnelStatus();
        result = result * PRIME + ($newPersonnelStatus == null ? 43 : $newPersonnelStatus.hashCode());
        final Object $newHiredate = this.getNewHiredate();
        result = result * PRIME + ($newHiredate == null ? 43 : $newHiredate.hashCode());
        // The result depends on field order; reordering these lines changes the hash values but
        // keeps them consistent with equals.
        return result;
    }

    /**
     * Prints every field by concatenation, so null fields appear as the text "null" and dates use
     * Date.toString.
     */
    @Override
    public String toString() {
        return "HrComEstEmpDto(id=" + this.getId() + ", oldDepartmentId=" + this.getOldDepartmentId() + ", oldPositionId=" + this.getOldPositionId() + ", oldJobsetId=" + this.getOldJobsetId() + ", oldJobTypeId=" + this.getOldJobTypeId() + ", oldGradeId=" + this.getOldGradeId() + ", oldJobcallId=" + this.getOldJobcallId() + ", oldJobsetLevelId=" + this.getOldJobsetLevelId() + ", oldLocationId=" + this.getOldLocationId() + ", oldPersonnelStatus=" + this.getOldPersonnelStatus() + ", oldHiredate=" + this.getOldHiredate() + ", newDepartmentId=" + this.getNewDepartmentId() + ", newPositionId=" + this.getNewPositionId() + ", newJobsetId=" + this.getNewJobsetId() + ", newJobTypeId=" + this.getNewJobTypeId() + ", newGradeId=" + this.getNewGradeId() + ", newJobcallId=" + this.getNewJobcallId() + ", newJobsetLevelId=" + this.getNewJobsetLevelId() + ", newLocationId=" + this.getNewLocationId() + ", newPersonnelStatus=" + this.getNewPersonnelStatus() + ", newHiredate=" + this.getNewHiredate() + ")";
    }
}
