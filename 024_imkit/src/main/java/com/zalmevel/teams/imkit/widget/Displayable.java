/*
 * Contract for views that can show an image from a string address or a Uri and that carry a tag.
 */
package com.zalmevel.teams.imkit.widget;

import android.net.Uri;
import android.support.annotation.Nullable;

/**
 * 可通过地址显示图片的视图接口
 */

public interface Displayable {
    void setImageURI(@Nullable String imageUrl);

    void setImageURI(Uri uri);

    void setTag(Object tag);

    Object getTag();
}
