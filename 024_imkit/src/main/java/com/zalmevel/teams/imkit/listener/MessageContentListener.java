package com.zalmevel.teams.imkit.listener;

import android.content.Context;

import com.zalmevel.teams.domain.AtTarget;

/**
 * What the host does when a link or an @-mention inside a message is tapped (set on WeaverIM).
 */
public interface MessageContentListener {
    void onUrlClick(Context context, String url);

    void onAtTargetClick(Context context, AtTarget atTarget);
}
