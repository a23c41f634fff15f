package com.zalmevel.teams.domain;

/**
 * What to look users up by when searching for new friends: the flag says which of phone, e-mail, account and
 * company name are set (bit 1 phone, 2 e-mail, 4 account, 8 company).
 */
public class SearchUserFilter {
    public static final int FLAG_PHONE = 1, FLAG_EMAIL = 2, FLAG_ACCOUNT = 4, FLAG_CORP_NAME = 8;

    private String phone;
    private String email;
    private String account;
    private String corpName;

    public SearchUserFilter(String phone, String email, String account, String corpName) {
        this.phone = phone;
        this.email = email;
        this.account = account;
        this.corpName = corpName;
    }

    /**
     * ORs the bits of the non-empty fields. For example, phone and account give 1 | 4 = 5, and
     * nothing set gives 0.
     */
    public int getFlag() {
        return (isSet(phone) ? FLAG_PHONE : 0) | (isSet(email) ? FLAG_EMAIL : 0)
                | (isSet(account) ? FLAG_ACCOUNT : 0) | (isSet(corpName) ? FLAG_CORP_NAME : 0);
    }

    /**
     * An empty string counts as unset, the same as null.
     */
    private static boolean isSet(String s) {
        return s != null && !s.isEmpty();
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAccount() {
        return account;
    }

    public String getCorpName() {
        return corpName;
    }
}
