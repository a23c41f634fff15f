/*
 * Declares timecard operations: saving a sign-in with coordinates and a comment id, linking
 * comments, WeChat and general check-ins, and day-range and paged queries. Check results come back
 * as an untyped Map. The paged queries take a MyBatis-Plus Page and return it wrapped in
 * WeaResult.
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

public interface RemoteTimecardService {

	/**
	 * Coordinates are passed as strings rather than numbers, and the boolean result is the only
	 * success signal.
	 */
	boolean saveTimecardByContact(SimpleEmployee currentEmp, Date signDate, String timecardType, String address, String signLongitude, String signLatitude, Long commentId);

	TimecardCommentLink createCommentLink(TimecardCommentLink link);

	/**
	 * 微信端打卡
	 *
	 * @param employeeId    打卡人ID
	 * @param card          卡片类型
	 * @param sLongitude    经度
	 * @param sLatitude     纬度
	 * @param tenantKey     租户标识
	 */
	public String weixinCheck(Long employeeId, TimecardType card, String sLongitude, String sLatitude, String tenantKey);

	/**
	 * Returns a raw Map and may throw checked exceptions, so callers must know the keys and handle
	 * the exceptions.
	 */
	Map check(Timecard timeCard, String attachments, boolean hasCustomer) throws Exception;

	/**
	 * Filters by a list of mobile strings rather than employee ids.
	 */
	List<Timecard> queryAttendDay2Day(List<String> mobiles, Date signDatetimeBegin, Date signDatetimeEnd, String tenantKey);

	boolean updateTimeCard(Comment comment);

	boolean updateTimeCardLink(Comment comment);

	/**
	 * 对外开放的查询考勤打卡数据的方法
	 */
	WeaResult<Page<Timecard>> queryTimecard(String tenantKey, List<Long> empIds, Date signDatetimeBegin, Date signDatetimeEnd, List<TimecardType> timecardTypes, Page<Timecard> queryPage);

	/**
	 * Single-employee, single-date form of queryTimecard, with no timecard type filter.
	 */
	WeaResult<Page<Timecard>> queryTimecardByempId(String tenantKey, Long empId, Date signDatetime, Page<Timecard> queryPage);
}
