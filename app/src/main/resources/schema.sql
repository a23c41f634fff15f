-- The plainest tables behind the MyBatis mappers (MariaDB). Each statement is safe to run again.
SELECT 1;

-- 000_common: HRM records that ComInfoCache, HrmCommonUtil and HrmBrowserDataFormat read
CREATE TABLE IF NOT EXISTS hrm_employee (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), user_id BIGINT, username VARCHAR(255), email VARCHAR(255), mobile VARCHAR(64), job_num VARCHAR(64), department BIGINT);
CREATE TABLE IF NOT EXISTS hrm_department (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), name VARCHAR(255), parent BIGINT, subcompany_id BIGINT);
CREATE TABLE IF NOT EXISTS hrm_position (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), name VARCHAR(255));
CREATE TABLE IF NOT EXISTS hrm_grade (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), name VARCHAR(255));
CREATE TABLE IF NOT EXISTS hrm_jobset (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), name VARCHAR(255));
CREATE TABLE IF NOT EXISTS hrm_jobtype (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), name VARCHAR(255));
CREATE TABLE IF NOT EXISTS hrm_jobcall (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), name VARCHAR(255));
CREATE TABLE IF NOT EXISTS hrm_jobset_level (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), name VARCHAR(255));
CREATE TABLE IF NOT EXISTS hrm_location (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), name VARCHAR(255));
