/*
 * Splits a flat emoticon list into EmoticonPageEntity pages through its Builder. build fills the
 * pages in order. Each page holds up to line x row emoticons, one fewer when the delete key takes
 * the last cell. Every page gets the same grid, delete-key status and view listener.
 */
package com.zalmevel.teams.imkit.keyboard.data;

import com.zalmevel.teams.imkit.keyboard.interfaces.PageViewInstantiateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of emoticons split into pages of line x row cells (one cell less when the delete key takes the last).
 */
public class EmoticonPageSetEntity<T> extends PageSetEntity<EmoticonPageEntity> {

    public static class Builder<T> {
        private int line;
        private int row;
        private List<T> emoticonList = new ArrayList<>();
        private PageViewInstantiateListener<EmoticonPageEntity> listener;
        private EmoticonPageEntity.DelBtnStatus delBtnStatus = EmoticonPageEntity.DelBtnStatus.GONE;
        private String iconUri;

        public Builder<T> setLine(int line) {
            this.line = line;
            return this;
        }

        public Builder<T> setRow(int row) {
            this.row = row;
            return this;
        }

        public Builder<T> setEmoticonList(List<T> emoticonList) {
            // A null list becomes an empty one; any other list is kept as given, so changes made
            // to it before build are seen.
            this.emoticonList = emoticonList == null ? new ArrayList<T>() : emoticonList;
            return this;
        }

        public Builder<T> setIPageViewInstantiateItem(PageViewInstantiateListener<EmoticonPageEntity> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> setShowDelBtn(EmoticonPageEntity.DelBtnStatus delBtnStatus) {
            this.delBtnStatus = delBtnStatus;
            return this;
        }

        public Builder<T> setIconUri(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        public EmoticonPageSetEntity<T> build() {
            EmoticonPageSetEntity<T> set = new EmoticonPageSetEntity<>();
            set.mIconUri = iconUri;
            // For 3 lines of 7 columns with LAST, perPage is 20, and 45 emoticons give pages of
            // 20, 20 and 5; FOLLOW reserves no cell.
            int perPage = line * row - (delBtnStatus == EmoticonPageEntity.DelBtnStatus.LAST ? 1 : 0);
            // An empty list, or a grid of zero or fewer cells, makes no pages.
            for (int start = 0; start < emoticonList.size() && perPage > 0; start += perPage) {
                EmoticonPageEntity<T> page = new EmoticonPageEntity<>();
                page.setLine(line);
                page.setRow(row);
                page.setDelBtnStatus(delBtnStatus);
                // Each page copies its slice into its own list.
                page.getEmoticonList().addAll(emoticonList.subList(start, Math.min(start + perPage, emoticonList.size())));
                page.setIPageViewInstantiateItem(listener);
                set.mPageEntityList.add(page);
            }
            return set;
        }
    }
}
