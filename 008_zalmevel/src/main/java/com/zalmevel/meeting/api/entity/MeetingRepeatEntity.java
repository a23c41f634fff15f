/*
 * Holds a meeting's recurrence settings as a mutable, serializable bean with no behaviour of its
 * own. Callers fill it through the all-arguments constructor or the setters and read it back
 * through the getters. Each field carries Swagger documentation and ElogTransform metadata, which
 * other code reads and the class never consults. Nothing here validates or links the fields, so
 * keeping to the documented ranges and codes is the caller's job, and any field may be null.
 */
package com.zalmevel.meeting.api.entity;

import com.zalmevel.common.elog.annotation.ElogTransform;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field is a boxed type or a reference, so a freshly built instance has every setting null,
 * which lets a reader tell an unset value from an explicit 0.
 */
public class MeetingRepeatEntity implements Serializable{

    /**
     * Fixed so that Java serialization stays compatible when fields are added; changing it makes
     * instances serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -34867660998880939L;

	/**
     * 重复频率
     */
	@ApiModelProperty("事件重复频率 有效值：0：永不 1：DAILY(按天)，2：WEEKLY(按周)，3：MONTHLY(按月)，4：YEARLY(按年)")
	@ElogTransform(name = "事件重复频率 有效值：0：永不 1：DAILY(按天)，2：WEEKLY(按周)，3：MONTHLY(按月)，4：YEARLY(按年)", labelId = 181182)
    private Integer frequent;

    /**
     * 结束重复日期
     */
	@ApiModelProperty("重复结束日期")
	@ElogTransform(name = "重复结束日期", labelId = 181184)
    private Date until;

    /**
     * 结束重复于 0:永不 1：按次数 2：结束日期
     */
	@ApiModelProperty("结束重复于 0:永不 1：按次数 2：结束日期")
	@ElogTransform(name = "结束重复于 0:永不 1：按次数 2：结束日期", labelId = 181183)
    private Integer finishAt;

    /**
     * 重复方式 0：永不 1：每天 2：每周 3：每两周 4：每月 5：每年 6：自定义
     */
	@ApiModelProperty("重复方式 0：永不 1：每天 2：每周 3：每两周 4：每月 5：每年 6：自定义")
	@ElogTransform(name = "重复方式 0：永不 1：每天 2：每周 3：每两周 4：每月 5：每年 6：自定义", labelId = 181186)
    private Integer repeatType;

    /**
     * 重复方式 0：正常召开 1：推迟到下一工作日 2：取消会议
     */
	@ApiModelProperty("重复方式 0：正常召开 1：推迟到下一工作日 2：取消会议")
	@ElogTransform(name = "重复方式 0：正常召开 1：推迟到下一工作日 2：取消会议", labelId = 181187)
    private Integer repeatStrategy;

    /**
     * 重复次数
     */
	@ApiModelProperty("重复次数")
	@ElogTransform(name = "重复次数", labelId = 181185)
    private Integer count;

    /**
     * 事件重复间隔
     */
	@ApiModelProperty("事件重复间隔")
	@ElogTransform(name = "事件重复间隔", labelId = 181188)
    private Integer interval;

    /**
     * 一周的某一天 有效值：MO(周一),TU(周二),WE(周三),TH(周四),FR(周五),SA(周六),SU(周日)
     */
	@ApiModelProperty("一周的某一天 有效值：MO(周一),TU(周二),WE(周三),TH(周四),FR(周五),SA(周六),SU(周日) ")
	@ElogTransform(name = "一周的某一天 有效值：MO(周一),TU(周二),WE(周三),TH(周四),FR(周五),SA(周六),SU(周日)", labelId = 181189)
    private String byDay;

    /**
     * 表示一月的第几天发生 有效值是 [1 ~ 31] 和 [-31 ~ -1]
     */
	@ApiModelProperty("表示一月的第几天发生 有效值是 [1 ~ 31] 和 [-31 ~ -1]")
	@ElogTransform(name = "一月的第几天发生", labelId = 208782)
    private String byMonthDay;

    /**
     * 一年的第几天发生 有效值是 [1 ~ 366] 和 [-366 ~ -1]
     */
	@ApiModelProperty("一年的第几天发生 有效值是 [1 ~ 366] 和 [-366 ~ -1]")
	@ElogTransform(name = "一年的第几天发生", labelId = 208783)
    private String byYearDay;

    /**
     * 一年的第几周发生 有效值是 有效值是 [1 ~ 53] 和 [-53 ~ -1]
     */
	@ApiModelProperty("一年的第几周发生 有效值是 有效值是 [1 ~ 53] 和 [-53 ~ -1]")
	@ElogTransform(name = "一年的第几周发生", labelId = 208784)
    private String byWeekNo;

    /**
     * 一年中的第几个月发生 有效值是 有效值是  [1 ~ 12]
     */
	@ApiModelProperty("一年中的第几个月发生 有效值是 有效值是  [1 ~ 12]")
	@ElogTransform(name = "一年中的第几个月发生", labelId = 208785)
    private String byMonth;

    /**
     * 重复方式描述
     */
	@ApiModelProperty("重复方式描述")
	@ElogTransform(name = "重复方式描述", labelId = 208786)
    private String repeatDesc;

    /**
     * 顺序 0：正序 1：倒序
     */
	@ApiModelProperty("顺序 0：正序 1：倒序")
	@ElogTransform(name = "顺序", labelId = 71647)
	private Integer sort;
	
	/**
	 * 选择类型 0：日期 1：星期
	 */
	@ApiModelProperty("选择类型 0：日期 1：星期")
	@ElogTransform(name = "选择类型", labelId = 208787)
	private Integer byDateType;
	
	/**
	 * 周期会议结束日期
	 */
	@ApiModelProperty("周期会议结束日期")
	@ElogTransform(name = "周期会议结束日期", labelId = 208788)
	private Date repeatEndDateTime;
    
    /**
     * Declaring the full constructor removes the implicit no-argument one, so this one is written
     * out for frameworks that instantiate the bean first and then populate it through setters; all
     * fields start null.
     */
    public MeetingRepeatEntity(){
    }

    /**
     * Arguments are assigned by position with no checks, and many neighbours share a type:
     * finishAt through interval are all Integer, byDay through repeatDesc are all String, and
     * until and repeatEndDateTime are both Date. Swapped arguments therefore compile without
     * error.
     */
    public MeetingRepeatEntity(Integer frequent, Date until, Integer finishAt, Integer repeatType,
                               Integer repeatStrategy, Integer count, Integer interval, String byDay,
                               String byMonthDay, String byYearDay, String byWeekNo, String byMonth,
                               String repeatDesc,Integer sort,Integer byDateType,Date repeatEndDateTime) {
        this.frequent = frequent;
        // The caller's Date object is stored as is, not copied, so mutating it afterwards also
        // changes this entity.
        this.until = until;
        this.finishAt = finishAt;
        this.repeatType = repeatType;
        this.repeatStrategy = repeatStrategy;
        this.count = count;
        this.interval = interval;
        this.byDay = byDay;
        this.byMonthDay = byMonthDay;
        this.byYearDay = byYearDay;
        this.byWeekNo = byWeekNo;
        this.byMonth = byMonth;
        this.repeatDesc = repeatDesc;
        this.sort = sort;
        this.byDateType = byDateType;
        this.repeatEndDateTime = repeatEndDateTime;
    }

    /**
     * Setters are plain assignments with no range check, so a code outside the values documented
     * on the field is accepted and stored.
     */
    public void setFrequent(Integer frequent) {
        this.frequent = frequent;
    }

    public Integer getFrequent() {
        return frequent;
    }

    /**
     * Returns the stored Date itself, so a caller that mutates the result also alters this entity.
     */
    public Date getUntil() {
        return until;
    }

    public void setUntil(Date until) {
        this.until = until;
    }

    /**
     * By the documented codes, finishAt picks the limit: 1 means count bounds the series and 2
     * means until does. Nothing here enforces that pairing or clears the unused one.
     */
    public Integer getFinishAt() {
        return finishAt;
    }

    public void setFinishAt(Integer finishAt) {
        this.finishAt = finishAt;
    }

    public Integer getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(Integer repeatType) {
        this.repeatType = repeatType;
    }

    public Integer getRepeatStrategy() {
        return repeatStrategy;
    }

    public void setRepeatStrategy(Integer repeatStrategy) {
        this.repeatStrategy = repeatStrategy;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    public String getByDay() {
        return byDay;
    }

    public void setByDay(String byDay) {
        this.byDay = byDay;
    }

    /**
     * Kept as a String, not a number, so any text is stored verbatim, including a negative day
     * such as -1 from the documented range; parsing falls to whoever reads it.
     */
    public String getByMonthDay() {
        return byMonthDay;
    }

    public void setByMonthDay(String byMonthDay) {
        this.byMonthDay = byMonthDay;
    }

    public String getByYearDay() {
        return byYearDay;
    }

    public void setByYearDay(String byYearDay) {
        this.byYearDay = byYearDay;
    }

    public String getByWeekNo() {
        return byWeekNo;
    }

    public void setByWeekNo(String byWeekNo) {
        this.byWeekNo = byWeekNo;
    }

    public String getByMonth() {
        return byMonth;
    }

    public void setByMonth(String byMonth) {
        this.byMonth = byMonth;
    }

    public String getRepeatDesc() {
        return repeatDesc;
    }

    public void setRepeatDesc(String repeatDesc) {
        this.repeatDesc = repeatDesc;
    }

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	/**
	 * byMonthDay and byDay are kept side by side whatever byDateType holds; nothing clears the
	 * field that the chosen type does not use.
	 */
	public Integer getByDateType() {
		return byDateType;
	}

	public void setByDateType(Integer byDateType) {
		this.byDateType = byDateType;
	}

	/**
	 * repeatEndDateTime is separate from until; setting one never updates the other.
	 */
	public Date getRepeatEndDateTime() {
		return repeatEndDateTime;
	}

	public void setRepeatEndDateTime(Date repeatEndDateTime) {
		this.repeatEndDateTime = repeatEndDateTime;
	}
}
