/*
 * Response envelope that pairs an optional data payload with an ActionMessage status. Jackson
 * omits null fields, so a failure built from a status alone is written without data. ActionMessage
 * carries a numeric code and a default message, and each thread may override that message through
 * setMessage, so the text read back depends on the calling thread.
 */
package com.zalmevel.teams.datamodelclient.entity.Schedule.taskSchedule;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * @ClassName ResultBean
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResultBean implements Serializable {

    /**
    * 返回数据对象
    */
    private Object data;
    /**
    * 返回信息
    */
    private ActionMessage actionMsg = ActionMessage.SUCCESS;

    public ResultBean(ActionMessage actionMsg) {
        this.actionMsg = actionMsg;
    }

    /**
     * Leaves actionMsg at its SUCCESS default, so wrapping data alone yields a success response.
     */
    public ResultBean(Object data) {
        this.data = data;
    }

    /**
     * The OBJECT shape makes Jackson write each constant as an object holding its code and
     * message, rather than as its name.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonFormat(shape = JsonFormat.Shape.OBJECT)
    public static enum ActionMessage implements Serializable {
        /**
        * 成功
        */
        SUCCESS(0, "成功"),

        /**
         * 失败
         */
        FAILED(100, "请求失败，请稍后再试"),


        /**
         * Shares code 100 with FAILED, and DATASET_NOT_EXISTS shares 503 with SQL_ERROR, so a code
         * does not identify a single constant.
         */
        FAILED_CUSTOM(100, ""),

        /**
         * 失败
         */
        DATASET_NOT_EXISTS(503, "数据集不存在，请稍后再试"),

        /**
         * 失败
         */
        DATASET_NAME_EXISTS(501, "数据集名称已存在"),

        /**
         * 失败
         */
        DATASET_GROUP_NAME_EXISTS(502, "数据集分组已存在"),

        /**
         * 失败
         */
        DATASET_GROUP_NOT_EXISTS(504, "数据集分组不存在"),

        /**
         * 失败
         */
        NO_PERMISSION(403, "无权限处理"),

        /**
         * 失败
         */
        CREATE_FAILD(505, "创建失败"),
        /**
         * 失败
         */
        SAME_NAME(506, "名称重复"),
        /**
         * 失败
         */
        SQL_ERROR(503, "sql语句执行错误");




        private int code;
        private String message;
        private final transient ThreadLocal<String> customMessage = new ThreadLocal<>();
        /**
         * Stores the custom message for the current thread only, so concurrent responses
         * using the same constant do not see each other's message.
         */
        public void setMessage(String message) {
            // A value set here stays on this thread for later reads until it is replaced; setting
            // null brings back the constant's default message.
            this.customMessage.set(message);
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            // Falls back to the constant's built-in message when the current thread has set no
            // override.
            String custom = customMessage.get();
            return custom != null ? custom : message;
        }

        ActionMessage(final int code, final String message) {
            this.code = code;
            this.message = message;
        }

    }

    public Object getData() {
        return data;
    }

    public ActionMessage getActionMsg() {
        return actionMsg;
    }

    public void setData(final Object data) {
        this.data = data;
    }

    public void setActionMsg(final ActionMessage actionMsg) {
        this.actionMsg = actionMsg;
    }

    /**
     * <p>构造函数</p>
     *
     */
    public ResultBean() {

    }
}
