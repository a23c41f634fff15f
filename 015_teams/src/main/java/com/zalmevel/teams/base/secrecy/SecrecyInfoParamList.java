/*
 * Carries one request about a user's security questions: the user id, a token string, and a list
 * of question and answer entries, each optionally tied to an existing secrecy id. It is a plain
 * serializable bean with no checks, so null ids, an empty list or duplicate questions pass through
 * unchanged.
 */
package com.zalmevel.teams.base.secrecy;

import java.io.Serializable;
import java.util.List;

public class SecrecyInfoParamList implements Serializable {

    /**
     * userId
     */
    private Long userId;
    /**
     * 口令
     */
    private String token;

    /**
     * 密保列表
     */
    private List<SecrecyInfoParam> params;


    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<SecrecyInfoParam> getParams() {
        return params;
    }

    public void setParams(List<SecrecyInfoParam> params) {
        this.params = params;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Static and Serializable so entries can be created without an outer instance and are written
     * along with the list when the outer object is serialized.
     */
    public static class SecrecyInfoParam implements Serializable {
        private Long secrecyId;
        private String secrecyQuestion;
        private String secrecyAnswer;

        public Long getSecrecyId() {
            return secrecyId;
        }

        public void setSecrecyId(Long secrecyId) {
            this.secrecyId = secrecyId;
        }

        public String getSecrecyQuestion() {
            return secrecyQuestion;
        }

        public void setSecrecyQuestion(String secrecyQuestion) {
            this.secrecyQuestion = secrecyQuestion;
        }

        public String getSecrecyAnswer() {
            return secrecyAnswer;
        }

        public void setSecrecyAnswer(String secrecyAnswer) {
            this.secrecyAnswer = secrecyAnswer;
        }
    }
}
