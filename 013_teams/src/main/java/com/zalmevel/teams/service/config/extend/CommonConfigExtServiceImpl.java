/*
 * Service over CommonConfigExtDao that reads extended configuration entries and saves one entry
 * per module as an upsert. Reads return null without querying when the tenant or config key is
 * blank, or when the module is null. saveModuleConfigExt stamps the current user and time, then
 * looks for an existing row by key, module and tenant. If one exists it updates that row;
 * otherwise it inserts the new entity with a generated id.
 */
package com.zalmevel.teams.service.config.extend;

import com.zalmevel.basecommon.param.ConfigQueryParam;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.teams.domain.configuration.ConfigExt;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CommonConfigExtServiceImpl implements CommonConfigExtService {

    @Autowired
    private CommonConfigExtDao configExtDao;

    public List<ConfigExt> queryConfigExts(String configKey, String tenantKey) {
        if (StringUtils.isBlank(tenantKey) || StringUtils.isBlank(configKey)) {
            return null;
        }
        return configExtDao.queryConfigExts(configKey, tenantKey);
    }

    @Override
    public ConfigExt queryConfigExtByModule(String configKey, String module, String tenantKey) {
        if (StringUtils.isBlank(tenantKey) || StringUtils.isBlank(configKey) || module == null) {
            return null;
        }
        return configExtDao.queryConfigExtByModule(configKey, module, tenantKey);
    }


    /**
     * Does nothing when there is no entity or its key is blank. When a row already exists, only
     * its value, user and update time change, and any other fields of the incoming entity are
     * ignored.
     */
    public void saveModuleConfigExt(ConfigQueryParam queryParam, String tenantKey) {
        ConfigExt configExt = queryParam.getConfigExt();
        if (configExt == null || StringUtils.isBlank(configExt.getConfigKey())) {
            return;
        }
        SimpleEmployee employee = queryParam.getCurrentUser();
        if (employee != null) {
            configExt.setUserId(employee.getId());
        }
        configExt.setUpdateTime(new Date());
        // getModule() may be null here; a null module is passed on as null, and
        // queryConfigExtByModule returns null for it.
        ConfigExt configExtTemp = queryConfigExtByModule(configExt.getConfigKey(), configExt.getModule(), tenantKey);
        if (null != configExtTemp) {
            if (employee != null) {
                configExtTemp.setUserId(employee.getId());
            }
            configExtTemp.setConfigValue(configExt.getConfigValue());
            configExtTemp.setUpdateTime(new Date());
            update(configExtTemp);
        } else {
            save(configExt);
        }
    }

    /**
     * An entity that already carries an id is updated rather than inserted, even though no row
     * matched its module.
     */
    private void save(ConfigExt entity) {
        if (entity.getId() != null) {
            update(entity);
        } else {
            create(entity);
        }
    }

    private void create(ConfigExt entity) {
        // A new id is drawn on every call, but it is used only when the entity has none.
        long id = IdGenerator.generate();
        if (entity.getId() == null) {
            entity.setId(id);
        }
        configExtDao.insert(entity);
    }

    private void update(ConfigExt entity) {
        configExtDao.update(entity);
    }

}
