/*
 * Converts system message groups three ways: server group data into rows to save, and either the
 * server model or a stored row joined with its template into the screen model. Names come from the
 * i18n template when one resolves, and fall back to the plain group name when none does.
 */
package com.zalmevel.teams.db.mapper;

import com.zalmevel.teams.db.SysGroupEntity;
import com.zalmevel.teams.db.SysGroupEntityWithI18N;
import com.zalmevel.teams.domain.UISysGroup;
import com.zalmevel.teams.imlib.bean.SysGroupData;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.module.SysGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * System message groups between the system group resource, the local table and the screens.
 */
public class SysGroupMapper {

    public List<SysGroupEntity> transformSysGroupData(List<SysGroupData.Group> groups) {
        List<SysGroupEntity> result = new ArrayList<>();
        // A null list yields an empty list rather than null.
        if (groups == null) {
            return result;
        }
        for (SysGroupData.Group group : groups) {
            SysGroupEntity entity = new SysGroupEntity();
            entity.id = group.group;
            entity.avatar = group.imgid;
            entity.i18nName = group.i18nName;
            entity.groupName = group.groupName;
            entity.type = group.gtype;
            result.add(entity);
        }
        return result;
    }

    public List<UISysGroup> transformSysGroup2UI(List<SysGroup> groups) {
        List<UISysGroup> result = new ArrayList<>();
        for (SysGroup group : groups) {
            UISysGroup ui = new UISysGroup();
            ui.id = group.getGroup();
            // Same fallback as transformSysGroupEntity, but the name is resolved through IMUtils
            // instead of a joined row.
            ui.name = translated(group.getI18nName(), group.getGroupName());
            ui.avatar = group.getAvatar();
            result.add(ui);
        }
        return result;
    }

    /** The group's name in the current language (its template), else its stored name. */
    public UISysGroup transformSysGroupEntity(SysGroupEntityWithI18N entity) {
        UISysGroup ui = new UISysGroup();
        ui.id = entity.groupEntity.id;
        // With no joined template (key null from the left join), getCurrent is not called and the
        // stored groupName is used; a null translation falls back the same way.
        String name = entity.key == null ? null : entity.getCurrent();
        ui.name = name == null ? entity.groupEntity.groupName : name;
        ui.avatar = entity.groupEntity.avatar;
        return ui;
    }

    /** The template of the i18n key in the current language; name when there is none. */
    private static String translated(String i18nName, String name) {
        String text = i18nName == null ? null : IMUtils.getSessionTitle(i18nName);
        // A null result or one equal to the key itself counts as untranslated, so both fall back
        // to name.
        return text == null || text.equals(i18nName) ? name : text;
    }
}
