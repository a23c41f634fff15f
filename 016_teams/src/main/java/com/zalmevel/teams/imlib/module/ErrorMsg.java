/*
 * Pairs an int error code with a message and carries both across a Parcel. The shared constants
 * all use code -1008, so only their message text tells them apart; a caller that checks only the
 * code cannot distinguish, say, NEED_LOGIN from FILE_NOT_EXISTS.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * description: 错误码信息
 */

public class ErrorMsg implements Parcelable {

    // 通用错误
    public static final ErrorMsg PARAM_ERROR_MSG = new ErrorMsg(-1008, "参数错误"),
            NEED_LOGIN = new ErrorMsg(-1008, "未登录"),
            IPC_DISCONNECT = new ErrorMsg(-1008, "IPC 断开"),
            MSG_SEND_FAIL = new ErrorMsg(-1008, "消息发送失败"),
            FILE_UPLOAD_ERROR = new ErrorMsg(-1008, "文件上传异常"),
            FILE_UPLOAD_RETURN_ERROR = new ErrorMsg(-1008, "文件上传结果异常"),
            JSON_EXCEPTION = new ErrorMsg(-1008, "Json 解析异常"),
            NEED_ETEAMS_ID = new ErrorMsg(-1008, "需要 eteams 登陆"),
            SYNC_USER_INFO_ERROR = new ErrorMsg(-1008, "无法获取用户信息"),
            FILE_NOT_EXISTS = new ErrorMsg(-1008, "文件不存在");

    /**
     * 0 is the no-error state: a new ErrorMsg() starts at code 0 with an empty message, and
     * toString reports it as no error.
     */
    private int errorCode = 0;
    private String errorMsg = "";

    public ErrorMsg() {
    }

    public ErrorMsg(int c, String m) {
        errorCode = c;
        errorMsg = m;
    }

    /**
     * Reads the same two values in the same order as readFromParcel and writeToParcel: code first,
     * then message.
     */
    protected ErrorMsg(Parcel in) {
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
    }

    public void readFromParcel(Parcel in) {
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static final Creator<ErrorMsg> CREATOR = new Creator<ErrorMsg>() {
        @Override
        public ErrorMsg createFromParcel(Parcel in) {
            return new ErrorMsg(in);
        }

        @Override
        public ErrorMsg[] newArray(int size) {
            return new ErrorMsg[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        // Only the code decides the branch; code -1008 with message m yields "error! code: -1008,
        // msg: m", while code 0 ignores any message.
        if (errorCode == 0) {
            return " no error.";
        } else {
            return "error! code: " + errorCode + ", msg: " + errorMsg;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.errorMsg);
    }
}
