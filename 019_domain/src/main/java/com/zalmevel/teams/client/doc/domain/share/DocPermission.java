/*
 * Bit-flag document permissions: each of the five shared constants owns one bit (1, 2, 4, 8, 16)
 * and a one-letter code, and combined rights are formed with bitwise OR, as getAdminMask does.
 * DocShareEntry.setPermission maps the same letters to these constants to build its mask.
 */
package com.zalmevel.teams.client.doc.domain.share;

import java.io.Serializable;

public class DocPermission implements Serializable {
    public static final DocPermission READ = new DocPermission(1<< 0, 'R');

    public static final DocPermission WRITE = new DocPermission(1<< 1, 'W');

    public static final DocPermission CREATE = new DocPermission( 1<<2, 'C');

    public static final DocPermission DELETE = new DocPermission( 1<<3, 'D');

    /**
     * 权限管理
     */
    public static final DocPermission ADMINISTRATION = new DocPermission(1<<4, 'A');

    private static final long serialVersionUID = -1733831209188711681L;
    public final char code;
    public int mask;


    /**
     * Instances built this way get code '*', so toString returns "*".
     */
    public DocPermission(int mask) {
        this.mask = mask;
        this.code = '*';
    }

    public DocPermission(int mask, char code) {
        this.mask = mask;
        this.code = code;
    }


    public final int getMask() {
        return this.mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public char getCode() {
        return this.code;
    }


    /**
     * ORs all five bits: 1|2|4|8|16 = 31.
     */
    public static int getAdminMask() {
        return READ.getMask() | WRITE.getMask() | CREATE.getMask() | DELETE.getMask() | ADMINISTRATION.getMask();
    }


    @Override
    public String toString()
    {
        return Character.toString(this.code);
    }

    /**
     * The hash is the mask alone, while equals stays Object identity, so two instances with mask 2
     * hash alike but compare unequal.
     */
    @Override
    public final int hashCode()
    {
        return this.mask;
    }
}
