/*
 * Maps one i18n_template row: a key plus one text column for each locale. getValue picks the
 * column that matches an IMLanguage, and getCurrent applies getValue to IMUtils.currentLanguage.
 * No fallback is applied when the chosen column is null, so a missing translation comes back as
 * null.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.zalmevel.teams.constant.IMLanguage;
import com.zalmevel.teams.imlib.common.IMUtils;

@Entity(tableName = "i18n_template")
public class MsgTemplateEntity {

    /**
     * unique key
     */
    @PrimaryKey
    @NonNull
    public String key;

    @ColumnInfo(name = "ZH_CN")
    public String zhCn;

    @ColumnInfo(name = "ZH_TW")
    public String zhTw;

    @ColumnInfo(name = "EN_US")
    public String enUs;

    @ColumnInfo(name = "RU_RU")
    public String ruRu;

    @ColumnInfo(name = "KO_KR")
    public String koKr;

    @ColumnInfo(name = "ES_ES")
    public String esEs;

    @ColumnInfo(name = "TH_TH")
    public String thTh;

    @ColumnInfo(name = "FR_FR")
    public String frFr;

    @ColumnInfo(name = "JA_JP")
    public String jaJp;

    @ColumnInfo(name = "AR_AE")
    public String arAe;

    @ColumnInfo(name = "DE_DE")
    public String deDe;

    @ColumnInfo(name = "PT_PT")
    public String ptPt;

    /**
     * Reads the shared static IMUtils.currentLanguage at call time, so the result follows whatever
     * language was set last.
     */
    public String getCurrent() {
        return getValue(IMUtils.currentLanguage);
    }

    public String getValue(IMLanguage language) {
        // Switching on a null enum throws NullPointerException, so getValue needs a non-null
        // language. Any IMLanguage constant not listed here goes to default and returns zhCn.
        switch (language) {
            case en_us:
                return enUs;
            case zh_cn:
                return zhCn;
            case zh_tw:
                return zhTw;
            case ru_ru:
                return ruRu;
            case ko_kr:
                return koKr;
            case es_es:
                return esEs;
            case th_th:
                return thTh;
            case fr_fr:
                return frFr;
            case ja_jp:
                return jaJp;
            case ar_ae:
                return arAe;
            case de_de:
                return deDe;
            case pt_pt:
                return ptPt;
            default:
                return zhCn;
        }
    }

}
