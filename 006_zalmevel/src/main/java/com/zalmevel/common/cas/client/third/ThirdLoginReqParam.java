/*
 * Parameters for a single sign-on request, built either through the static builder() or through
 * the constructors and setters. checkParam is the validity test: it requires tenantKey,
 * employeeId, userId and ip, and ignores every other field. build() passes the builder's values to
 * the twelve-argument constructor and then sets langType through its setter.
 */
package com.zalmevel.common.cas.client.third;

import com.zalmevel.teams.base.loginlog.LoginTerminal;
import com.zalmevel.teams.client.Client;
import com.zalmevel.teams.security.StringUtils;

import java.util.Map;

/**
 * 单点登录请求的参数类
 */
public class ThirdLoginReqParam {
    /**
     * One of the four fields checkParam requires.
     */
    private String tenantKey;
    private Long employeeId;
    private Long userId;
    private String service;
    private String ip;
    private String loginChannel;
    private String clientType;
    private Client client;
    /**
     * Stored by reference: the constructors, setter and builder all assign the caller's map
     * directly. Later changes to that map are therefore visible through this object.
     */
    private Map<String,String> teamsInfo;
    //易企签 单点登录的回调地址，需要写入跳转地址
    private String qysRedirectUrl;
    private Map<String,String> deviceInfo;
    private LoginTerminal loginTerminal;
    private String langType;
    /**
     * No constructor or builder method takes this value, so it is set only by setUserAgent and is
     * null on every freshly built object.
     */
    private String userAgent;

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    /**
     * The only way other packages can obtain a builder, because the builder's constructor is
     * package-private.
     */
    public static ThirdLoginReqParamBuilder builder() {
        return new ThirdLoginReqParamBuilder();
    }

    /**
     * Returns false when StringUtils.isEmpty reports tenantKey or ip as empty, or when employeeId
     * or userId is null. For example, tenantKey "t1", an ip, employeeId 5 and userId null gives
     * false. The service, channel, client, maps and terminal may all be absent.
     */
    public boolean checkParam() {
        if (StringUtils.isEmpty(tenantKey) || employeeId ==null || userId ==null || StringUtils.isEmpty(ip)){
            return false;
        }
        return true;
    }

    /**
     * Leaves every field null, so checkParam returns false until the four required fields are set.
     */
    public ThirdLoginReqParam() {
    }

    /**
     * Ten-argument form: deviceInfo, loginTerminal, langType and userAgent stay null.
     */
    public ThirdLoginReqParam(String tenantKey, Long employeeId, Long userId, String service, String ip, String loginChannel, String clientType, Client client, Map<String, String> teamsInfo, String qysRedirectUrl) {
        this.tenantKey = tenantKey;
        this.employeeId = employeeId;
        this.userId = userId;
        this.service = service;
        this.ip = ip;
        this.loginChannel = loginChannel;
        this.clientType = clientType;
        this.client = client;
        this.teamsInfo = teamsInfo;
        this.qysRedirectUrl = qysRedirectUrl;
    }

    /**
     * Twelve-argument form used by build(). Only langType and userAgent are left for the setters.
     */
    public ThirdLoginReqParam(String tenantKey, Long employeeId, Long userId, String service, String ip, String loginChannel, String clientType, Client client, Map<String, String> teamsInfo, String qysRedirectUrl, Map<String, String> deviceInfo, LoginTerminal loginTerminal) {
        this.tenantKey = tenantKey;
        this.employeeId = employeeId;
        this.userId = userId;
        this.service = service;
        this.ip = ip;
        this.loginChannel = loginChannel;
        this.clientType = clientType;
        this.client = client;
        this.teamsInfo = teamsInfo;
        this.qysRedirectUrl = qysRedirectUrl;
        this.deviceInfo = deviceInfo;
        this.loginTerminal = loginTerminal;

    }


    /**
     * Lists all fourteen fields, whereas the builder's toString shows fewer.
     */
    @Override
    public String toString() {
        return "ThirdLoginReqParam{" +
                "tenantKey='" + tenantKey + '\'' +
                ", employeeId=" + employeeId +
                ", userId=" + userId +
                ", service='" + service + '\'' +
                ", ip='" + ip + '\'' +
                ", loginChannel='" + loginChannel + '\'' +
                ", clientType='" + clientType + '\'' +
                ", client=" + client +
                ", teamsInfo=" + teamsInfo +
                ", qysRedirectUrl='" + qysRedirectUrl + '\'' +
                ", deviceInfo=" + deviceInfo +
                ", loginTerminal=" + loginTerminal +
                ", langType='" + langType + '\'' +
                ", userAgent='" + userAgent + '\'' +
                '}';
    }
    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getQysRedirectUrl() {
        return qysRedirectUrl;
    }

    public void setQysRedirectUrl(String qysRedirectUrl) {
        this.qysRedirectUrl = qysRedirectUrl;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getService() {
        return service;
    }

    public String getIp() {
        return ip;
    }

    public String getLoginChannel() {
        return loginChannel;
    }

    public Client getClient() {
        return client;
    }

    public Map<String, String> getTeamsInfo() {
        return teamsInfo;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setTeamsInfo(Map<String, String> teamsInfo) {
        this.teamsInfo = teamsInfo;
    }

    public Map<String, String> getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(Map<String, String> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public LoginTerminal getLoginTerminal() {
        return loginTerminal;
    }

    public void setLoginTerminal(LoginTerminal loginTerminal) {
        this.loginTerminal = loginTerminal;
    }

    /**
     * Mutable collector with one chaining method per value and a build() step. It holds thirteen
     * values: every field of the outer class except userAgent.
     */
    public static class ThirdLoginReqParamBuilder {
        private String tenantKey;
        private Long employeeId;
        private Long userId;
        private String service;
        private String ip;
        private String loginChannel;
        private String clientType;
        private Client client;
        /**
         * Passed unchanged into the built object in build(), so the builder and each object it
         * builds share the same map.
         */
        private Map<String,String> teamsInfo;
        private String qysRedirectUrl;
        private Map<String,String> deviceInfo;
        private LoginTerminal loginTerminal;
        private String langType;

        ThirdLoginReqParamBuilder() {
        }

        public ThirdLoginReqParamBuilder tenantKey(String tenantKey) {
            this.tenantKey = tenantKey;
            return this;
        }

        public ThirdLoginReqParamBuilder employeeId(Long employeeId) {
            this.employeeId = employeeId;
            return this;
        }

        public ThirdLoginReqParamBuilder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public ThirdLoginReqParamBuilder service(String service) {
            this.service = service;
            return this;
        }

        public ThirdLoginReqParamBuilder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public ThirdLoginReqParamBuilder loginChannel(String loginChannel) {
            this.loginChannel = loginChannel;
            return this;
        }

        public ThirdLoginReqParamBuilder clientType(String clientType) {
            this.clientType = clientType;
            return this;
        }

        public ThirdLoginReqParamBuilder client(Client client) {
            this.client = client;
            return this;
        }

        public ThirdLoginReqParamBuilder teamsInfo(Map<String, String> teamsInfo) {
            this.teamsInfo = teamsInfo;
            return this;
        }

        public ThirdLoginReqParamBuilder qysRedirectUrl(String qysRedirectUrl) {
            this.qysRedirectUrl = qysRedirectUrl;
            return this;
        }

        public ThirdLoginReqParamBuilder deviceInfo(Map<String, String> deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public ThirdLoginReqParamBuilder loginTerminal(LoginTerminal loginTerminal) {
            this.loginTerminal = loginTerminal;
            return this;
        }

        /**
         * langType goes through the setter because neither constructor accepts it. Each call
         * creates a new object, so one builder can produce several parameter objects with equal
         * values that share the same map and client references.
         */
        public ThirdLoginReqParam build() {
            ThirdLoginReqParam param = new ThirdLoginReqParam(tenantKey, employeeId, userId, service, ip, loginChannel, clientType, client, teamsInfo, qysRedirectUrl, deviceInfo, loginTerminal);
            param.setLangType(langType);
            return param;
        }

        /**
         * Shows only the first ten values; deviceInfo, loginTerminal and langType are not printed.
         */
        @Override
        public String toString() {
            return "ThirdLoginReqParam.ThirdLoginReqParamBuilder(tenantKey=" + tenantKey +
                    ", employeeId=" + employeeId +
                    ", userId=" + userId +
                    ", service=" + service +
                    ", ip=" + ip +
                    ", loginChannel=" + loginChannel +
                    ", clientType=" + clientType +
                    ", client=" + client +
                    ", teamsInfo=" + teamsInfo +
                    ", qysRedirectUrl=" + qysRedirectUrl + ")";
        }

        /**
         * Chained like the other setters, but the value reaches the built object only through the
         * setLangType call in build().
         */
        public ThirdLoginReqParamBuilder langType(String langType) {
            this.langType = langType;
            return this;
        }
    }
}
