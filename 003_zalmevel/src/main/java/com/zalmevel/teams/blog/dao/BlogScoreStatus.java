/*
 * Carries a score summary: a score, a total, the number of scorers, a marked state and the view
 * and right flags, with no logic beyond accessors.
 */
package com.zalmevel.teams.blog.dao;

import java.io.Serializable;
import java.math.BigDecimal;

public class BlogScoreStatus implements Serializable {

	private static final long serialVersionUID = 853064358113393297L;
	/**
	 * A Boolean, so null is a third state besides true and false; callers that unbox it must check
	 * for null first.
	 */
	private Boolean marked;
	private BigDecimal score;
	private BigDecimal total;
	private int scorerCount;

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public boolean isView() {
		return isView;
	}

	public void setView(boolean view) {
		isView = view;
	}

	/**
	 * Starts false, as does isRight below, until its setter is called.
	 */
	private boolean isView = false;

	public boolean isRight() {
		return isRight;
	}

	public void setRight(boolean right) {
		isRight = right;
	}

	private boolean isRight = false;

	public Boolean getMarked() {
		return marked;
	}

	public void setMarked(Boolean marked) {
		this.marked = marked;
	}

	public BigDecimal getScore() {
		return score;
	}

	public void setScore(BigDecimal score) {
		this.score = score;
	}

	public int getScorerCount() {
		return scorerCount;
	}

	public void setScorerCount(int scorerCount) {
		this.scorerCount = scorerCount;
	}
}
