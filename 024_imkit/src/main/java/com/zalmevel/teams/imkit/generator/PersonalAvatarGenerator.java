package com.zalmevel.teams.imkit.generator;

import android.graphics.Bitmap;

/**
 * 个人头像生成器
 *
 */
public interface PersonalAvatarGenerator {
    /**
     * 生成
     */
    Bitmap generate(String text);
}
