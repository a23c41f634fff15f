/*
 * Converts group records between the database entity and the domain object by copying fields one
 * to one in each direction, with the avatar held as a string in the entity and as a Uri in the
 * domain object.
 */
package com.zalmevel.teams.domain.mapper;

import android.net.Uri;
import android.text.TextUtils;

import com.zalmevel.teams.db.GroupEntity;
import com.zalmevel.teams.domain.GroupInfo;

public class GroupInfoMapper {

	public GroupInfo transformGroupEntity(GroupEntity entity) {
		GroupInfo info = new GroupInfo();
		info.groupId = entity.id;
		info.type = entity.type;
		// A null or empty avatar string is not parsed, so the domain avatar stays null.
		if(!TextUtils.isEmpty(entity.avatar)){
			info.avatar = Uri.parse(entity.avatar);
		}
		info.announce = entity.announce;
		info.showMemberName = entity.showMemberName;
		info.disturb = entity.disturb;
		info.memberCount = entity.memberCount;
		info.groupName = entity.groupName;
		return info;
	}

	public GroupEntity transformGroupInfo(GroupInfo info) {
		GroupEntity entity = new GroupEntity();
		entity.id = info.groupId;
		entity.type = info.type;
		entity.announce = info.announce;
		entity.groupName = info.groupName;
		entity.memberCount = info.memberCount;
		entity.showMemberName = info.showMemberName;
		entity.disturb = info.disturb;
		// With no Uri, the entity avatar keeps the new entity's default value.
		if(info.avatar != null){
			entity.avatar = info.avatar.toString();
		}
		return entity;
	}

}
