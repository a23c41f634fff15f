/*
 * Single-bit permission flags that can be ORed into an integer mask, each tagged with a one-letter
 * code that toString prints.
 */
package com.zalmevel.blog.share;

import java.io.Serializable;

public class Permission implements Serializable {
  
    private static final long serialVersionUID = 7384561741085027179L;

    /**
     * The bits are 1, 2, 4, 8 and 16 for R, W, C, D and A, so any combination fits in the low five
     * bits.
     */
    public static final Permission READ = new Permission(1 << 0, 'R');
  
    public static final Permission WRITE = new Permission(1 << 1, 'W');
  
    public static final Permission CREATE = new Permission(1 << 2, 'C');
  
    public static final Permission DELETE = new Permission(1 << 3, 'D');
  
    public static final Permission ADMINISTRATION = new Permission(1 << 4, 'A');
  
    public final char code;
  
    public int mask;
  
    /**
     * Without a letter, the code is '*'.
     */
    public Permission(int mask) {
        this.mask = mask;
        this.code = '*';
    }
  
    public Permission(int mask, char code) {
        this.mask = mask;
        this.code = code;
    }
  
    public final int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public char getCode() {
        return code;
    }
  
    /**
     * ORs the five bits: 1|2|4|8|16 = 31, the mask holding every standard permission.
     */
    public static int getAdminMask() {
        return READ.getMask() | WRITE.getMask() | CREATE.getMask() | DELETE.getMask() |
                ADMINISTRATION.getMask();
    }
  
    @Override
    public String toString() {
        return Character.toString(code);
    }

    /**
     * The hash is the mask itself; equals is inherited from Object and compares identity.
     */
    @Override
    public final int hashCode() {
        return this.mask;
    }
}
