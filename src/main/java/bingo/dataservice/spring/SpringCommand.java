/*
 * A command that calls a method on an object obtained from ApplicationFactory, named as
 * "{bean}.{method}". The string constructor resolves this at once. The part before the last dot is
 * looked up as a bean and kept in object. The first public method with the given name is then
 * searched for, from the bean's class upward. The executor later invokes the stored method on the
 * stored object.
 */
package bingo.dataservice.spring;

import bingo.common.core.ApplicationFactory;
import bingo.dataservice.Command;
import bingo.dataservice.DataServiceException;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class SpringCommand extends Command {
	
	private String beanNameWithMethod;
	
	private Object object;
	
	private Method method;
	
	public Method getMethod() {
		return method;
	}

	public Object getObject() {
		return object;
	}

	public SpringCommand(String beanNameWithMethod){
		this.beanNameWithMethod = beanNameWithMethod;
		this.method  = resolve(beanNameWithMethod);
	}
	
	/**
	 * The no-argument constructor leaves method and object null, and setBeanNameWithMethod does
	 * not resolve them.
	 */
	public SpringCommand(){}
	
	public String getBeanNameWithMethod() {
		return beanNameWithMethod;
	}

	public void setBeanNameWithMethod(String beanNameWithMethod) {
		this.beanNameWithMethod = beanNameWithMethod;
	}
	
	protected Method resolve(String methodFullName){
		// "a.b.getUser" splits into bean name "a.b" and method "getUser". A name with no dot (-1)
		// or a leading dot (0) is rejected.
		int index = methodFullName.lastIndexOf(".");
		if(index <=0){
			throw new DataServiceException("invalid method name '" + methodFullName + "',should be {classsOrBean}.{method}");
		}
		String className = methodFullName.substring(0, index).trim();
		String methodName = methodFullName.substring(index + 1);
		Class<?> c = null;
		object = ApplicationFactory.getBeanForName(className);
		if(null == object){
			throw new DataServiceException("class or bean name '" + className + "' not found");
		}else{
			c = object.getClass();
			// proxy classes: use the real class
			if (c.getName().indexOf("$$") != -1) {
				c = c.getSuperclass();
			}
		}
		//find the method
		Method method = findMethod(c, methodName);
		if(null == method){
			throw new DataServiceException("public method '" + methodName + "' not found in class '" + object.getClass().getName() + "'");
		}
		return method;
	}
	
	/**
	 * Matches by name only and returns the first public declared method it finds, so overloads are
	 * not told apart. The walk stops before Object, so Object's own methods are never found.
	 */
	private static Method findMethod(Class<?> clazz,String name){
		while(!clazz.getName().equals("java.lang.Object")){
			for(Method m:clazz.getDeclaredMethods()){
				if(m.getName().equals(name) 
					&&
					Modifier.isPublic(m.getModifiers()) 
				){
					return m;
				}
			}
			clazz  = clazz.getSuperclass();
		}
		return null;
	}

}
