/*
 * Implements RemoteTimecardService with bodies that ignore every argument. Each boolean method
 * returns false and each other method returns null. Nothing is saved, looked up or thrown. Callers
 * reached through this class must therefore handle a false flag or a null result before using it.
 */
package com.zalmevel.teams.attend.remote;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.attend.entity.Timecard;
import com.zalmevel.teams.attend.entity.TimecardCommentLink;
import com.zalmevel.teams.attend.entity.TimecardType;
import com.zalmevel.teams.domain.comment.Comment;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DefaultRemoteTimecardService implements RemoteTimecardService{
    @Override
    public boolean saveTimecardByContact(SimpleEmployee employee,
                                         Date curDate,
                                         String timecardType,
                                         String address,
                                         String longitude,
                                         String latitude,
                                         Long commentId) {
        // Returns false even for a complete employee, date and coordinate set, so callers see
        // every contact sign-in as not saved.
        return false;
    }

    @Override
    public TimecardCommentLink createCommentLink(TimecardCommentLink link) {
        // The given link is neither stored nor echoed back; callers receive null instead of the
        // argument.
        return null;
    }

    @Override
    public String weixinCheck(Long userId, TimecardType type, String longitude, String latitude, String tenantKey) {
        return null;
    }

    @Override
    public Map check(Timecard td, String attachments, boolean hasCustomer) throws Exception {
        // The signature declares Exception, but this body never throws; it returns null, so no
        // result map reaches the caller.
        return null;
    }

    @Override
    public List<Timecard> queryAttendDay2Day(List<String> mobiles, Date beginDate, Date endDate, String tenantKey) {
        // Returns null rather than an empty list, so iterating the result without a null check
        // throws NullPointerException.
        return null;
    }

    @Override
    public boolean updateTimeCard(Comment comment) {
        return false;
    }

    @Override
    public boolean updateTimeCardLink(Comment comment) {
        return false;
    }

    @Override
    public WeaResult<Page<Timecard>> queryTimecard(String tenantKey, List<Long> empIds, Date begin, Date end, List<TimecardType> timecardTypes, Page<Timecard> page) {
        // Returns null instead of a WeaResult, so neither the passed page nor an error result
        // reaches the caller.
        return null;
    }

    @Override
    public WeaResult<Page<Timecard>> queryTimecardByempId(String tenantKey, Long empId, Date date, Page<Timecard> page) {
        return null;
    }
}
