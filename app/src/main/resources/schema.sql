-- The plainest tables behind the MyBatis mappers (MariaDB). Each statement is safe to run again.
SELECT 1;
