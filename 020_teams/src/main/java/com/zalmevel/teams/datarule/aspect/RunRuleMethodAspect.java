/*
 * Runs around each matching runDataRuleCreate call: it looks by reflection for a runDataRuleCreate
 * overload on the target's class whose first parameter is not Object. It then uses that
 * parameter's type to rebuild a JSONObject first argument with fastjson. The rewritten argument
 * array goes to proceed, so the target receives a typed object instead of raw JSON.
 */
package com.zalmevel.teams.datarule.aspect;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.teams.datarule.core.exception.DataRuleRunTimeException;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Wraps every runDataRuleCreate call with five arguments in a com.zalmevel package and, when the
 * first argument is a JSONObject, converts it to the concrete parameter type of the target's own
 * overload before proceeding.
 */
@Aspect
@Component
public class RunRuleMethodAspect {

	protected final Logger logger =  LoggerFactory.getLogger(RunRuleMethodAspect.class)  ;
	
	/**
	 * The five wildcards match exactly five parameters; overloads with any other count are not
	 * intercepted.
	 */
	@Pointcut(value="execution(* com.zalmevel..*.runDataRuleCreate(*,*,*,*,*))")
    public void executeRunCreateRule(){
    	
    }
	
	@Around("executeRunCreateRule()")
	public Object aroundRunCreate(ProceedingJoinPoint joinPoint)throws Throwable{
		Object result = null;
		logger.info("datarule-->开始转化目标数据");
		Object[] args = joinPoint.getArgs();
		Method targetMethod = null;
		Class targetClass = joinPoint.getTarget().getClass();
		logger.info("目标实现类名称"+targetClass.getName());
		// Compared against getName, which includes the package, ignoring case.
		if(targetClass.getName().equalsIgnoreCase("DataRuleRunInterface")){
			result = joinPoint.proceed(args);
			return result;
		}
		// A fresh instance is built through the no-argument constructor only to read its declared
		// methods; a class without an accessible one makes this throw before the target runs.
		Object target = Class.forName(targetClass.getName()).newInstance();
		Class classObj = target.getClass();
		Method[] methods = classObj.getDeclaredMethods();
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			if(method.getName().equalsIgnoreCase("runDataRuleCreate")){
				// Overloads typed to Object are skipped. getDeclaredMethods has no fixed order and
				// leaves out inherited methods, so with several typed overloads the one chosen is
				// whichever comes first.
				if(method.getParameterTypes()[0].getName().equalsIgnoreCase("java.lang.Object")){
					continue;
				}else{
					targetMethod = method;
					logger.info(targetClass.getName() + "：获取到了具体方法:"+targetMethod.getName());
					break;
				}
			}
		}
		if(targetMethod != null){
			Class targetClazz = null;
			targetClazz = targetMethod.getParameterTypes()[0];
			if(targetClazz != null){
				logger.info(targetClass.getName() + "：获取到了具体泛型参数:"+targetClazz.getName());
				// Arguments of any other type pass through unchanged.
				if(args[0] instanceof JSONObject){
					JSONObject jsonObject = (JSONObject) args[0];
					Object targetData = null;
					try {
						targetData = jsonObject.toJavaObject(targetClazz);
					}catch(Exception e){
						logger.error("err",e);
						logger.info("规则库转换数据失败");
						// A failed conversion ends here without calling the target.
						throw new DataRuleRunTimeException("创建数据转换失败！具体原因："+e.getMessage());
					}
					logger.info("反射获取目标泛型类型并且转换为具体类型数据成功！："+JSON.toJSONString(targetData));
					args[0] = targetData;
				}
			}
		}
		result = joinPoint.proceed(args);
		return result;
	}
}
