package com.zalmevel.teams.domain;

/**
 * One small entry of a text-and-image message: title, image file id and link.
 */
public class UITxtImgMessage {
    public String title;
    public String fileId;
    public String url;
}
