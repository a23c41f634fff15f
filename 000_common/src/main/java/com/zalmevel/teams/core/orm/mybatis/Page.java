package com.zalmevel.teams.core.orm.mybatis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of a query: the page number (from 1) and size asked for, and the rows and the total
 * count that the query fills in.
 */
public class Page<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * -1 until PageInterceptor counts the rows, so uncounted differs from zero rows.
	 */
	private long totalCount = -1;
	private List<T> result = new ArrayList<>();

	public Page() {
	}

	public Page(int pageNo, int pageSize) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/** Index of the first row of this page, from 0. */
	public int getFirst() {
		// Page 3 of size 10 starts at row 20; pageNo must be at least 1 for a non-negative index.
		return (pageNo - 1) * pageSize;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}
}
