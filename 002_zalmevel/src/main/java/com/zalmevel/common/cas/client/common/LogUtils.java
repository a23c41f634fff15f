/*
 * Builds a "ClassName#methodName" label for whoever called getCodeFrom, read from the current
 * thread's stack trace.
 */
package com.zalmevel.common.cas.client.common;

public class LogUtils {
    public static String getCodeFrom() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if(stackTrace.length> 2){
            // Element 0 is Thread.getStackTrace and 1 is this method, so 2 is its caller.
            StackTraceElement caller = stackTrace[2];
            String callerClassName = caller.getClassName();
            String callerMethodName = caller.getMethodName();
            try {
                Class<?> callerClass = Class.forName(callerClassName);
                callerClassName = callerClass.getName();
            } catch (ClassNotFoundException e) {
            }

            return callerClassName + "#" + callerMethodName;
        }else{
            return "getCodeFrom null";
        }
    }
}
