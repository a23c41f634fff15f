/*
 * Sends data-rule calls to remote RPC services or to Spring beans, choosing the target by module
 * or group name and the method by reflection. Each public entry point first builds or looks up a
 * ServiceUrlConfig. The config-only invokeApi overloads and invokeCommonDubbo then pass it to a
 * module switch (invokeDubboByService or invokeExtendDubboByService), which hands an injected
 * proxy to executeForDubbo. The ApiType overload instead gets the config from getConfig and calls
 * execute, which finds a bean and method and invokes it. invokeThirdRuleDubbo and the config-only
 * invokeApi overload also rebuild typed objects from map replies that carry a "class" entry, using
 * fastjson. getConfig reads ConfigThreadLocalVar.get(), so that holder has to be filled before the
 * ApiType overload is called.
 */
package com.zalmevel.teams.datarule.core.config.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.context.WeaverSentinelContext;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.datarule.core.ConfigThreadLocalVar;
import com.zalmevel.teams.datarule.core.entity.ThirlRuleData;
import com.zalmevel.teams.datarule.core.exception.DataRuleConfigException;
import com.zalmevel.teams.datarule.core.exception.DataRuleRunTimeException;
import com.zalmevel.teams.datarule.core.param.DataRuleResult;
import com.zalmevel.teams.datarule.core.remote.DataRuleExtendService;
import com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface;
import com.zalmevel.teams.datarule.core.remote.RemoteDataRuleConfigDataService;
import com.zalmevel.teams.datarule.core.remote.RunThirdRuleInterface;
import com.zalmevel.teams.datarule.utils.SpringContextUtil;
import com.zalmevel.utils.WeaverDubboSentinelUtil;

import java.lang.reflect.Method;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

@Component
public class ApiFactory {
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Each DataRuleRunInterface proxy is bound to one provider group. invokeDubboByService maps
     * module names to these fields: both "agenda" and "calendar" reach agendaDataRuleRun, and both
     * "project" and "mainline" reach mainlineDataRuleRun.
     */
    @RpcReference(group = "datarule_biaoge")
    public DataRuleRunInterface biaogeDataRuleRun;
    @RpcReference(group = "datarule_workflow")
    public DataRuleRunInterface workflowDataRuleRun;
    @RpcReference(group = "datarule_odoc")
    public DataRuleRunInterface odocDataRuleRun;
    @RpcReference(group = "datarule_calendar")
    public DataRuleRunInterface agendaDataRuleRun;
    @RpcReference(group = "datarule_clue")
    public DataRuleRunInterface clueDataRuleRun;
    @RpcReference(group = "datarule_contract")
    public DataRuleRunInterface contractDataRuleRun;
    @RpcReference(group = "datarule_customer")
    public DataRuleRunInterface customerDataRuleRun;
    @RpcReference(group = "datarule_crmComment")
    public DataRuleRunInterface customerLinkDataRuleRun;
    @RpcReference(group = "datarule_ebuilderform")
    public DataRuleRunInterface ebuilderformDataRuleRun;
    @RpcReference(group = "datarule_hrm")
    public DataRuleRunInterface employeeDataRuleRun;
    @RpcReference(group = "datarule_orderform")
    public DataRuleRunInterface orderformDataRuleRun;
    @RpcReference(group = "datarule_salechance")
    public DataRuleRunInterface saleChanceDataRuleRun;
    @RpcReference(group = "datarule_task")
    public DataRuleRunInterface taskDataRuleRun;
    @RpcReference(group = "datarule_project")
    public DataRuleRunInterface mainlineDataRuleRun;
    /**
     * Third-rule proxies chosen by group in invokeThirdRuleDubbo; esbRunThirdRule is also the
     * target of invokeDubboByService for the "esb" module.
     */
    @RpcReference(group = "thirdrule_esb")
    public RunThirdRuleInterface esbRunThirdRule;
    @RpcReference(group = "thirdrule_attend-web")
    public RunThirdRuleInterface attendRunThirdRule;
    @RpcReference(group = "thirdrule_openapi")
    public RunThirdRuleInterface openapiRunThirdRule;
    /**
     * Extension proxies; invokeExtendDubboByService resolves only "biaoge", "workflow" and
     * "ebuilderform" to these three fields.
     */
    @RpcReference(group = "datarule_extend_biaoge")
    public DataRuleExtendService dataRuleBiaogeExtendService;
    @RpcReference(group = "datarule_extend_ebuilderform")
    public DataRuleExtendService dataRuleEbuilderformExtendService;
    @RpcReference(group = "datarule_extend_workflow")
    public DataRuleExtendService dataRuleWorkFlowExtendService;
    @RpcReference
    public RemoteDataRuleConfigDataService remoteDataRuleConfigDataService;


    /**
     * ESB、考勤和OPENAPI时使用
     *
     * @param method
     * @param group
     * @param params
     * @return
     */
    public Object invokeThirdRuleDubbo(String method, String group, Object[] params) {
        // 类全路径
        String classuri = "com.zalmevel.teams.datarule.core.remote.RunThirdRuleInterface";
        //第一个参数须为ThirlRuleData，按分组调用指定DUBBO服务，分组不匹配时返回NULL
        ThirlRuleData thirlRuleData = (ThirlRuleData) params[0];
        // Holds the typed object rebuilt from a map reply; when it is set it is returned in place
        // of the raw reply in obj.
        DataRuleResult transObj = null;
        Object obj = null;
        // Groups are compared ignoring case, and both "thirdrule_attend-web" and
        // "thirdrule_attend" reach the attendance proxy. An unknown group calls nothing, so null
        // is returned.
        if (group.equalsIgnoreCase("thirdrule_esb")) {//esb
            logger.info("ESB DUBBO");
            try {
                WeaverSentinelContext.setDowngradeType(false);
                obj = esbRunThirdRule.runThirdRule(thirlRuleData);
            } catch (Exception e) {
                // Every exception from the remote call is swallowed and obj stays null, so a
                // failure looks the same as an empty reply. Only a missing provider is logged,
                // with the method and group. The other two branches behave the same way.
                if (WeaverDubboSentinelUtil.isRpcNoProviderException(e)) {
                    logger.error("ESB服务不可用，接口：" + method + "，分组：" + group);
                }
            }
        } else if (group.equalsIgnoreCase("thirdrule_attend-web") || group.equalsIgnoreCase("thirdrule_attend")) {//考勤
            logger.info("Attend DUBBO");
            try {
                WeaverSentinelContext.setDowngradeType(false);
                obj = attendRunThirdRule.runThirdRule(thirlRuleData);
            } catch (Exception e) {
                if (WeaverDubboSentinelUtil.isRpcNoProviderException(e)) {
                    logger.error("考勤服务不可用，接口：" + method + "，分组：" + group);
                }
            }
        } else if (group.equalsIgnoreCase("thirdrule_openapi")) {//OpenApi
            logger.info("ApoenApi DUBBO");
            try {
                WeaverSentinelContext.setDowngradeType(false);
                obj = openapiRunThirdRule.runThirdRule(thirlRuleData);
            } catch (Exception e) {
                if (WeaverDubboSentinelUtil.isRpcNoProviderException(e)) {
                    logger.error("OpenApi服务不可用，接口：" + method + "，分组：" + group);
                }
            }
        }

        // Only a Map reply is post-processed; a reply of any other type is returned unchanged.
        if (obj != null && obj instanceof Map) {
            Map map = (Map) obj;
            /**
             * 如果返回值已声明为：LINKED HASH MAP<STRING,Object>，以下复杂方式需要转换
             */
            if (map != null && map.containsKey("class")) {
                // Set once any list element has been rebuilt from its own "class" entry. It
                // decides whether the outer map stays a map or is converted as a whole below.
                boolean removeClass = false;

                try {
                    Iterator<String> iterator = map.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        //把list里面的map改成对象再放回list
                        if (map.get(key) != null && map.get(key) instanceof List) {
                            List list = (List) map.get(key);
                            List<Object> transAfterList = new ArrayList<>();
                            // Example: for {"class":"a.R","rows":[{"class":"a.Row","n":1},7]} the
                            // "rows" list becomes [a.Row with n=1, 7]. A map element without
                            // "class" and any non-map element are copied over unchanged.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) instanceof Map) {
                                    try {
                                        Map listmap = (Map) list.get(i);
                                        if (listmap != null && listmap.containsKey("class")) {
                                            String clazz = listmap.get("class").toString();
                                            listmap.remove("class");
                                            // The element is written back to JSON and parsed again
                                            // so that fastjson can bind it to the named class with
                                            // toJavaObject. Its "class" entry is removed first, so
                                            // it is not part of the bound JSON.
                                            String returnJson = JSON.toJSONString(list.get(i));
                                            JSONObject jsonObject = JSON.parseObject(returnJson);
                                            Class returnClazz = Class.forName(clazz);
                                            Object returnObject = jsonObject.toJavaObject(returnClazz);
                                            transAfterList.add(returnObject);
                                            removeClass = true;
                                        } else {
                                            transAfterList.add(listmap);
                                        }
                                    } catch (ClassNotFoundException e) {
                                        // An unknown class name drops only that element: forName
                                        // throws before the add, so the element is missing from
                                        // the rebuilt list.
                                        logger.error("err", e);
                                    }

                                } else {
                                    transAfterList.add(list.get(i));
                                }
                            }

                            map.put(key, transAfterList);
                        }
                    }

                    // Once a list element was rebuilt, the outer "class" entry is discarded and
                    // the map itself becomes the result, so the whole-map binding below is
                    // skipped. In the example above, a.R is never instantiated.
                    if (removeClass) {
                        map.remove("class");
                        transObj = (DataRuleResult) map;
                    }


                    // When no list element was rebuilt, the whole map is bound to its own named
                    // class. For example, {"class":"a.R","code":0} becomes an a.R with code 0, and
                    // it is then cast to DataRuleResult.
                    if (map.containsKey("class")) {
                        String clazz = map.get("class").toString();
                        map.remove("class");
                        String returnJson = JSON.toJSONString(map);
                        JSONObject jsonObject = JSON.parseObject(returnJson);
                        Class returnClazz = Class.forName(clazz);
                        logger.info(returnClazz.getTypeName());
                        Object returnObject = jsonObject.toJavaObject(returnClazz);
                        transObj = (DataRuleResult) returnObject;
                    }
                } catch (ClassNotFoundException e) {
                    // transObj stays null here, so the raw map is returned, with "class" already
                    // removed and any converted lists kept.
                    logger.error("err", e);
                }
            }
        }
        if (transObj != null) {
            return transObj;
        }
        return obj;
    }

    /**
     * @param classUri 接口全路径
     * @param module   接口所属模块
     * @param method   接口所对应的方法
     * @param group    分组
     * @param params   参数
     * @return
     */
    public Object invokeCommonDubbo(String classUri, String module, String method, String group, Object[] params) {

        // A new config carrying only module and method is enough for invokeExtendDubboByService,
        // which picks the proxy by module and the method by name.
        ServiceUrlConfig serviceUrlConfig = new ServiceUrlConfig();
        serviceUrlConfig.setMethod(method);
        serviceUrlConfig.setModule(module);

        Object obj = invokeExtendDubboByService(serviceUrlConfig, params);
        return obj;
    }


    /**
     * 调用扩展的DUBBO服务
     *
     * @param serviceUrlConfig
     * @param params
     * @return
     */
    private Object invokeExtendDubboByService(ServiceUrlConfig serviceUrlConfig, Object[] params) {
        // The module must not be null, because a switch on a null String throws
        // NullPointerException.
        String targetModule = serviceUrlConfig.getModule();
        Object dubboResult = null;
        DataRuleExtendService dubboService = null;

        // Labels match exactly and are case-sensitive. "task", "mainline" and every other name
        // leave dubboService null and end in one of the exceptions below.
        switch (targetModule) {
            case "biaoge": {
                dubboService = dataRuleBiaogeExtendService;
                break;
            }
            case "workflow": {
                dubboService = dataRuleWorkFlowExtendService;
                break;
            }
            case "ebuilderform": {
                dubboService = dataRuleEbuilderformExtendService;
                break;
            }
            case "task":
            case "mainline":
            default: {
                break;
            }
        }
        if (dubboService == null) {
            // A "retryRule" call, in any letter case, gets its own message, so a missing retry
            // feature is reported apart from a missing service.
            if (serviceUrlConfig != null && serviceUrlConfig.getMethod() != null && serviceUrlConfig.getMethod().equalsIgnoreCase("retryRule")) {
                throw new DataRuleRunTimeException("服务重试功能不可用");
            }
            throw new DataRuleRunTimeException("服务不可用");
        }

        // executeForDubbo matches the method on the proxy by name only, ignoring case; the
        // argument types are not compared.
        dubboResult = executeForDubbo(serviceUrlConfig, dubboService, params);

        return dubboResult;

    }

    /**
     * 通过DUBBO调用其它应用的服务
     *
     * @param serviceUrlConfig
     * @param params
     * @return
     */
    private Object invokeDubboByService(ServiceUrlConfig serviceUrlConfig, Object[] params) {
        String targetModule = serviceUrlConfig.getModule();
        String method = serviceUrlConfig.getMethod();
        Object dubboResult = null;
        // The biaoge proxy is the fallback, so a module the switch does not match still gets a
        // non-null service. For example, "Workflow" (matched case-sensitively) or an unknown name
        // both end up calling the biaoge provider.
        DataRuleRunInterface dubboService = biaogeDataRuleRun;
        logger.info("匹配模块" + targetModule);
        switch (targetModule) {
            case "biaoge": {
                dubboService = biaogeDataRuleRun;
                break;
            }
            case "ebuilderform": {
                dubboService = ebuilderformDataRuleRun;
                break;
            }
            case "workflow": {
                dubboService = workflowDataRuleRun;
                break;
            }
            case "contract": {
                dubboService = contractDataRuleRun;
                break;
            }
            case "clue": {
                dubboService = clueDataRuleRun;
                break;
            }
            case "saleChance": {
                dubboService = saleChanceDataRuleRun;
                break;
            }
            case "customer": {
                dubboService = customerDataRuleRun;
                break;
            }
            case "customerLink": {
                dubboService = customerLinkDataRuleRun;
                break;
            }
            case "orderform": {
                dubboService = orderformDataRuleRun;
                break;
            }
            case "odoc": {
                dubboService = odocDataRuleRun;
               break;
            }
            case "agenda":
            case "calendar": {
                dubboService = agendaDataRuleRun;
                break;
            }
            case "employee": {
                dubboService = employeeDataRuleRun;
                break;
            }
            case "task": {
                dubboService = taskDataRuleRun;
                break;
            }
            case "project":
            case "mainline": {
                dubboService = mainlineDataRuleRun;
                break;
            }

            default: {
                break;
            }
        }
        // For "esb" only the third-rule service is called; any other module goes to the service
        // chosen above.
        if (targetModule.equalsIgnoreCase("esb")) {
            dubboResult = executeForDubbo(serviceUrlConfig, esbRunThirdRule, params);
        } else {
            dubboResult = executeForDubbo(serviceUrlConfig, dubboService, params);
        }
        return dubboResult;
    }

    /**
     * 此方法只返回一个结果。如果有List结果等操作，通过其它方法实现
     * 客户端方法调用，返回为某一结果
     *
     * @param apiType
     * @param moduleSource
     * @param isSource     是否来源模块方法
     * @param objects      参数
     * @return
     */
    public <T> T invokeApi(Class<T> returnClass, ApiType apiType, ModuleSource moduleSource, boolean isSource, Object... objects) {
        T instanceR = null;
        try {
            if (returnClass != null) {
                // A no-argument instance of returnClass is the fallback result, so a null remote
                // result yields a new T. If construction fails, the error is logged and the
                // fallback is null.
                instanceR = returnClass.newInstance();
            }
        } catch (InstantiationException e) {
            logger.error("err", e);
        } catch (IllegalAccessException e) {
            logger.error("err", e);
        }
        // getConfig returns null when no config matches, and execute then throws
        // DataRuleConfigException.
        ServiceUrlConfig serviceUrlConfig = getConfig(apiType, moduleSource, isSource);
        Object result = execute(serviceUrlConfig, objects);
        logger.info("invokeApi 接口1");
        if (result != null) {
            // The cast is unchecked; a result that is not a T only fails where the caller uses it
            // as a T.
            instanceR = (T) result;
        }
        return instanceR;
    }

    /**
     * 此方法只返回一个结果。如果有List结果等操作，通过其它方法实现
     * 客户端方法调用，返回为某一结果
     *
     * @param serviceUrlConfig
     * @param objects          参数
     * @return
     */
    public <T> T invokeApi(Class<T> returnClass, ServiceUrlConfig serviceUrlConfig, Object... objects) {
        T instanceR = null;

        List<String> paramsArray = new ArrayList<>();

        //设置接口所需的参数信息
        Method[] methods = DataRuleRunInterface.class.getDeclaredMethods();
        // The first declared method of DataRuleRunInterface whose name matches, ignoring case,
        // supplies its parameter type names. They are stored in methodParams as a JSON array such
        // as ["java.lang.Long"]. With no match, methodParams is left as it was.
        for (int i = 0; i < methods.length; i++) {
            Method methodlocal = methods[i];
            if (!methodlocal.getName().equalsIgnoreCase(serviceUrlConfig.getMethod())) {
                continue;
            }
            Class[] classesz = methodlocal.getParameterTypes();
            for (int j = 0; j < classesz.length; j++) {
                String paramName = classesz[j].getName();
                logger.info(paramName);
                paramsArray.add(paramName);
            }
            serviceUrlConfig.setMethodParams(JSON.toJSONString(paramsArray));
            break;
        }

        logger.info(serviceUrlConfig.getMethod());
        // The config's module must be non-null, since invokeDubboByService switches on it.
        Object result = invokeDubboByService(serviceUrlConfig, objects);
        logger.info("invokeApi 接口2");
        logger.info(result != null ? "有值" : "接口返回结果为空");
        // When a returnClass is given, the raw result is returned as is; the "class"-based
        // rebuilding below only runs when returnClass is null.
        if (result != null && returnClass != null) {
            instanceR = (T) result;
            return instanceR;
        }


        // This is the same rebuild as in invokeThirdRuleDubbo, except that the result is the map
        // itself or the bound object, with no DataRuleResult cast.
        if (result != null && result instanceof Map) {
            Map map = (Map) result;
            if (map != null && map.containsKey("class")) {
                boolean removeClass = false;
                try {
                    Iterator<String> iterator = map.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        //把list里面的map改成对象再放回list
                        if (map.get(key) != null && map.get(key) instanceof List) {
                            List list = (List) map.get(key);
                            List<Object> transAfterList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) instanceof Map) {
                                    try {
                                        Map listmap = (Map) list.get(i);
                                        if (listmap != null && listmap.containsKey("class")) {
                                            String clazz = listmap.get("class").toString();
                                            listmap.remove("class");
                                            String returnJson = JSON.toJSONString(list.get(i));
                                            JSONObject jsonObject = JSON.parseObject(returnJson);
                                            Class returnClazz = Class.forName(clazz);
                                            Object returnObject = jsonObject.toJavaObject(returnClazz);
                                            transAfterList.add(returnObject);
                                            removeClass = true;
                                        } else {
                                            transAfterList.add(listmap);
                                        }
                                    } catch (ClassNotFoundException e) {
                                        logger.error("err", e);
                                    }

                                } else {
                                    transAfterList.add(list.get(i));
                                }
                            }

                            map.put(key, transAfterList);
                        }
                    }

                    if (removeClass) {
                        map.remove("class");
                        instanceR = (T) map;
                    }


                    if (map.containsKey("class")) {
                        String clazz = map.get("class").toString();
                        map.remove("class");
                        String returnJson = JSON.toJSONString(map);
                        JSONObject jsonObject = JSON.parseObject(returnJson);
                        Class returnClazz = Class.forName(clazz);
                        logger.info(returnClazz.getTypeName());
                        Object returnObject = jsonObject.toJavaObject(returnClazz);
                        instanceR = (T) returnObject;
                    }
                } catch (ClassNotFoundException e) {
                    // This is reached only when the outer class name is unknown. No list element
                    // was rebuilt in that case, so instanceR is still null and null is returned.
                    logger.info("err", e);
                }

            }
        } else if (result != null && result instanceof List) {
            // For a list result, only map elements carrying "class" are bound and kept. For
            // example, [{"class":"a.Row","n":1},{"n":2},5] yields a one-element list. An empty
            // list leaves the result null.
            List list = (List) result;
            List<Object> transAfterList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof Map) {
                        try {
                            Map map = (Map) list.get(i);
                            if (map != null && map.containsKey("class")) {
                                String clazz = map.get("class").toString();
                                map.remove("class");
                                String returnJson = JSON.toJSONString(list.get(i));
                                JSONObject jsonObject = JSON.parseObject(returnJson);
                                Class returnClazz = Class.forName(clazz);
                                logger.info(returnClazz.getTypeName());
                                Object returnObject = jsonObject.toJavaObject(returnClazz);
                                transAfterList.add(returnObject);
                            }
                        } catch (ClassNotFoundException e) {
                            logger.error("err", e);
                        }

                    }
                }
                instanceR = (T) transAfterList;
            }
        }


        return instanceR;
    }


    /**
     * 此方法只返回一个结果。如果有List结果等操作，通过其它方法实现
     * 客户端方法调用，返回为某一结果
     *
     * @param method  接口方法
     * @param module  接口所属的模块
     * @param objects 参数
     * @return
     */
    public <T> T invokeApi(Class<T> returnClass, String method, String module, Object... objects) {
        T instanceR = null;


        // The config holds only module and method, so routing is the same as for the config-only
        // overload.
        ServiceUrlConfig serviceUrlConfig = new ServiceUrlConfig();
        serviceUrlConfig.setModule(module);
        serviceUrlConfig.setMethod(method);

        List<String> paramsArray = new ArrayList<>();

        //设置接口所需的参数信息
        Method[] methods = DataRuleRunInterface.class.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            Method methodlocal = methods[i];
            if (!methodlocal.getName().equalsIgnoreCase(serviceUrlConfig.getMethod())) {
                continue;
            }
            Class[] classesz = methodlocal.getParameterTypes();
            for (int j = 0; j < classesz.length; j++) {
                String paramName = classesz[j].getName();
                logger.info(paramName);
                paramsArray.add(paramName);
            }
            serviceUrlConfig.setMethodParams(JSON.toJSONString(paramsArray));
            break;
        }

        logger.info(serviceUrlConfig.getMethod() + "接口参数列表：" + JSON.toJSONString(serviceUrlConfig.getMethodParams()));
        Object result = invokeDubboByService(serviceUrlConfig, objects);
        // Only a non-null returnClass lets the result through. With a null returnClass this
        // overload returns null whatever the service replied.
        if (result != null && returnClass != null) {
            instanceR = (T) result;
        }
        return instanceR;
    }

    /**
     * @param serviceUrlConfig 配置
     * @param objects          参数
     * @return
     */
    private Object execute(ServiceUrlConfig serviceUrlConfig, Object... objects) {
        Class[] classes = new Class[objects.length];
        // A null config, as getConfig returns when nothing matches, is rejected here.
        if (serviceUrlConfig == null) {
            throw new DataRuleConfigException("接口配置为空～！");
        }
        String classzName = serviceUrlConfig.getServiceClass();
        String classzMethod = serviceUrlConfig.getMethod();
        String paramJson = serviceUrlConfig.getMethodParams();

        int i = 0;
        try {
            // methodParams is read here as a JSON array of ApiParam entries, whose count must
            // equal the number of arguments. For example, [{"paramClassType":"java.lang.Long"}]
            // with one argument sets classes[0] to Long.class. If it is blank, every slot in
            // classes stays null.
            if (paramJson != null && !paramJson.trim().equals("")) {
                JSONArray jsonArray = JSONArray.parseArray(paramJson);
                List<ApiParam> paramList = jsonArray.toJavaList(ApiParam.class);
                if (paramList != null && paramList.size() != objects.length) {
                    throw new DataRuleConfigException("接口配置参数与实际传参不一致：" + classzMethod + "." + classzMethod);
                }
                for (ApiParam apiParam : paramList) {
                    Class c = Class.forName(apiParam.getParamClassType());
                    int idx = paramList.indexOf(apiParam);
                    classes[idx] = c;
                }

            }
        } catch (ClassNotFoundException e) {
            // An unknown type name is only logged. Its slot in classes stays null, and the next
            // slots are not resolved.
            logger.error("err", e);
        }
        // The target object is fetched through SpringContextUtil using the configured serviceClass
        // string.
        Object serviceObj = SpringContextUtil.getBean(classzName);

        //获取所有声明的类方法
        Method[] methods = serviceObj.getClass().getDeclaredMethods();
        // This loop only logs the parameter types and type parameters of any runDataRuleCreate
        // method; it has no effect on which method is invoked.
        for (int j = 0; j < methods.length; j++) {
            if (methods[j].getName().equalsIgnoreCase("runDataRuleCreate")) {
                logger.info(methods[j].getName() + "__" + JSON.toJSONString(methods[j].getParameterTypes()));
                TypeVariable[] typeVariables = methods[j].getTypeParameters();
                logger.info(JSON.toJSONString(typeVariables));
            }

        }
        // Unlike executeForDubbo, the method is matched here by its exact name together with the
        // resolved parameter types.
        Method method = ReflectionUtils.findMethod(serviceObj.getClass(), classzMethod, classes);
        if (method == null) {
            logger.info("调取方法【" + classzName + "." + classzMethod + "】失败，方法配置的入参为：" + paramJson + "");
        }
        Object result = null;
        try {
            WeaverSentinelContext.setDowngradeType(false);
            // Any exception from the call is swallowed and null is returned; only a missing RPC
            // provider is logged.
            result = ReflectionUtils.invokeMethod(method, serviceObj, objects);
        } catch (Exception e) {
            if (WeaverDubboSentinelUtil.isRpcNoProviderException(e)) {
                logger.error("服务不可用");
            }
        }


        return result;
    }

    /**
     * 通过DUBBO调用服务，进行运算及逻辑处理
     */
    private Object executeForDubbo(ServiceUrlConfig serviceUrlConfig, Object serviceObject, Object... objects) {
        Class[] classes = new Class[objects.length];
        if (serviceUrlConfig == null) {
            throw new DataRuleConfigException("接口配置为空～！");
        }
        String classzMethod = serviceUrlConfig.getMethod();

        try {
            if (objects != null && objects.length > 0) {
                for (int i = 0; i < objects.length; i++) {
                    try {
                        if (objects[i] != null) {
                            Class clazz = objects[i].getClass();
                            classes[i] = clazz;
                        }
                    } catch (Exception e) {
                        logger.error("err", e);
                    }
                }
            }
        } catch (Exception e) {
            logger.error("err", e);
        }


        Object serviceObj = serviceObject;

        //获取所有声明的类方法
        Method[] methods = serviceObj.getClass().getDeclaredMethods();

        Method method = null;

        // Names are compared ignoring case, and the last match wins. For an overloaded name, which
        // overload is chosen depends on the order getDeclaredMethods returns, which the JDK does
        // not define.
        for (int j = 0; j < methods.length; j++) {
            if (methods[j].getName().equalsIgnoreCase(classzMethod)) {
                method = methods[j];
                if (method.getName().equalsIgnoreCase("runDataRuleCreate")) {
                    TypeVariable[] typeVariables = methods[j].getTypeParameters();
                }
            }

        }

        if (method == null) {
            logger.info("调取方法【" + classzMethod + "】失败");
        }


        logger.info(serviceObj == null ? "服务调度对象为空" : "服务调度对象正常");

        logger.info("接口条件：" + (objects != null ? "参数正常" : "NULL"));
        Object result = null;

        // Exceptions are not caught here, unlike in execute and invokeThirdRuleDubbo, so failures
        // reach the caller of invokeApi or invokeCommonDubbo.
        result = ReflectionUtils.invokeMethod(method, serviceObj, objects);

        return result;
    }


    /**
     * Picks the source or target list, then returns the first entry whose apiType is the same
     * constant and whose module string names moduleSource; it returns null if none matches.
     * ModuleSource.valueOf throws IllegalArgumentException for a module string that is not an
     * exact constant name, which ends the search.
     */
    private ServiceUrlConfig getConfig(ApiType apiType, ModuleSource moduleSource, boolean isSource) {

        List<ServiceUrlConfig> configList = new ArrayList<>();
        if (isSource) {
            configList = ConfigThreadLocalVar.get().getSourceConfigs();
        } else {
            configList = ConfigThreadLocalVar.get().getTargetConfigs();
        }
        for (ServiceUrlConfig serviceUrlConfig : configList) {
            if (serviceUrlConfig.getApiType() == apiType && moduleSource == ModuleSource.valueOf(serviceUrlConfig.getModule())) {
                return serviceUrlConfig;
            }
        }
        return null;
    }

    public static void te(Long id) {

    }

}
