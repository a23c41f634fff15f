package com.zalmevel.common.cache.tablecache.impl;

import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Collections;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * Rows of the shared tables by id, as their *ComInfo classes (HrmDepartmentComInfo, ...). A
 * class names its table with {@code @TableName}; without it the table is the class name less
 * "ComInfo", in snake case (HrmDepartmentComInfo: hrm_department). Columns fill the properties of
 * the same name (dept_name: deptName); the table has an id column.
 */
@Component
public class ComInfoCache {

    private final NamedParameterJdbcTemplate jdbc;

    public ComInfoCache(NamedParameterJdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    public <T> T getCacheById(Class<T> type, Long id) {
        List<T> rows = getCacheList(type, Collections.singletonList(id));
        // Null when no row has the id.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public <T> List<T> getCacheList(Class<T> type, List<Long> ids) {
        // An empty IN list is not valid SQL, so no query runs for no ids.
        if (ids == null || ids.isEmpty()) {
            return Collections.emptyList();
        }
        // Rows come in the database's order, not the order of ids; an id with no row is simply
        // left out.
        return jdbc.query("select * from " + tableOf(type) + " where id in (:ids)", Collections.singletonMap("ids", ids),
                new BeanPropertyRowMapper<>(type));
    }

    static String tableOf(Class<?> type) {
        TableName tableName = type.getAnnotation(TableName.class);
        if (tableName != null) {
            return tableName.value();
        }
        String name = type.getSimpleName().replaceFirst("ComInfo$", "");
        // An underscore goes before each capital after a lower-case letter or digit: HrmDepartment
        // becomes hrm_department.
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }
}
