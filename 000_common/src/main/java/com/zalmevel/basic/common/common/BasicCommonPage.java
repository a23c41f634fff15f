package com.zalmevel.basic.common.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * One page of rows of a basic-service query, with the page asked for and the total row count.
 */
@Data
public class BasicCommonPage<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Pages count from 1; a new page asks for the first ten rows.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	private long total;
	private List<T> list = new ArrayList<>();
}
