/*
 * Holds what TextCrawler read of one link's page: the url fixed at construction, a title and
 * description kept non-null (null becomes "", other text is trimmed), and the page's image urls.
 */
package com.zalmevel.teams.imkit.preview;

import java.util.ArrayList;
import java.util.List;

/**
 * What a link's page says of itself: its title, description and pictures.
 */
public class SourceContent {
    private final String url;
    private String title = "";
    private String description = "";
    private final List<String> images = new ArrayList<>();

    public SourceContent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title == null ? "" : title.trim();
    }

    public String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description == null ? "" : description.trim();
    }

    /**
     * Returns the list itself, so TextCrawler adds the page's picture straight into it.
     */
    public List<String> getImages() {
        return images;
    }
}
