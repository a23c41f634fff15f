/*
 * Carries one outgoing message request: the config type, receivers, template params, language,
 * provider, direct content, area code and a SendMessageEntity. Instances are made either with the
 * no-argument constructor and setters or through the nested builder. The builder's build copies
 * each of its eight fields into a new Dto through the setters. Neither path checks or fills in
 * values, so any field left unset is null, and the receivers array and params map are kept as the
 * very objects passed in.
 */
package com.zalmevel.teams.basic.sms;

import com.zalmevel.mc.api.entity.SendMessageEntity;

import java.io.Serializable;
import java.util.Map;

public class BasicSmsMessageDto implements Serializable {

    private static final long serialVersionUID = 6341197818722806791L;

    private String smsConfigType;

    /**
     * The array is stored and returned by reference, so a caller that changes it after
     * setReceivers or getReceivers changes what this Dto holds.
     */
    private String[] receivers;

    private Map<String, String> params;

    private String lanType;

    private String smsProvider;

    private String directContent;

    private String areaCode;

    /**
     * The Dto implements Serializable, so Java serialization of a Dto succeeds only if this entity
     * and the params map instance are serializable as well.
     */
    private SendMessageEntity sendMessageEntity;

    public String getSmsConfigType() {
        return smsConfigType;
    }

    public void setSmsConfigType(String smsConfigType) {
        this.smsConfigType = smsConfigType;
    }

    public String getDirectContent() {
        return directContent;
    }

    public void setDirectContent(String directContent) {
        this.directContent = directContent;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getLanType() {
        return lanType;
    }

    public void setLanType(String lanType) {
        this.lanType = lanType;
    }

    public String getSmsProvider() {
        return smsProvider;
    }

    public void setSmsProvider(String smsProvider) {
        this.smsProvider = smsProvider;
    }


    public SendMessageEntity getSendMessageEntity() {
        return sendMessageEntity;
    }

    public void setSendMessageEntity(SendMessageEntity sendMessageEntity) {
        this.sendMessageEntity = sendMessageEntity;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String[] getReceivers() {
        return receivers;
    }

    public void setReceivers(String[] receivers) {
        this.receivers = receivers;
    }

    public static final class BasicSmsMessageDtoBuilder {
        private String smsConfigType;
        private String[] receivers;
        private Map<String, String> params;
        private String lanType;
        private String smsProvider;
        private String directContent;
        private String areaCode;
        private SendMessageEntity sendMessageEntity;

        /**
         * The private constructor leaves aBasicSmsMessageDto as the only way to get a builder from
         * outside these two classes.
         */
        private BasicSmsMessageDtoBuilder() {
        }

        public static BasicSmsMessageDtoBuilder aBasicSmsMessageDto() {
            return new BasicSmsMessageDtoBuilder();
        }

        /**
         * Each with method stores its argument and returns this builder, so calls chain, and a
         * later call for the same field replaces the earlier value.
         */
        public BasicSmsMessageDtoBuilder withSmsConfigType(String smsConfigType) {
            this.smsConfigType = smsConfigType;
            return this;
        }

        public BasicSmsMessageDtoBuilder withReceivers(String[] receivers) {
            this.receivers = receivers;
            return this;
        }

        public BasicSmsMessageDtoBuilder withParams(Map<String, String> params) {
            this.params = params;
            return this;
        }


        public BasicSmsMessageDtoBuilder withLanType(String lanType) {
            this.lanType = lanType;
            return this;
        }

        public BasicSmsMessageDtoBuilder withSmsProvider(String smsProvider) {
            this.smsProvider = smsProvider;
            return this;
        }

        public BasicSmsMessageDtoBuilder withDirectContent(String directContent) {
            this.directContent = directContent;
            return this;
        }

        public BasicSmsMessageDtoBuilder withAreaCode(String areaCode) {
            this.areaCode = areaCode;
            return this;
        }

        public BasicSmsMessageDtoBuilder withSendMessageEntity(SendMessageEntity sendMessageEntity) {
            this.sendMessageEntity = sendMessageEntity;
            return this;
        }

        /**
         * Builds a fresh Dto on each call from the builder's current values, so one builder can
         * produce several Dtos; those Dtos then share the same receivers array and params map
         * objects.
         */
        public BasicSmsMessageDto build() {
            BasicSmsMessageDto basicSmsMessageDto = new BasicSmsMessageDto();
            basicSmsMessageDto.setSmsConfigType(smsConfigType);
            basicSmsMessageDto.setReceivers(receivers);
            basicSmsMessageDto.setParams(params);

            basicSmsMessageDto.setLanType(lanType);
            basicSmsMessageDto.setSmsProvider(smsProvider);
            basicSmsMessageDto.setDirectContent(directContent);
            basicSmsMessageDto.setAreaCode(areaCode);
            basicSmsMessageDto.setSendMessageEntity(sendMessageEntity);
            return basicSmsMessageDto;
        }
    }
}
