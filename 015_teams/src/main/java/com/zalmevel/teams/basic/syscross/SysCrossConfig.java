/*
 * Holds cross-system access settings as a serializable bean: a whitelist and a blacklist of IPs
 * plus a secret key, each read and written through plain getters and setters with no checks.
 */
package com.zalmevel.teams.basic.syscross;

import java.io.Serializable;

public class SysCrossConfig implements Serializable {

  private static final long serialVersionUID = -4666310568879831775L;
  private String whiteIpList;
  private String blackIpList;
  private String secretKey;

  public String getWhiteIpList() {
    return whiteIpList;
  }

  public void setWhiteIpList(String whiteIpList) {
    this.whiteIpList = whiteIpList;
  }

  public String getBlackIpList() {
    return blackIpList;
  }

  public void setBlackIpList(String blackIpList) {
    this.blackIpList = blackIpList;
  }

  public String getSecretKey() {
    return secretKey;
  }

  public void setSecretKey(String secretKey) {
    this.secretKey = secretKey;
  }

}
