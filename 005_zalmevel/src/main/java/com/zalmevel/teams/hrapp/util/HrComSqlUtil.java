package com.zalmevel.teams.hrapp.util;

import com.google.common.collect.Lists;
import com.zalmevel.common.mybatis.baseConfig.WeaDatabaseIdProvider;
import com.zalmevel.common.mybatis.util.DatabaseUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * @description SQL工具类
 */
public class HrComSqlUtil {

    /**
     * 功能描述: <br> 生成将id的集合进行分区的sql，处理oracle 使用in or...的限制
     *
     * @param tbColName 表列名
     * @param optVal 操作值in 或nin
     * @param idList id的集合
     * @Return: java.lang.String
     */
    public static String generatePartitionSql(String tbColName, String optVal, List<Long> idList) {
        // Only the exact lowercase values "in" and "nin" are recognised. Any other value,
        // including null, falls through and returns null.
        if ("in".equals(optVal)) {
            // idList in (1,2,4) or idList in (5,6,9)
            List<List<Long>> idGroupList = Lists.partition(idList, 900);
            // Lists.partition cuts the ids into chunks of at most 900, and the chunks are joined
            // with OR. For example, 2000 ids give three IN lists of 900, 900 and 200 joined by OR,
            // so no single list grows past the per-list limit Oracle places on IN.
            return " ( " + idGroupList.stream().map(idListTmp -> String.format(tbColName + " IN (%s)", idListTmp.stream().map(Objects::toString).collect(Collectors.joining(",")))).collect(Collectors.joining(" OR ")) + " ) ";
        } else if ("nin".equals(optVal)) {

            // ( idList not in (1,2,4) and idList not in (5,6,9) )
            List<List<Long>> idGroupList = Lists.partition(idList, 900);
            // Exclusion has to hold across every chunk, so the chunks are joined with AND. Rows
            // whose column is NULL are added with OR because NOT IN never matches NULL. The whole
            // expression sits in parentheses so the OR stays inside it.
            return " ( " + idGroupList.stream().map(idListTmp -> String.format(tbColName + " NOT IN (%s)", idListTmp.stream().map(Objects::toString).collect(Collectors.joining(",")))).collect(Collectors.joining(" AND ")) + " OR " + tbColName + " IS NULL )" + " ";
        }
        return null;
    }

    /**
     * 功能描述: <br> 生成将str的集合进行分区的sql，处理oracle 使用in or...的限制
     *
     * @param tbColName 表列名
     * @param optVal 操作值in 或nin
     * @param idList id的集合
     * @Return: java.lang.String
     */
    public static String generatePartitionSqlForStr(String tbColName, String optVal, List<Long> idList) {
        if ("in".equals(optVal)) {
            // idList in (1,2,4) or idList in (5,6,9)
            List<List<Long>> idGroupList = Lists.partition(idList, 900);
            // Each Long is wrapped in single quotes so it compares against a character column. A
            // Long's text has no quote character to double.
            return " ( " + idGroupList.stream().map(idListTmp -> String.format(tbColName + " IN (%s)", idListTmp.stream().map(id -> "'" + id + "'").collect(Collectors.joining(",")))).collect(Collectors.joining(" OR ")) + " ) ";
        } else if ("nin".equals(optVal)) {

            // ( idList not in (1,2,4) and idList not in (5,6,9) )
            List<List<Long>> idGroupList = Lists.partition(idList, 900);
            return " ( " + idGroupList.stream().map(idListTmp -> String.format(tbColName + " NOT IN (%s)", idListTmp.stream().map(id -> "'" + id + "'").collect(Collectors.joining(",")))).collect(Collectors.joining(" AND ")) + " OR " + tbColName + " IS NULL )" + " ";
        }
        return null;
    }

    /**
     * 功能描述: <br> 生成将str的集合进行分区的sql，处理oracle 使用in or...的限制
     *
     * @param tbColName 表列名
     * @param optVal 操作值in 或nin
     * @param idList id的集合
     * @Return: java.lang.String
     */
    public static String generatePartitionSqlForStrList(String tbColName, String optVal, List<String> idList) {
        if ("in".equals(optVal)) {
            // idList in (1,2,4) or idList in (5,6,9)
            List<List<String>> idGroupList = Lists.partition(idList, 900);
            // Embedded single quotes are doubled, so O'Neil becomes 'O''Neil'. String.valueOf
            // turns a null element into the text null before quoting.
            return " ( " + idGroupList.stream().map(idListTmp -> String.format(tbColName + " IN (%s)", idListTmp.stream().map(id -> "'" + String.valueOf(id).replace("'", "''") + "'").collect(Collectors.joining(",")))).collect(Collectors.joining(" OR ")) + " ) ";
        } else if ("nin".equals(optVal)) {

            // ( idList not in (1,2,4) and idList not in (5,6,9) )
            List<List<String>> idGroupList = Lists.partition(idList, 900);
            return " ( " + idGroupList.stream().map(idListTmp -> String.format(tbColName + " NOT IN (%s)", idListTmp.stream().map(id -> "'" + String.valueOf(id).replace("'", "''") + "'").collect(Collectors.joining(",")))).collect(Collectors.joining(" AND ")) + " OR " + tbColName + " IS NULL )" + " ";
        }
        return null;
    }
    /**
     * 功能描述: <br> 生成合适的时间组合
     *
     * @param date 日期
     * @param time 时间
     * @Return: java.lang.String
     */
    public static String generateSuitDateTime(String date, String time){

        // The database id is read from a static field and lowercased, so an upper-case "ORACLE"
        // still takes the to_date branch.
        String databaseId = WeaDatabaseIdProvider.databaseId.toLowerCase();
        String dateTime = " '" + escapeLiteral(date) + " " + escapeLiteral(time) + "' ";
        // Oracle gets an explicit to_date with a 24-hour pattern. Other databases receive the
        // plain quoted literal and are left to cast it themselves.
        if ("oracle".equals(databaseId)){
            return " to_date(" +  dateTime + ", 'yyyy-mm-dd hh24:mi:ss') ";
        }
        return dateTime;

    }

    /**
     * 功能描述: <br> 生成合适的时间组合
     *
     * @param date 日期时间
     * @return java.lang.String
     */
    public static String generateSuitDateTime(Date date) {
        // A new SimpleDateFormat is made on every call because the class is not thread-safe. The
        // pattern matches the to_date mask below, giving for example 2024-01-05 13:07:09.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = dateFormat.format(date);

        String databaseId = WeaDatabaseIdProvider.databaseId.toLowerCase();
        String dateTime = " '" + dateStr + "' ";
        if ("oracle".equals(databaseId)) {
            return " to_date(" + dateTime + ", 'yyyy-mm-dd hh24:mi:ss') ";
        }
        return dateTime;
    }

    /**
     * Backslashes are doubled first and single quotes after. String.valueOf turns null into the
     * text null.
     */
    private static String escapeLiteral(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * 功能描述: <br> 处理USER字段名
     *
     * @Return: java.lang.String
     */
    public static String genSuitableUserField() {
        String databaseId = DatabaseUtil.getDatabaseId();

        // USER is a reserved word on these databases, so the column name is quoted. PostgreSQL
        // folds unquoted names to lowercase, which is why it gets the lowercase quoted form. Other
        // databases get the bare name.
        if ("oracle".equals(databaseId) || "sqlserver".equals(databaseId)) {
            return "\"USER\"";
        } else if ("postgresql".equals(databaseId)) {
            return "\"user\"";
        } else {
            return "USER";
        }
    }
}
