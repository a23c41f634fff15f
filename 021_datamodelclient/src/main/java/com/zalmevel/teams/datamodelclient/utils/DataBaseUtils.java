/*
 * Builds JDBC connection URLs for a DataSetConn and picks which of its fields to use as the
 * database name. getConnUrl returns the stored URL when one is set. Otherwise it assembles a URL
 * from host, port, database name and encoding, using a template chosen by the lower-cased database
 * type. getDbName returns either the username or the database name, depending on the type. Both
 * methods are stateless static helpers.
 */
package com.zalmevel.teams.datamodelclient.utils;

import com.zalmevel.teams.datamodelclient.entity.DataSetConn;

import org.apache.commons.lang3.StringUtils;

public class DataBaseUtils {

    /**
     * Returns an empty string for any type not listed in the switch, so an empty result means the
     * type was not recognised.
     */
    public static String getConnUrl(DataSetConn dataSetConn) {
        String url = "";
        // A non-blank explicit URL wins over every other field, so in that case host, port and
        // type are never read.
        if (StringUtils.isNotBlank(dataSetConn.getDbUrl())) {
            return dataSetConn.getDbUrl();
        }
        // The type is matched without regard to case, so MySQL8 and mysql8 take the same branch. A
        // null type throws NullPointerException here because toLowerCase is called on it.
        switch (dataSetConn.getDbType().toLowerCase()) {
            case "mysql5":
            case "mysql8":
            case "mysql":
                url = "jdbc:mysql://" + dataSetConn.getDbHost() + ":" + dataSetConn.getDbPort() + "/" + dataSetConn.getDbName() + "?characterEncoding=" +
                        dataSetConn.getDbEncode() + "&useSSL=false&autoReconnect=true&failOverReadOnly=false&serverTimezone=Asia/Shanghai&allowPublicKeyRetrieval=true&allowMultiQueries=true&&useOldAliasMetadataBehavior=true";
                break;
            case "oracle":
                // Oracle uses a full descriptor with load balancing on. The database name is
                // passed as SERVICE_NAME and the encoding as CHARACTERENCODING.
                url = "jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(PROTOCOL=TCP)(HOST=" + dataSetConn.getDbHost() + ")(PORT=" + dataSetConn.getDbPort() + ")" +
                        "(USEUNICODE=true)(CHARACTERENCODING=" + dataSetConn.getDbEncode() + ")))" +
                        "(LOAD_BALANCE=yes)(CONNECT_DATA=(SERVER=DEDICATED)(SERVICE_NAME=" + dataSetConn.getDbName() + ")))";
                break;
            // sqlserver2000 uses the jtds driver prefix, while the later SQL Server types use the
            // jdbc:sqlserver prefix. Both pass the database as a DatabaseName property.
            case "sqlserver2000":
                url = "jdbc:jtds:sqlserver://" + dataSetConn.getDbHost() + ":" + dataSetConn.getDbPort() + ";DatabaseName=" + dataSetConn.getDbName();
                break;
            case "sqlserver":
            case "sqlserver2005":
            case "sqlserver2008":
            case "sqlserver2014":
                url = "jdbc:sqlserver://" + dataSetConn.getDbHost() + ":" + dataSetConn.getDbPort() + ";DatabaseName=" + dataSetConn.getDbName();
                break;
            case "kingbase":
                url = "jdbc:kingbase8://" + dataSetConn.getDbHost() + ":" + dataSetConn.getDbPort() + "/" + dataSetConn.getDbName()
                        + "?nullCatalogMeansCurrent=true&useUnicode=true&characterEncoding=" + dataSetConn.getDbEncode();
                break;
            case "dameng":
                url = "jdbc:dm://" + dataSetConn.getDbHost() + (StringUtils.isNotBlank(dataSetConn.getDbPort()) ? ":" + dataSetConn.getDbPort() : "");
                break;
            case "shentong":
                url = "jdbc:oscar://" + dataSetConn.getDbHost() + ":" + dataSetConn.getDbPort() + "/" + dataSetConn.getDbName() + "?rsDateWithHMS=true";
                break;
            case "postgresql":
                url = "jdbc:postgresql://" + dataSetConn.getDbHost() + ":" + dataSetConn.getDbPort() + "/" + dataSetConn.getDbName();
                break;
            case "db2":
                url = "jdbc:db2://" + dataSetConn.getDbHost() + ":" + dataSetConn.getDbPort() + "/" + dataSetConn.getDbName();
                break;
            case "sybase":
                url = "jdbc:sybase:Tds:" + dataSetConn.getDbHost() + ":" + dataSetConn.getDbPort() + "/" + dataSetConn.getDbName();
                break;
            case "informix":
                url = "jdbc:informix-sqli://" + dataSetConn.getDbHost() + ":" + dataSetConn.getDbPort() + "/" + dataSetConn.getDbName() + ":INFORMIXSERVER=[servicename];NEWLOCALE=zh_cn,en_us;NEWCODESET=GBK,8859_1,819";
                break;
            // The sap hana and highgo db cases contain a space, so the stored type must include it
            // exactly, apart from case, to match.
            case "sap hana":
                url = "jdbc:sap://" + dataSetConn.getDbHost() + ":" + dataSetConn.getDbPort() + "/" + dataSetConn.getDbName() + "?reconnect=true";
                break;
            case "gbase":
                url = "jdbc:gbase://" + dataSetConn.getDbHost() + ":" + dataSetConn.getDbPort() + "/" + dataSetConn.getDbName();
                break;
            case "gaussdb":
                url = "jdbc:zenith:@" + dataSetConn.getDbHost() + ":" + dataSetConn.getDbPort() + "/" + dataSetConn.getDbName();
                break;
            case "highgo db":
                url = "jdbc:highgo://" + dataSetConn.getDbHost() + ":" + dataSetConn.getDbPort() + "/" + dataSetConn.getDbName();
                break;
            case "opengauss":
                url = "jdbc:gaussdb://" + dataSetConn.getDbHost() + ":" + dataSetConn.getDbPort() + "/" + dataSetConn.getDbName();
                break;
        }
        return url;
    }

    /**
     * Returns the login username for oracle, postgresql, dameng and shentong, and dbName for every
     * other type. Because equalsIgnoreCase is called on the constant, a null type falls through to
     * dbName instead of throwing.
     */
    public static String getDbName(DataSetConn conn) {
        if ("oracle".equalsIgnoreCase(conn.getDbType()) || "postgresql".equalsIgnoreCase(conn.getDbType()) || "dameng".equalsIgnoreCase(conn.getDbType()) || "shentong".equalsIgnoreCase(conn.getDbType())) {
            return conn.getDbUsername();
        }
        return conn.getDbName();
    }
}
