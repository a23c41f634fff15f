package com.zalmevel.teams.basic.corner;

/**
 * 徽章配置对象
 */

public class CornerConfig {

	
	/***
	 * 徽章类型
	 */
	private String cornerType;
	
	/***
	 * 最大徽章显示数量
	 */
	private Integer maxCornerCount = 99;
	
	/**
	 * Leaves cornerType null and maxCornerCount at its default of 99.
	 */
	public CornerConfig() {
		
	}
	
	/**
	 * Only the type is set here; the maximum stays at the default of 99.
	 */
	public CornerConfig(String cornerType) {
		this.cornerType = cornerType;
	}
	
	/**
	 *
	 * @param cornerType 徽章类型
	 * @param maxCornerCount 最大显示值
	 */
	public CornerConfig(String cornerType, Integer maxCornerCount) {
		this.cornerType = cornerType;
		this.maxCornerCount = maxCornerCount;
	}
	
	/**
	 * 获取徽章类型
	 */
	public String getCornerType() {
		return cornerType;
	}
	
	/**
	 *
	 * @param cornerType 徽章类型
	 */
	public void setCornerType(String cornerType) {
		this.cornerType = cornerType;
	}

	/**
	 * 获取最多显示徽章数值
	 * @return 最多显示徽章数值，默认99
	 */
	public Integer getMaxCornerCount() {
		return maxCornerCount;
	}

	/**
	 * 设置最大显示徽章数值
	 * @param maxCornerCount 徽章数值
	 */
	public void setMaxCornerCount(Integer maxCornerCount) {
		this.maxCornerCount = maxCornerCount;
	}
	
	
	
	
}
