/*
 * Describes one approval button placed in a mail: label text, button name, style class, an etParam
 * string and display styling. Font colour, font size and background start with fixed values, the
 * rest start null, and every field is plain getter/setter state.
 */
package com.zalmevel.mail.send.entity;

import java.io.Serializable;

public class MailApproveButtonEntity implements Serializable {


  private static final long serialVersionUID = 8574656352426455645L;

  /**
   * 标题字体颜色
   */
  private String fontColor="white";

  /**
   * 标题字体大小
   */
  private String fontSize="14px";

  /**
   * 标题
   */
  private String subject;

  /**
   * et参数
   */
  private String etParam;

  /**
   * 标题样式
   */
  private String buttonClass;

  /**
   * 背景色
   */
  private String backGround="#15A43F";

  /**
   * 按钮名：同意、驳回等
   */
  private String buttonName;


  /**
   * The defaults are CSS-style strings: a size with its unit ("14px"), a colour keyword ("white")
   * and a hex colour for the background. The setters pass any string through unchecked, so a
   * caller replacing the size must include the unit.
   */
  public String getFontColor() {
    return fontColor;
  }

  public void setFontColor(String fontColor) {
    this.fontColor = fontColor;
  }

  public String getFontSize() {
    return fontSize;
  }

  public void setFontSize(String fontSize) {
    this.fontSize = fontSize;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getEtParam() {
    return etParam;
  }

  public void setEtParam(String etParam) {
    this.etParam = etParam;
  }

  public String getButtonClass() {
    return buttonClass;
  }

  public void setButtonClass(String buttonClass) {
    this.buttonClass = buttonClass;
  }

  public String getBackGround() {
    return backGround;
  }

  public void setBackGround(String backGround) {
    this.backGround = backGround;
  }

  public String getButtonName() {
    return buttonName;
  }

  public void setButtonName(String buttonName) {
    this.buttonName = buttonName;
  }
}
