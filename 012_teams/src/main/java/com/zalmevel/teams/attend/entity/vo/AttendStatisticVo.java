/*
 * Carries one attendance statistics row keyed by employee. It holds identity data (id, name,
 * employee, avatar, status, sub name), a set of int counters, a security level and a map of custom
 * employee fields. The counters are primitive ints, so any counter never set stays 0 and cannot be
 * told apart from a real zero. Identity for equals and hashCode is empId alone, so rows with the
 * same empId but different counts compare equal and collapse into one entry in a HashSet or as
 * HashMap keys. empId is written to JSON as a string through its annotated getter.
 */
package com.zalmevel.teams.attend.entity.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.api.user.UserStatus;
import com.zalmevel.teams.attend.entity.AttendSeclevel;
import com.zalmevel.teams.domain.user.Avatar;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Map;

public class AttendStatisticVo implements Serializable
{
    /**
     * Fixed value; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -6295073287866718142L;
    private Long empId;
    private String empName;
    private SimpleEmployee employee;
    private Avatar avatar;
    private UserStatus status;
    /**
     * Primitive counters start at 0, and their setters accept any int, including negatives.
     */
    private int manualSignNumOfMonth;
    private int reissueCardNumOfMonth;
    private int lateNumOfMonth;
    private int signInNumOfMonth; // 签到次数
    private int leaveEarlyNumOfMonth;
    private int signOutNumOfMonth; // 签退次数
    private int absenseNumOfMonth;
    private int unSignOutNumOfMonth;
    private int oattendNumOfMonth;
    private int restNumOfMonth;
    /**
     * The day-level counters (totalNumOfDay, oattendNumOfDay, unOattendNumOfDay) are separate
     * fields, and no relation between them is enforced here.
     */
    private int totalNumOfDay;
    private int oattendNumOfDay;
    private int unOattendNumOfDay;
    private int signNormalNum;
    private int leaveNum;
    private int appealNum;
    private int absentNum;
    private int unSignNum;
    private int signInNormalNum;
    private int signOutNormalNum;
    private String subName;
    private int seriousLateNum;
    private int seriousEarlyNum;
    private int outSideNum;
    private int businessNum;
    
    /**
     * Documentation label for Swagger only; serialization of seclevel is unaffected.
     */
    @ApiModelProperty("安全级别")
	private AttendSeclevel seclevel;
    
    /**
     * The map is stored and returned by reference, so changes a caller makes after setEmpFieldMap
     * show up in this object.
     */
    @ApiModelProperty("考勤关联人员自定义字段")
    private Map<String,String> empFieldMap;
    
    
    
    
    public Map<String, String> getEmpFieldMap() {
		return empFieldMap;
	}

	public void setEmpFieldMap(Map<String, String> empFieldMap) {
		this.empFieldMap = empFieldMap;
	}

	public int getOutSideNum() {
        return outSideNum;
    }

    public void setOutSideNum(int outSideNum) {
        this.outSideNum = outSideNum;
    }

    public int getBusinessNum() {
        return businessNum;
    }

    public void setBusinessNum(int businessNum) {
        this.businessNum = businessNum;
    }

    public AttendSeclevel getSeclevel() {
		return seclevel;
	}

	public void setSeclevel(AttendSeclevel seclevel) {
		this.seclevel = seclevel;
	}

	public int getSeriousLateNum() {
        return seriousLateNum;
    }

    public void setSeriousLateNum(int seriousLateNum) {
        this.seriousLateNum = seriousLateNum;
    }

    public int getSeriousEarlyNum() {
        return seriousEarlyNum;
    }

    public void setSeriousEarlyNum(int seriousEarlyNum) {
        this.seriousEarlyNum = seriousEarlyNum;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getLateNumOfMonth()
    {
        return lateNumOfMonth;
    }
    
    public void setLateNumOfMonth(int lateNumOfMonth)
    {
        this.lateNumOfMonth = lateNumOfMonth;
    }
    
    public int getLeaveEarlyNumOfMonth()
    {
        return leaveEarlyNumOfMonth;
    }
    
    public void setLeaveEarlyNumOfMonth(int leaveEarlyNumOfMonth)
    {
        this.leaveEarlyNumOfMonth = leaveEarlyNumOfMonth;
    }
    
    public int getAbsenseNumOfMonth()
    {
        return absenseNumOfMonth;
    }
    
    public void setAbsenseNumOfMonth(int absenseNumOfMonth)
    {
        this.absenseNumOfMonth = absenseNumOfMonth;
    }
    
    public int getUnSignOutNumOfMonth()
    {
        return unSignOutNumOfMonth;
    }
    
    public void setUnSignOutNumOfMonth(int unSignOutNumOfMonth)
    {
        this.unSignOutNumOfMonth = unSignOutNumOfMonth;
    }
    
    public int getOattendNumOfMonth()
    {
        return oattendNumOfMonth;
    }
    
    public void setOattendNumOfMonth(int oattendNumOfMonth)
    {
        this.oattendNumOfMonth = oattendNumOfMonth;
    }
    
    public int getRestNumOfMonth()
    {
        return restNumOfMonth;
    }
    
    public void setRestNumOfMonth(int restNumOfMonth)
    {
        this.restNumOfMonth = restNumOfMonth;
    }
    
    public int getTotalNumOfDay()
    {
        return totalNumOfDay;
    }
    
    public void setTotalNumOfDay(int totalNumOfDay)
    {
        this.totalNumOfDay = totalNumOfDay;
    }
    
    public int getOattendNumOfDay()
    {
        return oattendNumOfDay;
    }
    
    public void setOattendNumOfDay(int oattendNumOfDay)
    {
        this.oattendNumOfDay = oattendNumOfDay;
    }
    
    public int getUnOattendNumOfDay()
    {
        return unOattendNumOfDay;
    }
    
    public void setUnOattendNumOfDay(int unOattendNumOfDay)
    {
        this.unOattendNumOfDay = unOattendNumOfDay;
    }
    
    public int getSignInNumOfMonth()
    {
        return signInNumOfMonth;
    }
    
    public void setSignInNumOfMonth(int signInNumOfMonth)
    {
        this.signInNumOfMonth = signInNumOfMonth;
    }
    
    public int getSignOutNumOfMonth()
    {
        return signOutNumOfMonth;
    }
    
    public void setSignOutNumOfMonth(int signOutNumOfMonth)
    {
        this.signOutNumOfMonth = signOutNumOfMonth;
    }
    
    /**
     * ToStringSerializer makes Jackson write empId as a JSON string; for example,
     * 1234567890123456789 becomes "1234567890123456789". This lets clients that parse numbers as
     * doubles, which are exact only up to 2^53, keep every digit.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getEmpId()
    {
        return empId;
    }
    
    public void setEmpId(Long empId)
    {
        this.empId = empId;
    }
    
    public String getEmpName()
    {
        return empName;
    }
    
    /**
     * employee is stored separately from empId and empName, and nothing keeps the three
     * consistent.
     */
    public SimpleEmployee getEmployee()
    {
        return employee;
    }
    
    public void setEmployee(SimpleEmployee employee)
    {
        this.employee = employee;
    }
    
    /**
     * status is held alongside employee; this class does not derive it from employee.
     */
    public UserStatus getStatus()
    {
        return status;
    }
    public void setStatus(UserStatus status)
    {
        this.status = status;
    }
    /**
     * Placed apart from getEmpName in the class body, but it still forms the same empName bean
     * property.
     */
    public void setEmpName(String empName)
    {
        this.empName = empName;
    }
    
    public int getSignNormalNum()
    {
        return signNormalNum;
    }
    
    public void setSignNormalNum(int signNormalNum)
    {
        this.signNormalNum = signNormalNum;
    }
    
    public int getLeaveNum()
    {
        return leaveNum;
    }
    
    public void setLeaveNum(int leaveNum)
    {
        this.leaveNum = leaveNum;
    }
    
    public Avatar getAvatar()
    {
        return avatar;
    }
    
    public void setAvatar(Avatar avatar)
    {
        this.avatar = avatar;
    }
    
    public int getAppealNum()
    {
        return appealNum;
    }
    
    public void setAppealNum(int appealNum)
    {
        this.appealNum = appealNum;
    }
    
    public int getAbsentNum()
    {
        return absentNum;
    }
    
    public void setAbsentNum(int absentNum)
    {
        this.absentNum = absentNum;
    }
    
    public int getUnSignNum()
    {
        return unSignNum;
    }
    
    public void setUnSignNum(int unSignNum)
    {
        this.unSignNum = unSignNum;
    }
    
    public int getSignInNormalNum()
    {
        return signInNormalNum;
    }
    
    public void setSignInNormalNum(int signInNormalNum)
    {
        this.signInNormalNum = signInNormalNum;
    }
    
    public int getSignOutNormalNum()
    {
        return signOutNormalNum;
    }
    
    public void setSignOutNormalNum(int signOutNormalNum)
    {
        this.signOutNormalNum = signOutNormalNum;
    }
    
    public int getManualSignNumOfMonth() {
        return manualSignNumOfMonth;
    }

    public void setManualSignNumOfMonth(int manualSignNumOfMonth) {
        this.manualSignNumOfMonth = manualSignNumOfMonth;
    }

    public int getReissueCardNumOfMonth() {
        return reissueCardNumOfMonth;
    }

    public void setReissueCardNumOfMonth(int reissueCardNumOfMonth) {
        this.reissueCardNumOfMonth = reissueCardNumOfMonth;
    }

    /**
     * Uses only empId, so it agrees with equals and equal rows always share a hash. For empId 5,
     * Long.hashCode gives 5 and the result is 31 * 1 + 5 = 36; a null empId gives 31.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Long.hashCode folds the 64-bit value into an int as (int)(value ^ (value >>> 32)), so
        // distinct ids can share a hash; equals still tells them apart.
        result = prime * result + ((empId == null) ? 0 : empId.hashCode());
        return result;
    }
    
    /**
     * Compares only empId; all counters, names and maps are ignored.
     */
    @Override
    public boolean equals(Object obj)
    {
        // The same reference returns true without touching any field.
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Exact class comparison rather than instanceof, so a subclass instance never equals a
        // plain AttendStatisticVo, which keeps equals symmetric.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        AttendStatisticVo other = (AttendStatisticVo)obj;
        // Two null empIds count as equal, so every row without an id equals every other such row.
        if (empId == null)
        {
            if (other.empId != null)
            {
                return false;
            }
        }
        else if (!empId.equals(other.empId))
        {
            // A non-null empId is compared with Long.equals, which checks the value rather than
            // the reference, so two separately boxed 300L values match.
            return false;
        }
        return true;
    }
    
}
