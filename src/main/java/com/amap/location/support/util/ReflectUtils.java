package com.amap.location.support.util;

public class ReflectUtils {

    /**
     * Calls the public no-argument method of that name on target and returns its int result. A
     * missing method, or one that throws, throws.
     */
    public static int invokeIntMethod(Object target, String methodName) throws Exception {
        return (Integer) target.getClass().getMethod(methodName).invoke(target);
    }
}
