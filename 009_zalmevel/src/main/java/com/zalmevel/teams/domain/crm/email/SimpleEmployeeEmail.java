/*
 * Holds one employee's mail account settings: the address and credentials, the outgoing server and
 * port, the incoming server type, address and port, and integer flags for hosting and encryption.
 * Every member is a plain field with a getter and setter and no checks, so values pass through
 * exactly as set.
 */
package com.zalmevel.teams.domain.crm.email;

import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

public class SimpleEmployeeEmail extends BaseDomainEntity {

    /**
     * Fixed so that instances serialized for remote calls still deserialize after edits to the
     * class that keep the fields compatible.
     */
    private static final long serialVersionUID = 8836593013644174791L;

    private String email;// 邮箱
    private String password;// 密码
    private String emailType;// 账号类型，qq邮箱、163邮箱等
    private String smtp;// 外发邮件地址
    /**
     * Kept as text, so a port such as 465 is stored as the string "465" and no numeric check is
     * done here.
     */
    private String portNumber;// 端口号
    /**
     * Plain int flag; it reads 0 until a setter runs, and no range is enforced.
     */
    private int sslStatus;// 是否托管邮箱smtp
    /**
     * Reached only through getEmployee and setEmployee, so bean tools see the property as employee
     * despite the capitalized field name.
     */
    private SimpleEmployee Employee;// 所属人
    private String receiveServiceType;// 接收服务器类型
    private String receiveService;// 接受邮件地址
    /**
     * Like portNumber, stored as a string with no parsing.
     */
    private String receiveServicePort;// 接收邮件端口号
    private int smtpStatus;// 是否托管
    private int receiveStatus;//是否支持SSL协议
    private int starttlsStatus;//是否支持TLS协议
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public String getEmailType() {
        return emailType;
    }
    public void setEmailType(String emailType) {
        this.emailType = emailType;
    }
    public String getSmtp() {
        return smtp;
    }
    public void setSmtp(String smtp) {
        this.smtp = smtp;
    }
    public String getPortNumber() {
        return portNumber;
    }
    public void setPortNumber(String portNumber) {
        this.portNumber = portNumber;
    }
    public int getSslStatus() {
        return sslStatus;
    }
    public void setSslStatus(int sslStatus) {
        this.sslStatus = sslStatus;
    }
    public SimpleEmployee getEmployee() {
        return Employee;
    }
    /**
     * Assigns without this, which works only because the field name differs in case from the
     * parameter employee.
     */
    public void setEmployee(SimpleEmployee employee) {
        Employee = employee;
    }
    public String getReceiveServiceType() {
        return receiveServiceType;
    }
    public void setReceiveServiceType(String receiveServiceType) {
        this.receiveServiceType = receiveServiceType;
    }
    public String getReceiveService() {
        return receiveService;
    }
    public void setReceiveService(String receiveService) {
        this.receiveService = receiveService;
    }
    public String getReceiveServicePort() {
        return receiveServicePort;
    }
    public void setReceiveServicePort(String receiveServicePort) {
        this.receiveServicePort = receiveServicePort;
    }
    public int getSmtpStatus() {
        return smtpStatus;
    }
    public void setSmtpStatus(int smtpStatus) {
        this.smtpStatus = smtpStatus;
    }
    public int getReceiveStatus() {
        return receiveStatus;
    }
    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }
    public int getStarttlsStatus() {
        return starttlsStatus;
    }
    public void setStarttlsStatus(int starttlsStatus) {
        this.starttlsStatus = starttlsStatus;
    }



}
