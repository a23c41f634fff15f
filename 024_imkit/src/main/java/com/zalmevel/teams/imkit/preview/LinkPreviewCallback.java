package com.zalmevel.teams.imkit.preview;

/**
 * TextCrawler's answers, on the main thread: the page is being read, then what it says (isNull when nothing
 * could be read).
 */
public interface LinkPreviewCallback {
    void onPre();

    /**
     * content is never null; isNull only tells that the page could not be read.
     */
    void onPos(SourceContent sourceContent, boolean isNull);
}
