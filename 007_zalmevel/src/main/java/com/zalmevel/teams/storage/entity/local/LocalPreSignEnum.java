/*
 * Lists the presign query parameters of the AWS4-HMAC-SHA256 scheme used for local storage, each
 * with a default value, plus static helpers. A sign date is made with getSignDate or
 * getSignDateByUTC and parsed back with convertToDateWithISO8601. Turning the parsed value into a
 * Date must use the same zone that formatted it.
 */
package com.zalmevel.teams.storage.entity.local;

import com.zalmevel.eteams.file.client.utils.DateUtils;
import com.zalmevel.teams.storage.exception.FileStorageException;
import com.zalmevel.teams.storage.utils.DateUtil;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * @description: 本地存储预签名基本参数
 *
 */
public enum LocalPreSignEnum {

  /** 签名算法名称 */
  X_Amz_Algorithm("X-Amz-Algorithm", "AWS4-HMAC-SHA256"),
  /** 签名时间 */
  X_Amz_Date("X-Amz-Date", null),
  /** 有效时长 */
  X_Amz_Expires("X-Amz-Expires", "3600"),
  /** 包含自定义头 */
  X_Amz_SignedHeaders("X-Amz-SignedHeaders", "fileKey"),
  /** 签名结果 */
  X_Amz_Signature("X-Amz-Signature", ""),
  /** 签名凭据 */
  X_Amz_Credential("X-Amz-Credential", ""),

  /** 是否将载荷内容的哈希计算和包含到您的签名计算 */
  X_Amz_Content_Sha256("X-Amz-Content-Sha256", "UNSIGNED-PAYLOAD"),

  /**
   * Fallback returned by getLocalPreSignParam when a name matches no other constant.
   */
  NONE("", "");

  private final String param;
  private final String defaultValue;

  /** yyyyMMdd'T'HHmmss'Z' */
  public static final String ISO8601_PATTERN = "yyyyMMdd'T'HHmmss'Z'";
  /** yyyyMMdd */
  public static final String DEFAULT_PATTERN = "yyyyMMdd";

  /**
   * Parses both yyyyMMdd and yyyyMMdd'T'HHmmss'Z'. For a bare eight-digit date the optional
   * section is absent, so hour, minute and second default to 0, giving midnight of that day.
   */
  private static final DateTimeFormatter ISO8601_FORMATTER;

  static {
    // yyyyMMdd[T時分秒Z]
    ISO8601_FORMATTER =
        new DateTimeFormatterBuilder()
            .appendPattern("yyyyMMdd['T'HHmmss'Z']")
            .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
            .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
            .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
            .toFormatter();
  }

  LocalPreSignEnum(String param, String defaultValue) {
    this.param = param;
    this.defaultValue = defaultValue;
  }

  /**
   * Strips the dashes from the UUID, then appends the date as yyyyMMdd and a fixed scope. For
   * example, appId 123e4567-e89b-12d3-a456-426614174000 gives
   * 123e4567e89b12d3a456426614174000/<yyyyMMdd>/cn/s3/aws4_request.
   */
  public static String getCredential(Date date, UUID appId) {
    String accessIdStr = appId.toString().replace("-", "");
    String dateStr = DateUtils.dateFormat(date, DEFAULT_PATTERN);
    return accessIdStr + "/" + dateStr + "/cn/s3/aws4_request";
  }

  public static String getSignDate(Date date) {
    return DateUtils.dateFormat(date, ISO8601_PATTERN);
  }

  /**
   * Formats in UTC, so the literal Z suffix matches the zone; getSignDate leaves the zone choice
   * to DateUtils.
   */
  public static String getSignDateByUTC(Date date) {
    return DateUtil.dateFormatByZone(date, ISO8601_PATTERN, ZoneOffset.UTC);
  }

  /**
   * 将yyyyMMdd'T'HHmmss'Z' 时间字符串转换为 LocalDateTime
   *
   * @param signDateStr
   * @return
   */
  public static LocalDateTime convertToDateWithISO8601(String signDateStr) {
    try {
      return convertToDateWithFormatter(signDateStr, ISO8601_FORMATTER);
    } catch (Exception e) {
      String rootCauseMessage = ExceptionUtils.getRootCauseMessage(e);
      throw new FileStorageException("parse with ISO8601 failed : " + rootCauseMessage, true);
    }
  }

  /**
   * localDateTime转为date
   *
   * @param localDateTime
   * @return
   */
  public static Date localDateTimeToDate(LocalDateTime localDateTime) {
    if (localDateTime == null) {
      return null;
    }
    return Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant());
  }

  /** localDateTime按UTC+0标准转为date */
  public static Date localDateTimeToDateByUTC(LocalDateTime localDateTime) {
    if (localDateTime == null) {
      return null;
    }
    // Reads the same wall-clock value as UTC instead of as the system zone. The result therefore
    // differs from localDateTimeToDate by the system zone's offset.
    return Date.from(localDateTime.atZone(ZoneOffset.UTC).toInstant());
  }

  public static LocalDateTime dateToLocalDateTime(Date date) {
    // A null date throws NullPointerException here, whereas both LocalDateTime converters return
    // null.
    Instant instant = date.toInstant();
    return instantToLocalDateTime(instant);
  }

  public static LocalDateTime instantToLocalDateTime(Instant instant) {
    return instant.atZone(ZoneId.systemDefault()).toLocalDateTime();
  }

  public static LocalDateTime convertToDateWithFormatter(
      String signDateStr, DateTimeFormatter formatter) {
    return LocalDateTime.parse(signDateStr, formatter);
  }

  public static LocalPreSignEnum getLocalPreSignParam(String preParamName) {
    // Linear scan over the constants. A null or unknown name yields NONE rather than null, because
    // equals on a null argument is false.
    return Arrays.stream(LocalPreSignEnum.values())
        .filter(value -> value.getParam().equals(preParamName))
        .findFirst()
        .orElse(NONE);
  }

  public String getParam() {
    return param;
  }

  public String getDefaultValue() {
    return defaultValue;
  }
}
