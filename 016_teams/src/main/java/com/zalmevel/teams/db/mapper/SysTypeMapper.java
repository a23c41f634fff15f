package com.zalmevel.teams.db.mapper;

import com.zalmevel.teams.db.SysTypeEntity;
import com.zalmevel.teams.db.SysTypeEntityWithI18n;
import com.zalmevel.teams.domain.UISysMsgType;
import com.zalmevel.teams.imlib.bean.SysGroupData;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.module.SysType;

import java.util.ArrayList;
import java.util.List;

/**
 * System message types between the system group resource, the local table and the screens.
 */
public class SysTypeMapper {

    public List<SysTypeEntity> transformSysTypeData(List<SysGroupData.Type> types) {
        List<SysTypeEntity> result = new ArrayList<>();
        // A null list maps to an empty list, so callers can insert the result without a check.
        if (types == null) {
            return result;
        }
        for (SysGroupData.Type type : types) {
            SysTypeEntity entity = new SysTypeEntity();
            entity.type = type.type;
            entity.i18n = type.i18nName;
            entity.name = type.typeName;
            entity.imgId = type.imgid;
            entity.url = type.url;
            result.add(entity);
        }
        return result;
    }

    public UISysMsgType transformSysTypeData2UI(SysType type) {
        UISysMsgType ui = new UISysMsgType();
        ui.type = type.getType();
        ui.name = translated(type.getI18nName(), type.getTypeName());
        ui.avatar = type.getImgid();
        ui.url = type.getUrl();
        return ui;
    }

    /** The type's name in the current language (its template), else its stored name. */
    public UISysMsgType transformSysTypeEntity(SysTypeEntityWithI18n entity) {
        UISysMsgType ui = new UISysMsgType();
        ui.type = entity.entity.type;
        // key is null when the type has no template row, so getCurrent is asked only for a
        // template that exists.
        String name = entity.key == null ? null : entity.getCurrent();
        // The stored name shows when there is no template or no text for the current language.
        ui.name = name == null ? entity.entity.name : name;
        ui.avatar = entity.entity.imgId;
        ui.url = entity.entity.url;
        return ui;
    }

    /** The template of the i18n key in the current language; name when there is none. */
    private static String translated(String i18nName, String name) {
        String text = i18nName == null ? null : IMUtils.getSessionTitle(i18nName);
        // If the lookup echoes the key back, the stored type name shows instead of the raw key.
        return text == null || text.equals(i18nName) ? name : text;
    }
}
