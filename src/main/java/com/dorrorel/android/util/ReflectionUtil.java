/*
 * Finds and invokes methods by reflection, making each method accessible first so that private
 * ones can be called.
 */
package com.dorrorel.android.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtil {

	public static Object invokeStatic(Class targetClass, String methodName,
			Class[] methodParameterTypes, Object[] argObj)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		Method currentMethod = ReflectionUtil.findMethod(targetClass,
				methodName, methodParameterTypes);
		currentMethod.setAccessible(true);
		// For a static method the receiver argument is ignored, so passing the Class object has no
		// effect.
		return currentMethod.invoke(targetClass, argObj);
	}

	public static Object invokeMethod(Object target, Method currentMethod,
			Object[] argObj) throws IllegalAccessException,
			InvocationTargetException {
		currentMethod.setAccessible(true);
		return currentMethod.invoke(target, argObj);
	}

	/**
	 * For each class the search tries getDeclaredMethod (any access, this class only), then
	 * getMethod (public, including inherited), then repeats on the superclass; once no superclass
	 * remains, the last NoSuchMethodException is thrown.
	 */
	public static Method findMethod(Class targetClass, String methodName,
			Class[] methodParameterTypes) throws NoSuchMethodException {
		Method currentMethod = null;
		try {
			currentMethod = targetClass.getDeclaredMethod(methodName,
					methodParameterTypes);
		} catch (NoSuchMethodException e) {
			try {
				currentMethod = targetClass.getMethod(methodName,
						methodParameterTypes);
			} catch (NoSuchMethodException ne) {
				Class parent = targetClass.getSuperclass();
				if (parent == null) {
					throw ne;
				} else {
					return findMethod(parent, methodName,
							methodParameterTypes);
				}
			}
		}
		return currentMethod;
	}
	
}
