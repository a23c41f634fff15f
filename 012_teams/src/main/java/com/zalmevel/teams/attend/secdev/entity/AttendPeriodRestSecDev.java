/*
 * Holds the rest windows of one attend period as a flat serializable bean. It has ten numbered
 * slots, each a start and end time string with its own int cross-day flag, plus record metadata
 * (id, timestamps, creator, delete marker, tenant key) and attendPeriodId, which ties the row to
 * its parent period. The class only stores values: setters put them in and getters hand them back
 * unchanged. Any parsing of the time strings, any check that a start comes before its end, and any
 * reading of the flags happens in callers. The slots are separate fields rather than a list, so
 * code that walks them must name each numbered field in turn.
 */
package com.zalmevel.teams.attend.secdev.entity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

public class AttendPeriodRestSecDev implements Serializable {

    /**
     * This value is kept constant so serialized copies stay compatible while fields are only
     * added. Changing a field's type makes older streams fail to deserialize, and removed or
     * renamed fields are dropped or left at their defaults without any error.
     */
    private static final long serialVersionUID = -8513064931965321364L;

    /**
     * The id is a primitive, so an unsaved bean reports 0 rather than null, and callers cannot
     * tell "no id" from an id of 0.
     */
    @ApiModelProperty(value = "ID")
    private long id;
    /**
     * The setter stores the caller's Date reference and the getter returns the same object with no
     * copy. Mutating a date obtained from this bean therefore also changes the bean's own
     * timestamp.
     */
    @ApiModelProperty(value = "创建时间")
    private Date createTime;
    @ApiModelProperty(value = "修改时间")
    private Date updateTime;
    @ApiModelProperty(value = "创建人id")
    private long creator;
    /**
     * This is a plain int that defaults to 0. The bean gives no meaning to any value and does not
     * restrict the range.
     */
    @ApiModelProperty(value = "是否删除")
    private int deleteType;
    /**
     * This stays null until it is set. Nothing here checks or filters by tenant.
     */
    @ApiModelProperty(value = "租户KEY")
    private String tenantKey;
    /**
     * This links the row to its parent period. It defaults to 0 when unset, so a bean that was
     * never linked looks the same as one linked to id 0.
     */
    @ApiModelProperty(value = "考勤时段表id")
    private long attendPeriodId ;
    /**
     * The time strings are stored exactly as given, with no format, range or start-before-end
     * check. The class also does not treat a null or empty slot as unused; that reading belongs to
     * the code that consumes the bean.
     */
    @ApiModelProperty(value = "休息时间-开始1")
    private String restStart1;
    @ApiModelProperty(value = "休息时间-结束1")
    private String restEnd1;
    @ApiModelProperty(value = "休息时间-开始2")
    private String restStart2;
    @ApiModelProperty(value = "休息时间-结束2")
    private String restEnd2;
    @ApiModelProperty(value = "休息时间-开始3")
    private String restStart3;
    @ApiModelProperty(value = "休息时间-结束3")
    private String restEnd3;
    @ApiModelProperty(value = "休息时间-开始4")
    private String restStart4;
    @ApiModelProperty(value = "休息时间-结束4")
    private String restEnd4;
    @ApiModelProperty(value = "休息时间-开始5")
    private String restStart5;
    @ApiModelProperty(value = "休息时间-结束5")
    private String restEnd5;
    @ApiModelProperty(value = "休息时间-开始6")
    private String restStart6;
    @ApiModelProperty(value = "休息时间-结束6")
    private String restEnd6;
    @ApiModelProperty(value = "休息时间-开始7")
    private String restStart7;
    @ApiModelProperty(value = "休息时间-结束7")
    private String restEnd7;
    @ApiModelProperty(value = "休息时间-开始8")
    private String restStart8;
    @ApiModelProperty(value = "休息时间-结束8")
    private String restEnd8;
    @ApiModelProperty(value = "休息时间-开始9")
    private String restStart9;
    @ApiModelProperty(value = "休息时间-结束9")
    private String restEnd9;
    @ApiModelProperty(value = "休息时间-开始10")
    private String restStart10;
    @ApiModelProperty(value = "休息时间-结束10")
    private String restEnd10;

    /**
     * Each restStartN and restEndN has a matching int flag, startCrossN or endCrossN. Any int is
     * accepted, and an unset flag reads 0, so the encoding of "crosses into the next day" is fixed
     * only by callers. Keep each flag in step with its own time field when slots are added or
     * renumbered.
     */
    @ApiModelProperty(value = "休息时间-开始1-是否跨天")
    private int startCross1;
    @ApiModelProperty(value = "休息时间-开始1-是否跨天")
    private int endCross1;
    @ApiModelProperty(value = "休息时间-开始1-是否跨天")
    private int startCross2;
    @ApiModelProperty(value = "休息时间-开始1-是否跨天")
    private int endCross2;
    @ApiModelProperty(value = "休息时间-开始1-是否跨天")
    private int startCross3;
    @ApiModelProperty(value = "休息时间-开始1-是否跨天")
    private int endCross3;
    @ApiModelProperty(value = "休息时间-开始1-是否跨天")
    private int startCross4;
    @ApiModelProperty(value = "休息时间-开始1-是否跨天")
    private int endCross4;
    @ApiModelProperty(value = "休息时间-开始1-是否跨天")
    private int startCross5;
    @ApiModelProperty(value = "休息时间-开始1-是否跨天")
    private int endCross5;
    @ApiModelProperty(value = "休息时间-开始1-是否跨天")
    private int startCross6;
    @ApiModelProperty(value = "休息时间-开始1-是否跨天")
    private int endCross6;
    @ApiModelProperty(value = "休息时间-开始1-是否跨天")
    private int startCross7;
    @ApiModelProperty(value = "休息时间-开始1-是否跨天")
    private int endCross7;
    @ApiModelProperty(value = "休息时间-开始1-是否跨天")
    private int startCross8;
    @ApiModelProperty(value = "休息时间-结束8-是否跨天")
    private int endCross8;
    @ApiModelProperty(value = "休息时间-开始9-是否跨天")
    private int startCross9;
    @ApiModelProperty(value = "休息时间-结束9-是否跨天")
    private int endCross9;
    @ApiModelProperty(value = "休息时间-开始10-是否跨天")
    private int startCross10;
    @ApiModelProperty(value = "休息时间-结束10-是否跨天")
    private int endCross10;

    /**
     * This accessor and all the others below read or write one field each, with no side effects,
     * validation or change tracking. Setting a value never updates updateTime, for example.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreator() {
        return creator;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public int getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(int deleteType) {
        this.deleteType = deleteType;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public long getAttendPeriodId() {
        return attendPeriodId;
    }

    public void setAttendPeriodId(long attendPeriodId) {
        this.attendPeriodId = attendPeriodId;
    }

    /**
     * The start and end of a slot are set through separate calls. A half-filled slot, such as a
     * start with no end, can therefore exist at any time, and readers must cope with it.
     */
    public String getRestStart1() {
        return restStart1;
    }

    public void setRestStart1(String restStart1) {
        this.restStart1 = restStart1;
    }

    public String getRestEnd1() {
        return restEnd1;
    }

    public void setRestEnd1(String restEnd1) {
        this.restEnd1 = restEnd1;
    }

    public String getRestStart2() {
        return restStart2;
    }

    public void setRestStart2(String restStart2) {
        this.restStart2 = restStart2;
    }

    public String getRestEnd2() {
        return restEnd2;
    }

    public void setRestEnd2(String restEnd2) {
        this.restEnd2 = restEnd2;
    }

    public String getRestStart3() {
        return restStart3;
    }

    public void setRestStart3(String restStart3) {
        this.restStart3 = restStart3;
    }

    public String getRestEnd3() {
        return restEnd3;
    }

    public void setRestEnd3(String restEnd3) {
        this.restEnd3 = restEnd3;
    }

    public String getRestStart4() {
        return restStart4;
    }

    public void setRestStart4(String restStart4) {
        this.restStart4 = restStart4;
    }

    public String getRestEnd4() {
        return restEnd4;
    }

    public void setRestEnd4(String restEnd4) {
        this.restEnd4 = restEnd4;
    }

    public String getRestStart5() {
        return restStart5;
    }

    public void setRestStart5(String restStart5) {
        this.restStart5 = restStart5;
    }

    public String getRestEnd5() {
        return restEnd5;
    }

    public void setRestEnd5(String restEnd5) {
        this.restEnd5 = restEnd5;
    }

    public String getRestStart6() {
        return restStart6;
    }

    public void setRestStart6(String restStart6) {
        this.restStart6 = restStart6;
    }

    public String getRestEnd6() {
        return restEnd6;
    }

    public void setRestEnd6(String restEnd6) {
        this.restEnd6 = restEnd6;
    }

    public String getRestStart7() {
        return restStart7;
    }

    public void setRestStart7(String restStart7) {
        this.restStart7 = restStart7;
    }

    public String getRestEnd7() {
        return restEnd7;
    }

    public void setRestEnd7(String restEnd7) {
        this.restEnd7 = restEnd7;
    }

    public String getRestStart8() {
        return restStart8;
    }

    public void setRestStart8(String restStart8) {
        this.restStart8 = restStart8;
    }

    public String getRestEnd8() {
        return restEnd8;
    }

    public void setRestEnd8(String restEnd8) {
        this.restEnd8 = restEnd8;
    }

    public String getRestStart9() {
        return restStart9;
    }

    public void setRestStart9(String restStart9) {
        this.restStart9 = restStart9;
    }

    public String getRestEnd9() {
        return restEnd9;
    }

    public void setRestEnd9(String restEnd9) {
        this.restEnd9 = restEnd9;
    }

    public String getRestStart10() {
        return restStart10;
    }

    public void setRestStart10(String restStart10) {
        this.restStart10 = restStart10;
    }

    public String getRestEnd10() {
        return restEnd10;
    }

    public void setRestEnd10(String restEnd10) {
        this.restEnd10 = restEnd10;
    }

    /**
     * The cross flags are independent of the time setters. Setting restStart1 leaves startCross1
     * untouched, so a caller that moves a rest time across midnight must also update its flag, or
     * the stale value is kept.
     */
    public int getStartCross1() {
        return startCross1;
    }

    public void setStartCross1(int startCross1) {
        this.startCross1 = startCross1;
    }

    public int getEndCross1() {
        return endCross1;
    }

    public void setEndCross1(int endCross1) {
        this.endCross1 = endCross1;
    }

    public int getStartCross2() {
        return startCross2;
    }

    public void setStartCross2(int startCross2) {
        this.startCross2 = startCross2;
    }

    public int getEndCross2() {
        return endCross2;
    }

    public void setEndCross2(int endCross2) {
        this.endCross2 = endCross2;
    }

    public int getStartCross3() {
        return startCross3;
    }

    public void setStartCross3(int startCross3) {
        this.startCross3 = startCross3;
    }

    public int getEndCross3() {
        return endCross3;
    }

    public void setEndCross3(int endCross3) {
        this.endCross3 = endCross3;
    }

    public int getStartCross4() {
        return startCross4;
    }

    public void setStartCross4(int startCross4) {
        this.startCross4 = startCross4;
    }

    public int getEndCross4() {
        return endCross4;
    }

    public void setEndCross4(int endCross4) {
        this.endCross4 = endCross4;
    }

    public int getStartCross5() {
        return startCross5;
    }

    public void setStartCross5(int startCross5) {
        this.startCross5 = startCross5;
    }

    public int getEndCross5() {
        return endCross5;
    }

    public void setEndCross5(int endCross5) {
        this.endCross5 = endCross5;
    }

    public int getStartCross6() {
        return startCross6;
    }

    public void setStartCross6(int startCross6) {
        this.startCross6 = startCross6;
    }

    public int getEndCross6() {
        return endCross6;
    }

    public void setEndCross6(int endCross6) {
        this.endCross6 = endCross6;
    }

    public int getStartCross7() {
        return startCross7;
    }

    public void setStartCross7(int startCross7) {
        this.startCross7 = startCross7;
    }

    public int getEndCross7() {
        return endCross7;
    }

    public void setEndCross7(int endCross7) {
        this.endCross7 = endCross7;
    }

    public int getStartCross8() {
        return startCross8;
    }

    public void setStartCross8(int startCross8) {
        this.startCross8 = startCross8;
    }

    public int getEndCross8() {
        return endCross8;
    }

    public void setEndCross8(int endCross8) {
        this.endCross8 = endCross8;
    }

    public int getStartCross9() {
        return startCross9;
    }

    public void setStartCross9(int startCross9) {
        this.startCross9 = startCross9;
    }

    public int getEndCross9() {
        return endCross9;
    }

    public void setEndCross9(int endCross9) {
        this.endCross9 = endCross9;
    }

    /**
     * This is the last slot's flag. There is no index-based access, so supporting an eleventh rest
     * window means adding new time and flag fields and four more accessor pairs.
     */
    public int getStartCross10() {
        return startCross10;
    }

    public void setStartCross10(int startCross10) {
        this.startCross10 = startCross10;
    }

    public int getEndCross10() {
        return endCross10;
    }

    public void setEndCross10(int endCross10) {
        this.endCross10 = endCross10;
    }
}
