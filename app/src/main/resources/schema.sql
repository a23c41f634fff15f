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

-- 001_zalmevel: relevances (object -> target, each with its reverse link), their extra rows and app module ids
CREATE TABLE IF NOT EXISTS common_relevance (id BIGINT AUTO_INCREMENT PRIMARY KEY, tenant_key VARCHAR(64), type VARCHAR(64), object_module VARCHAR(64), object_id BIGINT, primary_name VARCHAR(255), target_module VARCHAR(64), target_id BIGINT, target_name VARCHAR(255), app_id BIGINT, creator BIGINT, create_time DATETIME, update_time DATETIME, delete_type INT NOT NULL DEFAULT 0);
CREATE TABLE IF NOT EXISTS common_relevance_ext (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), relevance_id BIGINT, form_id BIGINT, type VARCHAR(64), detail_id BIGINT, detail_name VARCHAR(255), detail_content TEXT);
CREATE TABLE IF NOT EXISTS common_relevance_app (id BIGINT AUTO_INCREMENT PRIMARY KEY, tenant_key VARCHAR(64), relevance_id BIGINT, object_module_id BIGINT, target_module_id BIGINT);

-- 013_teams: settings of tenants (employee_id 0) and employees; module settings of tenants
CREATE TABLE IF NOT EXISTS common_configuration (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), employee_id BIGINT NOT NULL DEFAULT 0, config_key VARCHAR(255), config_value TEXT);
CREATE TABLE IF NOT EXISTS common_config_ext (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), config_key VARCHAR(255), module VARCHAR(64), config_value TEXT, user_id BIGINT, update_time DATETIME);


-- 009_zalmevel: the operation log (streams): the generic one, the request client and the source of each
-- stream, long contents, and the logs of the modules with an insert of their own (CommonStreamDao.xml)
CREATE TABLE IF NOT EXISTS stream (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), target_id BIGINT, target_name VARCHAR(255), opt_user BIGINT, content TEXT, old_content TEXT, opt_time DATETIME(3), stream_type VARCHAR(64), link_type VARCHAR(64), link_id BIGINT, old_link_id BIGINT, module VARCHAR(64), user_id BIGINT, field_name VARCHAR(255), client VARCHAR(32), app_id BIGINT, app_name VARCHAR(255));
CREATE TABLE IF NOT EXISTS stream_appmgmt (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), target_id BIGINT, target_name VARCHAR(255), opt_user BIGINT, content TEXT, old_content TEXT, opt_time DATETIME(3), stream_type VARCHAR(64), link_type VARCHAR(64), link_id BIGINT, old_link_id BIGINT, module VARCHAR(64), user_id BIGINT, field_name VARCHAR(255), client VARCHAR(32), app_id BIGINT, app_name VARCHAR(255));
CREATE TABLE IF NOT EXISTS stream_task (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), target_id BIGINT, target_name VARCHAR(255), opt_user BIGINT, content TEXT, old_content TEXT, opt_time DATETIME(3), stream_type VARCHAR(64), link_type VARCHAR(64), link_id BIGINT, old_link_id BIGINT, module VARCHAR(64), user_id BIGINT, field_name VARCHAR(255), client VARCHAR(32), app_id BIGINT, app_name VARCHAR(255));
CREATE TABLE IF NOT EXISTS stream_subtask_weight (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), target_id BIGINT, target_name VARCHAR(255), opt_user BIGINT, content TEXT, old_content TEXT, opt_time DATETIME(3), stream_type VARCHAR(64), link_type VARCHAR(64), link_id BIGINT, old_link_id BIGINT, module VARCHAR(64), user_id BIGINT, field_name VARCHAR(255), client VARCHAR(32), app_id BIGINT, app_name VARCHAR(255));
CREATE TABLE IF NOT EXISTS stream_attend (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), target_id BIGINT, target_name VARCHAR(255), opt_user BIGINT, content TEXT, old_content TEXT, opt_time DATETIME(3), stream_type VARCHAR(64), link_type VARCHAR(64), link_id BIGINT, old_link_id BIGINT, module VARCHAR(64), user_id BIGINT, field_name VARCHAR(255), client VARCHAR(32), app_id BIGINT, app_name VARCHAR(255));
CREATE TABLE IF NOT EXISTS stream_third_syn (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), target_id BIGINT, target_name VARCHAR(255), opt_user BIGINT, content TEXT, old_content TEXT, opt_time DATETIME(3), stream_type VARCHAR(64), link_type VARCHAR(64), link_id BIGINT, old_link_id BIGINT, module VARCHAR(64), user_id BIGINT, field_name VARCHAR(255), client VARCHAR(32), app_id BIGINT, app_name VARCHAR(255));
CREATE TABLE IF NOT EXISTS stream_mainline (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), target_id BIGINT, target_name VARCHAR(255), opt_user BIGINT, content TEXT, old_content TEXT, opt_time DATETIME(3), stream_type VARCHAR(64), link_type VARCHAR(64), link_id BIGINT, old_link_id BIGINT, module VARCHAR(64), user_id BIGINT, field_name VARCHAR(255), client VARCHAR(32), app_id BIGINT, app_name VARCHAR(255));
CREATE TABLE IF NOT EXISTS stream_task_review (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), target_id BIGINT, target_name VARCHAR(255), opt_user BIGINT, content TEXT, old_content TEXT, opt_time DATETIME(3), stream_type VARCHAR(64), link_type VARCHAR(64), link_id BIGINT, old_link_id BIGINT, module VARCHAR(64), user_id BIGINT, field_name VARCHAR(255), client VARCHAR(32), app_id BIGINT, app_name VARCHAR(255));
CREATE TABLE IF NOT EXISTS stream_app (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), target_id BIGINT, target_name VARCHAR(255), opt_user BIGINT, content TEXT, old_content TEXT, opt_time DATETIME(3), stream_type VARCHAR(64), link_type VARCHAR(64), link_id BIGINT, old_link_id BIGINT, module VARCHAR(64), user_id BIGINT, field_name VARCHAR(255), client VARCHAR(32), app_id BIGINT, app_name VARCHAR(255));
CREATE TABLE IF NOT EXISTS stream_extend (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), stream_id BIGINT, client VARCHAR(32), source_type VARCHAR(32));
CREATE TABLE IF NOT EXISTS stream_source (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), stream_id BIGINT, source_type VARCHAR(32));
CREATE TABLE IF NOT EXISTS stream_content_detail (id BIGINT PRIMARY KEY, tenant_key VARCHAR(64), content LONGTEXT);

-- 020_teams: the members of an HRM group (channel), that a reminder rule sends to
CREATE TABLE IF NOT EXISTS hrm_channel_member (channel_id BIGINT, employee_id BIGINT, PRIMARY KEY (channel_id, employee_id));

-- 005_zalmevel: headcount quotas count employees by department, position (its job set) and job set (its job type);
-- employee statuses the quota messages name
ALTER TABLE hrm_employee ADD COLUMN IF NOT EXISTS POSITION BIGINT, ADD COLUMN IF NOT EXISTS GRADE BIGINT, ADD COLUMN IF NOT EXISTS JOB_CALL BIGINT, ADD COLUMN IF NOT EXISTS jobset_level BIGINT, ADD COLUMN IF NOT EXISTS location BIGINT, ADD COLUMN IF NOT EXISTS PERSONNEL_STATUS VARCHAR(32), ADD COLUMN IF NOT EXISTS HIREDATE DATE, ADD COLUMN IF NOT EXISTS status VARCHAR(32);
ALTER TABLE hrm_position ADD COLUMN IF NOT EXISTS jobsetid BIGINT;
ALTER TABLE hrm_jobset ADD COLUMN IF NOT EXISTS jobtype_id BIGINT;
CREATE TABLE IF NOT EXISTS hrm_status (tenant_key VARCHAR(64), code_id INT, name VARCHAR(255), display INT NOT NULL DEFAULT 1, PRIMARY KEY (tenant_key, code_id));
