package com.zalmevel.teams.constant;

/**
 * Template types run 0 to 4; TPL_0 is the ordinary collaboration.
 */
public interface TplType {

	/**
	 * 普通的协作
	 */
	int TPL_0 = 0;

	/**
	 * 流程
	 */
	int TPL_1 = 1;

	/**
	 * 审批转签报
	 */
	int TPL_2 = 2;

	/**
	 * 签转拟定申请
	 */
	int TPL_3 = 3;

	/**
	 * 单影子流程
	 */
	int TPL_4 = 4;

}
