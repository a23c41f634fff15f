/*
 * Holds one template key's text in each language, as read from the template resource.
 * transformData turns a map from template key to ResourceData into one MsgTemplateEntity per key,
 * copying each language field across unchanged.
 */
package com.zalmevel.teams.net.data;

import com.zalmevel.teams.db.MsgTemplateEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A message template in each language, as the template resource holds it (by template key).
 */
public class ResourceData {
    public String zh_cn;
    public String zh_tw;
    public String en_us;
    public String ru_ru;
    public String ko_kr;
    public String es_es;
    public String th_th;
    public String fr_fr;
    public String ja_jp;
    public String ar_ae;
    public String de_de;
    public String pt_pt;

    /**
     * The list follows the map's iteration order, and an empty map gives an empty list. A language
     * the resource leaves out stays null here, and that null is copied into the entity.
     */
    public static List<MsgTemplateEntity> transformData(Map<String, ResourceData> data) {
        List<MsgTemplateEntity> list = new ArrayList<>();
        for (Map.Entry<String, ResourceData> e : data.entrySet()) {
            ResourceData d = e.getValue();
            MsgTemplateEntity entity = new MsgTemplateEntity();
            // The map key, not any field of ResourceData, becomes the entity's key.
            entity.key = e.getKey();
            entity.zhCn = d.zh_cn;
            entity.zhTw = d.zh_tw;
            entity.enUs = d.en_us;
            entity.ruRu = d.ru_ru;
            entity.koKr = d.ko_kr;
            entity.esEs = d.es_es;
            entity.thTh = d.th_th;
            entity.frFr = d.fr_fr;
            entity.jaJp = d.ja_jp;
            entity.arAe = d.ar_ae;
            entity.deDe = d.de_de;
            entity.ptPt = d.pt_pt;
            list.add(entity);
        }
        return list;
    }
}
