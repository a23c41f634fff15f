package com.zalmevel.teams.domain;

/**
 * One line of a forwarded chat record (a combined message): who sent it and what.
 */
public class UIChatRecord {
    public String senderName;
    public int messageType;
    /** For an entity card (type 8): its module type. */
    public long moduleType;
    public String content;

    /**
     * moduleType stays 0 for records that are not entity cards.
     */
    public static UIChatRecord newRecord(String senderName, int messageType, String content) {
        UIChatRecord record = new UIChatRecord();
        record.senderName = senderName;
        record.messageType = messageType;
        record.content = content;
        return record;
    }

    public static UIChatRecord newEntityRecord(String senderName, long moduleType, String content) {
        // Type 8 is fixed here so the moduleType is always read with an entity record.
        UIChatRecord record = newRecord(senderName, 8, content);
        record.moduleType = moduleType;
        return record;
    }
}
