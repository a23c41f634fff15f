/*
 * Maps conversation list rows both ways: from the sessions the IM engine reports, from the local
 * SessionEntity rows, and back to SessionEntity. Server and local rows both build their ChatTarget
 * through target() from the session type and ids. transformConversationItem writes those ids back,
 * so target() can rebuild the same kind of target when the row is read again. Fields only the
 * local side keeps, such as the draft and its reply target, come from SessionEntity alone.
 */
package com.zalmevel.teams.domain.mapper;

import android.net.Uri;
import android.text.TextUtils;

import com.zalmevel.teams.common.GsonUtil;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.constant.SessionType;
import com.zalmevel.teams.db.SessionEntity;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.ConversationItem;
import com.zalmevel.teams.domain.OtherTeamConversationItem;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.module.IMSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list rows from the server's sessions and the local session rows, and back. A private session
 * names the other user in from_cid/from_uid; the server's update_tm is in seconds.
 */
public class ConversationItemMapper {
    /**
     * A private session whose other user has exactly this cid and uid is mapped to the other-team
     * folder target. transformConversationItem writes the pair back for the folder.
     */
    private static final String OTHER_TEAM_CID = "10000", OTHER_TEAM_UID = "10001";

    private static ChatTarget target(int sessionType, String cid, String uid, String groupId, int groupMask,
                                     String entityId, long sysGroupId) {
        // The session type picks the kind of target. For example, a QGROUP_SESSION row with group
        // g gives getGroupMsgTarget(0, g, ...), and an HGROUP_SESSION row gives the same with 1.
        switch (sessionType) {
            case SessionType.QGROUP_SESSION:
                return ChatTarget.getGroupMsgTarget(0, groupId, groupMask, entityId);
            case SessionType.HGROUP_SESSION:
                return ChatTarget.getGroupMsgTarget(1, groupId, groupMask, entityId);
            case SessionType.SYSMSG_SESSION:
                return ChatTarget.getSystemTarget(sysGroupId);
            case SessionType.CHATMSG_SESSION:
                // The folder pair is only recognised for CHATMSG_SESSION. Under a type none of the
                // cases names, the same ids give a plain single target.
                if (OTHER_TEAM_CID.equals(cid) && OTHER_TEAM_UID.equals(uid)) {
                    return ChatTarget.getOtherTeamFolderTarget();
                }
                return ChatTarget.getSingleMsgTarget(cid, uid);
            default:
                return ChatTarget.getSingleMsgTarget(cid, uid);
        }
    }

    private static void fill(ConversationItem item, IMSession session) {
        // Without a server id the row gets one made from System.nanoTime(), so it differs each
        // time the same session is mapped.
        item.id = TextUtils.isEmpty(session.getSession_id()) ? String.valueOf(System.nanoTime()) : session.getSession_id();
        item.sessionType = session.getSession_type();
        item.chatTarget = target(session.getSession_type(), session.getFrom_cid(), session.getFrom_uid(),
                session.getGroup_id(), session.getGroup_mask(), session.getGroup_task_id(), session.getGroup());
        item.title = TextUtils.isEmpty(session.getSession_title()) ? session.getName() : session.getSession_title();
        item.subTitle = session.getSession_subTitle();
        // A ready image url wins; failing that, the avatar file id becomes a thumbnail url. With
        // neither, image keeps the item's default.
        if (!TextUtils.isEmpty(session.getImg())) {
            item.image = Uri.parse(session.getImg());
        } else if (!TextUtils.isEmpty(session.getAvatar())) {
            item.image = Uri.parse(WeaverIMClient.getFileUrlGenerator().getImageThumbnailUrl(session.getAvatar()));
        }
        item.top = session.getTop_status() == 1;
        // The server counts seconds and the rows milliseconds: update_tm 1200 becomes 1 200 000.
        item.updateTime = session.getUpdate_tm() * 1000L;
        item.unreadCount = (int) session.getUnread_count();
        // A reminder of 0 sets disturb; any other value clears it.
        item.disturb = session.getReminder() == 0;
        item.remindType = session.getRemind_flag();
        item.remindMsgId = session.getRemind_msgid();
        // This is a three-state read flag: a negative value gives null (not known), 1 gives true
        // and any other value gives false. transformConversationItem maps null, true and false
        // back to -1, 1 and 0.
        item.latestMsgReadStatus = session.getRead_flag() < 0 ? null : session.getRead_flag() == 1;
    }

    public ConversationItem transformImSession(IMSession session) {
        ConversationItem item = new ConversationItem();
        fill(item, session);
        return item;
    }

    public List<ConversationItem> transformImSessionList(List<IMSession> sessions) {
        List<ConversationItem> items = new ArrayList<>();
        for (IMSession session : sessions) {
            items.add(transformImSession(session));
        }
        return items;
    }

    /**
     * Fills the same fields as a normal row, but into the other-team item type.
     */
    public OtherTeamConversationItem transformOtherTeamSession(IMSession session) {
        OtherTeamConversationItem item = new OtherTeamConversationItem();
        fill(item, session);
        return item;
    }

    public ConversationItem transformSessionEntity(SessionEntity entity) {
        ConversationItem item = new ConversationItem();
        item.id = entity.id;
        item.sessionType = entity.sessionType;
        item.chatTarget = target(entity.sessionType, entity.cid, entity.uid, entity.groupId, entity.groupMask,
                entity.entityId, entity.sysGroupId);
        item.title = entity.title;
        item.subTitle = entity.subTitle;
        item.image = TextUtils.isEmpty(entity.imagePath) ? null : Uri.parse(entity.imagePath);
        item.top = entity.top;
        // Local rows already hold milliseconds, so no scaling is needed here.
        item.updateTime = entity.updateTime;
        item.unreadCount = entity.unreadCount;
        item.disturb = entity.disturb;
        item.remindMsgId = entity.remindMsgId;
        item.remindType = entity.remindType;
        item.draft = entity.draft;
        // The reply target a draft quotes is kept as UIMessage JSON; an empty column means no
        // reply target.
        item.draftReplyTarget = TextUtils.isEmpty(entity.draftReplyTarget) ? null
                : GsonUtil.getObject(entity.draftReplyTarget, UIMessage.class);
        item.draftReplyType = entity.draftReplyType;
        item.latestMsgReadStatus = entity.lastMsgReadStatus < 0 ? null : entity.lastMsgReadStatus == 1;
        return item;
    }

    public List<ConversationItem> transformSessionEntityList(List<SessionEntity> entities) {
        List<ConversationItem> items = new ArrayList<>();
        for (SessionEntity entity : entities) {
            items.add(transformSessionEntity(entity));
        }
        return items;
    }

    /**
     * chatTarget must be set, since its conversation type decides which id columns get filled. The
     * columns of the other kinds stay at the entity's defaults.
     */
    public SessionEntity transformConversationItem(ConversationItem item) {
        SessionEntity entity = new SessionEntity();
        ChatTarget target = item.chatTarget;
        entity.id = item.id;
        entity.sessionType = item.sessionType;
        if (target.getConversationType() == ConversationType.GROUP) {
            entity.groupId = target.getGroupId();
            entity.groupMask = target.getGroupMask();
            entity.entityId = target.getEntityId();
        } else if (target.getConversationType() == ConversationType.SYSTEM) {
            entity.sysGroupId = target.getSysGroupId();
        } else if (target.getConversationType() == ConversationType.OTHER_TEAM_FOLDER) {
            // Stores the folder pair so target() maps the row back to the folder, provided
            // sessionType is CHATMSG_SESSION.
            entity.cid = OTHER_TEAM_CID;
            entity.uid = OTHER_TEAM_UID;
        } else {
            // Single chats and any other kind store the target's own cid and uid.
            entity.cid = target.getrCid();
            entity.uid = target.getrUid();
        }
        entity.title = item.title;
        entity.subTitle = item.subTitle;
        entity.imagePath = item.image == null ? null : item.image.toString();
        entity.top = item.top;
        entity.updateTime = item.updateTime;
        entity.unreadCount = item.unreadCount;
        entity.disturb = item.disturb;
        entity.remindMsgId = item.remindMsgId;
        entity.remindType = item.remindType;
        entity.draft = item.draft;
        entity.draftReplyTarget = item.draftReplyTarget == null ? null : GsonUtil.toJson(item.draftReplyTarget);
        entity.draftReplyType = item.draftReplyType;
        entity.lastMsgReadStatus = item.latestMsgReadStatus == null ? -1 : item.latestMsgReadStatus ? 1 : 0;
        return entity;
    }

    public List<SessionEntity> transformConversationItemList(List<ConversationItem> items) {
        List<SessionEntity> entities = new ArrayList<>();
        for (ConversationItem item : items) {
            entities.add(transformConversationItem(item));
        }
        return entities;
    }
}
