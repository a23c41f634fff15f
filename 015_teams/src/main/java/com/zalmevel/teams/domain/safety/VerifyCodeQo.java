/*
 * Mutable carrier of three nullable values: two Integer settings and a String randomKey. It does
 * not implement Serializable, and its toString prints all three.
 */
package com.zalmevel.teams.domain.safety;

public class VerifyCodeQo {
    private Integer verifyCodeType;
    private Integer verifyCodeDigit;
    private String randomKey;

    public String getRandomKey() {
        return randomKey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public Integer getVerifyCodeType() {
        return verifyCodeType;
    }

    public void setVerifyCodeType(Integer verifyCodeType) {
        this.verifyCodeType = verifyCodeType;
    }

    public Integer getVerifyCodeDigit() {
        return verifyCodeDigit;
    }

    public void setVerifyCodeDigit(Integer verifyCodeDigit) {
        this.verifyCodeDigit = verifyCodeDigit;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and only randomKey is wrapped in single quotes, e.g.
        // VerifyCodeQo{verifyCodeType=1, verifyCodeDigit=4, randomKey='k'}.
        return "VerifyCodeQo{" +
                "verifyCodeType=" + verifyCodeType +
                ", verifyCodeDigit=" + verifyCodeDigit +
                ", randomKey='" + randomKey + '\'' +
                '}';
    }
}
