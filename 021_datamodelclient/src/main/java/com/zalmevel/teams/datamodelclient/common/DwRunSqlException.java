/*
 * Unchecked exception that carries a numeric error code, a message and the SQL text that failed,
 * each readable and replaceable through getters and setters. Any constructor that does not take a
 * code leaves it at 101, including the message-plus-SQL form. The message is kept in its own field
 * and getMessage returns that field, so the no-argument and code-only forms report a null message.
 */
package com.zalmevel.teams.datamodelclient.common;

public class DwRunSqlException extends RuntimeException {
    private static final long serialVersionUID = 4417232441543827388L;
    /**
     * 错误code
     */
    private int code = 101;
    private String message;

    private String errorSql;
    public DwRunSqlException(){
        super();
    }
    public DwRunSqlException(int code){
        this.code = code;
    }
    public DwRunSqlException(String message){
        this.code = 101;
        this.message = message;
    }
    public DwRunSqlException(int code,String message){
        this.code = code;
        this.message = message;
    }
    public DwRunSqlException(String message,String errorSql){
        this.message = message;
        this.errorSql = errorSql;
    }
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorSql() {
        return errorSql;
    }

    public void setErrorSql(String errorSql) {
        this.errorSql = errorSql;
    }
}
