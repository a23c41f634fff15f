package com.zalmevel.teams.imkit.generator;

import android.graphics.Bitmap;

import com.zalmevel.teams.domain.UserInfo;

import java.util.List;

/**
 * 群聊头像生成器
 *
 */
public interface GroupAvatarGenerator {
    /**
     * 生成
     */
    Bitmap generate(String groupId, List<? extends UserInfo> list);
}
