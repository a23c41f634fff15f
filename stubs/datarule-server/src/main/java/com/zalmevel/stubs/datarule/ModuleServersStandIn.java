/*
 * Stand-in for the module servers the data rules change (task, project, contract, customer, biaoge, ...: the
 * providers of 020's DataRuleRunInterface, other programs; one server each module group of ApiFactory, all on
 * the same records). It keeps the records it is given (module, id, field values, form data id, form id), the
 * deleted ones, the type forms and the modules' common forms, and serves the members the rule runs call: update,
 * delete, restore, the aggregate statistic, and the form id lookups. The members the rule settings pages use are
 * not served here and throw.
 */
package com.zalmevel.stubs.datarule;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.blog.share.ShareEntry;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.datarule.core.config.module.RuleSimpleEntity;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.RuleData;
import com.zalmevel.teams.datarule.core.param.DataRuleResult;
import com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Component
@Primary
public class ModuleServersStandIn implements DataRuleRunInterface<Map<String, Object>> {

    /** ApiFactory's module groups (the group names its fields ask for), each with the modules it routes there. */
    private static final String[][] GROUPS = {{"datarule_biaoge", "biaoge"}, {"datarule_workflow", "workflow"},
        {"datarule_odoc", "odoc"}, {"datarule_calendar", "agenda", "calendar"}, {"datarule_clue", "clue"},
        {"datarule_contract", "contract"}, {"datarule_customer", "customer"}, {"datarule_crmComment", "customerLink"},
        {"datarule_ebuilderform", "ebuilderform"}, {"datarule_hrm", "employee"}, {"datarule_orderform", "orderform"},
        {"datarule_salechance", "saleChance"}, {"datarule_task", "task"}, {"datarule_project", "project", "mainline"}};

    /** A record's own values: "formId" (its form), "formDataId" (its form data), the rest by field key or field id. */
    private final Map<String, Map<String, Object>> records = new ConcurrentHashMap<>();

    private final Set<String> deleted = ConcurrentHashMap.newKeySet();

    private final Map<Long, Long> typeForms = new ConcurrentHashMap<>();

    private final Map<String, Long> commonForms = new ConcurrentHashMap<>();

    private static UnsupportedOperationException notServed() {
        return new UnsupportedOperationException("not served by the module servers stand-in");
    }

    private static String key(String module, Long id) {
        return module + "/" + id;
    }

    public void putRecord(String module, Long id, Map<String, Object> values) {
        records.put(key(module, id), new ConcurrentHashMap<>(values));
    }

    public Map<String, Object> getRecord(String module, Long id) {
        return records.get(key(module, id));
    }

    public boolean isDeleted(String module, Long id) {
        return deleted.contains(key(module, id));
    }

    /** The form of a record type (task type, project group, ...). */
    public void putTypeForm(Long typeId, Long formId) {
        typeForms.put(typeId, formId);
    }

    /** The common form of a module (the form all its records share, whatever their type); null takes it away. */
    public void putCommonForm(String module, Long formId) {
        if (formId == null) {
            commonForms.remove(module);
        } else {
            commonForms.put(module, formId);
        }
    }

    /** The server of one module group: these servers, answering the common form of the group's modules. */
    @SuppressWarnings("unchecked")
    public DataRuleRunInterface<Map<String, Object>> group(String... modules) {
        return (DataRuleRunInterface<Map<String, Object>>) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DataRuleRunInterface.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getCommonFormId")) {
                        return Arrays.stream(modules).map(commonForms::get).filter(Objects::nonNull).findFirst().orElse(null);
                    }
                    try {
                        return method.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                });
    }

    /** Registers each module group's server under the group's name, which an RpcReference of that group takes. */
    @Component
    static class Groups implements BeanDefinitionRegistryPostProcessor {

        @Override
        public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) {
            for (String[] group : GROUPS) {
                registry.registerBeanDefinition(group[0], BeanDefinitionBuilder.genericBeanDefinition()
                        .setFactoryMethodOnBean("group", "moduleServersStandIn")
                        .addConstructorArgValue(Arrays.copyOfRange(group, 1, group.length)).getBeanDefinition());
            }
        }

        @Override
        public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
        }
    }

    @Override
    public Long runDataRuleCreate(Map<String, Object> targetObject, List<FormData> formDatas, ModuleData sourceModuleData,
            RuleData runRuleData, SimpleEmployee employee) {
        throw notServed();
    }

    @Override
    public DataRuleResult runDataRuleUpdate(Map<String, Object> updateTargetData, Long targetId, String targetModule,
            ModuleData sourceModuleData, RuleData runRuleData, SimpleEmployee employee) {
        Map<String, Object> record = records.get(key(targetModule, targetId));
        if (record == null || isDeleted(targetModule, targetId)) {
            return DataRuleResult.TOFAIL("no " + targetModule + " record " + targetId);
        }
        updateTargetData.forEach((name, value) -> {
            if (value == null) {
                record.remove(name);
            } else {
                record.put(name, value);
            }
        });
        return DataRuleResult.TOSUCCESS();
    }

    /**
     * The statistic (sum, avg, count, max, min) of a field over the records of a form (conditionMap's formId)
     * that the filter's related-record conditions select ({"formDatas":{"filterFormDatas":[{"fieldId":..,
     * "relateContent":[{"id":..}]}]}}); the filter arrives in the targetModule place, the field in targetId's.
     */
    @Override
    public DataRuleResult runDataRuleAggStat(Map<String, Object> conditionMap, String filter, Long fieldId, String statMethod,
            SimpleEmployee user) {
        Map<String, Set<String>> relates = new ConcurrentHashMap<>();
        JSONObject filterJson = filter == null || filter.isEmpty() ? null : JSON.parseObject(filter);
        JSONObject formDatas = filterJson == null ? null : filterJson.getJSONObject("formDatas");
        JSONArray conditions = formDatas == null ? null : formDatas.getJSONArray("filterFormDatas");
        if (conditions != null) {
            for (int i = 0; i < conditions.size(); i++) {
                JSONObject condition = conditions.getJSONObject(i);
                JSONArray relateContent = condition.getJSONArray("relateContent");
                if (relateContent != null) {
                    Set<String> ids = relates.computeIfAbsent(condition.getString("fieldId"), f -> new HashSet<>());
                    for (int j = 0; j < relateContent.size(); j++) {
                        ids.add(relateContent.getJSONObject(j).getString("id"));
                    }
                }
            }
        }
        List<Double> values = new ArrayList<>();
        records.forEach((key, record) -> {
            if (deleted.contains(key) || !String.valueOf(conditionMap.get("formId")).equals(String.valueOf(record.get("formId")))) {
                return;
            }
            for (Map.Entry<String, Set<String>> relate : relates.entrySet()) {
                if (!relate.getValue().contains(String.valueOf(record.get(relate.getKey())))) {
                    return;
                }
            }
            Object value = record.get(String.valueOf(fieldId));
            if (value != null) {
                values.add(Double.parseDouble(value.toString()));
            }
        });
        double result;
        switch (statMethod) {
            case "sum":
                result = values.stream().mapToDouble(Double::doubleValue).sum();
                break;
            case "avg":
                result = values.stream().mapToDouble(Double::doubleValue).average().orElse(0);
                break;
            case "count":
                result = values.size();
                break;
            case "max":
                result = values.stream().mapToDouble(Double::doubleValue).max().orElse(0);
                break;
            case "min":
                result = values.stream().mapToDouble(Double::doubleValue).min().orElse(0);
                break;
            default:
                return DataRuleResult.TOFAIL("no statistic " + statMethod);
        }
        return new DataRuleResult("", true, result);
    }

    @Override
    public DataRuleResult runDataRuleDelete(Long targetId, String targetModule, ModuleData sourceModuleData, RuleData runRuleData,
            SimpleEmployee employee) {
        if (!records.containsKey(key(targetModule, targetId))) {
            return DataRuleResult.TOFAIL("no " + targetModule + " record " + targetId);
        }
        deleted.add(key(targetModule, targetId));
        return DataRuleResult.TOSUCCESS();
    }

    @Override
    public DataRuleResult runDataRuleRestore(Long targetId, String targetModule, ModuleData sourceModuleData, RuleData runRuleData,
            SimpleEmployee employee) {
        if (!deleted.remove(key(targetModule, targetId))) {
            return DataRuleResult.TOFAIL(targetModule + " record " + targetId + " is not deleted");
        }
        return DataRuleResult.TOSUCCESS();
    }

    @Override
    public DataRuleResult saveShareEntrys(List<ShareEntry> shareEntrys, SimpleEmployee user) {
        throw notServed();
    }

    @Override
    public Long transTypeToFormId(Long typeId, SimpleEmployee user) {
        return typeId == null ? null : typeForms.get(typeId);
    }

    /** No module named (the module groups' servers answer their modules' common form). */
    @Override
    public Long getCommonFormId(SimpleEmployee user) {
        return null;
    }

    @Override
    public void relevance(Long id, Long formId, String module, SimpleEmployee user) {
        throw notServed();
    }

    /** The form data of a record (recordId) of the form (formId, null: any). */
    @Override
    public Long getFormDataId(Long recordId, Long formId, SimpleEmployee user) {
        for (Map.Entry<String, Map<String, Object>> record : records.entrySet()) {
            if (record.getKey().endsWith("/" + recordId)
                    && (formId == null || String.valueOf(formId).equals(String.valueOf(record.getValue().get("formId"))))) {
                Object formDataId = record.getValue().get("formDataId");
                return formDataId == null ? null : Long.valueOf(formDataId.toString());
            }
        }
        return null;
    }

    @Override
    public List<SubForm> searchSubForms(Long formId, SimpleEmployee user) {
        throw notServed();
    }

    @Override
    public String getTypeNameById(Long id, SimpleEmployee user) {
        throw notServed();
    }

    @Override
    public List<FormField> selectRuleField(Long fromId, Long subFieldId, SimpleEmployee user) {
        throw notServed();
    }

    @Override
    public Map<String, String> getFieldAliasDataMap(String module, String sourceModuleType) {
        throw notServed();
    }

    /** Links the record (of any module) to its new form data. */
    @Override
    public DataRuleResult updateModuleDataByFormData(Long formDataId, Long businessDataId, SimpleEmployee user) {
        for (Map.Entry<String, Map<String, Object>> record : records.entrySet()) {
            if (record.getKey().endsWith("/" + businessDataId)) {
                record.getValue().put("formDataId", formDataId);
                return DataRuleResult.TOSUCCESS();
            }
        }
        return DataRuleResult.TOFAIL("no record " + businessDataId);
    }

    @Override
    public Page<RuleSimpleEntity> selectDataListByCategoryId(Long categoryId, String module, String orderType, Integer pageNum,
            Integer pageSize, SimpleEmployee user) {
        throw notServed();
    }

    @Override
    public List<RuleSimpleEntity> selectCategoryList(String module, SimpleEmployee user) {
        throw notServed();
    }
}
