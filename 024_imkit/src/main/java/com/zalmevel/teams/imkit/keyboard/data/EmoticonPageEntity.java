package com.zalmevel.teams.imkit.keyboard.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of emoticons: line rows of row columns, and where its delete key goes.
 */
public class EmoticonPageEntity<T> extends PageEntity<EmoticonPageEntity> {
    private final List<T> mEmoticonList = new ArrayList<>();
    /**
     * The number of rows on the page.
     */
    private int mLine;
    /**
     * The number of columns, despite the name.
     */
    private int mRow;
    /**
     * There is no delete key unless one is set.
     */
    private DelBtnStatus mDelBtnStatus = DelBtnStatus.GONE;

    /** No delete key; one after the last emoticon; or in the page's last cell. */
    public enum DelBtnStatus {
        GONE, FOLLOW, LAST;

        /**
         * True for FOLLOW and LAST.
         */
        public boolean isShow() {
            return this != GONE;
        }
    }

    public List<T> getEmoticonList() {
        return mEmoticonList;
    }

    public int getLine() {
        return mLine;
    }

    public void setLine(int line) {
        mLine = line;
    }

    /** The number of columns. */
    public int getRow() {
        return mRow;
    }

    public void setRow(int row) {
        mRow = row;
    }

    public DelBtnStatus getDelBtnStatus() {
        return mDelBtnStatus;
    }

    public void setDelBtnStatus(DelBtnStatus delBtnStatus) {
        mDelBtnStatus = delBtnStatus;
    }
}
