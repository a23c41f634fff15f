/*
 * Supplies gallery data as a list of strings, delivered through the Provider argument, since
 * getGallery returns nothing.
 */
package com.zalmevel.teams.imkit.provider;

import java.util.List;

/***
 * 用于提供相册数据
 */
public interface GalleryProvider {

    void getGallery(Provider<List<String>> provider);

}
